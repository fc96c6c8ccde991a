package com.evmevex.heytube.ad;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The full-screen ad shown before Settings. adFull is the single instance; getInstance loads its
 * ad, and until then (ad flag off) it has none to show.
 */
public class AdsFull {
    public static final AdsFull adFull = new AdsFull();

    private InterstitialAd interstitialAd = null;

    private AdsFull() { }

    public static AdsFull getInstance(Context context) {
        if (adFull.interstitialAd == null) {
            adFull.interstitialAd = new InterstitialAd(context);
            adFull.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        return adFull;
    }

    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public void show() {
        interstitialAd.show();
    }
}
