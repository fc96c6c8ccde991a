/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry
 * here serves: only the members HeyTube calls. Nothing is streamed; the player shows and keeps the
 * ids it is told to load.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
