/*
 * Robolectric tests of View_fiche. Each test builds the activity from an intent and reads the
 * WebView's last loaded url through its shadow, with no real page rendering. They cover the
 * list-to-page path, the fallback page for a missing or foreign url, and the drawer items. They
 * also cover the title the forum button forwards, Back with an open drawer, the share menu, and
 * the object the page sees as "Android". tearDown resets state after every test.
 */
package com.dramevan.soinsinfirmier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dramevan.soinsinfirmier.JSinterface.JSinterface;
import com.dramevan.soinsinfirmier.data.View_fiche;
import com.dramevan.soinsinfirmier.object.Fiche;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Reading a fiche: from the list to View_fiche, its drawer, its share menu and the page's
 * Android interface.
 */
@RunWith(RobolectricTestRunner.class)
public class FicheTest {

    /**
     * Every page the tests expect lives under this asset folder.
     */
    private static final String ASSETS = "file:///android_asset/fiche/";

    @After
    public void tearDown() throws Exception {
        Fresh.install();
    }

    /**
     * setup runs the create, start and resume steps, so the first page load is done before any
     * assertion.
     */
    private static View_fiche open(Intent intent) {
        return Robolectric.buildActivity(View_fiche.class, intent).setup().get();
    }

    private static String loaded(View_fiche activity) {
        // Only the most recent load is reported, so a later drawer choice replaces the first url.
        return shadowOf((WebView) activity.findViewById(R.id.wv_fiche)).getLastLoadedUrl();
    }

    @Test
    public void tappingAFicheOpensItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.lv_fiches);
        // Positions count from 0 and page files from 1. Position 7 is the eighth fiche, "Prendre
        // le pouls", whose page is url_f8.html.
        list.performItemClick(list, 7, 7);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(View_fiche.class.getName(), started.getComponent().getClassName());
        assertEquals("Prendre le pouls", started.getStringExtra("com.dramevan.techniquesdessoinsinfirmier.Main.TITLE_FICHE"));
        assertEquals(ASSETS + "url_f8.html", loaded(open(started)));
        // In the same way, position 10 is the eleventh fiche, and its image page ends in 11.
        Fiche intramuscular = (Fiche) list.getItemAtPosition(10);
        assertEquals("Injections parenterales:Injections intramusculaire", intramuscular.getTitre());
        assertEquals(ASSETS + "url_im11.html", intramuscular.getUrlimage());
    }

    @Test
    public void aMissingOrForeignUrlShowsTheUnavailablePage() {
        // An intent without a url extra falls back to indispo.html.
        assertEquals(ASSETS + "indispo.html", loaded(open(new Intent())));
        // Three rejected cases: another host, a path that climbs out of fiche/ with "..", and an
        // asset outside fiche/. Each url is also the assertion message, so a failure names the
        // case.
        for (String url : new String[]{"https://example.com/x.html", ASSETS + "../quiz.json", "file:///android_asset/quiz.json"}) {
            Intent intent = new Intent().putExtra("com.dramevan.techniquesdessoinsinfirmier.Main.url", url);
            assertEquals(url, ASSETS + "indispo.html", loaded(open(intent)));
        }
    }

    @Test
    public void theDrawerLoadsItsPageAndTheForumButtonCarriesItsTitle() {
        View_fiche activity = open(new Intent().putExtra("com.dramevan.techniquesdessoinsinfirmier.Main.TITLE_FICHE", "Lavage des mains"));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Acts as a tap on the drawer's url_f3 item, which runs the navigation listener.
        nav.getMenu().performIdentifierAction(R.id.url_f3, 0);
        assertEquals(ASSETS + "url_f3.html", loaded(activity));
        activity.findViewById(R.id.fbstatrttopic).performClick();
        Intent forum = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumActi.class.getName(), forum.getComponent().getClassName());
        // The forum gets the title of the page chosen in the drawer, not the "Lavage des mains"
        // the intent carried.
        assertEquals("Faire un lit vide", forum.getStringExtra("title"));
        // The body includes the title in HTML strong tags.
        assertTrue(forum.getStringExtra("body").contains("<strong>Faire un lit vide</strong>"));
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        View_fiche activity = open(new Intent());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false opens the drawer at once, without an animation.
        drawer.openDrawer(GravityCompat.START, false);
        // The first Back closes the drawer instead of ending the activity.
        activity.onBackPressed();
        for (int i = 0; i < 20; i++) { // the drawer slides shut as frames are drawn
            // 20 steps of 50 ms give one second of looper time, and computeScroll advances the
            // drawer's slide on each step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer closed, Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theShareItemOffersTheStoreLink() {
        View_fiche activity = open(new Intent());
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.mnshare));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent inside EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void thePageCanShowAToastAndShareItsSteps() {
        View_fiche activity = open(new Intent());
        // This is the object the page's scripts reach under the name "Android"; the cast shows it
        // is a JSinterface.
        JSinterface android = (JSinterface) shadowOf((WebView) activity.findViewById(R.id.wv_fiche)).getJavascriptInterface("Android");
        android.showToast("Étape suivante");
        assertEquals("Étape suivante", ShadowToast.getTextOfLatestToast());
        android.share("Prendre le pouls");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the given words and a space, with more text after them.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Prendre le pouls "));
    }
}
