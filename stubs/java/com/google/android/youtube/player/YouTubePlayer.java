/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry
 * here serves: only the members HeyTube calls. Nothing is streamed; the player shows and keeps the
 * ids it is told to load.
 */
package com.google.android.youtube.player;

import java.util.List;

public interface YouTubePlayer {
    int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 4;

    void addFullscreenControlFlag(int controlFlag);
    void setOnFullscreenListener(OnFullscreenListener listener);
    void setPlayerStateChangeListener(PlayerStateChangeListener listener);
    void setPlaybackEventListener(PlaybackEventListener listener);
    void loadVideo(String videoId);
    void loadVideos(List<String> videoIds);
    void release();

    /**
     * Provider declares no methods in this stub, unlike the YouTube Android Player API, where it
     * declares initialize(developerKey, listener); here only YouTubePlayerView itself has
     * initialize.
     */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    interface PlayerStateChangeListener {
        void onLoading();
        void onLoaded(String videoId);
        void onAdStarted();
        void onVideoStarted();
        void onVideoEnded();
        void onError(ErrorReason reason);
    }

    interface PlaybackEventListener {
        void onPlaying();
        void onPaused();
        void onStopped();
        void onBuffering(boolean isBuffering);
        void onSeekTo(int newPositionMillis);
    }

    enum ErrorReason {
        AUTOPLAY_DISABLED, BLOCKED_FOR_APP, EMBEDDING_DISABLED, EMPTY_PLAYLIST, INTERNAL_ERROR, NETWORK_ERROR,
        NOT_PLAYABLE, PLAYER_VIEW_NOT_VISIBLE, PLAYER_VIEW_TOO_SMALL, UNAUTHORIZED_OVERLAY,
        UNEXPECTED_SERVICE_DISCONNECTION, UNKNOWN, USER_DECLINED_HIGH_BANDWIDTH, USER_DECLINED_RESTRICTED_CONTENT
    }
}
