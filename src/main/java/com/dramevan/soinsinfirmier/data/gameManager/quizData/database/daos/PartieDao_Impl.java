/*
 * Implements PartieDao over a RoomDatabase in the same shape as GainDao_Impl, but a Partie also
 * holds a user id, an int score and the two dates statrtAt and endAt. Dates cross the database
 * boundary only through the DateTimeConverter field. Its dateToTimestamp turns each date into a
 * Long before binding, and fromTimestamp turns a stored Long back into a date when a row is read.
 * Each write runs in its own transaction, and each read closes its cursor and releases its pooled
 * query in a finally block.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Partie;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.roomUtils.DateTimeConverter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class PartieDao_Impl implements PartieDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPartie;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPartie;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPartie;

  // This one converter instance serves every bind and every read in this class.
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  public PartieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPartie = new EntityInsertionAdapter<Partie>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new Partie with id 0 gets a
        // database-chosen key. A nonzero id replaces any row already holding it.
        return "INSERT OR REPLACE INTO `Partie`(`id`,`iduser`,`score`,`statrtAt`,`endAt`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Partie value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIduser());
        // The int score is widened to a long for binding, and is read back with getInt.
        stmt.bindLong(3, value.getScore());
        // The converter's Long result is checked for null, and a null date is stored as SQL NULL
        // in column 4. endAt below follows the same rule in column 5.
        final Long _tmp;
        _tmp = __dateTimeConverter.dateToTimestamp(value.getStatrtAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateTimeConverter.dateToTimestamp(value.getEndAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfPartie = new EntityDeletionOrUpdateAdapter<Partie>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Partie` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Partie value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPartie = new EntityDeletionOrUpdateAdapter<Partie>(__db) {
      @Override
      public String createQuery() {
        // Parameter 6 in the WHERE clause repeats the id bound in parameter 1, so the row is
        // matched and keeps its id. OR ABORT fails the statement on a constraint violation.
        return "UPDATE OR ABORT `Partie` SET `id` = ?,`iduser` = ?,`score` = ?,`statrtAt` = ?,`endAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Partie value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIduser());
        stmt.bindLong(3, value.getScore());
        final Long _tmp;
        _tmp = __dateTimeConverter.dateToTimestamp(value.getStatrtAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateTimeConverter.dateToTimestamp(value.getEndAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long addNew(Partie partie) {
    // If setTransactionSuccessful is never reached, endTransaction rolls back, so a failed insert
    // leaves no partial write. On success, the id from insertAndReturnId is returned.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPartie.insertAndReturnId(partie);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Partie partie) {
    __db.beginTransaction();
    try {
      // Only the id is bound, so the row removed is chosen by id alone.
      __deletionAdapterOfPartie.handle(partie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Partie partie) {
    __db.beginTransaction();
    try {
      // The count of changed rows returned by handle is discarded, so updating a Partie whose id
      // has no row passes silently.
      __updateAdapterOfPartie.handle(partie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Partie> getAll() {
    final String _sql = "select * from Partie";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIduser = _cursor.getColumnIndexOrThrow("iduser");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfStatrtAt = _cursor.getColumnIndexOrThrow("statrtAt");
      final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
      // The list is pre-sized from the row count, and an empty table yields an empty list.
      final List<Partie> _result = new ArrayList<Partie>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Partie _item;
        _item = new Partie();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpIduser;
        _tmpIduser = _cursor.getLong(_cursorIndexOfIduser);
        _item.setIduser(_tmpIduser);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final Long _tmp;
        // isNull is checked before getLong so that a NULL column reaches the converter as null
        // rather than as a number. The same is done for endAt.
        if (_cursor.isNull(_cursorIndexOfStatrtAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStatrtAt);
        }
        _item.setStatrtAt(__dateTimeConverter.fromTimestamp(_tmp));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndAt);
        }
        _item.setEndAt(__dateTimeConverter.fromTimestamp(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Partie getById(long id) {
    final String _sql = "select * from Partie where id = ?";
    // One argument slot is acquired for the id, which is bound at index 1 because SQL parameters
    // count from 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIduser = _cursor.getColumnIndexOrThrow("iduser");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfStatrtAt = _cursor.getColumnIndexOrThrow("statrtAt");
      final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
      final Partie _result;
      // Only the first row is read. An id with no row gives null, which callers must handle.
      if(_cursor.moveToFirst()) {
        _result = new Partie();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpIduser;
        _tmpIduser = _cursor.getLong(_cursorIndexOfIduser);
        _result.setIduser(_tmpIduser);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStatrtAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStatrtAt);
        }
        _result.setStatrtAt(__dateTimeConverter.fromTimestamp(_tmp));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndAt);
        }
        _result.setEndAt(__dateTimeConverter.fromTimestamp(_tmp_1));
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
