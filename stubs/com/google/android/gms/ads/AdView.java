// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves:
// an empty banner view that can sit in an XML layout; no ad is ever loaded or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // no ads here
    }
}
