/*
 * Stores Qfocus objects in the Qfocus table and reads them back, implementing QfocusDao over one
 * RoomDatabase. The constructor builds three statement adapters once: insert-or-replace, delete by
 * id, and update by id. addNew, delete and update each run one of these adapters inside its own
 * transaction, which commits only if the adapter returns without throwing. The four readers bind
 * their arguments into a pooled query and copy each row's six columns into a new Qfocus by column
 * name. Each reader closes the cursor and releases the query in finally, and its column names must
 * match the table's columns.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qfocus;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class QfocusDao_Impl implements QfocusDao {
  /**
   * Database that every adapter and query here goes through, for both transactions and cursors.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its binding, built once and reused by every addNew
   * call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfQfocus;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfQfocus;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQfocus;

  public QfocusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter numbers in bind must follow the column list in createQuery: 1 id, 2 idFocusCateg,
    // 3 focus, 4 otherInfos, 5 winMessage, 6 looseMessage.
    this.__insertionAdapterOfQfocus = new EntityInsertionAdapter<Qfocus>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) passes an id of 0 to SQLite as NULL instead of writing the literal key 0.
        // OR REPLACE removes any existing row that clashes with the new one before inserting, so
        // addNew with an existing id overwrites that row.
        return "INSERT OR REPLACE INTO `Qfocus`(`id`,`idFocusCateg`,`focus`,`otherInfos`,`winMessage`,`looseMessage`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Qfocus value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdFocusCateg());
        // bindString does not accept null, so each absent string is bound as SQL NULL; the two
        // long fields are always bound as numbers.
        if (value.getFocus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFocus());
        }
        if (value.getOtherInfos() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOtherInfos());
        }
        if (value.getWinMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWinMessage());
        }
        if (value.getLooseMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLooseMessage());
        }
      }
    };
    this.__deletionAdapterOfQfocus = new EntityDeletionOrUpdateAdapter<Qfocus>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row, so the other fields of the passed Qfocus play no part, and an
        // id that matches no row deletes nothing.
        return "DELETE FROM `Qfocus` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Qfocus value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfQfocus = new EntityDeletionOrUpdateAdapter<Qfocus>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement and undo its changes, which
        // reaches the caller of update as an exception.
        return "UPDATE OR ABORT `Qfocus` SET `id` = ?,`idFocusCateg` = ?,`focus` = ?,`otherInfos` = ?,`winMessage` = ?,`looseMessage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Qfocus value) {
        // Parameter 1 sets id and parameter 7 selects the row, and both come from getId, so the
        // key never changes; a Qfocus with id 5 rewrites row 5, and one whose id has no row
        // updates nothing.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdFocusCateg());
        if (value.getFocus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFocus());
        }
        if (value.getOtherInfos() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOtherInfos());
        }
        if (value.getWinMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWinMessage());
        }
        if (value.getLooseMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLooseMessage());
        }
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public long addNew(Qfocus qfocus) {
    // The transaction wraps the single insert. setTransactionSuccessful is reached only if
    // insertAndReturnId returns, and endTransaction in finally then commits; after an exception it
    // rolls back instead.
    __db.beginTransaction();
    try {
      // The result is the row id SQLite reports for the inserted row.
      long _result = __insertionAdapterOfQfocus.insertAndReturnId(qfocus);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs finally, so the transaction ends after the result has
      // been taken.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Qfocus qfocus) {
    __db.beginTransaction();
    try {
      // handle's affected-row count is dropped, so deleting a row that does not exist is silent.
      __deletionAdapterOfQfocus.handle(qfocus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Qfocus qfocus) {
    __db.beginTransaction();
    try {
      // As with delete, the count of changed rows is discarded, so an update that matched no row
      // looks the same to the caller as one that did.
      __updateAdapterOfQfocus.handle(qfocus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Qfocus> getAll() {
    final String _sql = "select * from Qfocus";
    // acquire takes a query object from a shared pool, sized here for 0 arguments. release in
    // finally hands it back, so it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the column order of select * does not matter. If a column is
      // missing, however, getColumnIndexOrThrow throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdFocusCateg = _cursor.getColumnIndexOrThrow("idFocusCateg");
      final int _cursorIndexOfFocus = _cursor.getColumnIndexOrThrow("focus");
      final int _cursorIndexOfOtherInfos = _cursor.getColumnIndexOrThrow("otherInfos");
      final int _cursorIndexOfWinMessage = _cursor.getColumnIndexOrThrow("winMessage");
      final int _cursorIndexOfLooseMessage = _cursor.getColumnIndexOrThrow("looseMessage");
      // The list is presized to the row count, so an empty table yields an empty list and never
      // null.
      final List<Qfocus> _result = new ArrayList<Qfocus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Qfocus _item;
        _item = new Qfocus();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setIdFocusCateg(_cursor.getLong(_cursorIndexOfIdFocusCateg));
        final String _tmpFocus;
        // getString gives null for a NULL column, so the nullable strings written by the adapters
        // come back unchanged.
        _tmpFocus = _cursor.getString(_cursorIndexOfFocus);
        _item.setFocus(_tmpFocus);
        final String _tmpOtherInfos;
        _tmpOtherInfos = _cursor.getString(_cursorIndexOfOtherInfos);
        _item.setOtherInfos(_tmpOtherInfos);
        final String _tmpWinMessage;
        _tmpWinMessage = _cursor.getString(_cursorIndexOfWinMessage);
        _item.setWinMessage(_tmpWinMessage);
        final String _tmpLooseMessage;
        _tmpLooseMessage = _cursor.getString(_cursorIndexOfLooseMessage);
        _item.setLooseMessage(_tmpLooseMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement returns to the pool, so the result set is freed
      // before the query object can be handed out again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Qfocus> getQuestionsWithLimit(int nb) {
    // LIMIT caps the rows: nb 10 returns at most 10, 0 returns none, and in SQLite a negative
    // value means no cap. With no ORDER BY, which rows are returned has no defined order.
    final String _sql = "select * from Qfocus limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is parameter 1; the int nb is widened to long for binding.
    _statement.bindLong(_argIndex, nb);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdFocusCateg = _cursor.getColumnIndexOrThrow("idFocusCateg");
      final int _cursorIndexOfFocus = _cursor.getColumnIndexOrThrow("focus");
      final int _cursorIndexOfOtherInfos = _cursor.getColumnIndexOrThrow("otherInfos");
      final int _cursorIndexOfWinMessage = _cursor.getColumnIndexOrThrow("winMessage");
      final int _cursorIndexOfLooseMessage = _cursor.getColumnIndexOrThrow("looseMessage");
      final List<Qfocus> _result = new ArrayList<Qfocus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Qfocus _item;
        _item = new Qfocus();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setIdFocusCateg(_cursor.getLong(_cursorIndexOfIdFocusCateg));
        final String _tmpFocus;
        _tmpFocus = _cursor.getString(_cursorIndexOfFocus);
        _item.setFocus(_tmpFocus);
        final String _tmpOtherInfos;
        _tmpOtherInfos = _cursor.getString(_cursorIndexOfOtherInfos);
        _item.setOtherInfos(_tmpOtherInfos);
        final String _tmpWinMessage;
        _tmpWinMessage = _cursor.getString(_cursorIndexOfWinMessage);
        _item.setWinMessage(_tmpWinMessage);
        final String _tmpLooseMessage;
        _tmpLooseMessage = _cursor.getString(_cursorIndexOfLooseMessage);
        _item.setLooseMessage(_tmpLooseMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Qfocus> getQuestionsByCategWithLimit(long idCateg, int nb) {
    // The filter applies before the cap, so idCateg 3 with nb 5 returns at most 5 rows whose
    // idFocusCateg is 3; a value that no row holds gives an empty list.
    final String _sql = "select * from Qfocus where idFocusCateg= ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound in placeholder order: idCateg fills 1 and nb fills 2.
    _statement.bindLong(_argIndex, idCateg);
    _argIndex = 2;
    _statement.bindLong(_argIndex, nb);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdFocusCateg = _cursor.getColumnIndexOrThrow("idFocusCateg");
      final int _cursorIndexOfFocus = _cursor.getColumnIndexOrThrow("focus");
      final int _cursorIndexOfOtherInfos = _cursor.getColumnIndexOrThrow("otherInfos");
      final int _cursorIndexOfWinMessage = _cursor.getColumnIndexOrThrow("winMessage");
      final int _cursorIndexOfLooseMessage = _cursor.getColumnIndexOrThrow("looseMessage");
      final List<Qfocus> _result = new ArrayList<Qfocus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Qfocus _item;
        _item = new Qfocus();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setIdFocusCateg(_cursor.getLong(_cursorIndexOfIdFocusCateg));
        final String _tmpFocus;
        _tmpFocus = _cursor.getString(_cursorIndexOfFocus);
        _item.setFocus(_tmpFocus);
        final String _tmpOtherInfos;
        _tmpOtherInfos = _cursor.getString(_cursorIndexOfOtherInfos);
        _item.setOtherInfos(_tmpOtherInfos);
        final String _tmpWinMessage;
        _tmpWinMessage = _cursor.getString(_cursorIndexOfWinMessage);
        _item.setWinMessage(_tmpWinMessage);
        final String _tmpLooseMessage;
        _tmpLooseMessage = _cursor.getString(_cursorIndexOfLooseMessage);
        _item.setLooseMessage(_tmpLooseMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Qfocus getById(long id) {
    final String _sql = "select * from Qfocus where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdFocusCateg = _cursor.getColumnIndexOrThrow("idFocusCateg");
      final int _cursorIndexOfFocus = _cursor.getColumnIndexOrThrow("focus");
      final int _cursorIndexOfOtherInfos = _cursor.getColumnIndexOrThrow("otherInfos");
      final int _cursorIndexOfWinMessage = _cursor.getColumnIndexOrThrow("winMessage");
      final int _cursorIndexOfLooseMessage = _cursor.getColumnIndexOrThrow("looseMessage");
      final Qfocus _result;
      // Only the first row is read; when no row has this id the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new Qfocus();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setIdFocusCateg(_cursor.getLong(_cursorIndexOfIdFocusCateg));
        final String _tmpFocus;
        _tmpFocus = _cursor.getString(_cursorIndexOfFocus);
        _result.setFocus(_tmpFocus);
        final String _tmpOtherInfos;
        _tmpOtherInfos = _cursor.getString(_cursorIndexOfOtherInfos);
        _result.setOtherInfos(_tmpOtherInfos);
        final String _tmpWinMessage;
        _tmpWinMessage = _cursor.getString(_cursorIndexOfWinMessage);
        _result.setWinMessage(_tmpWinMessage);
        final String _tmpLooseMessage;
        _tmpLooseMessage = _cursor.getString(_cursorIndexOfLooseMessage);
        _result.setLooseMessage(_tmpLooseMessage);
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
