package com.dramevan.easyRequestMaker.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers of a request, on the main thread: the JSON object of a successful response, or an
 * error message and the HTTP status ("0" when no response came).
 */
public interface OnJsonObjectResponseListener {

    void onJsonObjetResponse(JSONObject jsonObject) throws JSONException;

    void onUnsuccefull(String message, String status);
}
