package com.evmevex.heytube.common;

import android.app.Activity;
import android.os.SystemClock;

import com.evmevex.heytube.R;

/**
 * Back key handler: the first press shows a toast, a second press within 2 seconds finishes the
 * activity.
 */
public class BackPressCloseHandler {
    private static final long EXIT_INTERVAL = 2000;

    private long backKeyPressedTime = 0;
    private final Activity activity;

    public BackPressCloseHandler(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        long now = SystemClock.elapsedRealtime();
        if (now > backKeyPressedTime + EXIT_INTERVAL) {
            backKeyPressedTime = now;
            CommUtil.showToastShort(activity, activity.getResources().getString(R.string.back_press_exit));
            return;
        }
        activity.finish();
    }
}
