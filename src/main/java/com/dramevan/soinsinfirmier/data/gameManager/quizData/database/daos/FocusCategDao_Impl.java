/*
 * Maps FocusCateg objects to and from the FocusCateg table through a RoomDatabase. The constructor
 * builds three statement adapters, and each write method runs one of them in its own transaction.
 * The read methods borrow a pooled query, copy each cursor row into a new FocusCateg through
 * setters, and close the cursor and release the query in finally. The label and categLink strings
 * may be null; they are written as SQL NULL and read back as null.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusCateg;

import java.util.ArrayList;
import java.util.List;

public class FocusCategDao_Impl implements FocusCategDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFocusCateg;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFocusCateg;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFocusCateg;

  public FocusCategDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The id is bound as given, with no nullif wrapper. A FocusCateg with id 0 is therefore
    // written under key 0 and replaces any row already stored there, rather than getting a new
    // key.
    this.__insertionAdapterOfFocusCateg = new EntityInsertionAdapter<FocusCateg>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FocusCateg`(`id`,`label`,`categLink`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusCateg value) {
        stmt.bindLong(1, value.getId());
        // A null label is written with bindNull, so bindString is only ever given a real string.
        // categLink is handled the same way just below.
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getCategLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategLink());
        }
      }
    };
    this.__deletionAdapterOfFocusCateg = new EntityDeletionOrUpdateAdapter<FocusCateg>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FocusCateg` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusCateg value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Placeholders 1 to 3 set the columns and placeholder 4 repeats the id as the WHERE key. A
    // constraint clash under OR ABORT throws an exception, and that exception rolls back the
    // surrounding transaction in update.
    this.__updateAdapterOfFocusCateg = new EntityDeletionOrUpdateAdapter<FocusCateg>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FocusCateg` SET `id` = ?,`label` = ?,`categLink` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusCateg value) {
        stmt.bindLong(1, value.getId());
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getCategLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategLink());
        }
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long addNew(FocusCateg categ) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFocusCateg.insertAndReturnId(categ);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FocusCateg categ) {
    __db.beginTransaction();
    try {
      // The delete matches on id only; label and categLink play no part. A missing id changes
      // nothing.
      __deletionAdapterOfFocusCateg.handle(categ);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FocusCateg categ) {
    __db.beginTransaction();
    try {
      // An id with no row leaves the table as it was. The affected-row count is not passed back to
      // the caller.
      __updateAdapterOfFocusCateg.handle(categ);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FocusCateg> getAll() {
    final String _sql = "select * from FocusCateg";
    // The query takes no arguments. It is returned to the pool after the cursor closes, in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfCategLink = _cursor.getColumnIndexOrThrow("categLink");
      // The capacity comes from getCount. No rows gives an empty list.
      final List<FocusCateg> _result = new ArrayList<FocusCateg>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FocusCateg _item;
        _item = new FocusCateg();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLabel;
        // getString returns null for a NULL column, so a label stored as NULL comes back as null.
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpCategLink;
        _tmpCategLink = _cursor.getString(_cursorIndexOfCategLink);
        _item.setCategLink(_tmpCategLink);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FocusCateg getById(long id) {
    final String _sql = "select * from FocusCateg where id = ?";
    // One argument slot is reserved for the id, which is bound at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfCategLink = _cursor.getColumnIndexOrThrow("categLink");
      final FocusCateg _result;
      // Only the first row is read. When no row has this id the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new FocusCateg();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _result.setLabel(_tmpLabel);
        final String _tmpCategLink;
        _tmpCategLink = _cursor.getString(_cursorIndexOfCategLink);
        _result.setCategLink(_tmpCategLink);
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
