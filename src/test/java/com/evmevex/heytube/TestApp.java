package com.evmevex.heytube;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevex.heytube.adapter.YouTubePlayListVO;
import com.evmevex.heytube.common.AES256CipherXOR2;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.ConnectInfo;
import com.evmevex.heytube.db.ControlDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeDataDAO;
import com.evmevex.heytube.db.vo.TbAndrTubeDataVO;
import com.evmevex.heytube.stub.HeyTubeServerStub;
import com.evmevex.heytube.ui.youtubeplaylist.YoutubePlayListFragment;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: the app's start, the server stand-in, rows as the server sends them. */
class TestApp {

    /** Points the app at the server stand-in, started on data (null: no server, calls fail at once). */
    static HeyTubeServerStub server(JSONObject data) throws Exception {
        if (data == null) {
            ConnectInfo.REQ_SERVLET_URL_HEYTUBE = "http://127.0.0.1:9/HeyTubeServer/CallAndrServletHeyTube";
            ConnectInfo.REQ_SERVLET_URL_HEYTUBEENC = "http://127.0.0.1:9/HeyTubeServer/CallAndrServletHeyTubeEnc";
            CommDefine.YOUTUBE_THUMB_IMAGE_URL = "http://127.0.0.1:9/vi/";
            return null;
        }
        HeyTubeServerStub stub = new HeyTubeServerStub(0, data).start();
        ConnectInfo.REQ_SERVLET_URL_HEYTUBE = stub.plainUrl();
        ConnectInfo.REQ_SERVLET_URL_HEYTUBEENC = stub.encUrl();
        CommDefine.YOUTUBE_THUMB_IMAGE_URL = stub.thumbnailUrl();
        return stub;
    }

    /** Launcher intent -> SplashActivity; returns the intent it starts after its 0.8 s. */
    static Intent launchSplash() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Launcher -> SplashActivity -> MainActivity, with rows stored before MainActivity opens. */
    static MainActivity start(JSONObject... rows) {
        Intent main = launchSplash();
        insert(rows);
        CommDefine.LAST_CLICK_TIME = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap on a drawer item, then the list's loading delay. */
    static void drawer(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CommDefine.TUBE_LIST_LOADING_DELAY));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the navigation host shows. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T screen(MainActivity activity) {
        return (T) activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
    }

    /** The titles of the video list on screen, in their order. */
    static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        for (YouTubePlayListVO vo : TestApp.<YoutubePlayListFragment>screen(activity).getFragmentAlbumList()) {
            titles.add(vo.getTitle());
        }
        return titles;
    }

    /** The stored row of a video, looked up by its plain id (fields null when there is none). */
    static TbAndrTubeDataVO row(String plainVideoId) throws Exception {
        ControlDAO controlDAO = new ControlDAO(RuntimeEnvironment.getApplication(), ControlDAO.DB_WRITABLE_MODE);
        TbAndrTubeDataVO vo = new TbAndrTubeDataDAO(controlDAO.getDBInstance())
                .selectVideoID_TO_TB_ANDR_TUBE_DATA(new AES256CipherXOR2().AES_Encode(plainVideoId));
        controlDAO.close();
        return vo;
    }

    /** Makes the YouTube app installed. */
    static void installYouTube(Context context) {
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = CommDefine.YOUTUBE_PACKAGE_NAME;
        youtube.applicationInfo = new ApplicationInfo();
        youtube.applicationInfo.packageName = CommDefine.YOUTUBE_PACKAGE_NAME;
        shadowOf(context.getPackageManager()).installPackage(youtube);
    }

    /** The text of the last toast the app showed. */
    static String lastToast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.toastMessage)).getText().toString();
    }

    /** The card at position on the list screen. */
    static View card(MainActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.yt_recycler_view)).getChildAt(position);
    }

    /** Opens a card's menu and taps the item with that title. */
    static void cardMenu(MainActivity activity, int position, String title) {
        card(activity, position).findViewById(R.id.yt_overflow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title)) {
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the player of YoutubePlayerActivity was told to load, started from intent. */
    static String play(Intent intent) {
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();
        return ((TextView) ((ViewGroup) player.findViewById(R.id.id_youtubeplay_view)).getChildAt(0)).getText().toString();
    }

    /** A row as GetHeyTubePlayList sends it, dated days before today. */
    static JSONObject entry(String videoId, String title, String views, int daysAgo) throws Exception {
        return new JSONObject().put("VIDEOID", videoId).put("TITEL", title).put("VIEWS", views)
                .put("DATE", LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.BASIC_ISO_DATE))
                .put("DURATION", "03:30").put("PLAYLIST_VER", "20210104");
    }

    /** A row as GetHeyTubePlayList sends it, with its date. */
    static JSONObject entry(String videoId, String title, String views, String date) throws Exception {
        return entry(videoId, title, views, 0).put("DATE", date);
    }

    /** Stores rows the way the startup sync does. */
    static void insert(JSONObject... entries) {
        ControlDAO controlDAO = new ControlDAO(RuntimeEnvironment.getApplication(), ControlDAO.DB_WRITABLE_MODE);
        new TbAndrTubeDataDAO(controlDAO.getDBInstance()).insertPlayListVerTubeData(new JSONArray(Arrays.asList(entries)));
        controlDAO.close();
    }
}
