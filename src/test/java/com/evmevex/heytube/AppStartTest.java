package com.evmevex.heytube;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.ConnectInfo;
import com.evmevex.heytube.db.ControlDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeDataDAO;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Launcher intent -> SplashActivity; returns the intent it starts after its 0.8 s. */
    static Intent launchSplash() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** A server row as GetHeyTubePlayList sends it, dated days before today. */
    static JSONObject entry(String videoId, String title, String views, int daysAgo) throws Exception {
        return new JSONObject().put("VIDEOID", videoId).put("TITEL", title).put("VIEWS", views)
                .put("DATE", LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.BASIC_ISO_DATE))
                .put("DURATION", "03:30").put("PLAYLIST_VER", "20210104");
    }

    static void insert(JSONObject... entries) {
        ControlDAO controlDAO = new ControlDAO(RuntimeEnvironment.getApplication(), 0);
        new TbAndrTubeDataDAO(controlDAO.getDBInstance()).insertPlayListVerTubeData(new JSONArray(java.util.Arrays.asList(entries)));
        controlDAO.close();
    }

    @Test
    public void launcherPassesSplashAndShowsThePopularList() throws Exception {
        // no server here: the startup sync fails at once and changes nothing
        ConnectInfo.REQ_SERVLET_URL_HEYTUBE = "http://127.0.0.1:9/HeyTubeServer/CallAndrServletHeyTube";
        CommDefine.YOUTUBE_THUMB_IMAGE_URL = "http://127.0.0.1:9/vi/";

        Intent main = launchSplash();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        insert(entry("aaaaaaaaaa1", "Less viewed hit", "12000000", 30),
                entry("bbbbbbbbbb2", "Most viewed hit", "123456789", 60),
                entry("ccccccccccc", "Small video", "999999", 10));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.yt_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.yt_title);
        assertEquals("Most viewed hit", firstTitle.getText().toString());
        TextView firstViews = list.getChildAt(0).findViewById(R.id.yt_count);
        assertEquals("123,456,789 views", firstViews.getText().toString());
    }
}
