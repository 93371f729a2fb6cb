/*
 * Room entity for one answer text plus a free comment. It carries no correctness flag: the
 * FocusProposition link decides whether it is right for a given question, so one row could be
 * linked to several questions.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class Qproposition {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private String label;

    private String otherComment;

    public Qproposition(long id, String label, String otherComment) {
        this.id = id;
        this.label = label;
        this.otherComment = otherComment;
    }

    public Qproposition(){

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

    public String getOtherComment() {
        return otherComment;
    }

    public void setOtherComment(String otherComment) {
        this.otherComment = otherComment;
    }

    /**
     * Returns a new test proposition with a fixed label and an empty comment, ignoring this
     * object's state; loadDatafischer overrides the label on three of its four copies.
     */
    public Qproposition getFack(){
        Qproposition proposition = new Qproposition();
        proposition.setOtherComment("");
        proposition.setLabel("Une proposition facke afin de pouvoir faire le test et voir ce que ca donne avant de passer aux choses sérieuses");

        return proposition;
    }

    @Override
    public String toString() {
        return "Qproposition{" +
                "id=" + id +
                ", label='" + label + '\'' +
                ", otherComment='" + otherComment + '\'' +
                '}';
    }
}
