/*
 * Implements CoupDao on top of a RoomDatabase by turning Coup objects into SQL rows and back. The
 * constructor builds three statement adapters (insert, delete, update), each pairing an SQL text
 * with a bind method that copies Coup getters into numbered placeholders. Each write method runs
 * one adapter inside its own transaction. The two read methods borrow a pooled query, walk a
 * Cursor and fill new Coup objects through setters. In finally blocks they close the cursor and
 * then release the query.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Coup;

import java.util.ArrayList;
import java.util.List;

public class CoupDao_Impl implements CoupDao {
  /**
   * Every adapter is built on this database and every transaction begins and ends on it, so all
   * the writes go to the same connection source.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCoup;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCoup;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCoup;

  public CoupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The key is wrapped in nullif(?, 0), so an id of 0 is inserted as NULL and the database picks
    // the key. Example: a Coup with id 0 gets a fresh id, which addNew returns. A Coup with id 7
    // either creates row 7 or replaces the row already stored under 7.
    this.__insertionAdapterOfCoup = new EntityInsertionAdapter<Coup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Coup`(`id`,`idPartie`,`idFocusProposition`,`hasWin`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coup value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdPartie());
        stmt.bindLong(3, value.getIdFocusProposition());
        // hasWin is stored as an integer, true as 1 and false as 0, to match the non-zero test
        // used when reading.
        final int _tmp;
        _tmp = value.isHasWin() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfCoup = new EntityDeletionOrUpdateAdapter<Coup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Coup` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coup value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Placeholders 1 to 4 set every column, and placeholder 5 repeats the same id in the WHERE
    // clause, so the row is rewritten in place under its own key. OR ABORT turns a constraint
    // clash into an exception.
    this.__updateAdapterOfCoup = new EntityDeletionOrUpdateAdapter<Coup>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Coup` SET `id` = ?,`idPartie` = ?,`idFocusProposition` = ?,`hasWin` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coup value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdPartie());
        stmt.bindLong(3, value.getIdFocusProposition());
        final int _tmp;
        _tmp = value.isHasWin() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long addNew(Coup coup) {
    // setTransactionSuccessful is reached only if the insert returns normally. If the adapter
    // throws, endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCoup.insertAndReturnId(coup);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Coup coup) {
    __db.beginTransaction();
    try {
      // The row is matched on id alone and the other fields are ignored. An id with no row deletes
      // nothing and raises no error, and the affected-row count from handle is discarded.
      __deletionAdapterOfCoup.handle(coup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Coup coup) {
    __db.beginTransaction();
    try {
      // An id with no row updates nothing. An OR ABORT failure skips setTransactionSuccessful, so
      // endTransaction rolls it back.
      __updateAdapterOfCoup.handle(coup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Coup> getAll() {
    final String _sql = "select * from Coup";
    // The pooled statement takes no arguments. It goes back to the pool in finally, only after the
    // cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdPartie = _cursor.getColumnIndexOrThrow("idPartie");
      final int _cursorIndexOfIdFocusProposition = _cursor.getColumnIndexOrThrow("idFocusProposition");
      final int _cursorIndexOfHasWin = _cursor.getColumnIndexOrThrow("hasWin");
      // The list is sized from the row count. An empty table gives an empty list, not null.
      final List<Coup> _result = new ArrayList<Coup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Coup _item;
        _item = new Coup();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpIdPartie;
        _tmpIdPartie = _cursor.getLong(_cursorIndexOfIdPartie);
        _item.setIdPartie(_tmpIdPartie);
        final long _tmpIdFocusProposition;
        _tmpIdFocusProposition = _cursor.getLong(_cursorIndexOfIdFocusProposition);
        _item.setIdFocusProposition(_tmpIdFocusProposition);
        final boolean _tmpHasWin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasWin);
        // Any non-zero integer reads back as true, so the stored 1 becomes true and 0 becomes
        // false.
        _tmpHasWin = _tmp != 0;
        _item.setHasWin(_tmpHasWin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Coup getById(long id) {
    final String _sql = "select * from Coup where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdPartie = _cursor.getColumnIndexOrThrow("idPartie");
      final int _cursorIndexOfIdFocusProposition = _cursor.getColumnIndexOrThrow("idFocusProposition");
      final int _cursorIndexOfHasWin = _cursor.getColumnIndexOrThrow("hasWin");
      final Coup _result;
      // Only the first matching row is mapped. When no row has this id the method returns null,
      // not an empty Coup.
      if(_cursor.moveToFirst()) {
        _result = new Coup();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpIdPartie;
        _tmpIdPartie = _cursor.getLong(_cursorIndexOfIdPartie);
        _result.setIdPartie(_tmpIdPartie);
        final long _tmpIdFocusProposition;
        _tmpIdFocusProposition = _cursor.getLong(_cursorIndexOfIdFocusProposition);
        _result.setIdFocusProposition(_tmpIdFocusProposition);
        final boolean _tmpHasWin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasWin);
        _tmpHasWin = _tmp != 0;
        _result.setHasWin(_tmpHasWin);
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
