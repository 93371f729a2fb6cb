/*
 * A Room entity for a player, holding a database-assigned id and a pseudo.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A quiz player, known by its pseudo.
 */
@Entity
public class Quser {

    /**
     * An id left at 0 is assigned on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    private String pseudo;

    public Quser(){

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPseudo() {
        return pseudo;
    }

    public void setPseudo(String pseudo) {
        this.pseudo = pseudo;
    }
}
