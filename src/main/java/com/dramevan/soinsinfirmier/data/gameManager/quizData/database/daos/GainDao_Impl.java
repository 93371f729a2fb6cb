/*
 * Implements GainDao over a RoomDatabase. The constructor builds three statement adapters whose
 * createQuery and bind methods map a Gain's id, label, description and link onto SQL parameters,
 * and each write method runs one adapter inside its own transaction. The two reads acquire a
 * pooled RoomSQLiteQuery and copy each cursor row into a new Gain through its setters. They then
 * close the cursor and release the query in a finally block.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Gain;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class GainDao_Impl implements GainDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGain;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGain;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGain;

  public GainDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGain = new EntityInsertionAdapter<Gain>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a Gain built without an id does not claim key 0
        // and the database picks the key. A nonzero id such as 7 is kept and, under OR REPLACE,
        // overwrites any row already holding it.
        return "INSERT OR REPLACE INTO `Gain`(`id`,`label`,`description`,`link`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gain value) {
        stmt.bindLong(1, value.getId());
        // A null label, description or link is stored as SQL NULL through bindNull. Positions 2 to
        // 4 must match the column order in createQuery.
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLink());
        }
      }
    };
    this.__deletionAdapterOfGain = new EntityDeletionOrUpdateAdapter<Gain>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Gain` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gain value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGain = new EntityDeletionOrUpdateAdapter<Gain>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses parameter 5, bound to the same id as parameter 1, so the matched
        // row keeps its id. OR ABORT fails the statement on a constraint violation, and an id that
        // matches no row changes nothing.
        return "UPDATE OR ABORT `Gain` SET `id` = ?,`label` = ?,`description` = ?,`link` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gain value) {
        stmt.bindLong(1, value.getId());
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLink());
        }
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long addNew(Gain gain) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back. On success, the row id from insertAndReturnId is returned.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGain.insertAndReturnId(gain);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Gain gain) {
    __db.beginTransaction();
    try {
      // Only the id is bound, so the other fields of the passed Gain play no part in which row is
      // deleted.
      __deletionAdapterOfGain.handle(gain);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Gain gain) {
    __db.beginTransaction();
    try {
      __updateAdapterOfGain.handle(gain);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Gain> getAll() {
    final String _sql = "select * from Gain";
    // The query takes no arguments, hence the count of 0. The pooled statement must be released
    // after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if the result lacks a column, so a renamed column fails here
      // rather than reading the wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      // The list is sized from the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<Gain> _result = new ArrayList<Gain>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Gain _item;
        _item = new Gain();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(_tmpLink);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Gain getById(long id) {
    final String _sql = "select * from Gain where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final Gain _result;
      // Only the first matching row is read. When no row has this id the method returns null, so
      // callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new Gain();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _result.setLabel(_tmpLabel);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _result.setLink(_tmpLink);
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
