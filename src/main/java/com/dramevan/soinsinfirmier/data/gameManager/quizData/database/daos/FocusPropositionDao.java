/*
 * Declares the database operations on FocusProposition rows. Each row links a focus id to a
 * proposition id and carries a truth flag and comments. Besides insert or replace, delete, update,
 * list all and look up by id, it offers a lookup by the idFocus and idProposition pair and a join
 * listing the Qproposition rows linked to one focus.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusProposition;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qproposition;

import java.util.List;

@Dao
public interface FocusPropositionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addNew(FocusProposition proposition);

    @Delete
    void delete(FocusProposition proposition);

    @Update
    void update(FocusProposition proposition);

    @Query("select * from FocusProposition")
    List<FocusProposition>getAll();

    @Query("select * from FocusProposition where id = :id")
    FocusProposition getById(long id);

    /**
     * Both ids must match. FocusPropositionDao_Impl returns the first matching row, or null when
     * that pair has no link.
     */
    @Query("select * from FocusProposition where idFocus = :idfocus and idProposition= :idpropo ")
    FocusProposition getByIdFocusAndIdProposition(long idfocus, long idpropo);

    /**
     * Only propositions that have a link row for the given focus are returned.
     */
    @Query("SELECT * FROM Qproposition INNER JOIN FocusProposition ON Qproposition.id=FocusProposition.idProposition WHERE FocusProposition.idFocus=:focusId")
    List<Qproposition> getListPropositionsByFocus(long focusId);

}
