/*
 * Checks how MainActivity starts playback: card taps, the card menu, the drawer's random play and
 * long-press favourites, plus the stored player choice and the player's random and repeat lists.
 * Each started intent is popped with getNextStartedActivity, and TestApp.play gives the "Playing:
 * " line of plain ids that is compared. installYouTube switches the YouTube app from absent to
 * present.
 */
package com.evmevex.heytube;

import static com.evmevex.heytube.TestApp.card;
import static com.evmevex.heytube.TestApp.cardMenu;
import static com.evmevex.heytube.TestApp.drawer;
import static com.evmevex.heytube.TestApp.entry;
import static com.evmevex.heytube.TestApp.play;
import static com.evmevex.heytube.TestApp.titles;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevex.heytube.common.AES256CipherXOR2;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.YouTubeAPI;
import com.evmevex.heytube.ui.youtubeplaylist.YoutubePlayListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private static MainActivity startWithTwo() throws Exception {
        TestApp.server(null);
        // Both rows pass the popular list, First hit (50,000,000) then Second hit (20,000,000), so
        // card 0 and card 1 are known.
        return TestApp.start(entry("v0000000001", "First hit", "50000000", 2), entry("v0000000002", "Second hit", "20000000", 20));
    }

    private static Intent next(MainActivity activity) {
        // Each call pops one recorded intent; null means none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cardTapPlaysInTheBuiltInPlayerElseTheYouTubeAppElseOffersTheStore() throws Exception {
        MainActivity activity = startWithTwo();
        card(activity, 0).performClick();
        // With no stored setting the built-in player opens, and it plays the plain id.
        assertEquals("Playing: v0000000001", play(next(activity)));

        // Choosing the app while it is not installed makes the tap offer the store through a
        // dialog instead.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("default_tube_player", "Use Youtube App").commit();
        card(activity, 0).performClick();
        Dialog store = ShadowDialog.getLatestDialog();
        store.findViewById(R.id.id_btn_cmdialog_rightbtn).performClick();
        assertEquals("market://details?id=com.google.android.youtube", next(activity).getDataString());

        TestApp.installYouTube(activity);
        card(activity, 1).performClick();
        Intent app = next(activity);
        // Once the app is installed, the tap opens a watch URL built from the plain id, aimed at
        // the YouTube package.
        assertEquals("https://www.youtube.com/watch?v=v0000000002", app.getDataString());
        assertEquals(CommDefine.YOUTUBE_PACKAGE_NAME, app.getPackage());
    }

    @Test
    public void cardMenuPlaysOnceInTheAppRandomlyAndOnRepeat() throws Exception {
        MainActivity activity = startWithTwo();
        // Card menu Play uses the built-in player here. The app item behaves as the tap does: a
        // dialog first, then the URL once the app is installed.
        cardMenu(activity, 1, "Play");
        assertEquals("Playing: v0000000002", play(next(activity)));
        cardMenu(activity, 1, "Play in the YouTube app");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestApp.installYouTube(activity);
        cardMenu(activity, 1, "Play in the YouTube app");
        assertEquals("https://www.youtube.com/watch?v=v0000000002", next(activity).getDataString());

        cardMenu(activity, 0, "Random play");
        String random = play(next(activity));
        // Random play holds both ids in some order, compared as sets, and leaves the list's own
        // order as it was.
        assertEquals(new HashSet<>(asList("v0000000001", "v0000000002")),
                new HashSet<>(asList(random.substring("Playing: ".length()).split(", "))));
        assertEquals(asList("First hit", "Second hit"), titles(activity));
        cardMenu(activity, 0, "Listen on repeat");
        // Repeat plays the card's id ten times.
        assertEquals("Playing: " + String.join(", ", Collections.nCopies(10, "v0000000001")), play(next(activity)));

        // An empty API key makes all three built-in items toast and start nothing; the dialogs
        // recorded so far are reset before each item.
        YouTubeAPI.setApiKey("");
        for (String item : new String[] {"Play", "Random play", "Listen on repeat"}) {
            ShadowDialog.reset();
            cardMenu(activity, 0, item);
            assertEquals("The built-in YouTube player is not available.", TestApp.lastToast());
            assertEquals(null, next(activity));
        }
    }

    @Test
    public void cardMenuRandomPlayOfAnEmptiedListShowsItsToast() throws Exception {
        MainActivity activity = startWithTwo();
        // the list is emptied under a card still on screen
        TestApp.<YoutubePlayListFragment>screen(activity).getFragmentAlbumList().clear();
        cardMenu(activity, 0, "Random play");
        assertEquals("There is no music video to play.", TestApp.lastToast());
        assertEquals(null, next(activity));
    }

    @Test
    public void drawerRandomPlayShufflesTheCurrentList() throws Exception {
        MainActivity activity = startWithTwo();
        drawer(activity, R.id.nav_kpop_ramdom);
        Intent random = next(activity);
        // The drawer item starts the player with the RANDOM extra and the ids of the current list.
        assertEquals("RANDOM", random.getStringExtra(CommDefine.ACTIVITY_ARGS_RANDOM_PLAY));
        String played = play(random);
        assertEquals(new HashSet<>(asList("v0000000001", "v0000000002")),
                new HashSet<>(asList(played.substring("Playing: ".length()).split(", "))));

        drawer(activity, R.id.nav_kpop_fav);
        drawer(activity, R.id.nav_kpop_ramdom);
        // On the empty favourites list the same item only toasts.
        assertEquals("There is no music video to play.", TestApp.lastToast());
        assertEquals(null, next(activity));
    }

    @Test
    public void longPressAndCardMenuToggleFavourites() throws Exception {
        MainActivity activity = startWithTwo();
        // Each long press flips the stored flag and the star, and shows a toast.
        card(activity, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", TestApp.row("v0000000001").favorite);
        assertEquals(View.VISIBLE, card(activity, 0).findViewById(R.id.icon_star_fav).getVisibility());
        assertEquals("Added to favourites", TestApp.lastToast());
        card(activity, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", TestApp.row("v0000000001").favorite);
        assertEquals(View.GONE, card(activity, 0).findViewById(R.id.icon_star_fav).getVisibility());

        // Card 0 was flipped back off, so both Add items set 1. Card 1 is then removed and added
        // again, leaving both rows as favourites.
        cardMenu(activity, 0, "Add to favourites");
        cardMenu(activity, 1, "Add to favourites");
        assertEquals("1", TestApp.row("v0000000002").favorite);
        assertEquals(View.VISIBLE, card(activity, 1).findViewById(R.id.icon_star_fav).getVisibility());
        cardMenu(activity, 1, "Remove from favourites");
        assertEquals("0", TestApp.row("v0000000002").favorite);
        assertEquals(View.GONE, card(activity, 1).findViewById(R.id.icon_star_fav).getVisibility());
        cardMenu(activity, 1, "Add to favourites");

        drawer(activity, R.id.nav_kpop_fav);
        assertEquals(asList("First hit", "Second hit"), titles(activity));
        cardMenu(activity, 0, "Remove from favourites");
        // Removing on the favourites screen drops the card at once, leaving one laid out; a long
        // press then empties the list and clears the flag.
        assertEquals(asList("Second hit"), titles(activity));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.yt_recycler_view)).getChildCount());
        card(activity, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(), titles(activity));
        assertEquals("0", TestApp.row("v0000000002").favorite);
        assertEquals(View.VISIBLE, YoutubePlayListFragment.llNoVideoTxt.getVisibility());
    }

    @Test
    public void playerChoiceMapsTheStoredSetting() {
        Context context = RuntimeEnvironment.getApplication();
        // No stored value maps to 0; the label strings map to 0 and 1, and a stored 1 stays 1.
        assertEquals("0", CommUtil.getDefaultYoutubePlayer(context));
        String[][] stored = {{"Built-in Youtube Player", "0"}, {"Use Youtube App", "1"}, {"1", "1"}};
        for (String[] pair : stored) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("default_tube_player", pair[0]).commit();
            assertEquals(pair[1], CommUtil.getDefaultYoutubePlayer(context));
        }
    }

    @Test
    public void randomPlayTakesAtMostTwentyOneIdsAndRepeatTenCopies() throws Exception {
        CommDefine.AES256_SECRET_KEY_VIDEOID_SECURITY = System.getenv("HEYTUBE_KEY_VIDEOID");
        // A non-empty key keeps the built-in player available, unlike the empty key above.
        YouTubeAPI.setApiKey("key");
        AES256CipherXOR2 cipher = new AES256CipherXOR2();
        List<String> ids = new ArrayList<>();
        // Thirty ids, id000000000 to id000000029, with nine zero-padded digits, are encoded as
        // stored.
        for (int i = 0; i < 30; i++) ids.add(cipher.AES_Encode(String.format("id%09d", i)));
        Intent random = new Intent(RuntimeEnvironment.getApplication(), YoutubePlayerActivity.class)
                .putExtra(CommDefine.ACTIVITY_ARGS_RANDOM_PLAY, "RANDOM")
                .putExtra(CommDefine.ACTIVITY_ARGS_VIDEOID, ids.toArray(new String[0]));
        // Of the 30 ids, random play takes 21.
        assertEquals(21, play(random).split(", ").length);
        Intent repeat = new Intent(RuntimeEnvironment.getApplication(), YoutubePlayerActivity.class)
                .putExtra(CommDefine.ACTIVITY_ARGS_REPEAT_PLAY, "REPEAT").putExtra(CommDefine.ACTIVITY_ARGS_VIDEOID, ids.get(3));
        // A single id, not an array, under the repeat extra plays ten copies of its decoded form.
        assertEquals(Collections.nCopies(10, "id000000003"), asList(play(repeat).substring("Playing: ".length()).split(", ")));
    }
}
