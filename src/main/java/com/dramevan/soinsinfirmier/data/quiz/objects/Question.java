/*
 * Maps a quiz question onto an ORMLite table row with a database-generated id, a label and a point
 * value.
 */
package com.dramevan.soinsinfirmier.data.quiz.objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One quiz question. Its propositions point back to it through Proposition.idquestion.
 */
@DatabaseTable
public class Question {
    public Question() {
    }

    /**
     * Stays 0 until the DAO's create fills in the generated key, which DbManager.createQuestion
     * then returns.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String libele;

    @DatabaseField
    private int points;

    public long getId() {
        return id;
    }

    public String getLibele() {
        return libele;
    }

    public void setLibele(String libele) {
        this.libele = libele;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
