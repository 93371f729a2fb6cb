/*
 * Implements FocusPropositionDao against a RoomDatabase, translating between FocusProposition
 * objects and the table that links a focus to a proposition. Inserts, deletes and updates each run
 * one statement adapter, built in the constructor, inside a transaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind the requested ids, walk the cursor and build objects through setters, then
 * close the cursor and release the query in finally. The join query follows the same steps but
 * builds Qproposition objects from the joined rows.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusProposition;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qproposition;

import java.util.ArrayList;
import java.util.List;

public class FocusPropositionDao_Impl implements FocusPropositionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFocusProposition;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFocusProposition;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFocusProposition;

  public FocusPropositionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL so the database picks the key. Example: a new link
    // with id 0, idFocus 3 and idProposition 12 is stored under a fresh id, which addNew returns.
    // A link with a nonzero id replaces the row already stored under that id.
    this.__insertionAdapterOfFocusProposition = new EntityInsertionAdapter<FocusProposition>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FocusProposition`(`id`,`idFocus`,`idProposition`,`isTrue`,`comments`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusProposition value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdFocus());
        stmt.bindLong(3, value.getIdProposition());
        // isTrue is stored as 1 or 0. Reads treat any non-zero value as true.
        final int _tmp;
        _tmp = value.isTrue() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // comments is optional. A null value goes through bindNull rather than bindString and is
        // stored as SQL NULL.
        if (value.getComments() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getComments());
        }
      }
    };
    // The delete binds only the id, so two objects with the same id delete the same row whatever
    // their other fields hold.
    this.__deletionAdapterOfFocusProposition = new EntityDeletionOrUpdateAdapter<FocusProposition>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FocusProposition` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusProposition value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // All five columns are bound, and the id is repeated as placeholder 6 for the WHERE clause, so
    // the row is rewritten under its existing key. Under OR ABORT a constraint clash throws.
    this.__updateAdapterOfFocusProposition = new EntityDeletionOrUpdateAdapter<FocusProposition>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FocusProposition` SET `id` = ?,`idFocus` = ?,`idProposition` = ?,`isTrue` = ?,`comments` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusProposition value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdFocus());
        stmt.bindLong(3, value.getIdProposition());
        final int _tmp;
        _tmp = value.isTrue() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getComments() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getComments());
        }
        // This placeholder must carry the same id as placeholder 1. Otherwise the statement would
        // target one row while writing another key into it.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long addNew(FocusProposition proposition) {
    // setTransactionSuccessful is reached only when the insert returns. A thrown exception leaves
    // the transaction unmarked, and endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFocusProposition.insertAndReturnId(proposition);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FocusProposition proposition) {
    __db.beginTransaction();
    try {
      // Rows are matched by id only. An unknown id removes nothing and raises no error.
      __deletionAdapterOfFocusProposition.handle(proposition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FocusProposition proposition) {
    __db.beginTransaction();
    try {
      // An id with no row changes nothing, and the count of affected rows is dropped. An OR ABORT
      // failure propagates after the rollback.
      __updateAdapterOfFocusProposition.handle(proposition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FocusProposition> getAll() {
    final String _sql = "select * from FocusProposition";
    // The pooled statement is held until the finally block, where it is released after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdFocus = _cursor.getColumnIndexOrThrow("idFocus");
      final int _cursorIndexOfIdProposition = _cursor.getColumnIndexOrThrow("idProposition");
      final int _cursorIndexOfIsTrue = _cursor.getColumnIndexOrThrow("isTrue");
      final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
      // The list is sized from the row count. An empty table gives an empty list rather than null.
      final List<FocusProposition> _result = new ArrayList<FocusProposition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FocusProposition _item;
        _item = new FocusProposition();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpIdFocus;
        _tmpIdFocus = _cursor.getLong(_cursorIndexOfIdFocus);
        _item.setIdFocus(_tmpIdFocus);
        final long _tmpIdProposition;
        _tmpIdProposition = _cursor.getLong(_cursorIndexOfIdProposition);
        _item.setIdProposition(_tmpIdProposition);
        final boolean _tmpIsTrue;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrue);
        // Any non-zero stored value maps to true, so the 1 written on insert reads back as true.
        _tmpIsTrue = _tmp != 0;
        _item.setTrue(_tmpIsTrue);
        final String _tmpComments;
        // A NULL comments column comes back as null, the same value that was bound with bindNull
        // on write.
        _tmpComments = _cursor.getString(_cursorIndexOfComments);
        _item.setComments(_tmpComments);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FocusProposition getById(long id) {
    final String _sql = "select * from FocusProposition where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound at position 1, the only placeholder in the query.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdFocus = _cursor.getColumnIndexOrThrow("idFocus");
      final int _cursorIndexOfIdProposition = _cursor.getColumnIndexOrThrow("idProposition");
      final int _cursorIndexOfIsTrue = _cursor.getColumnIndexOrThrow("isTrue");
      final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
      final FocusProposition _result;
      // Only the first row is mapped. No row with this id gives null.
      if(_cursor.moveToFirst()) {
        _result = new FocusProposition();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpIdFocus;
        _tmpIdFocus = _cursor.getLong(_cursorIndexOfIdFocus);
        _result.setIdFocus(_tmpIdFocus);
        final long _tmpIdProposition;
        _tmpIdProposition = _cursor.getLong(_cursorIndexOfIdProposition);
        _result.setIdProposition(_tmpIdProposition);
        final boolean _tmpIsTrue;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrue);
        _tmpIsTrue = _tmp != 0;
        _result.setTrue(_tmpIsTrue);
        final String _tmpComments;
        _tmpComments = _cursor.getString(_cursorIndexOfComments);
        _result.setComments(_tmpComments);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FocusProposition getByIdFocusAndIdProposition(long idfocus, long idpropo) {
    final String _sql = "select * from FocusProposition where idFocus = ? and idProposition= ? ";
    // Two placeholders: idfocus binds to position 1 and idpropo to position 2, in the order they
    // appear in the SQL. Swapping the arguments would look up the reverse pair.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idfocus);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idpropo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdFocus = _cursor.getColumnIndexOrThrow("idFocus");
      final int _cursorIndexOfIdProposition = _cursor.getColumnIndexOrThrow("idProposition");
      final int _cursorIndexOfIsTrue = _cursor.getColumnIndexOrThrow("isTrue");
      final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
      final FocusProposition _result;
      // If several rows share the same pair, only the first one the cursor yields is returned. If
      // none share it, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new FocusProposition();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpIdFocus;
        _tmpIdFocus = _cursor.getLong(_cursorIndexOfIdFocus);
        _result.setIdFocus(_tmpIdFocus);
        final long _tmpIdProposition;
        _tmpIdProposition = _cursor.getLong(_cursorIndexOfIdProposition);
        _result.setIdProposition(_tmpIdProposition);
        final boolean _tmpIsTrue;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrue);
        _tmpIsTrue = _tmp != 0;
        _result.setTrue(_tmpIsTrue);
        final String _tmpComments;
        _tmpComments = _cursor.getString(_cursorIndexOfComments);
        _result.setComments(_tmpComments);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Qproposition> getListPropositionsByFocus(long focusId) {
    // An inner join means only propositions with a FocusProposition row for this focus are
    // returned, one entry per matching link row. A proposition linked twice to the same focus
    // therefore appears twice. The join pulls columns from both tables into each row.
    final String _sql = "SELECT * FROM Qproposition INNER JOIN FocusProposition ON Qproposition.id=FocusProposition.idProposition WHERE FocusProposition.idFocus=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, focusId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfOtherComment = _cursor.getColumnIndexOrThrow("otherComment");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      // The list is sized from the joined row count. A focus with no links gives an empty list.
      final List<Qproposition> _result = new ArrayList<Qproposition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Qproposition _item;
        // Each item gets its fields from the joined row's id, label and otherComment columns. The
        // link row's isTrue and comments values are not copied into it.
        _item = new Qproposition();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpOtherComment;
        _tmpOtherComment = _cursor.getString(_cursorIndexOfOtherComment);
        _item.setOtherComment(_tmpOtherComment);
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
        _item.setId(_tmpId_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
