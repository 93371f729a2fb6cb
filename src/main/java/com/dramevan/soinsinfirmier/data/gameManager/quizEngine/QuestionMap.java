/*
 * Maps each Qfocus to its list of Qproposition answer choices; nextQuestion reads the choices for
 * one focus, and the stored context is what initList uses to reach AppDatabase.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizEngine;

import android.content.Context;

import com.dramevan.soinsinfirmier.appconf.AppDatabase;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qfocus;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qproposition;

import java.util.HashMap;
import java.util.List;

public class QuestionMap extends HashMap<Qfocus,List<Qproposition>> {

    private Context context;
    private int numberOfQuestion;

    public QuestionMap(Context context) {
        this.context = context;
    }

    private void initList(){
        AppDatabase db= AppDatabase.getDatabase(context.getApplicationContext());

    }

    /**
     * A plain HashMap lookup, so it returns null when f is not a key.
     */
    public List<Qproposition> nextQuestion(Qfocus f){

        return  this.get(f);

    }

}
