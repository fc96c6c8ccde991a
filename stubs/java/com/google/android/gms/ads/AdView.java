/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves:
 * only the members HeyTube calls. It never serves an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The banner: an empty strip, since no ad is ever loaded into it. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) { }

    public void setAdListener(AdListener listener) { }
}
