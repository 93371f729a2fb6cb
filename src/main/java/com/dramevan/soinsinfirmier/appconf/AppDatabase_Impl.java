/*
 * Defines and opens the quiz's SQLite schema of eight tables (Coup, FocusProposition, Gain,
 * Partie, Qfocus, Qproposition, Quser, FocusCateg) and hands out one shared DAO object per table.
 * createOpenHelper wraps the schema logic in a RoomOpenHelper delegate: it creates or drops all
 * tables, enables foreign keys on each open and, after migrations, checks every table against the
 * layout expected here. createInvalidationTracker names the same eight tables so change observers
 * can follow them. clearAllTables empties every table in one transaction. The DAO getters build
 * each DAO lazily, once, passing this database, so all DAOs share one open helper and connection
 * pool.
 */
package com.dramevan.soinsinfirmier.appconf;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.CoupDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.CoupDao_Impl;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.FocusCategDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.FocusCategDao_Impl;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.FocusPropositionDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.FocusPropositionDao_Impl;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.GainDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.GainDao_Impl;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.PartieDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.PartieDao_Impl;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.QfocusDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.QfocusDao_Impl;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.QpropositionDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.QpropositionDao_Impl;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.QuserDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.QuserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field is volatile so a thread that reads it non-null outside the lock also sees the
     * fully built DAO, as the double-checked getters below require; each stays null until its
     * getter is first called.
     */
    private volatile CoupDao _coupDao;

    private volatile FocusPropositionDao _focusPropositionDao;

    private volatile GainDao _gainDao;

    private volatile PartieDao _partieDao;

    private volatile QfocusDao _qfocusDao;

    private volatile FocusCategDao _focusCategDao;

    private volatile QpropositionDao _qpropositionDao;

    private volatile QuserDao _quserDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 is passed to the delegate, and the two hash strings after the delegate
        // are what RoomOpenHelper compares with the hash stored in room_master_table on open; the
        // first must stay identical to the value inserted in createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Coup is created before Partie and FocusProposition even though it references
                // them; SQLite accepts this because foreign key targets are resolved only when
                // rows are checked, not at CREATE time.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Coup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idPartie` INTEGER NOT NULL, `idFocusProposition` INTEGER NOT NULL, `hasWin` INTEGER NOT NULL, FOREIGN KEY(`idPartie`) REFERENCES `Partie`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`idFocusProposition`) REFERENCES `FocusProposition`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FocusProposition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idFocus` INTEGER NOT NULL, `idProposition` INTEGER NOT NULL, `isTrue` INTEGER NOT NULL, `comments` TEXT, FOREIGN KEY(`idFocus`) REFERENCES `Qfocus`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`idProposition`) REFERENCES `Qproposition`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Gain` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `description` TEXT, `link` TEXT)");
                // iduser must name an existing Quser row once foreign keys are on, so a Quser must
                // be inserted before any Partie that points to it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Partie` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iduser` INTEGER NOT NULL, `score` INTEGER NOT NULL, `statrtAt` INTEGER, `endAt` INTEGER, FOREIGN KEY(`iduser`) REFERENCES `Quser`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Qfocus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idFocusCateg` INTEGER NOT NULL, `focus` TEXT, `otherInfos` TEXT, `winMessage` TEXT, `looseMessage` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Qproposition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `otherComment` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Quser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pseudo` TEXT)");
                // FocusCateg is the only table whose key is declared in a separate PRIMARY KEY
                // clause and without AUTOINCREMENT; its validation entry below still expects id as
                // primary key position 1.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FocusCateg` (`id` INTEGER NOT NULL, `label` TEXT, `categLink` TEXT, PRIMARY KEY(`id`))");
                // room_master_table stores the identity hash that RoomOpenHelper reads on later
                // opens to detect a schema that does not match this code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so running this again
                // overwrites the hash instead of adding a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"aff84b5bb6254ff318503b7fba975e95\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Each table is dropped after every table that references it (Coup before Partie
                // and FocusProposition, FocusProposition before Qfocus and Qproposition, Partie
                // before Quser); with foreign keys on, dropping a parent first runs an implicit
                // delete that could fail on child rows still present.
                _db.execSQL("DROP TABLE IF EXISTS `Coup`");
                _db.execSQL("DROP TABLE IF EXISTS `FocusProposition`");
                _db.execSQL("DROP TABLE IF EXISTS `Gain`");
                _db.execSQL("DROP TABLE IF EXISTS `Partie`");
                _db.execSQL("DROP TABLE IF EXISTS `Qfocus`");
                _db.execSQL("DROP TABLE IF EXISTS `Qproposition`");
                _db.execSQL("DROP TABLE IF EXISTS `Quser`");
                _db.execSQL("DROP TABLE IF EXISTS `FocusCateg`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered on the builder; otherwise
                // each one runs in registration order after the tables exist.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first so the database object holds the live connection before
                // the tracker and callbacks use it.
                mDatabase = _db;
                // SQLite leaves foreign key enforcement off per connection by default, so it is
                // switched on at every open; without it the REFERENCES clauses above would not be
                // enforced.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // The invalidation tracker is set up on this connection before user callbacks run,
                // so writes made in those callbacks can already be observed.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Each table's expected layout is rebuilt from column, foreign key and index
                // descriptors and compared with what SQLite reports, so a migration that leaves
                // any difference makes opening fail rather than run on a wrong schema.
                final HashMap<String, TableInfo.Column> _columnsCoup = new HashMap<String, TableInfo.Column>(4);
                // Column arguments are name, declared type, NOT NULL flag and position in the
                // primary key: id is (INTEGER, true, 1), while idPartie is (INTEGER, true, 0)
                // because it is required but not part of the key.
                _columnsCoup.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCoup.put("idPartie", new TableInfo.Column("idPartie", "INTEGER", true, 0));
                _columnsCoup.put("idFocusProposition", new TableInfo.Column("idFocusProposition", "INTEGER", true, 0));
                _columnsCoup.put("hasWin", new TableInfo.Column("hasWin", "INTEGER", true, 0));
                // Foreign keys are compared as a set, so their order does not matter, but table
                // name, both actions and both column lists must match what SQLite reports for
                // Coup.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCoup = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysCoup.add(new TableInfo.ForeignKey("Partie", "NO ACTION", "NO ACTION", Arrays.asList("idPartie"), Arrays.asList("id")));
                _foreignKeysCoup.add(new TableInfo.ForeignKey("FocusProposition", "NO ACTION", "NO ACTION", Arrays.asList("idFocusProposition"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesCoup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCoup = new TableInfo("Coup", _columnsCoup, _foreignKeysCoup, _indicesCoup);
                final TableInfo _existingCoup = TableInfo.read(_db, "Coup");
                // The thrown message prints the expected and found layouts side by side so the
                // mismatching column or key can be spotted.
                if (! _infoCoup.equals(_existingCoup)) {
                    throw new IllegalStateException("Migration didn't properly handle Coup(com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Coup).\n"
                            + " Expected:\n" + _infoCoup + "\n"
                            + " Found:\n" + _existingCoup);
                }
                final HashMap<String, TableInfo.Column> _columnsFocusProposition = new HashMap<String, TableInfo.Column>(5);
                _columnsFocusProposition.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFocusProposition.put("idFocus", new TableInfo.Column("idFocus", "INTEGER", true, 0));
                _columnsFocusProposition.put("idProposition", new TableInfo.Column("idProposition", "INTEGER", true, 0));
                _columnsFocusProposition.put("isTrue", new TableInfo.Column("isTrue", "INTEGER", true, 0));
                // comments is the only nullable column of FocusProposition, matching the TEXT
                // column declared without NOT NULL in createAllTables.
                _columnsFocusProposition.put("comments", new TableInfo.Column("comments", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFocusProposition = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysFocusProposition.add(new TableInfo.ForeignKey("Qfocus", "NO ACTION", "NO ACTION", Arrays.asList("idFocus"), Arrays.asList("id")));
                _foreignKeysFocusProposition.add(new TableInfo.ForeignKey("Qproposition", "NO ACTION", "NO ACTION", Arrays.asList("idProposition"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesFocusProposition = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFocusProposition = new TableInfo("FocusProposition", _columnsFocusProposition, _foreignKeysFocusProposition, _indicesFocusProposition);
                final TableInfo _existingFocusProposition = TableInfo.read(_db, "FocusProposition");
                if (! _infoFocusProposition.equals(_existingFocusProposition)) {
                    throw new IllegalStateException("Migration didn't properly handle FocusProposition(com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusProposition).\n"
                            + " Expected:\n" + _infoFocusProposition + "\n"
                            + " Found:\n" + _existingFocusProposition);
                }
                final HashMap<String, TableInfo.Column> _columnsGain = new HashMap<String, TableInfo.Column>(4);
                _columnsGain.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsGain.put("label", new TableInfo.Column("label", "TEXT", false, 0));
                _columnsGain.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsGain.put("link", new TableInfo.Column("link", "TEXT", false, 0));
                // Gain has no foreign keys or indices, so both expected sets are empty and the
                // live table must have none either to pass.
                final HashSet<TableInfo.ForeignKey> _foreignKeysGain = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGain = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGain = new TableInfo("Gain", _columnsGain, _foreignKeysGain, _indicesGain);
                final TableInfo _existingGain = TableInfo.read(_db, "Gain");
                if (! _infoGain.equals(_existingGain)) {
                    throw new IllegalStateException("Migration didn't properly handle Gain(com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Gain).\n"
                            + " Expected:\n" + _infoGain + "\n"
                            + " Found:\n" + _existingGain);
                }
                final HashMap<String, TableInfo.Column> _columnsPartie = new HashMap<String, TableInfo.Column>(5);
                _columnsPartie.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPartie.put("iduser", new TableInfo.Column("iduser", "INTEGER", true, 0));
                _columnsPartie.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
                // statrtAt and endAt are nullable INTEGER columns, so a Partie can exist before
                // either time is set.
                _columnsPartie.put("statrtAt", new TableInfo.Column("statrtAt", "INTEGER", false, 0));
                _columnsPartie.put("endAt", new TableInfo.Column("endAt", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPartie = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysPartie.add(new TableInfo.ForeignKey("Quser", "NO ACTION", "NO ACTION", Arrays.asList("iduser"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPartie = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPartie = new TableInfo("Partie", _columnsPartie, _foreignKeysPartie, _indicesPartie);
                final TableInfo _existingPartie = TableInfo.read(_db, "Partie");
                if (! _infoPartie.equals(_existingPartie)) {
                    throw new IllegalStateException("Migration didn't properly handle Partie(com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Partie).\n"
                            + " Expected:\n" + _infoPartie + "\n"
                            + " Found:\n" + _existingPartie);
                }
                final HashMap<String, TableInfo.Column> _columnsQfocus = new HashMap<String, TableInfo.Column>(6);
                _columnsQfocus.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsQfocus.put("idFocusCateg", new TableInfo.Column("idFocusCateg", "INTEGER", true, 0));
                _columnsQfocus.put("focus", new TableInfo.Column("focus", "TEXT", false, 0));
                _columnsQfocus.put("otherInfos", new TableInfo.Column("otherInfos", "TEXT", false, 0));
                _columnsQfocus.put("winMessage", new TableInfo.Column("winMessage", "TEXT", false, 0));
                _columnsQfocus.put("looseMessage", new TableInfo.Column("looseMessage", "TEXT", false, 0));
                // No foreign key is expected for idFocusCateg, matching the Qfocus CREATE
                // statement, which declares none.
                final HashSet<TableInfo.ForeignKey> _foreignKeysQfocus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQfocus = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQfocus = new TableInfo("Qfocus", _columnsQfocus, _foreignKeysQfocus, _indicesQfocus);
                final TableInfo _existingQfocus = TableInfo.read(_db, "Qfocus");
                if (! _infoQfocus.equals(_existingQfocus)) {
                    throw new IllegalStateException("Migration didn't properly handle Qfocus(com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qfocus).\n"
                            + " Expected:\n" + _infoQfocus + "\n"
                            + " Found:\n" + _existingQfocus);
                }
                final HashMap<String, TableInfo.Column> _columnsQproposition = new HashMap<String, TableInfo.Column>(3);
                _columnsQproposition.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsQproposition.put("label", new TableInfo.Column("label", "TEXT", false, 0));
                _columnsQproposition.put("otherComment", new TableInfo.Column("otherComment", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQproposition = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQproposition = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQproposition = new TableInfo("Qproposition", _columnsQproposition, _foreignKeysQproposition, _indicesQproposition);
                final TableInfo _existingQproposition = TableInfo.read(_db, "Qproposition");
                if (! _infoQproposition.equals(_existingQproposition)) {
                    throw new IllegalStateException("Migration didn't properly handle Qproposition(com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qproposition).\n"
                            + " Expected:\n" + _infoQproposition + "\n"
                            + " Found:\n" + _existingQproposition);
                }
                final HashMap<String, TableInfo.Column> _columnsQuser = new HashMap<String, TableInfo.Column>(2);
                _columnsQuser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsQuser.put("pseudo", new TableInfo.Column("pseudo", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuser = new TableInfo("Quser", _columnsQuser, _foreignKeysQuser, _indicesQuser);
                final TableInfo _existingQuser = TableInfo.read(_db, "Quser");
                if (! _infoQuser.equals(_existingQuser)) {
                    throw new IllegalStateException("Migration didn't properly handle Quser(com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Quser).\n"
                            + " Expected:\n" + _infoQuser + "\n"
                            + " Found:\n" + _existingQuser);
                }
                // FocusCateg is checked last; if any earlier table fails, the exception stops
                // validation and the later tables are not read.
                final HashMap<String, TableInfo.Column> _columnsFocusCateg = new HashMap<String, TableInfo.Column>(3);
                _columnsFocusCateg.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFocusCateg.put("label", new TableInfo.Column("label", "TEXT", false, 0));
                _columnsFocusCateg.put("categLink", new TableInfo.Column("categLink", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFocusCateg = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFocusCateg = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFocusCateg = new TableInfo("FocusCateg", _columnsFocusCateg, _foreignKeysFocusCateg, _indicesFocusCateg);
                final TableInfo _existingFocusCateg = TableInfo.read(_db, "FocusCateg");
                if (! _infoFocusCateg.equals(_existingFocusCateg)) {
                    throw new IllegalStateException("Migration didn't properly handle FocusCateg(com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusCateg).\n"
                            + " Expected:\n" + _infoFocusCateg + "\n"
                            + " Found:\n" + _existingFocusCateg);
                }
            }
        }, "aff84b5bb6254ff318503b7fba975e95", "247bd119e895336b0286d18d902a4d23");
        // The open helper configuration takes the app context and database name from the Room
        // configuration and installs the RoomOpenHelper above as its callback, so create, open and
        // migration all go through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory supplied in the configuration builds the actual helper; this method only
        // assembles its configuration and returns the helper.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The names must match the created table names exactly, because the tracker watches writes
        // on these tables and notifies observers registered for them.
        return new InvalidationTracker(this, "Coup", "FocusProposition", "Gain", "Partie", "Qfocus", "Qproposition", "Quser", "FocusCateg");
    }

    @Override
    public void clearAllTables() {
        // Clearing may touch all eight tables and finishes with VACUUM, so calling it on the main
        // thread throws before any work starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // defer_foreign_keys is set inside the transaction because SQLite resets it at
                // commit; it delays checks until commit, when every table is empty and no
                // reference can fail.
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // Deletes run child tables first (Coup before Partie and FocusProposition), then the
            // rest; with deferred or disabled checks the order does not affect success.
            _db.execSQL("DELETE FROM `Coup`");
            _db.execSQL("DELETE FROM `FocusProposition`");
            _db.execSQL("DELETE FROM `Gain`");
            _db.execSQL("DELETE FROM `Partie`");
            _db.execSQL("DELETE FROM `Qfocus`");
            _db.execSQL("DELETE FROM `Qproposition`");
            _db.execSQL("DELETE FROM `Quser`");
            _db.execSQL("DELETE FROM `FocusCateg`");
            // Without this mark endTransaction rolls back, so an exception from any DELETE leaves
            // every table unchanged.
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally so the transaction is closed even when a DELETE
            // throws.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A full WAL checkpoint writes the deleted pages back into the main database file; the
            // cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller is still
            // inside an outer one; otherwise it shrinks the file after the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CoupDao coupDao() {
        // Fast path without locking: once the DAO exists, later calls return it directly.
        if (_coupDao != null) {
            return _coupDao;
        } else {
            // All eight getters lock on this same database object, so building one DAO briefly
            // blocks first calls to the others.
            synchronized(this) {
                // The second null check under the lock stops two threads that both saw null from
                // each building a DAO; the later one reuses the first one's instance.
                if(_coupDao == null) {
                    // The DAO receives this database, so its queries run on the helper and
                    // transactions managed here.
                    _coupDao = new CoupDao_Impl(this);
                }
                return _coupDao;
            }
        }
    }

    @Override
    public FocusPropositionDao focusPropositionDao() {
        if (_focusPropositionDao != null) {
            return _focusPropositionDao;
        } else {
            synchronized(this) {
                if(_focusPropositionDao == null) {
                    _focusPropositionDao = new FocusPropositionDao_Impl(this);
                }
                return _focusPropositionDao;
            }
        }
    }

    @Override
    public GainDao gainDao() {
        if (_gainDao != null) {
            return _gainDao;
        } else {
            synchronized(this) {
                if(_gainDao == null) {
                    _gainDao = new GainDao_Impl(this);
                }
                return _gainDao;
            }
        }
    }

    @Override
    public PartieDao partieDao() {
        if (_partieDao != null) {
            return _partieDao;
        } else {
            synchronized(this) {
                if(_partieDao == null) {
                    // Built once on first call, like the other DAOs, and kept for the life of this
                    // database object.
                    _partieDao = new PartieDao_Impl(this);
                }
                return _partieDao;
            }
        }
    }

    @Override
    public QfocusDao qfocusDao() {
        if (_qfocusDao != null) {
            return _qfocusDao;
        } else {
            synchronized(this) {
                if(_qfocusDao == null) {
                    _qfocusDao = new QfocusDao_Impl(this);
                }
                return _qfocusDao;
            }
        }
    }

    @Override
    public FocusCategDao focusCategDao() {
        if (_focusCategDao != null) {
            return _focusCategDao;
        } else {
            synchronized(this) {
                if(_focusCategDao == null) {
                    _focusCategDao = new FocusCategDao_Impl(this);
                }
                return _focusCategDao;
            }
        }
    }

    @Override
    public QpropositionDao qpropositionDao() {
        if (_qpropositionDao != null) {
            return _qpropositionDao;
        } else {
            synchronized(this) {
                if(_qpropositionDao == null) {
                    _qpropositionDao = new QpropositionDao_Impl(this);
                }
                return _qpropositionDao;
            }
        }
    }

    @Override
    public QuserDao quserDao() {
        if (_quserDao != null) {
            return _quserDao;
        } else {
            synchronized(this) {
                if(_quserDao == null) {
                    // Last of the lazily built DAOs; like the others it is never reset, so every
                    // call returns the same instance.
                    _quserDao = new QuserDao_Impl(this);
                }
                return _quserDao;
            }
        }
    }
}
