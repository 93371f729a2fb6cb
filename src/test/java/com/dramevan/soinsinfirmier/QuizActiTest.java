/*
 * Plays the old quiz screen for two questions, answering the first right and the second wrong,
 * then checks the score text. Quiz.propositions reads quiz.json to tell which of the four shown
 * labels is the right one.
 */
package com.dramevan.soinsinfirmier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.dramevan.soinsinfirmier.data.quiz.DbManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The old quiz, on ORMLite: DbHelper imports quiz.json through DbManager on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class QuizActiTest {

    @After
    public void fresh() throws Exception {
        Fresh.install();
    }

    @Test
    public void aRightThenAWrongAnswerScoreOneOfTwo() throws Exception {
        QuizActi acti = Robolectric.buildActivity(QuizActi.class).setup().get();
        // A fresh install imports all 12 questions.
        assertEquals(12, DbManager.getInstance().getAllQuestion().size());
        TextView question = acti.findViewById(R.id.tvlibele);
        List<TextView> props = new ArrayList<>();
        for (int id : new int[] {R.id.tvp1, R.id.tvp2, R.id.tvp3, R.id.tvp4}) {
            props.add(acti.findViewById(id));
        }

        for (boolean right : new boolean[] {true, false}) {
            String shown = question.getText().toString();
            // The expected labels come from quiz.json with the right one first; they are compared
            // as sets because the shown order may differ.
            List<String> expected = Quiz.propositions(shown);
            HashSet<String> labels = new HashSet<>();
            for (TextView p : props) {
                labels.add(p.getText().toString());
            }
            assertEquals(new HashSet<>(expected), labels);
            for (TextView p : props) {
                // On the right pass this clicks the right label, and on the wrong pass the first
                // other label.
                if (p.getText().toString().equals(expected.get(0)) == right) {
                    p.performClick();
                    break;
                }
            }
            // Each click moves on to another question.
            assertNotEquals(shown, question.getText().toString());
        }
        TextView score = acti.findViewById(R.id.tvscor);
        // The score text updates after the answers are recorded, so the test idles until it reads
        // 1 right out of 2, failing after 10 s.
        Fresh.await(() -> score.getText().toString().equals("Score: 1 bonnes réponses sur 2 questions"));
    }
}
