/*
 * Room entity for one move in a game: each row ties a Partie to the FocusProposition that was
 * picked and stores in hasWin whether the pick won.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;

/**
 * The foreign keys make idPartie an existing Partie id and idFocusProposition an existing
 * FocusProposition id, that is, the question-answer link row rather than the proposition itself.
 */
@Entity(foreignKeys = {
    @ForeignKey(entity = Partie.class, parentColumns = "id", childColumns = "idPartie"),
    @ForeignKey(entity = FocusProposition.class, parentColumns = "id", childColumns = "idFocusProposition")
})
public class Coup {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private long idPartie;
    private long idFocusProposition;

    private boolean hasWin;

    // Passing 0 as id lets Room generate one on insert; the other three values are stored as
    // given.
    public Coup(long id, long idPartie, long idFocusProposition, boolean hasWin) {
        this.id = id;
        this.idPartie = idPartie;
        this.idFocusProposition = idFocusProposition;
        this.hasWin = hasWin;
    }

    public Coup(){

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdPartie() {
        return idPartie;
    }

    public void setIdPartie(long idPartie) {
        this.idPartie = idPartie;
    }

    public long getIdFocusProposition() {
        return idFocusProposition;
    }

    public void setIdFocusProposition(long idFocusProposition) {
        this.idFocusProposition = idFocusProposition;
    }

    public boolean isHasWin() {
        return hasWin;
    }

    public void setHasWin(boolean hasWin) {
        this.hasWin = hasWin;
    }

    @Override
    public String toString() {
        return "Coup{" +
                "id=" + id +
                ", idPartie=" + idPartie +
                ", idFocusProposition=" + idFocusProposition +
                ", hasWin=" + hasWin +
                '}';
    }
}
