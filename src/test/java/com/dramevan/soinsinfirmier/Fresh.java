package com.dramevan.soinsinfirmier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.dramevan.soinsinfirmier.appconf.AppDatabase;
import com.dramevan.soinsinfirmier.appconf.PrefManager;
import com.google.firebase.database.FirebaseDatabase;

import java.lang.reflect.Field;
import java.util.function.Supplier;

/**
 * Robolectric keeps static fields from one test to the next, while each test gets a new
 * application: call install() after each test so the next one starts as a fresh install.
 * await() waits for work that answers on the main looper from another thread.
 */
public final class Fresh {

    public static void install() throws Exception {
        Field prefs = PrefManager.class.getDeclaredField("prefManager");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Field db = AppDatabase.class.getDeclaredField("INSTANCE");
        db.setAccessible(true);
        AppDatabase database = (AppDatabase) db.get(null);
        if (database != null) {
            database.close();
        }
        db.set(null, null);
        FirebaseDatabase.reset();
    }

    /** Idles the main looper until the value is neither null nor false, for up to 10 s. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("still waiting after 10 s");
    }
}
