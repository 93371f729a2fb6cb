/*
 * Implements QuserDao for the Quser table, whose rows hold an id and a nullable pseudo. The
 * constructor prepares the insert, delete and update adapters once. addNew, delete and update each
 * run one adapter inside a transaction that commits only when it returns normally. getAll and
 * getById read through a pooled query that is released in finally.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Quser;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class QuserDao_Impl implements QuserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfQuser;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfQuser;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuser;

  public QuserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuser = new EntityInsertionAdapter<Quser>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) passes an id of 0 to SQLite as NULL rather than the key 0. OR REPLACE
        // overwrites an existing row with a clashing key, so addNew with a known id replaces that
        // user.
        return "INSERT OR REPLACE INTO `Quser`(`id`,`pseudo`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quser value) {
        stmt.bindLong(1, value.getId());
        // A null pseudo is bound as SQL NULL, since bindString does not accept null.
        if (value.getPseudo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPseudo());
        }
      }
    };
    this.__deletionAdapterOfQuser = new EntityDeletionOrUpdateAdapter<Quser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Quser` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quser value) {
        // Rows are matched on id alone; pseudo is ignored when deleting.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfQuser = new EntityDeletionOrUpdateAdapter<Quser>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails the statement on a constraint conflict, and update then throws.
        return "UPDATE OR ABORT `Quser` SET `id` = ?,`pseudo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quser value) {
        stmt.bindLong(1, value.getId());
        if (value.getPseudo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPseudo());
        }
        // The WHERE parameter repeats getId, so update never moves a row to a new key; a Quser
        // with id 2 rewrites only row 2.
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public long addNew(Quser quser) {
    __db.beginTransaction();
    try {
      // The result is the id SQLite reports for the inserted row. If the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      long _result = __insertionAdapterOfQuser.insertAndReturnId(quser);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Quser quser) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfQuser.handle(quser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Quser quser) {
    __db.beginTransaction();
    try {
      __updateAdapterOfQuser.handle(quser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Quser> getAll() {
    final String _sql = "select * from Quser";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPseudo = _cursor.getColumnIndexOrThrow("pseudo");
      // The list is presized to the cursor's count, so a table with no users yields an empty list.
      final List<Quser> _result = new ArrayList<Quser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quser _item;
        _item = new Quser();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpPseudo;
        // A NULL pseudo column comes back as null, matching how the adapters write an absent
        // pseudo.
        _tmpPseudo = _cursor.getString(_cursorIndexOfPseudo);
        _item.setPseudo(_tmpPseudo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Quser getById(long id) {
    final String _sql = "select * from Quser where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPseudo = _cursor.getColumnIndexOrThrow("pseudo");
      final Quser _result;
      // An id that no row holds gives null rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = new Quser();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpPseudo;
        _tmpPseudo = _cursor.getString(_cursorIndexOfPseudo);
        _result.setPseudo(_tmpPseudo);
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
