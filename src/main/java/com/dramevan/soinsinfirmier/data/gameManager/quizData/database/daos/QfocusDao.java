/*
 * Declares Room access to Qfocus rows: the same insert, delete, update and read operations as the
 * other DAOs, plus two reads capped by a row limit, one of them filtered by idFocusCateg.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qfocus;

import java.util.List;

@Dao
public interface QfocusDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long addNew(Qfocus qfocus);

    @Delete
    public void delete(Qfocus qfocus);

    @Update
    public void update(Qfocus qfocus);

    @Query("select * from Qfocus")
    public List<Qfocus> getAll();

    @Query("select * from Qfocus where id = :id")
    public Qfocus getById(long id);

    /**
     * With no ORDER BY, the rows that fill the limit depend on SQLite's scan order. A negative
     * limit means no cap in SQLite.
     */
    @Query("select * from Qfocus limit :limit")
    public List<Qfocus> getQuestionsWithLimit(int limit);
    @Query("select * from Qfocus where idFocusCateg= :idcateg limit :limit")
    public List<Qfocus> getQuestionsByCategWithLimit(long idcateg, int limit);

}
