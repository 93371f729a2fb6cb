/*
 * Checks how the ORMLite importer behind DbManager and the Room importer behind QuizRepository
 * read a two-entry quiz.json. The file comes from JSON through the AssetManager shadow, while
 * every other asset still comes from the real method. The same file is read first through
 * DbManager and Coup, then through the repository's question map and its focus-proposition links.
 * Both paths must keep an entry with no propositions as a question and must treat a proposition
 * without istrue as wrong.
 */
package com.dramevan.soinsinfirmier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.res.AssetManager;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.dataRepositories.QuizRepository;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusProposition;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qfocus;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qproposition;
import com.dramevan.soinsinfirmier.data.gameManager.quizEngine.QuestionMap;
import com.dramevan.soinsinfirmier.data.quiz.DbManager;
import com.dramevan.soinsinfirmier.data.quiz.objects.Question;
import com.dramevan.soinsinfirmier.quizengine.Coup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * How both importers read quiz.json entries that the shipped file has none of: the asset is
 * served by the shadow below, the rest of the assets as usual.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QuizJsonRulesTest.QuizJsonAsset.class)
public class QuizJsonRulesTest {

    /**
     * The first entry has categId 2 and no propositions key. The second has no categId and two
     * propositions, and only "Vraie" sets istrue, so exactly one right answer is expected.
     */
    static final String JSON = "[{\"libele\": \"Sans propositions\", \"categId\": 2},"
            + "{\"libele\": \"Avec\", \"propositions\": [{\"libele\": \"Sans istrue\"}, {\"libele\": \"Vraie\", \"istrue\": true}]}]";

    @Implements(AssetManager.class)
    public static class QuizJsonAsset extends ShadowArscAssetManager14 {
        @RealObject AssetManager real;

        @Implementation
        protected InputStream open(String name) throws IOException {
            // Only the exact name is served from memory. Each call builds a new stream, so each
            // importer reads the JSON from its start.
            if (name.equals("quiz.json")) {
                return new ByteArrayInputStream(JSON.getBytes(StandardCharsets.UTF_8));
            }
            // The reflector with @Direct calls AssetManager's own open and skips this shadow.
            // Calling real.open(name) here would come back into this method.
            return reflector(Real.class, real).open(name);
        }

        @ForType(AssetManager.class)
        interface Real {
            @Direct
            InputStream open(String name) throws IOException;
        }
    }

    /**
     * JUnit runs this after every test, including a failed one.
     */
    @After
    public void fresh() throws Exception {
        Fresh.install();
    }

    @Test
    public void anEntryWithoutPropositionsKeepsItsQuestionAndNoIstrueIsWrong() throws Exception {
        // ORMLite, DbHelper: the database is made, and quiz.json imported, at the first read
        List<Question> questions = DbManager.getInstance().getAllQuestion();
        // Taking index 0 assumes getAllQuestion returns the entries in file order.
        assertEquals("Sans propositions", questions.get(0).getLibele());
        // A question with no propositions must give a Coup with an empty list, not an error.
        assertEquals(0, new Coup(questions.get(0)).getPropositions().size());
        Coup avec = new Coup(questions.get(1));
        assertEquals(2, avec.getPropositions().size());
        // "Sans istrue" must not be picked as the good response, only the entry with istrue true.
        assertEquals("Vraie", avec.getGoodResponse().getLibele());

        // Room, QuizRepository
        Context app = RuntimeEnvironment.getApplication();
        QuizRepository repo = new QuizRepository(app);
        // Although 10 is asked for, the file holds two entries, and the map must hold exactly
        // those two.
        QuestionMap map = Quiz.answer(l -> repo.triggerGetQuestionMap(10, l));
        assertEquals(2, map.size());
        // The map's order is not relied on; each focus is recognised by its text.
        for (Map.Entry<Qfocus, List<Qproposition>> e : map.entrySet()) {
            Qfocus focus = e.getKey();
            if (focus.getFocus().equals("Sans propositions")) {
                assertEquals(0, e.getValue().size());
                assertEquals(2, focus.getIdFocusCateg());
                continue;
            }
            // The second entry gives no categId, so its category is expected to read 0.
            assertEquals(0, focus.getIdFocusCateg());
            assertEquals(2, e.getValue().size());
            for (Qproposition p : e.getValue()) {
                FocusProposition link = Quiz.answer(l -> repo.getFocusPropositionTocheckResponse(focus.getId(), p.getId(), l));
                // isTrue must hold only for "Vraie", so a proposition with no istrue is stored as
                // false.
                assertEquals(p.getLabel().equals("Vraie"), link.isTrue());
            }
        }
    }
}
