/*
 * Declares the database operations on the FocusCateg table: insert or replace returning a row id,
 * delete, update, list all rows, and look one up by id.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusCateg;

import java.util.List;

@Dao
public interface FocusCategDao {
    /**
     * REPLACE means that inserting a FocusCateg whose id already exists overwrites that stored
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addNew(FocusCateg categ);

    @Delete
    void delete(FocusCateg categ);

    @Update
    void update(FocusCateg categ);

    @Query("select * from FocusCateg")
    List<FocusCateg>getAll();

    /**
     * FocusCategDao_Impl returns null when no row has this id.
     */
    @Query("select * from FocusCateg where id = :id")
    FocusCateg getById(long id);
}
