package com.dramevan.soinsinfirmier.data.quiz;

import android.content.Context;

import com.dramevan.soinsinfirmier.data.quiz.objects.Proposition;
import com.dramevan.soinsinfirmier.data.quiz.objects.Question;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Single access point to the quiz database of DbHelper. init() runs at application start, before
 * any getInstance() call.
 */
public class DbManager {

    private static DbManager instance;
    private DbHelper helper;
    private Context context;

    private DbManager(Context context) {
        this.context = context;
        helper = new DbHelper(context);
    }

    public static void init(Context context) {
        instance = new DbManager(context);
    }

    public static DbManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    // The first call opens the database, and DbHelper.onCreate imports quiz.json on a fresh install.
    public ArrayList<Question> getAllQuestion() {
        try {
            return new ArrayList<>(helper.getQuestion_dao().queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Returns the id the database gave the new question, or -1 if it was not stored.
     */
    public long createQuestion(Question question) {
        try {
            helper.getQuestion_dao().create(question);
            return question.getId();
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void createProposition(Proposition proposition) {
        try {
            helper.getProposition_dao().create(proposition);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Proposition> getPropositions(long idquestion) {
        try {
            return new ArrayList<>(helper.getProposition_dao().queryForEq("idquestion", idquestion));
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
