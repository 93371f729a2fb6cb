/*
 * Room database holding the quiz tables (coups, parties, gains, users, propositions and focus
 * data) and handing out one DAO per entity group. Callers reach it only through getDatabase, which
 * lazily builds a single shared instance backed by the file databaseo.sqlite and returns it on
 * every later call.
 */
package com.dramevan.soinsinfirmier.appconf;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.CoupDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.FocusCategDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.FocusPropositionDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.GainDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.PartieDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.QfocusDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.QpropositionDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.QuserDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Coup;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusCateg;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusProposition;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Gain;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Partie;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qfocus;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qproposition;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Quser;

/**
 * Every entity listed here becomes a table; under Room's rules, changing this set or a schema
 * means raising the version and giving a migration.
 */
@Database(entities = {Coup.class, FocusProposition.class, Gain.class, Partie.class, Qfocus.class, Qproposition.class, Quser.class, FocusCateg.class},
        version = 1)
public abstract class AppDatabase extends RoomDatabase {

    private static final String TAG = "AppDatabase";

    // Room generates the implementations of these abstract DAO accessors when the database is
    // built.
    public abstract CoupDao coupDao();

    public abstract FocusCategDao focusCategDao();

    public abstract FocusPropositionDao focusPropositionDao();

    public abstract GainDao gainDao();

    public abstract PartieDao partieDao();

    public abstract QfocusDao qfocusDao();

    public abstract QpropositionDao qpropositionDao();

    public abstract QuserDao quserDao();


    // The first call builds the database and later calls return the same object. Using the
    // application context keeps the instance from holding on to a short-lived Activity.
    public static AppDatabase getDatabase(Context context){
        if (INSTANCE == null) {
            INSTANCE =
                    Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "databaseo.sqlite").build();
        }

        return INSTANCE;
    }


    // Shared instance, null until the first call to getDatabase.
    private static AppDatabase INSTANCE = null;

}
