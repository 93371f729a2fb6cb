/*
 * Room entity for one game played by a Quser: start and end dates, stored through
 * DateTimeConverter, and the score, which triggerCreatePartie sets to 0 and triggerEndPartie
 * overwrites.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.roomUtils.DateTimeConverter;

import java.util.Date;

/**
 * iduser must be the id of an existing Quser row.
 */
@Entity(foreignKeys = {
        @ForeignKey(entity = Quser.class, parentColumns = "id", childColumns = "iduser")
})
public class Partie {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private long iduser;

    // Room cannot store a Date column by itself, so the converter maps it to a storable value and
    // back.
    @TypeConverters({ DateTimeConverter.class })
    private Date statrtAt;

    @TypeConverters({ DateTimeConverter.class })
    private Date endAt;

    private int score;

    // Stamps statrtAt with the current time, since there is no parameter for it; the no-arg
    // constructor instead leaves both dates null and score 0.
    public Partie(long id, long iduser, Date endAt, int score) {
        this.id = id;
        this.iduser = iduser;
        this.statrtAt = new Date();
        this.endAt = endAt;
        this.score = score;
    }

    public Partie(){

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getScore(){
        return score;
    }

    public void setScore(int score){
        this.score = score;
    }

    public long getIduser() {
        return iduser;
    }

    public void setIduser(long iduser) {
        this.iduser = iduser;
    }

    public Date getStatrtAt() {
        return statrtAt;
    }

    public void setStatrtAt(Date statrtAt) {
        this.statrtAt = statrtAt;
    }

    public Date getEndAt() {
        return endAt;
    }

    public void setEndAt(Date endAt) {
        this.endAt = endAt;
    }

    @Override
    public String toString() {
        return "Partie{" +
                "id=" + id +
                ", iduser=" + iduser +
                ", statrtAt=" + statrtAt +
                ", endAt=" + endAt +
                '}';
    }
}
