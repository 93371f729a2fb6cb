/*
 * Static helper for turning a JSONObject into a PostListe; a null input is logged as an error
 * under the class tag.
 */
package com.dramevan.easyRequestMaker.smart_transformers;

import android.util.Log;

import com.dramevan.easyRequestMaker.PostDataModel.PostListe;

import org.json.JSONObject;

public final class MyTransformers {

    private static String TAG = "MyTransformers";

    public static PostListe jsonToPostlist(JSONObject json){
        PostListe pList = new PostListe();
        if(json == null)
            Log.e(TAG, " a null json object vcan not be transform to postList ");
        return null;
    }
}
