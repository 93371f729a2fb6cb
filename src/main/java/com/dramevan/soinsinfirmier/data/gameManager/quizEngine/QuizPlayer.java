/*
 * Holds a quiz player's Quser, Partie and QuestionMap. Only the map is ever set, and only through
 * the one-argument constructor. The other methods return null or do nothing as shown.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizEngine;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusProposition;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Partie;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Quser;

import java.util.ArrayList;

public class QuizPlayer {
    private Quser user;
    private Partie partie;

    private QuestionMap map;
    public QuizPlayer(QuestionMap map) {
        this.map=map;
    }

    /**
     * Leaves map null, so a player built this way has no questions to draw from.
     */
    public QuizPlayer() {
    }

    public void initGame(){

    }

    private void addToMap(){


    }

    public Quser createUser(String name){

        return  null;
    }

    public ArrayList<FocusProposition> loadQuestions(int nbr){

        return null;
    }

    public Partie createPartie(){

        return null;
    }


}
