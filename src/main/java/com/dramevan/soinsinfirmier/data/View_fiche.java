/*
 * Shows one care sheet in a WebView, taking its title and asset URL from the starting intent. If
 * the URL does not point into the sheet asset folder, an unavailable page is shown instead. A
 * navigation drawer lets the user switch sheets in place, which reloads the WebView and replaces
 * the title field. The floating button then opens ForumActi with whichever title is current. The
 * activity also loads a banner ad, exposes a JSinterface object to page scripts and offers a share
 * action in the options menu.
 */
package com.dramevan.soinsinfirmier.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dramevan.soinsinfirmier.ForumActi;
import com.dramevan.soinsinfirmier.JSinterface.JSinterface;
import com.dramevan.soinsinfirmier.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * this is the class to show the content of
 * chosen fiche
 */
public class View_fiche extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

   private WebView wv;
    /**
     * title starts from the intent and is replaced on each drawer selection. The forum button
     * reads it at click time, not when the listener is registered.
     */
    private String url,title,body;
    private FloatingActionButton fbstarttopic;
    private TextView tvlink;
    private Context context = this;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_fiche);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // The ads SDK is initialized with the app's ad unit string before the banner request below
        // is built and loaded into mAdView.
        MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.banner_ad_unit_id));
        setSupportActionBar(toolbar);
        wv = findViewById(R.id.wv_fiche);
        // Either extra may be missing. A missing url becomes null and is caught by isFicheUrl
        // below, while a missing title stays null and is passed on as is.
        title = getIntent().getStringExtra("com.dramevan.techniquesdessoinsinfirmier.Main.TITLE_FICHE");
        url = getIntent().getStringExtra("com.dramevan.techniquesdessoinsinfirmier.Main.url");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        if (!isFicheUrl(url)) {
            url = "file:///android_asset/fiche/"+"indispo.html";
        }
        wv.loadUrl(url);
        wv.getSettings().setAllowFileAccess(true);
        wv.getSettings().setBlockNetworkImage(false);
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setDisplayZoomControls(false);
        // Page scripts reach the JSinterface instance through a global object named Android. They
        // can only call it because JavaScript is enabled just above.
        wv.addJavascriptInterface(new JSinterface(this), "Android");
        fbstarttopic = findViewById(R.id.fbstatrttopic);
        fbstarttopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the forum screen with the current sheet title as the topic title.
                Intent intent = new Intent(View_fiche.this, ForumActi.class);
                intent.putExtra("title",title);
                // The title is wrapped in HTML strong tags, so the body carries markup rather than
                // plain text.
                intent.putExtra("body","Commentaires par rapport à la fiche: <strong>"+title+"</strong>");
                startActivity(intent);
            }
        });


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as the drawer listener keeps the toolbar icon in step with drawer
        // opening and closing. syncState aligns the icon with the drawer's state at creation time.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }

    private static boolean isFicheUrl(String u) {
        if (u == null || !u.startsWith("file:///android_asset/fiche/")) {
            return false;
        }
        String path = Uri.parse(u).getPath();
        return path != null && !path.contains("..");
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Only when the drawer is shut does it fall through to
        // the default behavior and leave the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_fiche, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.mnshare) {
            // Returning true marks the share click as handled, so the superclass never sees it.
            // Other items still reach super.
            shareTextUrl();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //share the link of the application
    private void shareTextUrl() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // With this flag the receiving activity is cleared from the task when the task is reset,
        // so relaunching the app returns here rather than to the share target.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "Techniques de soins infirmiers");
        share.putExtra(Intent.EXTRA_TEXT, "suivez ce lien pour télécharger l'application: " +
                "https://play.google.com/store/apps/details?id=com.dramevan.soinsinfirmiers");
        // createChooser shows the app picker each time, even if the user has set a default app for
        // plain text.
        startActivity(Intent.createChooser(share, "Partager le lien"));
    }


    //the behavior when any item in the drawer is clicked
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        String urlfiche = "file:///android_asset/fiche/"+"indispo.html";
        // urlfiche keeps the unavailable page unless one of the twenty sheet item ids below
        // matches, so any other drawer item loads indispo.html.
        int id = item.getItemId();
        // The item's label replaces the sheet title, so a later tap on the forum button refers to
        // the newly chosen sheet.
        title = item.getTitle().toString();

        if (id == R.id.url_f1) {
            urlfiche = "file:///android_asset/fiche/"+"url_f1.html";

        } else if (id == R.id.url_f2) {
            urlfiche = "file:///android_asset/fiche/"+"url_f2.html";

        } else if (id == R.id.url_f3) {
            urlfiche = "file:///android_asset/fiche/"+"url_f3.html";

        } else if (id == R.id.url_f4) {
            urlfiche = "file:///android_asset/fiche/"+"url_f4.html";

        } else if (id == R.id.url_f5) {
            urlfiche = "file:///android_asset/fiche/"+"url_f5.html";

        } else if (id == R.id.url_f6) {
            urlfiche = "file:///android_asset/fiche/"+"url_f6.html";

        } else if (id == R.id.url_f7) {
            urlfiche = "file:///android_asset/fiche/"+"url_f7.html";

        } else if (id == R.id.url_f8) {
            urlfiche = "file:///android_asset/fiche/"+"url_f8.html";

        } else if (id == R.id.url_f9) {
            urlfiche = "file:///android_asset/fiche/"+"url_f9.html";

        } else if (id == R.id.url_f10) {
            urlfiche = "file:///android_asset/fiche/"+"url_f10.html";

        } else if (id == R.id.url_f11) {
            urlfiche = "file:///android_asset/fiche/"+"url_f11.html";

        } else if (id == R.id.url_f12) {
            urlfiche = "file:///android_asset/fiche/"+"url_f12.html";

        } else if (id == R.id.url_f13) {
            urlfiche = "file:///android_asset/fiche/"+"url_f13.html";

        } else if (id == R.id.url_f14) {
            urlfiche = "file:///android_asset/fiche/"+"url_f14.html";

        } else if (id == R.id.url_f15) {
            urlfiche = "file:///android_asset/fiche/"+"url_f15.html";

        } else if (id == R.id.url_f16) {
            urlfiche = "file:///android_asset/fiche/"+"url_f16.html";
        } else if (id == R.id.url_f17) {
            urlfiche = "file:///android_asset/fiche/"+"url_f17.html";
        }else if (id == R.id.url_f18) {
            urlfiche = "file:///android_asset/fiche/"+"url_f18.html";
        }else if (id == R.id.url_f19) {
            urlfiche = "file:///android_asset/fiche/"+"url_f19.html";

        }else if (id == R.id.url_f20) {
            urlfiche = "file:///android_asset/fiche/"+"url_f20.html";
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is closed before loading, so the new page is visible once the drawer slides
        // away.
        drawer.closeDrawer(GravityCompat.START);
        // These URLs are fixed constants, so they are loaded directly without going through
        // isFicheUrl. The url field keeps the value from the starting intent.
        wv.loadUrl(urlfiche);
        // Returning true tells NavigationView to show the tapped item as selected.
        return true;
    }
}
