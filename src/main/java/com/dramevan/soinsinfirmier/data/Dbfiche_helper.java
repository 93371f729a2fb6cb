/*
 * Creates the care-sheet table when the database file is first opened, and drops and recreates it
 * when the version passed by the caller rises. The table and column names and the schema string
 * are defined here again and match those in Dbfiche.
 */
package com.dramevan.soinsinfirmier.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Dbfiche_helper extends SQLiteOpenHelper {
    public static final String Tablefiche = "tablefiche";
    public static final String id = "id";
    public static final String titre ="titre";
    public static final String urlcontent = "urlcontent";
    public static final String urlimage = "urlimage";

    public static final String  createtable = "CREATE TABLE "+Tablefiche+"("+id+" INTEGER PRIMARY KEY AUTOINCREMENT,"+titre+" "+"TEXT, "+urlcontent+" "+"TEXT, "+urlimage+" "+"TEXT);";
    public static final String droptable = "DROP TABLE IF EXISTS "+Tablefiche+";";


    public Dbfiche_helper(Context cn, String name, SQLiteDatabase.CursorFactory factory,int version){
        super(cn,name,factory,version);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only once, when the database file does not exist yet. Later opens skip it.
        sqLiteDatabase.execSQL(createtable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL(droptable);
        // Reuses onCreate so that the schema is defined in one place. Rows present before the
        // upgrade are discarded, not migrated.
        onCreate(sqLiteDatabase);

    }
    }
