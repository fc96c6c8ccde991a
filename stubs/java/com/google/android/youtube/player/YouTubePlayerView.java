/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry
 * here serves: only the members HeyTube calls. Nothing is streamed; the player shows and keeps the
 * ids it is told to load.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Initializes its player when given a non-blank developer key, else reports DEVELOPER_KEY_INVALID.
 * The player writes the ids it was told to load into a text line inside this view.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView screen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        addView(screen);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        } else {
            listener.onInitializationSuccess(this, new Player(), false);
        }
    }

    private class Player implements YouTubePlayer {
        private final List<String> videoIds = new ArrayList<String>();

        public void addFullscreenControlFlag(int controlFlag) { }
        public void setOnFullscreenListener(OnFullscreenListener listener) { }
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) { }
        public void setPlaybackEventListener(PlaybackEventListener listener) { }

        public void loadVideo(String videoId) {
            loadVideos(Collections.singletonList(videoId));
        }

        public void loadVideos(List<String> ids) {
            videoIds.clear();
            videoIds.addAll(ids);
            screen.setText("Playing: " + TextUtils.join(", ", videoIds));
        }

        public void release() {
            videoIds.clear();
            screen.setText("");
        }
    }
}
