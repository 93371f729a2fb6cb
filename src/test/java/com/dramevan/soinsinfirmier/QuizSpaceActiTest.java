/*
 * Runs QuizSpaceActi under Robolectric. A round starts with a tap on tvfocus, and each answer is a
 * tap on a proposition row, after which the good, bad and score counters are checked. Loading is
 * awaited through the private focusListe, read by name, becoming non-empty or being replaced. An
 * answer is awaited through the recycler getting a new adapter. Further checks: taps before
 * loading or on a shown question change nothing, and a second opening imports no questions again.
 */
package com.dramevan.soinsinfirmier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dramevan.soinsinfirmier.appconf.AppDatabase;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.dataRepositories.QuizRepository;
import com.dramevan.soinsinfirmier.quizengine.QuizSpaceActi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The new quiz, on Room: rounds of ten questions imported from quiz.json. */
@RunWith(RobolectricTestRunner.class)
public class QuizSpaceActiTest {

    @After
    public void fresh() throws Exception {
        Fresh.install();
    }

    /** Opens the screen and waits for its question map, which fills focusListe and shows nothing. */
    private static QuizSpaceActi openLoaded() throws Exception {
        // setup() takes the activity through create, start and resume before the test reads its
        // views.
        QuizSpaceActi acti = Robolectric.buildActivity(QuizSpaceActi.class).setup().get();
        loaded(acti);
        return acti;
    }

    private static void loaded(QuizSpaceActi acti) throws Exception {
        // focusListe is private, so Quiz.field reads it by name.
        Fresh.await(() -> !((List<?>) Quiz.field(acti, "focusListe")).isEmpty());
    }

    /** Checks that the focus and its rows are a question of quiz.json, then taps a right or wrong row. */
    private static void answer(QuizSpaceActi acti, boolean right) throws Exception {
        RecyclerView recycler = acti.findViewById(R.id.quizpropositionrecycler);
        // The text in tvfocus is the question. Its labels are looked up in quiz.json, where the
        // first one is the right answer.
        List<String> expected = Quiz.propositions(((TextView) acti.findViewById(R.id.tvfocus)).getText().toString());
        List<String> shown = new ArrayList<>();
        for (TextView row : Quiz.rows(recycler)) {
            shown.add(row.getText().toString());
        }
        // Compared as sets, so the order of the rows on screen does not matter.
        assertEquals(new HashSet<>(expected), new HashSet<>(shown));
        RecyclerView.Adapter<?> before = recycler.getAdapter();
        for (TextView row : Quiz.rows(recycler)) {
            // With right true, this taps the row equal to expected.get(0). With false, it taps the
            // first other row.
            if (row.getText().toString().equals(expected.get(0)) == right) {
                row.performClick();
                break;
            }
        }
        // A new adapter on the recycler is taken as the sign that the tap was handled.
        Fresh.await(() -> recycler.getAdapter() != before);
    }

    @Test
    public void aRoundOfTenScoresEachAnswerThenATapStartsANewOne() throws Exception {
        QuizSpaceActi acti = openLoaded();
        TextView focus = acti.findViewById(R.id.tvfocus);
        TextView good = acti.findViewById(R.id.tvgood);
        TextView bad = acti.findViewById(R.id.tvbad);
        TextView perf = acti.findViewById(R.id.tvperf);
        assertEquals("Commencer", focus.getText().toString());
        focus.performClick();
        // Answers 1 to 3 are right and 4 to 9 wrong. For example, at i = 5 good reads 3, bad reads
        // 2 and perf reads "3/10", since perf counts only good answers out of ten.
        for (int i = 1; i <= 9; i++) {
            answer(acti, i <= 3);
            assertEquals(Math.min(i, 3) + "", good.getText().toString());
            assertEquals(Math.max(i - 3, 0) + "", bad.getText().toString());
            assertEquals(Math.min(i, 3) + "/10", perf.getText().toString());
        }
        // the tenth answer ends the round (the tallies go back to 0 once the next round is loaded)
        Object played = Quiz.field(acti, "focusListe");
        // A wrong tenth answer closes the round with the three right answers as the score.
        answer(acti, false);
        assertEquals("Partie terminée\nScore: 3/10\nRejouer", focus.getText().toString());

        // A new list object in focusListe means the next round is loaded. A tap then starts it,
        // and one right answer gives "1/10".
        Fresh.await(() -> Quiz.field(acti, "focusListe") != played);
        focus.performClick();
        answer(acti, true);
        assertEquals("1/10", perf.getText().toString());

        acti.onBackPressed();
        // Back must finish the activity.
        assertTrue(acti.isFinishing());
    }

    @Test
    public void aTapBeforeTheQuestionsHaveLoadedOrOnAShownQuestionChangesNothing() throws Exception {
        QuizSpaceActi acti;
        // the import, which the questions wait for, can't start while its lock is held
        synchronized (QuizRepository.class) {
            acti = Robolectric.buildActivity(QuizSpaceActi.class).setup().get();
            // This tap comes with no questions loaded and must leave the text at "Commencer".
            acti.findViewById(R.id.tvfocus).performClick();
        }
        TextView focus = acti.findViewById(R.id.tvfocus);
        assertEquals("Commencer", focus.getText().toString());
        loaded(acti);
        // This tap starts the round. The next tap on the shown question must keep the same adapter
        // and leave compteur at 1.
        focus.performClick();
        RecyclerView recycler = acti.findViewById(R.id.quizpropositionrecycler);
        RecyclerView.Adapter<?> shown = recycler.getAdapter();
        focus.performClick();
        assertSame(shown, recycler.getAdapter());
        assertEquals(1, (int) Quiz.field(acti, "compteur"));
    }

    @Test
    public void questionsAreImportedOnceOverTwoOpenings() throws Exception {
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        for (int opening = 0; opening < 2; opening++) {
            QuizSpaceActi acti = openLoaded();
            // Twelve questions on both openings, in the list and in the qfocus table, shows that
            // the second opening added no rows.
            assertEquals(12, ((List<?>) Quiz.field(acti, "focusListe")).size());
            assertEquals(12, (int) Quiz.onWorker(() -> db.qfocusDao().getAll().size()));
        }
    }
}
