/*
 * Drives MainActivity through its drawer screens, sort item, search box, artist and channel lists
 * and the thumbnail download, checking the titles each list shows. Each test starts a stub server
 * and seeds rows first. The helpers flag favourites in the database by encoded id, tap views on
 * the current screen or fire the sort item, then run the main looper so queued UI work lands
 * before lists are read.
 */
package com.evmevex.heytube;

import static com.evmevex.heytube.TestApp.drawer;
import static com.evmevex.heytube.TestApp.entry;
import static com.evmevex.heytube.TestApp.screen;
import static com.evmevex.heytube.TestApp.titles;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevex.heytube.common.AES256CipherXOR2;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.db.ControlDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeDataDAO;
import com.evmevex.heytube.stub.HeyTubeServerStub;
import com.evmevex.heytube.ui.youtubeplaylist.YoutubePlayListFragment;
import com.evmevex.heytube.vo.KPOPChannelListDataVO;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Flags a row as favourite directly in the database; the id is encoded first because
     * AES256CipherXOR2 form is how video ids are stored.
     */
    private static void favourite(String plainVideoId) throws Exception {
        ControlDAO controlDAO = new ControlDAO(RuntimeEnvironment.getApplication(), ControlDAO.DB_WRITABLE_MODE);
        new TbAndrTubeDataDAO(controlDAO.getDBInstance())
                .updateTB_ANDR_TUBE_DATA_FavouriteONOFF(new AES256CipherXOR2().AES_Encode(plainVideoId), "1");
        controlDAO.close();
    }

    private static void click(MainActivity activity, int viewId) {
        // Advances the looper clock by 300 ms rather than only idling, so work the click posts
        // with a delay of up to that long also runs.
        screen(activity).getView().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void sort(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Calls the menu handler with the toolbar's sort item, the same path a tap on it takes,
        // without opening the menu.
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.actionbar_menu_refresh_sort));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunCopiesTheAssetDatabaseWhereTheAppOpensIt() throws Exception {
        TestApp.server(null);
        TestApp.launchSplash();
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath(ControlDAO.DB_NAME);
        assertTrue(file.exists());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, db.getVersion());
        // In LIKE each underscore matches any single character, so the pattern is looser than the
        // literal prefix; the count must still be three.
        Cursor tables = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name LIKE 'TB_ANDR_TUBE_%'", null);
        tables.moveToFirst();
        assertEquals(3, tables.getInt(0));
        tables.close();
        db.close();
    }

    @Test
    public void drawerListsShowTheirRowsAndCards() throws Exception {
        TestApp.server(null);
        MainActivity activity = TestApp.start(entry("v0000000001", "Fresh hit", "15000000", 2),
                entry("v0000000002", "Last year song", "8000000", 200),
                entry("v0000000003", "Hit 2021", "20000000", "20210601"),
                entry("v0000000004", "Song 2020", "500000", "20200301"),
                entry("v0000000005", "Song 2019", "500000", "20190301"),
                entry("v0000000006", "Song 2018", "500000", "20180301"),
                entry("v0000000007", "Song 2017", "500000", "20170301"),
                entry("v0000000008", "Song 2016", "500000", "20160301"),
                entry("v0000000009", "Song 2010", "500000", "20100301"));
        // Popular keeps only counts of at least eight digits, which drops the 8,000,000 and
        // 500,000 rows; the two rows left run in view order, 20,000,000 then 15,000,000.
        assertEquals(asList("Hit 2021", "Fresh hit"), titles(activity));
        assertEquals("Popular", activity.getSupportActionBar().getTitle().toString());

        drawer(activity, R.id.nav_kpop_fav);
        assertEquals(asList(), titles(activity));
        assertEquals(View.VISIBLE, YoutubePlayListFragment.llNoVideoTxt.getVisibility());
        // Set while the empty favourites screen is showing; the Latest star below and the
        // favourites screen revisited at the end both have to read it back from the stored row.
        favourite("v0000000001");

        drawer(activity, R.id.nav_latest);
        // Latest reaches back one year with no view floor, so the 200-day-old 8,000,000 row joins
        // while the year-dated rows fall out; the newest row comes first.
        assertEquals(asList("Fresh hit", "Last year song"), titles(activity));
        View card = ((RecyclerView) activity.findViewById(R.id.yt_recycler_view)).getChildAt(0);
        assertEquals("Fresh hit", ((TextView) card.findViewById(R.id.yt_title)).getText().toString());
        assertEquals("15,000,000 views", ((TextView) card.findViewById(R.id.yt_count)).getText().toString());
        // The date is two days before today, in year, month, day form without zero padding,
        // matching the 2 given to entry.
        assertEquals(LocalDate.now().minusDays(2).format(DateTimeFormatter.ofPattern("yyyy. M. d.")),
                ((TextView) card.findViewById(R.id.yt_date)).getText().toString());
        assertEquals("03:30", ((TextView) card.findViewById(R.id.tv_duration)).getText().toString());
        // The new badge shows for the two-day-old card and not for the 200-day-old one; the star
        // comes from the flag set above.
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_new).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.icon_star_fav).getVisibility());
        assertEquals(View.GONE, ((RecyclerView) activity.findViewById(R.id.yt_recycler_view)).getChildAt(1)
                .findViewById(R.id.tv_new).getVisibility());

        int[][] years = {{R.id.nav_kpop2021}, {R.id.nav_kpop2020}, {R.id.nav_kpop2019}, {R.id.nav_kpop2018}, {R.id.nav_kpop_alltime}};
        String[] expected = {"Hit 2021", "Song 2020", "Song 2019", "Song 2018", "Song 2017"};
        for (int i = 0; i < years.length; i++) {
            // Year items have no view floor: each shows just its year's 500,000 or 20,000,000 row,
            // and the all-time item is also expected to show a single row.
            drawer(activity, years[i][0]);
            assertEquals(asList(expected[i]), titles(activity));
        }
        assertEquals(View.VISIBLE, screen(activity).getView().findViewById(R.id.fab_main_button).getVisibility());
        // The main floating button is tapped before each year button, once for fab2016 and again
        // for fabAllTime.
        click(activity, R.id.fab);
        click(activity, R.id.fab2016);
        assertEquals(asList("Song 2016"), titles(activity));
        click(activity, R.id.fab);
        click(activity, R.id.fabAllTime);
        assertEquals(asList("Song 2010"), titles(activity));

        drawer(activity, R.id.nav_kpop_fav);
        assertEquals(asList("Fresh hit"), titles(activity));
        assertEquals(View.GONE, YoutubePlayListFragment.llNoVideoTxt.getVisibility());
    }

    @Test
    public void thumbnailsAreDownloadedStoredAndReadBack() throws Exception {
        // The data file's playlist, delete and update version fields are replaced before the stub
        // starts, so the startup sync sees these values instead of the file's own.
        JSONObject quiet = HeyTubeServerStub.readData(HeyTubeServerStub.DATA_FILE)
                .put("PLAYLIST_VER", "20210103").put("DEL_VER", "19000101").put("UPDATE_DT", "19000101");
        HeyTubeServerStub server = TestApp.server(quiet);
        MainActivity activity = TestApp.start(entry("thumbVideo1", "Thumb hit", "30000000", 5));

        String stored = null;
        // The download is not tied to the looper, so the stored row is polled in real time, up to
        // 100 tries 100 ms apart, until its thumbnail flag reads 1.
        for (int i = 0; i < 100 && !"1".equals(stored); i++) {
            Thread.sleep(100);
            stored = TestApp.row("thumbVideo1").thumbnail;
        }
        assertEquals("1", stored);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(TestApp.<YoutubePlayListFragment>screen(activity).getFragmentAlbumList().get(0).getThumbnailRes());

        // With the stub stopped, the first card of the rebuilt list must still hold bytes, and its
        // leading two are compared with the expected ones.
        server.stop();
        drawer(activity, R.id.nav_popular);
        byte[] fromDatabase = TestApp.<YoutubePlayListFragment>screen(activity).getFragmentAlbumList().get(0).getThumbnailRes();
        assertEquals((byte) 0xFF, fromDatabase[0]);
        assertEquals((byte) 0xD8, fromDatabase[1]);
    }

    @Test
    public void aThumbnailThatLandsAfterASortGoesToItsOwnVideo() throws Exception {
        TestApp.server(null);
        CountDownLatch sorted = new CountDownLatch(1);
        // A local server on a port the system picks (0) serves the thumbnails; each reply is held
        // on the latch for up to 10 seconds and is two bytes long.
        HttpServer thumbnails = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        thumbnails.createContext("/vi/", exchange -> {
            try {
                sorted.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write(new byte[] {(byte) 0xFF, (byte) 0xD8});
            exchange.close();
        });
        thumbnails.start();
        CommDefine.YOUTUBE_THUMB_IMAGE_URL = "http://127.0.0.1:" + thumbnails.getAddress().getPort() + "/vi/";
        Intent main = TestApp.launchSplash();
        TestApp.insert(entry("v0000000001", "More viewed", "50000000", 300), entry("v0000000002", "Newer", "20000000", 30));
        ControlDAO controlDAO = new ControlDAO(RuntimeEnvironment.getApplication(), ControlDAO.DB_WRITABLE_MODE);
        // Newer gets a one-byte thumbnail before launch and More viewed gets none, so the final
        // lengths, 1 and 2, tell the stored byte from the downloaded pair.
        new TbAndrTubeDataDAO(controlDAO.getDBInstance())
                .updateThumbImageTubeData2(new AES256CipherXOR2().AES_Encode("v0000000002"), new byte[] {1});
        controlDAO.close();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the download for the first list answers only after the sort
        sort(activity);
        // View order put More viewed (50,000,000) at index 0 and Newer at index 1. The sort has
        // swapped them before the held download is released, so a thumbnail placed by its old
        // index would land on Newer.
        sorted.countDown();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Waits up to 10 seconds on each thread whose class name starts with the fragment's
            // name, that is, its nested classes, so the downloads finish before idling.
            if (t.getClass().getName().startsWith(YoutubePlayListFragment.class.getName())) t.join(10000);
        }
        shadowOf(Looper.getMainLooper()).idle();
        thumbnails.stop(0);
        assertEquals(asList("Newer", "More viewed"), titles(activity));
        assertEquals(1, TestApp.<YoutubePlayListFragment>screen(activity).getFragmentAlbumList().get(0).getThumbnailRes().length);
        assertEquals(2, TestApp.<YoutubePlayListFragment>screen(activity).getFragmentAlbumList().get(1).getThumbnailRes().length);
    }

    @Test
    public void sortTogglesRecentAndPopular() throws Exception {
        TestApp.server(null);
        MainActivity activity = TestApp.start(entry("v0000000001", "Newer", "20000000", 30),
                entry("v0000000002", "More viewed", "50000000", 300));
        // Starts in view order; each sort flips between date and view order and toasts the new
        // mode.
        assertEquals(asList("More viewed", "Newer"), titles(activity));
        sort(activity);
        assertEquals(asList("Newer", "More viewed"), titles(activity));
        assertEquals("Most recent", TestApp.lastToast());
        sort(activity);
        assertEquals(asList("More viewed", "Newer"), titles(activity));
        assertEquals("Most popular", TestApp.lastToast());

        // the startup sync removes a video, then the list is sorted
        ControlDAO controlDAO = new ControlDAO(RuntimeEnvironment.getApplication(), ControlDAO.DB_WRITABLE_MODE);
        // The id is passed plain, in a JSON array of VIDEOID objects, unlike favourite above,
        // which encodes it.
        new TbAndrTubeDataDAO(controlDAO.getDBInstance()).deleteDelVerPlayListTubeData(new JSONArray().put(new JSONObject().put("VIDEOID", "v0000000002")));
        controlDAO.close();
        sort(activity);
        // The sort reloads from the database instead of reordering the held list, so the deleted
        // row is gone and only one card is left laid out.
        assertEquals(asList("Newer"), titles(activity));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.yt_recycler_view)).getChildCount());

        drawer(activity, R.id.nav_kpop_fav);
        sort(activity);
        assertEquals("There is no video in this list.", TestApp.lastToast());
        // On the empty favourites list the sort only toasts; "0" is the value the DAO tests pass
        // for date order.
        assertEquals("0", MainActivity.mCurrentSort);
    }

    @Test
    public void searchFiltersByTitleAndClosingRestoresTheList() throws Exception {
        TestApp.server(null);
        MainActivity activity = TestApp.start(entry("v0000000001", "BTS - Dynamite", "20000000", 30),
                entry("v0000000002", "BLACKPINK - JUMP", "50000000", 300),
                entry("v0000000003", "IU - eight", "30000000", 100));
        MenuItem search = MainActivity.mSearch;
        search.expandActionView();
        SearchView view = (SearchView) search.getActionView();
        view.setQuery("BT", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("BTS - Dynamite"), titles(activity));
        view.setQuery("B", false);
        shadowOf(Looper.getMainLooper()).idle();
        // A one-letter query empties the list, even though two titles contain B.
        assertEquals(asList(), titles(activity));
        view.setQuery("IU - e", false);
        shadowOf(Looper.getMainLooper()).idle();
        // The match includes the spaces and the hyphen.
        assertEquals(asList("IU - eight"), titles(activity));

        search.collapseActionView();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing restores the full popular list in view order, 50,000,000, 30,000,000,
        // 20,000,000, with all three cards laid out.
        assertEquals(asList("BLACKPINK - JUMP", "IU - eight", "BTS - Dynamite"), titles(activity));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.yt_recycler_view)).getChildCount());

        // the search box left open on the artist screen, closed with its empty text
        search.expandActionView();
        drawer(activity, R.id.nav_artist);
        view.setIconified(true);
        // Closing the empty box on the artist screen leaves every ARTIST_LIST_DATA entry in the
        // list.
        assertEquals(CommDefine.ARTIST_LIST_DATA.size(), ((RecyclerView) activity.findViewById(R.id.yt_recycler_view_artist)).getAdapter().getItemCount());
    }

    @Test
    public void artistTapOpensThatArtistsVideos() throws Exception {
        TestApp.server(null);
        MainActivity activity = TestApp.start(entry("v0000000001", "BTS - Dynamite", "20000000", 30),
                entry("v0000000002", "방탄소년단 - 봄날", "9000000", 3000),
                entry("v0000000003", "IU - eight", "30000000", 100));
        drawer(activity, R.id.nav_artist);
        RecyclerView artists = activity.findViewById(R.id.yt_recycler_view_artist);
        assertEquals(CommDefine.ARTIST_LIST_DATA.size(), artists.getAdapter().getItemCount());
        View bts = artists.getChildAt(0);
        assertEquals("BTS", ((TextView) bts.findViewById(R.id.yt_title_en)).getText().toString());

        bts.performClick();
        // The artist list is awaited for TUBE_LIST_LOADING_DELAY on the looper clock, then idled,
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CommDefine.TUBE_LIST_LOADING_DELAY));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_artist_search, MainActivity.navController.getCurrentDestination().getId());
        // Both the English-titled row and the Korean-titled one match. The latter has 9,000,000
        // views and is 3,000 days old, so this search has no view floor and no seven-year window.
        assertEquals(asList("BTS - Dynamite", "방탄소년단 - 봄날"), titles(activity));
        assertEquals("BTS", activity.getSupportActionBar().getTitle());
        drawer(activity, R.id.nav_setting);
        assertEquals("Settings", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void channelTapOpensTheYouTubeAppOrOffersTheStore() throws Exception {
        TestApp.server(null);
        MainActivity activity = TestApp.start();
        drawer(activity, R.id.nav_channel);
        assertEquals("Channels", activity.getSupportActionBar().getTitle().toString());
        RecyclerView channels = activity.findViewById(R.id.yt_recycler_view_channel);
        // 43 rows, and each channel's image must resolve to a non-zero drawable id under its
        // ch-prefixed name.
        assertEquals(43, channels.getAdapter().getItemCount());
        for (KPOPChannelListDataVO channel : CommDefine.KPOP_CHANNEL_LIST_DATA.values()) {
            assertTrue(CommUtil.getDrawable(activity, "ch" + channel.channelImgName) != 0);
        }

        channels.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Without the YouTube app, the tap opens a dialog whose right button goes to the app's
        // store page.
        dialog.findViewById(R.id.id_btn_cmdialog_rightbtn).performClick();
        assertEquals("market://details?id=com.google.android.youtube", shadowOf(activity).getNextStartedActivity().getDataString());

        TestApp.installYouTube(activity);
        channels.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Once the app is installed, the second row opens its channel URL in the YouTube package;
        // map key 1 belongs to that row.
        assertEquals(CommDefine.KPOP_CHANNEL_LIST_DATA.get(1).channelURL, open.getDataString());
        assertEquals(CommDefine.YOUTUBE_PACKAGE_NAME, open.getPackage());
    }
}
