/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves:
 * only the members HeyTube calls. It never serves an ad.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
