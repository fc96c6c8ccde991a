/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry
 * here serves: only the members HeyTube calls. Nothing is streamed; the player shows and keeps the
 * ids it is told to load.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    DEVELOPER_KEY_INVALID
}
