/*
 * Runs quiz rounds on one screen. onCreate imports the quiz data if needed, loads the banner and
 * interstitial ads, wires the views and calls initGame, which asks QuizRepository for a
 * QuestionMap and resets the round counters when it arrives. A tap on tvfocus while isGameOver is
 * true calls nextQuestion, which shows the propositions of a random focus; the adapter reports the
 * pick to onChoose, which checks it through the repository, updates the good, bad and score labels
 * and calls nextQuestion again. Once ration questions have been shown, gameOver shows an ad and a
 * summary and calls initGame for the next round. compteur, score, questionMap, focusListe and
 * currentFocus are shared between the UI and these callbacks; view changes go through
 * runOnUiThread.
 */
package com.dramevan.soinsinfirmier.quizengine;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dramevan.soinsinfirmier.R;
import com.dramevan.soinsinfirmier.adapters.PropositionsRecyclerAdapter;
import com.dramevan.soinsinfirmier.appconf.PrefManager;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.dataRepositories.QuizQuerryListener;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.dataRepositories.QuizRepository;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusProposition;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qfocus;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qproposition;
import com.dramevan.soinsinfirmier.data.gameManager.quizEngine.QuestionMap;
import com.dramevan.soinsinfirmier.tools.RecyclerViewItemDecoration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class QuizSpaceActi extends AppCompatActivity implements PropositionsRecyclerAdapter.MakeChoiceInterface {
    private RecyclerView recyclerProposition;
    private QuestionMap questionMap;
    private TextView tvfocus, tvbad, tvgood, tvperf;
    /**
     * The focus on screen; onChoose sends its id with the chosen proposition to check the answer.
     */
    private Qfocus currentFocus;
    private ArrayList<Qfocus> focusListe = new ArrayList<>();
    /**
     * Questions per round: nextQuestion ends the round once compteur reaches it, and it is the
     * denominator of the score in tvperf.
     */
    private int ration = 10;
    /**
     * Index into focusListe drawn by nextQuestion.
     */
    private int nextFocus = 0;
    /**
     * While this is true, tapping tvfocus asks for the next question. It is false while a question
     * waits for its answer.
     */
    private boolean isGameOver = true;
    private String TAG = QuizSpaceActi.class.getSimpleName();
    /**
     * Questions shown in this round; initGame resets it to 0.
     */
    private int compteur = 0;
    /**
     * Correct answers in this round; initGame resets it to 0.
     */
    private int score;

    private AdView mAdView;

    private InterstitialAd mInterstitialAd;
    private String adstest_id="ca-app-pub-3940256099942544/1033173712";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.AppTheme2);
        setContentView(R.layout.activity_quiz_space);
        // The import runs only while this preference says the questions are not yet imported.
        if (!PrefManager.getInstance().getIsQuizDataInit()) {
            QuizRepository repository = new QuizRepository(QuizSpaceActi.this);
            repository.importdata();
        }

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, getString(R.string.ads_app_id));

        // Loaded once here, then requested again in gameOver after each show.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interst_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        recyclerProposition = findViewById(R.id.quizpropositionrecycler);
        RecyclerViewItemDecoration itemDecoration =
                new RecyclerViewItemDecoration(this, R.dimen.space);
        recyclerProposition.addItemDecoration(itemDecoration);
        tvfocus = findViewById(R.id.tvfocus);
        tvfocus.setText("Commencer");
        tvperf = findViewById(R.id.tvperf);
        tvgood = findViewById(R.id.tvgood);
        tvbad = findViewById(R.id.tvbad);
        tvbad.setText("0");
        tvgood.setText("0");
        tvperf.setText("0");

        // Taps are ignored while a question waits for its answer.
        tvfocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGameOver)
                    nextQuestion();
            }
        });
        // focusListe stays empty, so a tap shows nothing, until the repository result arrives in
        // initGame.
        initGame();
    }


    /**
     * Asks the repository for a QuestionMap, passing 10, and handles the result in the callback.
     * It is called from onCreate and from gameOver, so the next round's map is loading before the
     * player taps "Rejouer".
     */
    private void initGame() {
        final QuizRepository repository = new QuizRepository(QuizSpaceActi.this);
        repository.triggerGetQuestionMap(10, new QuizQuerryListener() {
            @Override
            public void onResult(Object response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvbad.setText("0");
                        tvgood.setText("0");
                        tvperf.setText("0");
                    }
                });
                // These resets run in the callback itself, not in the UI runnable above.
                compteur = 0;
                score = 0;
                ration = 10;
                questionMap = (QuestionMap) response;
                // The key set is copied into a list so that a focus can be picked by index.
                focusListe = new ArrayList<>(questionMap.keySet());
            }
        });

    }


    /**
     * With ration 10, the answer to the tenth question calls this with compteur at 10, so the
     * round ends in gameOver instead of showing an eleventh question.
     */
    private void nextQuestion() {
        if (compteur >= ration) {
            gameOver();
            return;
        }

        // With an empty or not yet loaded map nothing is shown and compteur does not change.
        if (focusListe.size() <= 0)
            return;
        isGameOver = false;
        int min = 0;
        int max = focusListe.size() - 1;

        // Both branches give a uniform index from 0 to size - 1; for example, 4 foci give 0 to 3.
        // Picks are independent, so a focus can come up twice in one round.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nextFocus = ThreadLocalRandom.current().nextInt(min, max + 1);
        } else {

            Random rand = new Random();

            nextFocus = rand.nextInt((max - min) + 1) + min;
        }

        currentFocus = focusListe.get(nextFocus);
        // nextQuestion is also reached from onChoose's repository callback, so the views are
        // changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<Qproposition> l = questionMap.nextQuestion(currentFocus);
                recyclerProposition = findViewById(R.id.quizpropositionrecycler);
                recyclerProposition.setLayoutManager(new LinearLayoutManager(QuizSpaceActi.this, LinearLayoutManager.VERTICAL, false));
                tvfocus.setText(currentFocus.getFocus());
                PropositionsRecyclerAdapter adapter = new PropositionsRecyclerAdapter(QuizSpaceActi.this, l);
                recyclerProposition.setAdapter(adapter);
            }
        });
        // Counted as soon as the question is posted, before it is answered.
        compteur++;

    }

    /**
     * Shows the interstitial only if one is loaded and requests a new one either way. It then
     * writes the summary, clears the choice list and reopens taps before loading the next map.
     */
    public void gameOver() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                // Uses the tvperf text set in onChoose, for example "7/10", or "0" if no answer
                // was given.
                String s = "Partie terminée" +
                        "\nScore: " + tvperf.getText().toString()
                        + "\nRejouer";
                tvfocus.setText(s);
// on efface
                recyclerProposition = findViewById(R.id.quizpropositionrecycler);
                PropositionsRecyclerAdapter adapter = new PropositionsRecyclerAdapter(QuizSpaceActi.this, new ArrayList<Qproposition>());
                recyclerProposition.setAdapter(adapter);
            }
        });
        // Set outside the runnable, so the next tap can start a question even before the summary
        // is drawn.
        isGameOver = true;
        Log.i(TAG, "game over");
        initGame();
    }


    @Override
    public void onChoose(Qproposition qproposition) {
        Log.i(TAG, "choosed: " + qproposition.toString());
        // now verify is the choosed is true or nor;
        QuizRepository repo = new QuizRepository(this);
        repo.getFocusPropositionTocheckResponse(currentFocus.getId(), qproposition.getId(), new QuizQuerryListener() {
            @Override
            public void onResult(Object response) {
                FocusProposition fp = (FocusProposition) response;
                if (fp.isTrue()) {
                    playTone();
                    score++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The count is parsed back from the label, so the label must keep
                            // holding an integer, as the "0" set in onCreate and initGame does.
                            tvgood.setText((Integer.valueOf(tvgood.getText().toString()) + 1) + "");
                        }
                    });
                } else {
                    vibrate();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvbad.setText((Integer.valueOf(tvbad.getText().toString()) + 1) + "");
                        }
                    });
                }

                // Made here, before the next round's map can reset score. For example, score 3
                // with ration 10 shows "3/10".
                final String perf = score + "/" + ration;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvperf.setText(perf);
                    }
                });
                // Chains straight into the next question, or into gameOver once compteur reaches
                // ration.
                nextQuestion();
            }

        });
    }

    /**
     * Buzzes once for a wrong answer.
     */
    private void vibrate() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

// Vibrate for 200 milliseconds
        v.vibrate(200);
    }

    /**
     * Runs on its own thread so that the sleep below does not block the caller.
     */
    private void playTone() {
        Thread toneThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Full volume; the pip lasts 150 ms on the music stream.
                ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                // Released once the pip is over.
                SystemClock.sleep(150);
                toneGen1.release();
            }
        });
        toneThread.start();
    }

    /**
     * With a loaded interstitial, the ad is shown and the activity closes when the ad is closed,
     * through the listener set below; otherwise it closes right away.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();

        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                finish();

            }
        });


    }
}
