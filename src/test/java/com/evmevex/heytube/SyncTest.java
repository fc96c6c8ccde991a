/*
 * Robolectric tests of the startup sync that MainActivity runs on its GetAppStatusClass thread: a
 * plain status request, then encrypted playlist requests, whose results land in the status table,
 * the video rows, the API key and the ad flag. Replies come either from HeyTubeServerStub serving
 * a data file or from canned, a JDK HttpServer with fixed replies that counts encrypted calls.
 * startAndSync waits for the sync thread, then idles the main looper so that anything it posted,
 * such as the update dialog, exists before the asserts.
 */
package com.evmevex.heytube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.evmevex.heytube.common.AES256Cipher;
import com.evmevex.heytube.common.AES256CipherXOR;
import com.evmevex.heytube.common.AES256CipherXOR2;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.ConnectInfo;
import com.evmevex.heytube.common.GoogleADAPI;
import com.evmevex.heytube.common.YouTubeAPI;
import com.evmevex.heytube.db.ControlDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeStatusDAO;
import com.evmevex.heytube.db.vo.TbAndrTubeDataVO;
import com.evmevex.heytube.db.vo.TbAndrTubeStatusVO;
import com.evmevex.heytube.stub.HeyTubeServerStub;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * The key the status reply hands out in ENC_KEY; canned encrypts its /enc replies with it, so
     * a decoded reply shows the app took its key from the status reply.
     */
    private static final String ISSUED_KEY = "issued-key-0123456789abcdefghijk";

    /** Starts the app from its launcher; returns MainActivity once its startup sync has ended. */
    private static MainActivity startAndSync() throws Exception {
        // Resets this static field so that a value left by another test does not carry over.
        CommDefine.LAST_CLICK_TIME = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, TestApp.launchSplash()).setup().get();
        // The sync thread is found by type among all live threads and joined for up to 20 s; if it
        // has already ended, it is not listed and the loop waits for nothing.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof MainActivity.GetAppStatusClass) t.join(20000);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static TbAndrTubeStatusVO status() {
        ControlDAO controlDAO = new ControlDAO(RuntimeEnvironment.getApplication(), ControlDAO.DB_WRITABLE_MODE);
        // get(0) reads the first status row and throws if the table is empty.
        TbAndrTubeStatusVO vo = new TbAndrTubeStatusDAO(controlDAO.getDBInstance()).selectTB_ANDR_TUBE_STATUS().get(0);
        controlDAO.close();
        return vo;
    }

    /** A server that answers GetAppStatus with statusReply, each encrypted call with encReply. */
    private static HttpServer canned(JSONObject statusReply, JSONObject encReply, AtomicInteger encCalls) throws Exception {
        // Called first so that the thumbnail URL also points at the failing port; only the two
        // servlet URLs are replaced below.
        TestApp.server(null);
        // Port 0 lets the system pick a free port, read back when the URLs are built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/status", exchange -> {
            byte[] body = statusReply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/enc", exchange -> {
            // Counted before encoding, so a failed call still counts.
            encCalls.incrementAndGet();
            try {
                // With a null encReply, toString throws a NullPointerException here, so the reply
                // becomes a 500 with no body (-1) while the call is still counted.
                byte[] body = new AES256Cipher(ISSUED_KEY).AES_Encode(encReply.toString()).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ConnectInfo.REQ_SERVLET_URL_HEYTUBE = base + "/status";
        ConnectInfo.REQ_SERVLET_URL_HEYTUBEENC = base + "/enc";
        return server;
    }

    private static JSONObject okStatus(String playlistVer) throws Exception {
        // API_KEY and ENC_KEY are encrypted with the data-security key as the app expects. DEL_VER
        // and UPDATE_DT carry the oldest date, so only PLAYLIST_VER can trigger a playlist
        // request; for example "20991231" is above the stored "20210103", while "20210103" is not.
        AES256CipherXOR data = new AES256CipherXOR(CommDefine.AES256_SECRET_KEY_DATA_SECURITY);
        return new JSONObject().put("RES_ID", "ResAppStatus").put("RES_CODE", "S1001").put("APP_VER", "1.00")
                .put("PLAYLIST_VER", playlistVer).put("DEL_VER", "19000101").put("UPDATE_DT", "19000101")
                .put("AD_FLG", "0").put("API_KEY", data.AES_Encode("server-api-key"))
                .put("ENC_KEY", data.AES_Encode(ISSUED_KEY));
    }

    @Test
    public void startupSyncAppliesTheServersChanges() throws Exception {
        // Raising APP_VER is what makes startup show the update dialog checked below.
        JSONObject data = HeyTubeServerStub.readData(HeyTubeServerStub.DATA_FILE).put("APP_VER", "1.10");
        HeyTubeServerStub server = TestApp.server(data);
        MainActivity activity = startAndSync();
        server.stop();

        TbAndrTubeStatusVO status = status();
        assertEquals("20261201", status.playlist_ver);
        assertEquals("20261210", status.del_ver);
        assertEquals("20261215", status.update_dt);
        TbAndrTubeDataVO dynamite = TestApp.row("heyDev00015");
        assertEquals("BTS - Dynamite", dynamite.title);
        assertEquals("1900000000", dynamite.views);
        // Stored ids are encoded with AES256CipherXOR2, so the expected value is encoded the same
        // way.
        assertEquals(new AES256CipherXOR2().AES_Encode("heyDev00015"), dynamite.video_id);
        // row returns an object with null fields when no row matches, so a null id means the row
        // was deleted.
        assertNull(TestApp.row("heyDevGone1").video_id);
        assertEquals(System.getenv("HEYTUBE_GOOGLE_API_KEY"), YouTubeAPI.getApiKey());
        assertEquals("1", GoogleADAPI.getADFlg());

        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The dialog's right button must open the market page and close the dialog.
        update.findViewById(R.id.id_btn_cmdialog_rightbtn).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.evmevex.heytube", market.getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void requestDatesAreHttpDatesWhateverTheDeviceLocale() {
        Locale device = Locale.getDefault();
        // An RFC 1123 parse fails on localised day or month names; finally restores the locale so
        // that other tests are not affected.
        Locale.setDefault(Locale.KOREA);
        try {
            ZonedDateTime.parse(CommUtil.getHeaderGMTDate(), DateTimeFormatter.RFC_1123_DATE_TIME);
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void repliesWithAnotherIdOrAnErrorCodeChangeNothing() throws Exception {
        AtomicInteger encCalls = new AtomicInteger();
        // A wrong RES_ID voids the status even though its version is newer: the built-in key stays
        // in place and no encrypted call is made.
        HttpServer server = canned(okStatus("20991231").put("RES_ID", "ResOther"), null, encCalls);
        startAndSync();
        server.stop(0);
        assertEquals(CommDefine.AES256_SECRET_KEY_GOOGLE_API_KEY, YouTubeAPI.getApiKey());
        assertEquals(0, encCalls.get());

        JSONObject failed = new JSONObject().put("RES_ID", "ResHeyTubePlayList").put("RES_CODE", "E2001").put("COUNT", "1")
                .put("PLAYLIST", new JSONArray().put(TestApp.entry("heyDev00015", "BTS - Dynamite", "1800000000", 3)));
        // encCalls is shared by both servers, so the count goes from 0 to 1 here. That call is
        // made, but its error code leaves the stored version and the rows unchanged.
        server = canned(okStatus("20991231"), failed, encCalls);
        startAndSync();
        server.stop(0);
        assertEquals(1, encCalls.get());
        assertEquals("20210103", status().playlist_ver);
        assertNull(TestApp.row("heyDev00015").video_id);
    }

    @Test
    public void emptyPlaylistReplyKeepsTheStoredVersion() throws Exception {
        // With an empty PLAYLIST the playlist version stays "20210103", while the delete version
        // still moves to the data file's "20261210".
        JSONObject data = HeyTubeServerStub.readData(HeyTubeServerStub.DATA_FILE).put("PLAYLIST_VER", "20991231")
                .put("PLAYLIST", new JSONArray());
        HeyTubeServerStub server = TestApp.server(data);
        startAndSync();
        server.stop();
        assertEquals("20210103", status().playlist_ver);
        assertEquals("20261210", status().del_ver);
    }

    @Test
    public void versionsNotAboveTheStoredOnesSendNoRequest() throws Exception {
        AtomicInteger encCalls = new AtomicInteger();
        HttpServer server = canned(okStatus("20210103"), null, encCalls);
        startAndSync();
        server.stop(0);
        // An equal version sends no playlist request, yet the status reply's API key is still
        // applied.
        assertEquals(0, encCalls.get());
        assertEquals("server-api-key", YouTubeAPI.getApiKey());
    }

    @Test
    public void apiKeyThatDoesNotDecodeFallsBackToTheBuiltInKey() throws Exception {
        AtomicInteger encCalls = new AtomicInteger();
        // An API_KEY that does not decode leaves the built-in key in place, while the ad flag is
        // still taken from the reply ("0").
        HttpServer server = canned(okStatus("20210103").put("API_KEY", "not-a-cipher-text"), null, encCalls);
        startAndSync();
        server.stop(0);
        assertEquals(CommDefine.AES256_SECRET_KEY_GOOGLE_API_KEY, YouTubeAPI.getApiKey());
        assertEquals("0", GoogleADAPI.getADFlg());
    }
}
