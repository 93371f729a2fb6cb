// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves:
// an ad request that carries nothing, since no ad is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
