/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves:
 * only the members HeyTube calls. It never serves an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** The full-screen ad: it never finishes loading, so there is never one to show. */
public class InterstitialAd {
    public InterstitialAd(Context context) { }

    public void loadAd(AdRequest request) { }

    public boolean isLoaded() {
        return false;
    }

    public void show() { }
}
