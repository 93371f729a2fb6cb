// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves:
// the ad event callbacks, all doing nothing unless overridden; the stand-in never calls them.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
