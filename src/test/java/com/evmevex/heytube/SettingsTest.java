/*
 * Robolectric tests that drive MainActivity through its settings screen, navigation drawer,
 * back-button handling and ad banner, checking toasts, started intents, stored preferences and the
 * screen shown. Each test begins with startWithOne, then acts through TestApp helpers or the
 * activity's own callbacks. After every action the main looper is idled so that posted work,
 * dialogs and fragment changes are in place before the asserts. Static flags of the app classes
 * (API key, ad flag, FAB state) carry state between steps within a test.
 */
package com.evmevex.heytube;

import static com.evmevex.heytube.TestApp.drawer;
import static com.evmevex.heytube.TestApp.entry;
import static com.evmevex.heytube.TestApp.screen;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.GoogleADAPI;
import com.evmevex.heytube.common.YouTubeAPI;
import com.evmevex.heytube.ui.setting.SettingFragment;
import com.evmevex.heytube.ui.youtubeplaylist.YoutubePlayListFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * With a null server every request goes to port 9 on loopback and fails at once, so the
     * startup sync changes nothing and the list holds only the row inserted here, dated two days
     * back.
     */
    private static MainActivity startWithOne() throws Exception {
        TestApp.server(null);
        return TestApp.start(entry("v0000000001", "First hit", "50000000", 2));
    }

    /** A tap on a setting, a second after the last one (the app shows one plain toast a second). */
    private static void tapPreference(MainActivity activity, String key) {
        // idleFor moves Robolectric's clock forward without real waiting, so each tap's toast is
        // not held back by the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.<PreferenceFragmentCompat>screen(activity).findPreference(key).performClick();
        // Runs what the click posted, such as the choice dialog or the move to a text screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settingsFromActionBar(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Calls the menu callback directly with the toolbar's item rather than clicking a view;
        // the idle after it lets the navigation commit.
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.actionbar_menu_setting));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsStoreThePlayerClearFavouritesShareRateAndOpenTheTexts() throws Exception {
        MainActivity activity = startWithOne();
        TestApp.card(activity, 0).performLongClick();
        settingsFromActionBar(activity);
        SettingFragment settings = screen(activity);
        // The settings screen must hold six preferences; the ad test asserts the same count.
        assertEquals(6, settings.getPreferenceScreen().getPreferenceCount());

        // The key is emptied before the player choice, and the toast asserted below is the one the
        // app shows in that case.
        YouTubeAPI.setApiKey("");
        tapPreference(activity, "default_tube_player");
        // The latest dialog is the list preference's choice dialog; clicking position 1 picks its
        // second entry.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Use Youtube App", ((ListPreference) settings.findPreference("default_tube_player")).getValue());
        // The preference stores the entry text while CommUtil reports the same choice as "1".
        assertEquals("1", CommUtil.getDefaultYoutubePlayer(activity));
        assertEquals("The built-in YouTube player is not available.", TestApp.lastToast());

        tapPreference(activity, "favorites_clear");
        assertEquals("All your favourites are removed.", TestApp.lastToast());
        tapPreference(activity, "share");
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is read exactly once, in order.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("HeyTube : https://play.google.com/store/apps/details?id=com.evmevex.heytube", share.getStringExtra(Intent.EXTRA_TEXT));
        tapPreference(activity, "rete_and_review");
        assertEquals("market://details?id=com.evmevex.heytube", shadowOf(activity).getNextStartedActivity().getDataString());

        tapPreference(activity, "privacy_policy");
        // The text screens are expected to have a TextView as their root view.
        assertEquals(activity.getString(R.string.privacy_policy_text), ((TextView) screen(activity).getView()).getText().toString());
        // The privacy policy screen has replaced settings, so the drawer returns to settings
        // before the next tap.
        drawer(activity, R.id.nav_setting);
        tapPreference(activity, "about");
        assertEquals(activity.getString(R.string.about_text), ((TextView) screen(activity).getView()).getText().toString());

        drawer(activity, R.id.nav_kpop_fav);
        // An empty list shows that the earlier clear reached the stored favourites.
        assertEquals(asList(), TestApp.titles(activity));
    }

    @Test
    public void drawerSharesRatesAndOpensAboutAndPrivacyPolicy() throws Exception {
        MainActivity activity = startWithOne();
        // The drawer's share, rate, about and privacy items must give the same intents and texts
        // as the settings items, and also set the action-bar title.
        drawer(activity, R.id.nav_share_app);
        assertEquals("HeyTube : https://play.google.com/store/apps/details?id=com.evmevex.heytube",
                shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        drawer(activity, R.id.nav_rate_app);
        assertEquals("market://details?id=com.evmevex.heytube", shadowOf(activity).getNextStartedActivity().getDataString());
        drawer(activity, R.id.nav_about);
        assertEquals(activity.getString(R.string.about_text), ((TextView) screen(activity).getView()).getText().toString());
        assertEquals("About", activity.getSupportActionBar().getTitle().toString());
        drawer(activity, R.id.nav_privacy_policy);
        assertEquals(activity.getString(R.string.privacy_policy_text), ((TextView) screen(activity).getView()).getText().toString());
        assertEquals("Privacy policy", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void backClosesTheFabMenuThenNeedsTwoPressesToExit() throws Exception {
        MainActivity activity = startWithOne();
        drawer(activity, R.id.nav_kpop_alltime);
        // Opening the FAB menu sets the static isFABOpen flag, which the first back press reads.
        screen(activity).getView().findViewById(R.id.fab).performClick();
        assertTrue(YoutubePlayListFragment.isFABOpen);
        // The first press only closes the FAB menu and leaves the activity running.
        activity.onBackPressed();
        assertFalse(YoutubePlayListFragment.isFABOpen);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals("Press back again to exit.", TestApp.lastToast());
        assertFalse(activity.isFinishing());
        // 2.5 s pass, so the press at 124 counts as a new first press (toast again) and only the
        // quick press at 126 finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsRunThroughTheStandInWithoutBlockingAScreen() throws Exception {
        // The ad flag is static and is set before start so that the banner layout is visible from
        // the start.
        GoogleADAPI.setADFlg("1");
        MainActivity activity = startWithOne();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView_layout).getVisibility());
        settingsFromActionBar(activity);
        assertEquals(6, TestApp.<SettingFragment>screen(activity).getPreferenceScreen().getPreferenceCount());

        // Setting it to "0" and then changing screen hides the banner, while the list still shows
        // its one row.
        GoogleADAPI.setADFlg("0");
        drawer(activity, R.id.nav_latest);
        assertEquals(View.GONE, activity.findViewById(R.id.adView_layout).getVisibility());
        assertEquals(asList("First hit"), TestApp.titles(activity));
    }
}
