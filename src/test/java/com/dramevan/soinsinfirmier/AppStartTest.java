/*
 * A Robolectric test of startup. It checks that AppSI is the application and that DbManager was
 * initialised. It then builds MainActivity, expects 20 fiches and prints their titles, and clicks
 * both quiz buttons to check which screens start. Finally it destroys that activity and builds a
 * second one to prove the fiches were seeded only once.
 */
package com.dramevan.soinsinfirmier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.dramevan.soinsinfirmier.appconf.AppSI;
import com.dramevan.soinsinfirmier.data.quiz.DbManager;
import com.dramevan.soinsinfirmier.object.Fiche;
import com.dramevan.soinsinfirmier.quizengine.QuizSpaceActi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: AppSI runs, MainActivity lists the fiches and opens the quizzes. Its output is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() throws Exception {
        // Runs after each test, so the next one begins from the state Fresh.install sets up.
        Fresh.install();
    }

    @Test
    public void startListsTheTwentyFichesSeededOnce() {
        assertSame(AppSI.class, RuntimeEnvironment.getApplication().getClass());
        // getInstance returns null until init has run, so this proves the application initialised
        // it.
        assertEquals(true, DbManager.getInstance() != null);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = first.get().findViewById(R.id.lv_fiches);
        assertEquals(20, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println(((Fiche) list.getAdapter().getItem(i)).getTitre());
        }
        first.get().findViewById(R.id.bt_quiz).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // second click's intent.
        assertEquals(QuizActi.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        first.get().findViewById(R.id.bt_quiz_space).performClick();
        assertEquals(QuizSpaceActi.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        first.destroy();
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Still 20 and not 40, because the second start found the table filled and inserted
        // nothing.
        assertEquals(20, ((ListView) second.findViewById(R.id.lv_fiches)).getAdapter().getCount());
    }
}
