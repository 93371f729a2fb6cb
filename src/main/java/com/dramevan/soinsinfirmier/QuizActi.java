/*
 * Runs a four-choice quiz screen: onCreate wires the views, loads an ad banner and takes the
 * question list from a new Partie, then nextQuestion shows the entry picked by generateindex. Each
 * tap on a proposition goes through onClick to clic, which compares the tapped text with the good
 * response, bumps the played and correct counters, flashes the score line green or red through
 * blink, and moves on. The index wraps around the list, so questions repeat in order without end.
 */
package com.dramevan.soinsinfirmier;

import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dramevan.soinsinfirmier.quizengine.Coup;
import com.dramevan.soinsinfirmier.quizengine.Partie;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class QuizActi extends AppCompatActivity implements View.OnClickListener {
    private View rootview;
    private TextView tvquestion;
    private TextView tvp1;
    private TextView tvp2;
    private TextView tvp3;
    private TextView tvp4;
    private AdView mAdView;
    private TextView tvtoolbar;
    private ImageView ivreturn;
    private ArrayList<Coup> listecoup;
    private Partie partie;
    /**
     * The question on screen; clic grades the tap against it before nextQuestion replaces it.
     */
    private Coup coup;
    /**
     * Starts at 0, but generateindex increments before returning, so entry 0 is only reached after
     * a wrap.
     */
    private int index = 0;
    private int score;
    /**
     * Taps made and taps right; both only grow and are read when blink builds the score text.
     */
    private int questionjoues;
    private int bonnereponse;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionjoues = 0;
        bonnereponse = 0;
        setContentView(R.layout.activity_quiz);
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.banner_ad_unit_id));
        mAdView = findViewById(R.id.adView);
        tvtoolbar = findViewById(R.id.tvtoolbar);

        tvtoolbar.setText("Quiz");

        ivreturn = findViewById(R.id.ivreturn);
        ivreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        tvquestion = findViewById(R.id.tvlibele);
        tvp1 = findViewById(R.id.tvp1);
        tvp2 = findViewById(R.id.tvp2);
        tvp3 = findViewById(R.id.tvp3);
        tvp4 = findViewById(R.id.tvp4);
        rootview = findViewById(R.id.rootview);
        partie = new Partie();
        listecoup = partie.getListcoup();
        // This draw moves index to 1 and nextQuestion below draws again, so with five entries the
        // first question shown is entry 2.
        coup = listecoup.get(generateindex());
        tvp1.setOnClickListener(this);
        tvp2.setOnClickListener(this);
        tvp3.setOnClickListener(this);
        tvp4.setOnClickListener(this);
        nextQuestion();

    }

    @Override
    public void onClick(View v) {
        clic(v);

    }

    //appliquer les question et réponse au quatres boutons
    public void nextQuestion() {
        // Every question must have at least four propositions, or get(3) throws.
        coup = listecoup.get(generateindex());
        Log.e("coup", coup.getPropositions().toString());
        tvquestion.setText(coup.getQuestion().getLibele());
        tvp1.setText(coup.getPropositions().get(0).getLibele());
        tvp2.setText(coup.getPropositions().get(1).getLibele());
        tvp3.setText(coup.getPropositions().get(2).getLibele());
        tvp4.setText(coup.getPropositions().get(3).getLibele());
        tvp1.setOnClickListener(this);
        tvp2.setOnClickListener(this);
        tvp3.setOnClickListener(this);
        tvp4.setOnClickListener(this);

    }

    /**
     * Compares the exact label of the tapped view with the good response label, so any proposition
     * carrying that same label also counts as right.
     */
    public boolean isGood(String text, Coup coup) {
        boolean isGood = false;
        if (text.equals(coup.getGoodResponse().getLibele())) {
            isGood = true;
        }
        return isGood;
    }

    /**
     * The counter goes up before grading, and the score text in blink is built later on the main
     * thread after bonnereponse is updated: a right third tap after one earlier right one shows
     * "Score: 2 bonnes réponses sur 3 questions".
     */
    public void clic(View view) {
        questionjoues++;
        // The cast holds because only tvp1 to tvp4 are registered with this listener.
        boolean isgood = isGood(((TextView) view).getText().toString(), coup);
        if (isgood) {
            blink(Color.GREEN);
            bonnereponse++;
            nextQuestion();

        } else {
            blink(Color.RED);
            nextQuestion();
        }


    }

    /**
     * The Handler binds to the calling thread's looper, here the main thread, so after the 10 ms
     * sleep on the worker thread the view update runs on the UI thread.
     */
    private void blink(final int color) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {


            public void run() {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
                    handler.post(new Runnable() {
                        public void run() {
                            TextView tv = findViewById(R.id.tvscor);
                            final String  text="Score: "+bonnereponse+" bonnes réponses"+" sur "+questionjoues+" questions";
                            tv.setBackgroundColor(color);
                            if (tv.getVisibility() == View.VISIBLE) {
                                tv.setBackgroundColor(color);
                                tv.setVisibility(View.INVISIBLE);
                                tv.setText(text);
                            } else {
                                tv.setBackgroundColor(color);
                                tv.setVisibility(View.VISIBLE);
                                tv.setText(text);
                            }
                            // Whichever branch ran, the score line ends visible with the new color
                            // and text.
                            tv.setVisibility(View.VISIBLE);
                            tv.setText(text);

                        }
                    });
            }
        }).start();
    }

    //generer un index de la liste boucle à chaque fois qu'on arrive au bout et libmpe la liste de la premiere au derniere question
    public int generateindex() {
        // Increments, then wraps past the last entry: with three entries the calls return 1, 2, 0,
        // 1 and so on; with an empty list it returns 0 and the following get throws.
        index++;
        if (index > listecoup.size() - 1) {
            index = 0;
        }
        return index;
    }

    /**
     * Plays an asset file once at full volume on a new player; any failure opening or preparing
     * the asset is printed and swallowed.
     */
    public void playBeep(String fileName) {
        // The previous player is released first. A freshly built player is never playing, so the
        // stop/release branch below does not run after this line.
        if (mediaPlayer != null)
            mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        try {

            // Play the sound from the application assets
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
            AssetFileDescriptor descriptor = getAssets().openFd(fileName);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            // prepare() blocks until the player is ready, so start() can follow directly.
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.setLooping(false);
            Log.e("bip", "Je vais lire le fichier maintenant");
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player only if playBeep ever created one.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }


}
