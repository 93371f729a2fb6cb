/*
 * Room entity that joins a question (Qfocus) to one of its answers (Qproposition) and records in
 * isTrue whether that answer is correct for that question. Because correctness lives on this link
 * and not on the proposition, answers are read per question through these rows.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;

/**
 * Each row needs existing Qfocus and Qproposition ids, so both must be inserted before the link,
 * as importQuestions and loadDatafischer do.
 */
@Entity(foreignKeys = {
        @ForeignKey(entity = Qfocus.class, parentColumns = "id", childColumns = "idFocus"),
        @ForeignKey(entity = Qproposition.class, parentColumns = "id", childColumns = "idProposition")
}, primaryKeys = {

})
public class FocusProposition {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private long idFocus;
    private long idProposition;
    private boolean isTrue;
    private String comments;

    // Leaves id at 0 so Room generates it; loadDatafischer uses this with comments "", while the
    // import uses the no-arg constructor and leaves comments null.
    public FocusProposition(long idFocus, long idProposition, boolean isTrue, String comments) {
        this.idFocus = idFocus;
        this.idProposition = idProposition;
        this.isTrue = isTrue;
        this.comments = comments;
    }

    public FocusProposition(){

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdFocus() {
        return idFocus;
    }

    public void setIdFocus(long idFocus) {
        this.idFocus = idFocus;
    }

    public long getIdProposition() {
        return idProposition;
    }

    public void setIdProposition(long idProposition) {
        this.idProposition = idProposition;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean aTrue) {
        isTrue = aTrue;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    @Override
    public String toString() {
        return "FocusProposition{" +
                "id=" + id +
                ", idFocus=" + idFocus +
                ", idProposition=" + idProposition +
                ", isTrue=" + isTrue +
                ", comments='" + comments + '\'' +
                '}';
    }
}
