/*
 * Declares the Quser operations that QuserDao_Impl implements: add, delete, update, list all and
 * look up by id.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Quser;

import java.util.List;

@Dao
public interface QuserDao {

    /**
     * REPLACE overwrites a row with a clashing key; the long result is the inserted row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addNew(Quser quser);

    @Delete
    void delete(Quser quser);

    @Update
    void update(Quser quser);

    @Query("select * from Quser")
    List<Quser> getAll();

    @Query("select * from Quser where id = :id")
    Quser getById(long id);
    
}
