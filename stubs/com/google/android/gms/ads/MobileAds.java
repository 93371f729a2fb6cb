// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves:
// initialization does nothing, since no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        // no ads here
    }
}
