/*
 * Covers four features under Robolectric: the notifications screen's layout, and the follow button
 * on MainActivity starting a VIEW intent. It also checks AppSI.isOnline against a shadowed
 * ConnectivityManager. Finally, InitDatabase's writing and reading of JSON arrays in the app's
 * external Documents folder is traced through append, overwrite and empty file.
 */
package com.dramevan.soinsinfirmier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramevan.soinsinfirmier.adapters.NotifViewerActi;
import com.dramevan.soinsinfirmier.appconf.AppSI;
import com.dramevan.soinsinfirmier.data.quiz.InitDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The notifications screen, the "follow us" link, the network check and the local JSON files.
 */
@RunWith(RobolectricTestRunner.class)
public class RemainingCallsTest {

    /**
     * The cast assumes Robolectric built the manifest's application class, AppSI.
     */
    private final AppSI app = (AppSI) RuntimeEnvironment.getApplication();

    @After
    public void fresh() throws Exception {
        Fresh.install();
    }

    @Test
    public void notifViewerOpensWithItsLayout() {
        NotifViewerActi screen = Robolectric.buildActivity(NotifViewerActi.class).setup().get();
        // The content frame's first child is the inflated layout, and that layout's first child is
        // expected to be the title.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Notifications", ((TextView) layout.getChildAt(0)).getText().toString());
    }

    @Test
    public void followUsOpensThePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bt_follow).performClick(); // calls AppConstants.folloUs
        // The shadow application records started intents instead of launching them, so the test
        // can read the one the button sent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://facebook.com/examplepage"), started.getData());
    }

    @Test
    public void isOnlineFollowsTheActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network must read as online, both on this instance and through the
        // AppSI.getInstance() singleton.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(app.isOnline());
        assertTrue(AppSI.getInstance().isOnline());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(app.isOnline());
        // No active network at all must also read as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(app.isOnline());
    }

    @Test
    public void localFilesAppendAnArrayAndReadBack() throws Exception {
        // InitDatabase reads and writes its files in this folder, so files placed here are the
        // ones it sees.
        File documents = app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        write(new File(documents, "saved.json"), "[{\"q\":1},{\"q\":2}]");
        InitDatabase files = new InitDatabase(app);
        files.setFileSrc("saved.json");
        files.setFileDest("merged.json");
        // Appending merges the arrays rather than joining the texts. For example,
        // [{"q":1},{"q":2}] plus [{"q":3}] gives [{"q":1},{"q":2},{"q":3}], written to the
        // destination file.
        files.writeToLocaleFile("[{\"q\":3}]", true);
        assertEquals("[{\"q\":1},{\"q\":2},{\"q\":3}]",
                new String(Files.readAllBytes(new File(documents, "merged.json").toPath()), "UTF-8"));

        // The source is now the destination, so each later append builds on the previous result.
        files.setFileSrc("merged.json");
        assertEquals("[{\"q\":1},{\"q\":2},{\"q\":3}]", files.readFromLocaleFile(app));
        files.writeToLocaleFile("[{\"q\":4}]", true);
        assertEquals("[{\"q\":1},{\"q\":2},{\"q\":3},{\"q\":4}]", files.readFromLocaleFile(app));
        // With false, the new array replaces the file's content.
        files.writeToLocaleFile("[{\"q\":5}]", false);
        assertEquals("[{\"q\":5}]", files.readFromLocaleFile(app));
        write(new File(documents, "empty.json"), "");
        files.setFileSrc("empty.json");
        // An empty file must read back as an empty array.
        assertEquals("[]", files.readFromLocaleFile(app));
    }

    private static void write(File file, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }
}
