/*
 * Builds a quiz game from every question the DbManager singleton returns, wrapping each in a Coup
 * in the same order. nombreQuestion is set to that count in the constructor. setListcoup and
 * setNombreQuestion change their fields independently, so the count and the list only stay in step
 * if both are updated.
 */
package com.dramevan.soinsinfirmier.quizengine;

import android.util.Log;

import com.dramevan.soinsinfirmier.data.quiz.DbManager;
import com.dramevan.soinsinfirmier.data.quiz.objects.Question;

import java.util.ArrayList;

public class Partie {

    private ArrayList<Coup> listcoup = new ArrayList<>();
    private int nombreQuestion;

    public Partie(){
        ArrayList<Question> questionArrayList = DbManager.getInstance().getAllQuestion();
        nombreQuestion = questionArrayList.size();
        // An empty question list leaves listcoup empty and nombreQuestion at 0.
        for (int i = 0; i < nombreQuestion; i++) {
            Coup coup = new Coup(questionArrayList.get(i));
            Log.e("coup",coup.getQuestion().getLibele());
            listcoup.add(coup);
        }
    }

    public ArrayList<Coup> getListcoup() {
        return listcoup;
    }

    public void setListcoup(ArrayList<Coup> listcoup) {
        this.listcoup = listcoup;
    }

    public int getNombreQuestion() {
        return nombreQuestion;
    }

    public void setNombreQuestion(int nombreQuestion) {
        this.nombreQuestion = nombreQuestion;
    }
}
