/*
 * Sends a notification to an FCM topic through the HTTP send endpoint. It builds the Authorization
 * and JSON Content-Type headers, and a body addressed to the topic whose "data" object carries the
 * Notif fields. It then sets up an EasyRequestMaker POST to fcmUrl. The reply, or a failure
 * message, goes to the caller's RequestTriggerListener.
 */
package com.dramevan.soinsinfirmier.tools;

import android.content.Context;
import android.util.Log;

import com.dramevan.easyRequestMaker.EasyRequestMaker;
import com.dramevan.easyRequestMaker.MyMethods;
import com.dramevan.easyRequestMaker.PostDataModel.Header;
import com.dramevan.easyRequestMaker.callbacks.OnJsonObjectResponseListener;
import com.dramevan.soinsinfirmier.appconf.AppConstants;
import com.dramevan.soinsinfirmier.object.Notif;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestTrigger {
    private Context context;
    private String TAG = RequestTrigger.class.getSimpleName();

    public RequestTrigger(Context context) {
        this.context = context;
    }

    // The system property "fcm.send.url" points the sender at another endpoint, e.g. on this machine.
    private String fcmUrl = System.getProperty("fcm.send.url", "https://fcm.googleapis.com/fcm/send");

    public void triggerSendNotificationTotopic(final Notif notif, final RequestTriggerListener listener) {
        //Add Header
        Header h1 = new Header("Authorization", AppConstants.FCM_AUTORIZATION_KEY);
        //Add Header
        Header h2 = new Header("Content-Type", "application/json");
        JSONObject postdata = new JSONObject();
        JSONObject to = new JSONObject();

        // On a JSONException, the trace is printed and the request is still built with whatever
        // the body already holds.
        try {
            postdata.put("to", "/topics/" + AppConstants.FCM_GROUP_ADDED_TOPIC);
            to.put("message", notif.getBody());
            to.put("titre", notif.getTitle());
            to.put("nestedObject", notif.getNestedObject());
            to.put("action1", notif.getAction1());
            to.put("action2", notif.getAction2());
            postdata.put("data", to);
            // In FCM, messages that share a collapse key and are still waiting to be delivered can
            // replace each other.
            postdata.put("collapse_key", "type_a");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        EasyRequestMaker easyRequestMaker = new EasyRequestMaker();
        easyRequestMaker.setContext(context);
        easyRequestMaker.setMethod(MyMethods.POST);
        easyRequestMaker.setUrl(fcmUrl);

        easyRequestMaker.setHeader(h1);
        easyRequestMaker.setHeader(h2);
        easyRequestMaker.setMediaTyp(postdata.toString(), "application/json");

        // Success hands the listener a JSONObject and failure a String message, so the listener
        // must check the type of what it gets.
        easyRequestMaker.onJsonObjectReceved(new OnJsonObjectResponseListener() {
            @Override
            public void onJsonObjetResponse(JSONObject jsonObject) throws JSONException {
                listener.onResult(jsonObject);
            }

            @Override
            public void onUnsuccefull(String message, String status) {
                listener.onResult(message);
            }
        });
        // Logs the parameters passed to the request maker.
        Log.i(TAG,easyRequestMaker.getSendedParamsForLog().toString());

    }


}
