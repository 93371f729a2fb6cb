/*
 * Application subclass that stores itself in a static field for global access and, at startup,
 * initialises the database manager and the preference singleton before handing the database
 * manager this context; it also offers a connectivity check.
 */
package com.dramevan.soinsinfirmier.appconf;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.dramevan.soinsinfirmier.data.quiz.DbManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

public class AppSI extends Application {
    /**
     * The instance the system creates, set in onCreate(), so getInstance() has a base context.
     */
    private static AppSI ourInstance;
    private OrmLiteSqliteOpenHelper mOrmLiteHelper;

    public static AppSI getInstance() {
        return ourInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        ourInstance = this;

        Log.e("oncreatemaboutic", "Starting ma boutique");
        // DbManager.init runs inside initApp, before DbManager.getInstance is used on the next
        // line.
        initApp();
        DbManager.getInstance().setContext(this);
    }

    public void initApp() {

        DbManager.init(this);
        PrefManager.initInstance(this.getApplicationContext());
    }


    /**
     * Returns false when there is no active network or it is not connected; otherwise true,
     * whether through a CONNECTED entry in the full list or the active network's own connected
     * state.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            @SuppressLint("MissingPermission") NetworkInfo[] all = cm.getAllNetworkInfo();
            if (all != null) {
                for (NetworkInfo ni : all) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return netInfo != null && netInfo.isConnected();
        }
        return false;
    }

}
