/*
 * Drives QuizRepository against Room's AppDatabase with the app's own quiz.json, as no asset
 * shadow is set here. It creates a player, starts a game for that player and ends it with a score,
 * checking each step by reading the DAOs through Quiz.onWorker. It then takes one question from
 * the map and checks that its propositions match the file and that only the first label is marked
 * right.
 */
package com.dramevan.soinsinfirmier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dramevan.soinsinfirmier.appconf.AppDatabase;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.dataRepositories.QuizRepository;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusProposition;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Partie;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qfocus;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qproposition;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Quser;
import com.dramevan.soinsinfirmier.data.gameManager.quizEngine.QuestionMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The quiz repository of the new quiz: players, games, and the answers' check. */
@RunWith(RobolectricTestRunner.class)
public class QuizRepositoryTest {

    @After
    public void fresh() throws Exception {
        Fresh.install();
    }

    @Test
    public void storesPlayerAndGameAndTellsRightFromWrong() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        QuizRepository repo = new QuizRepository(app);
        AppDatabase db = AppDatabase.getDatabase(app);

        Quiz.answer(l -> repo.triggerCreateUser("Awa", l));
        // get(0) relies on this user being the only row.
        Quser user = Quiz.onWorker(() -> db.quserDao().getAll()).get(0);
        assertEquals("Awa", user.getPseudo());
        Quiz.answer(l -> repo.triggerCreatePartie(user.getId(), l));
        Partie game = Quiz.onWorker(() -> db.partieDao().getAll()).get(0);
        assertEquals(user.getId(), game.getIduser());
        // Reading the row back by its id shows that triggerEndPartie stored the score 7.
        Quiz.answer(l -> repo.triggerEndPartie(game.getId(), 7, l));
        assertEquals(7, Quiz.onWorker(() -> db.partieDao().getById(game.getId())).getScore());

        QuestionMap map = Quiz.answer(l -> repo.triggerGetQuestionMap(10, l));
        // Any question will do, so the map's first key is taken.
        Qfocus focus = map.keySet().iterator().next();
        List<Qproposition> props = Quiz.answer(l -> repo.triggerGetPropositionByFocusId(focus.getId(), l));
        List<String> labels = new ArrayList<>();
        for (Qproposition p : props) {
            labels.add(p.getLabel());
        }
        // The labels are looked up in quiz.json by the question's text. The first label is treated
        // as the right one.
        List<String> expected = Quiz.propositions(focus.getFocus());
        assertEquals(expected.size(), labels.size());
        // Equal sizes plus containsAll check the same labels in any order.
        assertTrue(labels.containsAll(expected));
        for (Qproposition p : props) {
            FocusProposition link = Quiz.answer(l -> repo.getFocusPropositionTocheckResponse(focus.getId(), p.getId(), l));
            // Exactly the proposition whose label is expected.get(0) must have isTrue.
            assertEquals(p.getLabel().equals(expected.get(0)), link.isTrue());
        }
    }
}
