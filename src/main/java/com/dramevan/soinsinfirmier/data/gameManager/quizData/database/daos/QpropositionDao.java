/*
 * Declares the Qproposition operations: add, delete, update, fetch all and fetch one by id.
 * QpropositionDao_Impl carries them out.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qproposition;

import java.util.List;

@Dao
public interface QpropositionDao {

    /**
     * With REPLACE, a row whose key clashes is overwritten, and the returned long is the inserted
     * row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addNew(Qproposition qproposition);

    @Delete
    void delete(Qproposition qproposition);

    @Update
    void update(Qproposition qproposition);

    @Query("select * from Qproposition")
    List<Qproposition> getAll();

    /**
     * Returns null when no row has the given id.
     */
    @Query("select * from Qproposition where id = :id")
    Qproposition getById(long id);
    
}
