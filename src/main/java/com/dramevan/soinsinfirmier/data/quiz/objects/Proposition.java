/*
 * ORMLite entity for one answer choice of a quiz question. idquestion is a plain long column
 * holding the generated id of the owning Question, so DbHelper sets it by hand after inserting the
 * question.
 */
package com.dramevan.soinsinfirmier.data.quiz.objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Proposition {
    public Proposition() {
    }

    public Proposition(long id, long idquestion,  String libele, boolean istrue) {
        this.id = id;
        this.idquestion = idquestion;
        this.libele = libele;
        this.istrue = istrue;
    }

    /**
     * The database assigns this id when the row is created.
     */
    @DatabaseField(generatedId = true)
    private  long id;

    @DatabaseField
    private long idquestion;

    @DatabaseField
    private String libele;

    /**
     * True marks the proposition as a correct answer to its question.
     */
    @DatabaseField
    private  boolean istrue;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdquestion() {
        return idquestion;
    }

    public void setIdquestion(long idquestion) {
        this.idquestion = idquestion;
    }

    public String getLibele() {
        return libele;
    }

    public void setLibele(String libele) {
        this.libele = libele;
    }

    public boolean istrue() {
        return istrue;
    }

    public void setIstrue(boolean istrue) {
        this.istrue = istrue;
    }

    @Override
    public String toString() {
        return "Proposition{" +
                "id=" + id +
                ", idquestion=" + idquestion +
                ", libele='" + libele + '\'' +
                ", istrue=" + istrue +
                '}';
    }
}
