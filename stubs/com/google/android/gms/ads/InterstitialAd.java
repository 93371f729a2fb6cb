// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves:
// a full-screen ad that never loads, so isLoaded() is always false and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // no ads here
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // nothing is loaded, so nothing to show
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }
}
