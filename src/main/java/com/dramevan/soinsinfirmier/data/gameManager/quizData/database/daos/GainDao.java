/*
 * Declares Room access to Gain rows: insert, delete and update by entity, plus reads of all rows
 * or of one row by id, all carried out by GainDao_Impl.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Gain;

import java.util.List;

@Dao
public interface GainDao {


    /**
     * REPLACE makes an insert that clashes with an existing key overwrite that row instead of
     * failing. The returned long is the inserted row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long addNew(Gain gain);

    @Delete
    public void delete(Gain gain);

    @Update
    public void update(Gain gain);

    @Query("select * from Gain")
    public List<Gain> getAll();

    @Query("select * from Gain where id = :id")
    public Gain getById(long id);
}
