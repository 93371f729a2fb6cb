/*
 * A Room entity for a question category, with a full constructor for fixed rows and a no-argument
 * constructor plus setters.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A question category. Its id is given, not generated: 0 is "Tout", 1 to 5 name a fiche page.
 */
@Entity
public class FocusCateg {

    /**
     * Without autoGenerate, the id is stored exactly as given, so two categories built with the
     * same id collide on the primary key.
     */
    @PrimaryKey
    private long id;

    private String label;

    private String categLink;

    public FocusCateg(long id, String label, String categLink) {
        this.id = id;
        this.label = label;
        this.categLink = categLink;
    }

    public FocusCateg(){

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCategLink() {
        return categLink;
    }

    public void setCategLink(String categLink) {
        this.categLink = categLink;
    }
}
