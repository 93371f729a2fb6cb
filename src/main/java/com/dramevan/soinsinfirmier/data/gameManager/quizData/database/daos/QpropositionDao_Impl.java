/*
 * Implements QpropositionDao against the Qproposition table of one RoomDatabase, where each row
 * holds an id and two nullable strings, label and otherComment. The constructor builds the insert,
 * delete and update adapters once. Each write runs in its own transaction that commits only when
 * the adapter returns normally. The two readers map columns to setters by name and release their
 * pooled query in finally.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qproposition;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class QpropositionDao_Impl implements QpropositionDao {
  /**
   * Database that owns the transactions and cursors used by every method here.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfQproposition;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfQproposition;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQproposition;

  public QpropositionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQproposition = new EntityInsertionAdapter<Qproposition>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) passes an id of 0 to SQLite as NULL instead of the key 0, and OR REPLACE
        // overwrites an existing row whose key clashes. Parameters follow the column list: 1 id, 2
        // label, 3 otherComment.
        return "INSERT OR REPLACE INTO `Qproposition`(`id`,`label`,`otherComment`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Qproposition value) {
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each absent string is bound as SQL NULL.
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getOtherComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOtherComment());
        }
      }
    };
    this.__deletionAdapterOfQproposition = new EntityDeletionOrUpdateAdapter<Qproposition>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Qproposition` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Qproposition value) {
        // Only the id is bound, so the other fields of the passed object play no part in which row
        // is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfQproposition = new EntityDeletionOrUpdateAdapter<Qproposition>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint conflict into a failed statement and an exception out of
        // update.
        return "UPDATE OR ABORT `Qproposition` SET `id` = ?,`label` = ?,`otherComment` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Qproposition value) {
        stmt.bindLong(1, value.getId());
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getOtherComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOtherComment());
        }
        // The WHERE parameter repeats getId, so id 7 rewrites row 7 and keeps its key; an id with
        // no matching row updates nothing.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long addNew(Qproposition qproposition) {
    // setTransactionSuccessful runs only if the insert returned, so a thrown error leaves
    // endTransaction to roll the insert back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfQproposition.insertAndReturnId(qproposition);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Qproposition qproposition) {
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so a missing row is not treated as an error.
      __deletionAdapterOfQproposition.handle(qproposition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Qproposition qproposition) {
    __db.beginTransaction();
    try {
      __updateAdapterOfQproposition.handle(qproposition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Qproposition> getAll() {
    final String _sql = "select * from Qproposition";
    // The pooled query is acquired for 0 arguments and given back in finally, after the cursor has
    // been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name. If the table lacks one, getColumnIndexOrThrow throws and no
      // list is returned.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfOtherComment = _cursor.getColumnIndexOrThrow("otherComment");
      // The list is presized to the cursor's count, so an empty table gives an empty list, not
      // null.
      final List<Qproposition> _result = new ArrayList<Qproposition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Qproposition _item;
        _item = new Qproposition();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpOtherComment;
        _tmpOtherComment = _cursor.getString(_cursorIndexOfOtherComment);
        _item.setOtherComment(_tmpOtherComment);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Qproposition getById(long id) {
    final String _sql = "select * from Qproposition where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfOtherComment = _cursor.getColumnIndexOrThrow("otherComment");
      final Qproposition _result;
      // Only the first matching row is used, and no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new Qproposition();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _result.setLabel(_tmpLabel);
        final String _tmpOtherComment;
        _tmpOtherComment = _cursor.getString(_cursorIndexOfOtherComment);
        _result.setOtherComment(_tmpOtherComment);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
