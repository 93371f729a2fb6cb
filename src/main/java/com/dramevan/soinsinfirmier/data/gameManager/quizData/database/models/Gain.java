/*
 * A Room entity for one reward; only the id is managed by the database.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A reward, with its label, description and link.
 */
@Entity
public class Gain {

    /**
     * With autoGenerate, an id of 0 on insert lets SQLite assign the next rowid, while a nonzero
     * id is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    private String label;
    private String description;
    private String link;

    public Gain(){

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
