/*
 * Runs the quiz's Room database work off the main thread: each public method starts a new Thread,
 * does its DAO calls there, and hands the result to the QuizQuerryListener on that same worker
 * thread, so callers must switch threads themselves before touching views. Questions live in three
 * tables: a Qfocus row per question, a Qproposition row per answer, and a FocusProposition row
 * linking them with the correctness flag. importQuestions fills these once from the JSON that
 * InitDatabase returns, guarded by a PrefManager flag, and triggerGetQuestionMap runs it first so
 * its reads come after the import.
 */
package com.dramevan.soinsinfirmier.data.gameManager.quizData.database.dataRepositories;

import android.content.Context;
import android.util.Log;

import com.dramevan.soinsinfirmier.appconf.AppDatabase;
import com.dramevan.soinsinfirmier.appconf.PrefManager;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.PartieDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.daos.QuserDao;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusCateg;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.FocusProposition;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Partie;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qfocus;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qproposition;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Quser;
import com.dramevan.soinsinfirmier.data.gameManager.quizEngine.QuestionMap;
import com.dramevan.soinsinfirmier.data.quiz.InitDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizRepository {
    private String TAG = QuizRepository.class.getSimpleName();
    private AppDatabase database;

    /**
     * Result passed to onResult by the write methods; the listener gets this String rather than
     * the written row or its id.
     */
    private String OpSuccess = "SUCCESS";
    private String OpFailled = "ERREUR";

    private Context context;

    /**
     * Keeps the given context because QuestionMap and InitDatabase need it later, when they are
     * called on worker threads.
     */
    public QuizRepository(Context context){
        this.context = context;
        this.database = AppDatabase.getDatabase(context.getApplicationContext());
    }

    //quser

    public void triggerCreateUser(String pseudo, QuizQuerryListener listener){
        // Room by default refuses queries on the main thread, so the DAO work runs on a fresh
        // thread; onResult runs there too, and if addNew throws, the exception ends the thread and
        // the listener is never called.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                QuserDao quserDao = database.quserDao();
                Quser quser = new Quser(); quser.setPseudo(pseudo);
                quserDao.addNew(quser);
                listener.onResult(OpSuccess);
            }
        });

        t.start();
    }

    //Partie

    public void triggerCreatePartie(long iduser, QuizQuerryListener listener){
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                PartieDao partieDao = database.partieDao();
                // Only iduser and score are set: id stays 0 so Room generates it, and statrtAt and
                // endAt stay null because the no-arg constructor leaves them unset.
                Partie partie = new Partie();
                partie.setIduser(iduser);
                partie.setScore(0);
                partieDao.addNew(partie);
                listener.onResult(OpSuccess);
            }
        });

        t.start();
    }

    public void triggerEndPartie(long idpartie, int score, QuizQuerryListener listener){
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                PartieDao partieDao = database.partieDao();
                // Read, change, write back: only the score is replaced, and every other column
                // keeps its stored value.
                Partie partie = partieDao.getById(idpartie);
                partie.setScore(score);
                partieDao.update(partie);
                listener.onResult(OpSuccess);
            }
        });

        t.start();
    }

    //questions

    public void triggerGetQuestionMap(int levelQuestion, QuizQuerryListener listener){
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Filled below with one entry per Qfocus, keyed by the focus and holding that
                // question's propositions.
                QuestionMap questions = new QuestionMap(context);

                // Imports quiz.json on this thread unless it is already imported, waiting for an
                // import running on another thread, so the map holds every question.
                importQuestions();
                List<Qfocus> qfocusList = database.qfocusDao().getAll();

                for (Qfocus qfocus:qfocusList) {
                    // One query per question: with 20 questions this runs one getAll plus 20
                    // proposition lookups, all on this thread.
                    List<Qproposition> propositions = database.focusPropositionDao().getListPropositionsByFocus(qfocus.getId());
                    questions.put(qfocus, propositions);
                }

                listener.onResult(questions);
            }
        });

        t.start();
    }

    public void triggerGetPropositionByFocusId(long idFocus, QuizQuerryListener listener){
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Hands the DAO's list to the listener as it comes, without wrapping it in a
                // QuestionMap.
                listener.onResult(database.focusPropositionDao().getListPropositionsByFocus(idFocus));
            }
        });

        t.start();
    }

    // fills the database with test questions
    public void loadDatafischer(){

        // Writes 10 test questions, each with four propositions all linked as false, so none has a
        // correct answer; it ignores the import flag and adds new rows on every call.
        Thread td = new Thread(new Runnable() {
            @Override
            public void run() {

                AppDatabase db = AppDatabase.getDatabase(context.getApplicationContext());
                long id = 0, idP1 = 0, idP2 = 0, idp3 = 0, idp4 = 0;

                Qfocus qfocus;
                Qproposition qproposition1, qproposition2, qproposition3, qproposition4;
                for (int i=0; i<10;i++){
                    qfocus = new Qfocus().getFack();
                    // Prefixes the loop index, so i = 3 gives "3 " followed by the test text, and
                    // the ten questions can be told apart.
                    qfocus.setFocus(i+" "+qfocus.getFocus());
                    // The generated row id is kept to link the four propositions below.
                    id = db.qfocusDao().addNew(qfocus); //ajout du focus

                    qproposition1 = new Qproposition().getFack();
                    qproposition2 = new Qproposition().getFack();
                    qproposition2.setLabel("Une autre proposition de merde pour voir comment");
                    qproposition3 = new Qproposition().getFack();
                    qproposition3.setLabel("Une troisième proposition");
                    qproposition4 = new Qproposition().getFack();
                    qproposition4.setLabel("En fin la dernière proposition");
                    //ajout des propositions

                    idP1 = db.qpropositionDao().addNew(qproposition1);
                    idP2 = db.qpropositionDao().addNew(qproposition2);
                    idp3 = db.qpropositionDao().addNew(qproposition3);
                    idp4 = db.qpropositionDao().addNew(qproposition4);



                    //ajout aux focus

                    db.focusPropositionDao().addNew(new FocusProposition(id, idP1, false, ""));
                    // The links come after both inserts because FocusProposition's foreign keys
                    // need the Qfocus and Qproposition rows to exist first.
                    db.focusPropositionDao().addNew(new FocusProposition(id, idP2, false, ""));
                    db.focusPropositionDao().addNew(new FocusProposition(id, idp3, false, ""));
                    db.focusPropositionDao().addNew(new FocusProposition(id, idp4, false, ""));

                    Log.e(TAG, "data fischer finished");

                }



            }
        });

        td.start();

    }

    /**
     * Starts the one-time import in the background with no callback; a later triggerGetQuestionMap
     * waits on the same lock while this is still running.
     */
    public void importdata(){

        Thread td = new Thread(new Runnable() {
            @Override
            public void run() {
                importQuestions();
            }
        });

        td.start();

    }

    private void importQuestions(){
        // The class lock and the flag let only one import run, whichever caller comes first.
        synchronized (QuizRepository.class) {
            // Checked inside the lock, so a caller that waited finds the flag set and returns
            // without inserting everything twice.
            if (PrefManager.getInstance().getIsQuizDataInit())
                return;

            //ajout des categ

            AppDatabase db = AppDatabase.getDatabase(context.getApplicationContext());

            // Categories go in first, with their fixed ids 0 to 5.
            for (FocusCateg categ : addCategs()) {
                db.focusCategDao().addNew(categ);

                Log.i(TAG, "added "+categ.getLabel());
            }

            Log.e("import", "importation des données");

            JSONArray dbDatas = InitDatabase.getJsonArray(context);
            Log.e("json importer", dbDatas.toString());

            // A null or empty array skips straight to setting the flag, so the import is not tried
            // again.
            if (dbDatas != null && dbDatas.length() > 0){


                for(int i=0; i<dbDatas.length(); i++){

                    // The try covers one question: a JSONException skips the rest of that
                    // question, keeps the rows already inserted for it, and the loop goes on with
                    // the next one.
                    try {
                        JSONObject oneQuestionData = dbDatas.getJSONObject(i);

                        //recuperation des infos du champs
                        String questionLibele = (oneQuestionData.has("libele") ? oneQuestionData.getString("libele") : "");
                        // A missing categId becomes "0", which matches the "Tout" category's id.
                        String question_categID = (oneQuestionData.has("categId") ? oneQuestionData.getString("categId") : "0");

                        Qfocus focus = new Qfocus();
                        focus.setIdFocusCateg(Long.valueOf(question_categID));
                        focus.setFocus(questionLibele);

                        // Inserted before its propositions because each link row needs this
                        // generated idFocus.
                        long idFocus = db.qfocusDao().addNew(focus);

                        // getJSONArray throws when "propositions" is absent, so such a question
                        // stays in the table with no propositions.
                        JSONArray questionPropositions = oneQuestionData.getJSONArray("propositions");
                        long idProposition = 0;

                        if (questionPropositions != null && questionPropositions.length() > 0){

                            for (int k=0; k<questionPropositions.length(); k++) {
                                JSONObject onePropositionData = questionPropositions.getJSONObject(k);

                                Qproposition proposition = new Qproposition();
                                proposition.setLabel((onePropositionData.has("libele") ? onePropositionData.getString("libele") : ""));
                                proposition.setOtherComment("");

                                idProposition = db.qpropositionDao().addNew(proposition);

                                FocusProposition newFocusPropo = new FocusProposition();
                                newFocusPropo.setIdFocus(idFocus);
                                newFocusPropo.setIdProposition(idProposition);
                                // A missing istrue counts as a wrong answer; comments is never set
                                // here, so it stays null.
                                newFocusPropo.setTrue((onePropositionData.has("istrue") ? onePropositionData.getBoolean("istrue") : false));

                                db.focusPropositionDao().addNew(newFocusPropo);

                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            // Set only after the loop ends; if a runtime exception escapes first, the flag stays
            // false and the next call runs the whole import again, categories included.
            PrefManager.getInstance().setIsQuizDataInit(true);

        }
    }

    /**
     * Fetches the link row for one question and one proposition; its isTrue flag tells whether
     * that proposition is the right answer.
     */
    public void getFocusPropositionTocheckResponse(long idfocus, long idpropo, QuizQuerryListener listener){
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                AppDatabase db = AppDatabase.getDatabase(context.getApplicationContext());
                FocusProposition focusProposition = db.focusPropositionDao().getByIdFocusAndIdProposition(idfocus, idpropo);
                listener.onResult(focusProposition);
            }
        });

        t.start();
    }

    /**
     * Fixed ids rather than generated ones, so the categId numbers in the JSON can name these
     * categories; "Tout" has id 0 and no URL.
     */
    private ArrayList<FocusCateg> addCategs(){
        FocusCateg categTout = new FocusCateg(0L,"Tout", "");
        FocusCateg categ1 = new FocusCateg(1L,"Lavage des mains", "url_f1.html");
        FocusCateg categ2 = new FocusCateg(2L,"Port et retrait", "url_f2.html");
        FocusCateg categ3 = new FocusCateg(3L,"Faire un lit vide", "url_f3.html");
        FocusCateg categ4 = new FocusCateg(4L,"Change des différents éléments de la literie", "url_f4.html");
        FocusCateg categ5 = new FocusCateg(5L,"Positions du malade dans le lit", "url_f5.html");

        ArrayList<FocusCateg> categs = new ArrayList<>();
        categs.add(categTout);
        categs.add(categ1);
        categs.add(categ2);
        categs.add(categ3);
        categs.add(categ4);
        categs.add(categ5);

        return categs;
    }

}
