/*
 * Creates the quiz SQLite database through ORMLite and fills it on first creation from the bundled
 * quiz JSON asset. onCreate builds the Question and Proposition tables, then importdat reads the
 * array through InitDatabase.getJsonArray and inserts each question followed by its propositions.
 * Each proposition is tied to its question by the id that DbManager.createQuestion returns. The
 * two DAO getters each create their DAO on first use and cache it in a field. onUpgrade is empty,
 * so raising DB_VERSION leaves existing tables and rows as they are.
 */
package com.dramevan.soinsinfirmier.data.quiz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dramevan.soinsinfirmier.data.quiz.objects.Proposition;
import com.dramevan.soinsinfirmier.data.quiz.objects.Question;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DbHelper extends OrmLiteSqliteOpenHelper {
    //nom de la base
    public static final String DB_NAME = "databaser.sqlite";
    //version de la base
    public static final int DB_VERSION = 1;
    //dao Question
    Dao<Question, Integer> Question_dao = null;
    //dao Proposition
    Dao<Proposition, Integer> Proposition_dao = null;

    /**
     * Kept because onCreate receives no Context, yet importdat needs one to open the asset.
     */
    private Context context;



    public DbHelper(Context c) {
        super(c, DB_NAME, null, DB_VERSION);
        this.context = c;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource conn) {

        {
            //creation des tables
            try {
                // Both tables must exist before importdat runs, since it inserts rows into each.
                TableUtils.createTable(conn, Question.class);
                TableUtils.createTable(conn, Proposition.class);
                importdat(context);

            } catch (SQLException e) {
                // The error is only logged and onCreate returns normally, so SQLiteOpenHelper
                // records the database as created and will not call onCreate again on a later
                // open.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource conn, int oldVersion, int newVersion) {
    }

    public Dao<Question, Integer> getQuestion_dao() {
        // The DAO is created once and reused; if getDao fails, the field stays null, null is
        // returned, and the next call tries again.
        if (Question_dao == null) {
            try {
                Question_dao = getDao(Question.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Question_dao;
    }

    public Dao<Proposition, Integer> getProposition_dao() {
        if (Proposition_dao == null) {
            try {
                Proposition_dao = getDao(Proposition.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Proposition_dao;
    }

    /**
     * A question whose entry fails to parse is skipped, and the loop goes on with the next array
     * element.
     */
    private void importdat(Context context) {
        Log.e("import","importation des données");

        JSONArray jsonArray = InitDatabase.getJsonArray(context);
        Log.e("json importer","" + jsonArray.toString());

        // An empty array, for example when the asset is missing or invalid, imports nothing.
        if (jsonArray !=null && jsonArray.length()!=0){
            for (int i=0;i < jsonArray.length();i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    Question q = new Question();
                    // A missing "libele" becomes an empty string, and every imported question is
                    // worth 1 point.
                    q.setLibele(jsonObject.has("libele") ? jsonObject.getString("libele") : "");
                    q.setPoints(1);

                    long idquestion;
                      // The returned id becomes the idquestion of every proposition created below.
                      idquestion = DbManager.getInstance().createQuestion(q);

                    // getJSONArray throws when "propositions" is absent; the question inserted
                    // just above then stays without propositions.
                    JSONArray jsonarrprop = jsonObject.getJSONArray("propositions");
                    if (jsonarrprop !=null && jsonarrprop.length() > 0){
                        for (int j=0; j<jsonarrprop.length();j++){
                            JSONObject jsonObjectprop = jsonarrprop.getJSONObject(j);
                           Proposition proposition= new Proposition();
                            String libele = jsonObjectprop.has("libele") ? jsonObjectprop.getString("libele") : "";
                            // A proposition without "istrue" is stored as a wrong answer.
                            boolean isTrue = jsonObjectprop.has("istrue") ? jsonObjectprop.getBoolean("istrue") : false;
                            proposition.setIdquestion(idquestion);
                            proposition.setLibele(libele);
                            proposition.setIstrue(isTrue);
                            DbManager.getInstance().createProposition(proposition);
                        }
                    }
                }catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        }




    }

}
