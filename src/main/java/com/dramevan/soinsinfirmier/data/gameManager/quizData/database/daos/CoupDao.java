/*
 * Declares the database operations on the Coup table: insert or replace, delete, update, list
 * every row and look one up by id, all carried out by CoupDao_Impl.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Coup;

import java.util.List;

@Dao
public interface CoupDao {
    /**
     * When the id is already taken, the stored row is overwritten. The returned long is the row id
     * SQLite reports for the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addNew(Coup coup);

    @Delete
    void delete(Coup coup);

    @Update
    void update(Coup coup);

    @Query("select * from Coup")
    List<Coup>getAll();

    @Query("select * from Coup where id = :id")
    Coup getById(long id);
}
