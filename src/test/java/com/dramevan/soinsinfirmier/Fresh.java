package com.dramevan.soinsinfirmier;

import com.dramevan.soinsinfirmier.appconf.AppDatabase;
import com.dramevan.soinsinfirmier.appconf.PrefManager;
import com.google.firebase.database.FirebaseDatabase;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields from one test to the next, while each test gets a new
 * application: call after each test so the next one starts as a fresh install.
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
}
