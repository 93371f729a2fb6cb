/*
 * Room entity for one quiz question: its text, a category id, extra information, and the messages
 * for a right or wrong answer. Its answers are not stored here but reached through
 * FocusProposition rows keyed on this id.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class Qfocus {

    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * A plain number, not a foreign key: importQuestions fills it from the JSON categId, 0 when
     * absent, and getFack uses 1.
     */
    private long idFocusCateg;

    private String focus;
    private String otherInfos;
    private String winMessage;
    private String looseMessage;

    public Qfocus(long id, long idFocusCateg, String focus, String otherInfos, String winMessage, String looseMessage) {
        this.id = id;
        this.focus = focus;
        this.otherInfos = otherInfos;
        this.winMessage = winMessage;
        this.looseMessage = looseMessage;
        this.idFocusCateg = idFocusCateg;
    }

    /**
     * The import builds questions with this constructor, so every imported question gets these
     * default win and loose messages and an empty otherInfos.
     */
    public Qfocus(){
        winMessage = "Bonne réponse";
        looseMessage = "Mauvaise  réponse";
        otherInfos = "";
    }

    public long getIdFocusCateg() {
        return idFocusCateg;
    }

    public void setIdFocusCateg(long idFocusCateg) {
        this.idFocusCateg = idFocusCateg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getOtherInfos() {
        return otherInfos;
    }

    public void setOtherInfos(String otherInfos) {
        this.otherInfos = otherInfos;
    }

    public String getWinMessage() {
        return winMessage;
    }

    public void setWinMessage(String winMessage) {
        this.winMessage = winMessage;
    }

    public String getLooseMessage() {
        return looseMessage;
    }

    public void setLooseMessage(String looseMessage) {
        this.looseMessage = looseMessage;
    }

    @Override
    public String toString() {
        return "Qfocus{" +
                "id=" + id +
                "idFocusCateg="+idFocusCateg+
                ", focus='" + focus + '\'' +
                ", otherInfos='" + otherInfos + '\'' +
                ", winMessage='" + winMessage + '\'' +
                ", looseMessage='" + looseMessage + '\'' +
                '}';
    }

    /**
     * Builds a fresh test question and ignores this object's fields, so callers write new
     * Qfocus().getFack(); loadDatafischer then prefixes its text with the loop index.
     */
    public Qfocus getFack(){
        Qfocus q = new Qfocus();
        q.setFocus("Salut je suiu une question de test, ne me prenez pas trop au sérieux");
        q.setLooseMessage("Pas juste!");
        q.setOtherInfos("");
        q.setIdFocusCateg(1);
        q.setWinMessage("Bonne réponse");

        return q;
    }
}
