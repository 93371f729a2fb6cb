package com.dramevan.soinsinfirmier.quizengine;

import com.dramevan.soinsinfirmier.data.quiz.DbManager;
import com.dramevan.soinsinfirmier.data.quiz.objects.Proposition;
import com.dramevan.soinsinfirmier.data.quiz.objects.Question;

import java.util.ArrayList;

/**
 * One question of a Partie with its propositions, read from DbManager.
 */
public class Coup {

    private Question question;
    private ArrayList<Proposition> propositions;

    public Coup(Question question) {
        this.question = question;
        this.propositions = DbManager.getInstance().getPropositions(question.getId());
    }

    public Question getQuestion() {
        return question;
    }

    public ArrayList<Proposition> getPropositions() {
        return propositions;
    }

    /**
     * The first proposition marked true, or null when none is.
     */
    public Proposition getGoodResponse() {
        for (Proposition proposition : propositions) {
            if (proposition.istrue()) {
                return proposition;
            }
        }
        return null;
    }
}
