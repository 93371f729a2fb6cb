/*
 * Collects a request through setters that share this instance's fields, then onJsonObjectReceved
 * reads those fields on a new thread, sends the request with HttpURLConnection and posts exactly
 * one outcome through a Handler on the main looper. Call the setters before onJsonObjectReceved,
 * because the worker thread reads the fields only once it runs. Headers only ever accumulate. A
 * 2xx body parsed as a JSON object goes to onJsonObjetResponse. Any other status, an I/O failure
 * or an unparseable body goes to onUnsuccefull. getSendedParamsForLog reports the same fields.
 */
package com.dramevan.easyRequestMaker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dramevan.easyRequestMaker.PostDataModel.Header;
import com.dramevan.easyRequestMaker.callbacks.OnJsonObjectResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Builds one HTTP request (method, url, headers, body with its media type) and sends it off the
 * main thread; the answer reaches the listener on the main thread.
 */
public class EasyRequestMaker {

    private Context context;
    private MyMethods method;
    private String url;
    /**
     * Kept in call order. Sending them with setRequestProperty replaces an earlier value of the
     * same name, so the last Header with a given name is the one sent.
     */
    private ArrayList<Header> headers = new ArrayList<>();
    /**
     * When null, nothing is written and no Content-Type is set; the request goes without a body.
     */
    private String body;
    private String mediaType;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMethod(MyMethods method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeader(Header header) {
        headers.add(header);
    }

    /**
     * body decides whether anything is written, and mediaType becomes the Content-Type sent with
     * it.
     */
    public void setMediaTyp(String body, String mediaType) {
        this.body = body;
        this.mediaType = mediaType;
    }

    public void onJsonObjectReceved(final OnJsonObjectResponseListener listener) {
        // Bound to the main looper, so both listener callbacks run on the UI thread whichever
        // thread called this method.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                // Stays "0" when the failure comes before a status line is read, as on a timeout
                // or an unreachable host.
                String status = "0";
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Both limits are 10000 ms. When one expires, an IOException is thrown and
                    // reported below with status "0".
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // The enum constant's name is the HTTP verb, e.g. POST.
                    connection.setRequestMethod(method.name());
                    for (Header header : headers) {
                        connection.setRequestProperty(header.getName(), header.getValue());
                    }
                    if (body != null) {
                        connection.setDoOutput(true);
                        // Set after the header loop, so it replaces any Content-Type passed
                        // through setHeader.
                        connection.setRequestProperty("Content-Type", mediaType);
                        OutputStream out = connection.getOutputStream();
                        // The body is encoded as UTF-8 whatever charset mediaType names.
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    // This sends the request if it has not gone yet and blocks until the status
                    // line arrives.
                    int code = connection.getResponseCode();
                    status = String.valueOf(code);
                    // Example: 201 counts as ok, while 304 or 404 do not.
                    boolean ok = code >= 200 && code < 300;
                    // For a non-2xx status the error stream is read, and it can be null when there
                    // is no body; read then gives "".
                    message = read(ok ? connection.getInputStream() : connection.getErrorStream());
                    connection.disconnect();
                    if (ok) {
                        // Throws JSONException on a body that is not an object, such as "[]" or
                        // "". Because status is already set, a 200 with "[]" reaches
                        // onUnsuccefull(message, "200").
                        final JSONObject json = new JSONObject(message);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onJsonObjetResponse(json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Leaves the thread so a success does not also post the failure callback.
                        return;
                    }
                } catch (IOException | JSONException e) {
                    // String.valueOf turns a null exception message into the text "null".
                    message = String.valueOf(e.getMessage());
                }
                // On a non-2xx status this is the error body, with code such as "404".
                final String error = message;
                final String code = status;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUnsuccefull(error, code);
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the whole stream into memory in 4096-byte chunks, closes it and decodes the bytes as
     * UTF-8. A null stream yields "".
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /**
     * What is sent, for logs: method, url, headers and body.
     */
    public JSONObject getSendedParamsForLog() {
        JSONObject params = new JSONObject();
        try {
            params.put("method", method);
            params.put("url", url);
            JSONObject headerValues = new JSONObject();
            for (Header header : headers) {
                headerValues.put(header.getName(), header.getValue());
            }
            params.put("headers", headerValues);
            params.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
