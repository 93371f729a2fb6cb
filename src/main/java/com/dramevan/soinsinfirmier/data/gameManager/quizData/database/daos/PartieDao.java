/*
 * Declares Room access to Partie rows in the same shape as GainDao: insert with replace on a key
 * clash, delete and update by entity, and reads of all rows or one by id, carried out by
 * PartieDao_Impl.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Partie;

import java.util.List;

@Dao
public interface PartieDao {
    //partie
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long addNew(Partie partie);

    @Delete
    public void delete(Partie partie);

    @Update
    public void update(Partie partie);

    @Query("select * from Partie")
    public List<Partie> getAll();

    @Query("select * from Partie where id = :id")
    public Partie getById(long id);
}
