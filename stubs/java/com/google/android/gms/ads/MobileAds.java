/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves:
 * only the members HeyTube calls. It never serves an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Reports completion on the main thread, as the SDK does; there are no ad networks to start. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() { });
            }
        });
    }
}
