/*
 * Exposes two methods to JavaScript running in a WebView: one shows a short toast and logs the
 * same text, the other builds a plain-text send intent with a fixed subject and an appended
 * invitation message, then opens the system chooser through the stored context.
 */
package com.dramevan.soinsinfirmier.JSinterface;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JSinterface {
    Context mContext;

    /** Instantiate the interface and set the context */
    public JSinterface(Context c) {
        mContext = c;
    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        Log.e("js",toast);
    }
    @JavascriptInterface
    public void share(String text){
        shareText(text);
    }
    private void shareText(String text){
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // The page text comes first and the fixed invitation follows it, so an empty string still
        // shares the invitation.
        String shareBody = text+ " Suivez ce lien pour télécharger l'application: \n\n"+"https://play.google.com/store/apps/details?id=com.dramevan.soinsinfirmiers";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Techniques de soins infirmiers");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        mContext.startActivity(Intent.createChooser(sharingIntent, "Envoyez le les étapes"));
    }

}
