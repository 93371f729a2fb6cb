/*
 * Singleton over one private SharedPreferences file that holds boolean flags (vote, subscription,
 * quiz data ready) and the signed-in forum user's fields as strings. initInstance must run with a
 * context whose application context is AppSI before getInstance returns anything but null;
 * AppSI.onCreate does this. Each setter puts one key through a shared editor and commits
 * synchronously, and getCurrentUser rebuilds an FUser from those keys only when the subscribed
 * flag, set by setCurrenteUser, is true.
 */
package com.dramevan.soinsinfirmier.appconf;

import android.content.Context;
import android.content.SharedPreferences;

import com.dramevan.soinsinfirmier.forum.models.FUser;

/**
 * Gère tout ce qu'on sauvegarde à l'état n dans un fichier partages nommé "com.dramevan.leDje"
 */

public class PrefManager {


    SharedPreferences pref;
    /**
     * One editor serves the whole object's life; each commit writes every put made on it since the
     * previous commit.
     */
    SharedPreferences.Editor editor;
    /**
     * Set once by initInstance and never cleared.
     */
    private static PrefManager prefManager;
    Context context;
    AppSI appli;
    public static final String AVOTER = "com.dramevan.soinsinfirmiers.appconf.VOTE";
    public static final String IS_SUSCRIBED= "com.dramevan.soinsinfirmiers.appconf.IS_SUSCRIBED";
    public static final String CURRENTE_USER_NAME= "com.dramevan.soinsinfirmiers.appconf.CURRENTE_USER_NAME";
    public static final String CURRENTE_USER_TOKEN= "com.dramevan.soinsinfirmiers.appconf.CURRENTE_USER_TOKEN";
    public static final String CURRENTE_USER_MAIL= "com.dramevan.soinsinfirmiers.appconf.CURRENTE_USER_MAIL";
    public static final String CURRENTE_USER_ID= "com.dramevan.soinsinfirmiers.appconf.CURRENTE_USER_ID";
    public static final String CURRENTE_USER_FONCTION= "com.dramevan.soinsinfirmiers.appconf.CURRENTE_USER_FONCTION";
    public static final String CURRENTE_USER_AVATAR= "com.dramevan.soinsinfirmiers.appconf.CURRENTE_USER_AVATAR";
    /**
     * The key actually read and written by getAvoter and setAvoter.
     */
    public static final String AVOTER2 = "com.dramevan.soinsinfirmiers.appconf.VOTE2";
    public static final String IS_QUIZ_DATA_INIT = "com.dramevan.soinsinfirmiers.appconf.IS_QUIZ_DATA_INIT";


    private PrefManager(Context context) {
        this.context = context;
        // The cast throws ClassCastException if the application class is not AppSI.
        appli = (AppSI) this.context.getApplicationContext();
        // MODE_PRIVATE keeps the file readable only by this app.
        pref = this.context.getSharedPreferences("com.dramevan.leDje", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.apply();

    }

    /**
     * Later calls are ignored, so the first context passed stays in use.
     */
    public static void initInstance(Context context) {
        if (prefManager == null) {
            prefManager = new PrefManager(context);
        }

    }

    /**
     * Null until initInstance has run.
     */
    public static PrefManager getInstance() {
        return prefManager;
    }



    /**
     * Missing keys read as false for the flags and as empty strings for the user fields.
     */
    public boolean getAvoter(){
        return pref.getBoolean(AVOTER2,false);
    }
    public void setAvoter(boolean avoter) {
        editor.putBoolean(AVOTER2, avoter);
        // commit writes before returning, so a read right after it sees the new value; its boolean
        // result is ignored.
        editor.commit();
    }
    public boolean getIssubcribed(){
        return pref.getBoolean(IS_SUSCRIBED,false);
    }
    public void setIsSuscribed(boolean issubscribed) {
        editor.putBoolean(IS_SUSCRIBED, issubscribed);
        editor.commit();
    }
    public boolean getIsQuizDataInit(){
        return pref.getBoolean(IS_QUIZ_DATA_INIT,false);
    }
    public void setIsQuizDataInit(boolean isQuizDataInit) {
        editor.putBoolean(IS_QUIZ_DATA_INIT, isQuizDataInit);
        editor.commit();
    }
    public String getCurrentUserName(){
        return pref.getString(CURRENTE_USER_NAME, "");
    }
    public void setCurrentUserName(String user_name) {
        editor.putString(CURRENTE_USER_NAME, user_name);
        editor.commit();
    }
    public String getCurrenteUserToken(){
        return pref.getString(CURRENTE_USER_TOKEN, "");
    }
    public void setCurrenteUserToken(String user_token) {
        editor.putString(CURRENTE_USER_TOKEN, user_token);
        editor.commit();
    }
    public String getCurrenteUserMail(){
        return pref.getString(CURRENTE_USER_MAIL, "");
    }
    public void setCurrenteUserMail(String user_mail) {
        editor.putString(CURRENTE_USER_MAIL, user_mail);
        editor.commit();
    }
    public String getCurrenteUserId(){
        return pref.getString(CURRENTE_USER_ID, "");
    }
    public void setCurrenteUserId(String user_mail) {
        editor.putString(CURRENTE_USER_ID, user_mail);
        editor.commit();
    }
    public String getCurrenteUserFonction(){
        return pref.getString(CURRENTE_USER_FONCTION, "");
    }
    public void setCurrenteUserFonction(String fonction) {
        editor.putString(CURRENTE_USER_FONCTION, fonction);
        editor.commit();
    }
    public String getCurrenteUserAvatar(){
        return pref.getString(CURRENTE_USER_AVATAR, "");
    }
    public void setCurrenteUserAvatar(String avatar) {
        editor.putString(CURRENTE_USER_AVATAR, avatar);
        editor.commit();
    }
    /**
     * Returns null unless the subscribed flag is true; otherwise fields that were never stored
     * come back as empty strings, not null.
     */
    public FUser getCurrentUser(){
        FUser user;
        if(!getIssubcribed()){
            return null;
        }
        user = new FUser();
        user.setId(getCurrenteUserId());
        user.setProfession(getCurrenteUserFonction());
        user.setAvatar(getCurrenteUserAvatar());
        user.setMail(getCurrenteUserMail());
        user.setToken(getCurrenteUserToken());
        user.setName(getCurrentUserName());
        return user;
    }
    /**
     * Six fields are stored, each with its own commit, and the subscribed flag is set last, so on
     * a first sign-in getCurrentUser keeps returning null until every field is stored.
     */
    public void setCurrenteUser(FUser user){
        setCurrenteUserId(user.getId());
        setCurrenteUserAvatar(user.getAvatar());
        setCurrenteUserFonction(user.getProfession());
        setCurrenteUserMail(user.getMail());
        setCurrentUserName(user.getName());
        setCurrenteUserToken(user.getToken());
        setIsSuscribed(true);
    }


}
