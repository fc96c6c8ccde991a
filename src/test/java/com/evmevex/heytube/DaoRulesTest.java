/*
 * Calls TbAndrTubeDataDAO directly on the writable database, with no screen involved. It checks
 * the Latest and Popular date windows, the view floor and view sort, the artist search matches,
 * single-row insert and the favourite flag. Each test seeds rows with TestApp.insert and compares
 * the titles in query order.
 */
package com.evmevex.heytube;

import static com.evmevex.heytube.TestApp.entry;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.evmevex.heytube.common.AES256CipherXOR2;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.db.ControlDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeDataDAO;
import com.evmevex.heytube.db.vo.TbAndrTubeDataVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of TbAndrTubeDataDAO that the lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class DaoRulesTest {
    private ControlDAO controlDAO;
    private TbAndrTubeDataDAO dao;

    @Before
    public void open() {
        // Set before any cipher is built, since AES256CipherXOR2 reads this field in its
        // constructor.
        CommDefine.AES256_SECRET_KEY_VIDEOID_SECURITY = System.getenv("HEYTUBE_KEY_VIDEOID");
        // Each test gets its own writable connection, which close() closes again.
        controlDAO = new ControlDAO(RuntimeEnvironment.getApplication(), ControlDAO.DB_WRITABLE_MODE);
        dao = new TbAndrTubeDataDAO(controlDAO.getDBInstance());
    }

    @After
    public void close() {
        controlDAO.close();
    }

    private static List<String> titles(List<TbAndrTubeDataVO> rows) {
        List<String> titles = new ArrayList<>();
        for (TbAndrTubeDataVO row : rows) titles.add(row.title);
        return titles;
    }

    @Test
    public void dateWindowsEndTodayAndReachBackOneOrSevenYears() throws Exception {
        // With sort "0", rows come newest first. Tomorrow is outside both windows, and 335 days is
        // inside both. 395 days passes only Popular's reach. 6 × 365 = 2,190 days is inside
        // Popular, while 8 × 365 = 2,920 days is past it. All counts are 30,000,000, so the view
        // floor drops none.
        TestApp.insert(entry("v0000000001", "Tomorrow", "30000000", -1), entry("v0000000002", "Eleven months", "30000000", 335),
                entry("v0000000003", "Thirteen months", "30000000", 395), entry("v0000000004", "Six years", "30000000", 6 * 365),
                entry("v0000000005", "Eight years", "30000000", 8 * 365));
        assertEquals(asList("Eleven months"), titles(dao.selectTB_ANDR_TUBE_DATA_LATEST("0")));
        assertEquals(asList("Eleven months", "Thirteen months", "Six years"), titles(dao.selectTB_ANDR_TUBE_DATA_POPULAR("0")));
    }

    @Test
    public void popularKeepsEightDigitViewsAndViewSortGoesByLengthFirst() throws Exception {
        // 9999999 has seven digits, so Popular keeps only 10000000 and 200000000. Latest has no
        // floor, and sort "1" orders by length and then by digits. A plain text sort would put 999
        // above 1000, since 9 beats 1, but length first puts the four-digit count ahead.
        TestApp.insert(entry("v0000000001", "Just below", "9999999", 10), entry("v0000000002", "Ten million", "10000000", 20),
                entry("v0000000003", "Two hundred million", "200000000", 30), entry("v0000000004", "Nine hundred", "999", 40),
                entry("v0000000005", "One thousand", "1000", 50));
        assertEquals(asList("Two hundred million", "Ten million"), titles(dao.selectTB_ANDR_TUBE_DATA_POPULAR("1")));
        assertEquals(asList("Two hundred million", "Ten million", "Just below", "One thousand", "Nine hundred"),
                titles(dao.selectTB_ANDR_TUBE_DATA_LATEST("1")));
    }

    @Test
    public void artistSearchKeepsItsSpecialCases() throws Exception {
        TestApp.insert(entry("v0000000001", "IU - eight", "1000", 1), entry("v0000000002", "아이유 - 좋은 날", "1000", 2),
                entry("v0000000003", "PSY - Gangnam Style", "1000", 3), entry("v0000000004", "Dance cover of PSY", "1000", 4),
                entry("v0000000005", "정용화 - 어느 멋진 날", "1000", 5), entry("v0000000006", "CNBLUE - I'm a loner", "1000", 6),
                entry("v0000000007", "TWICE - TT", "1000", 7), entry("v0000000008", "트와이스 - CHEER UP", "1000", 8));
        // For IU only the Korean title comes back; the English title starting with IU does not.
        assertEquals(asList("아이유 - 좋은 날"), titles(dao.selectTB_ANDR_TUBE_DATA_ARTIST_SEARCH("IU", "아이유", "0")));
        // The title starting with PSY matches; the one with PSY later in it does not.
        assertEquals(asList("PSY - Gangnam Style"), titles(dao.selectTB_ANDR_TUBE_DATA_ARTIST_SEARCH("PSY", "싸이", "0")));
        // CNBLUE also brings back a title holding neither name, listed ahead of its own.
        assertEquals(asList("정용화 - 어느 멋진 날", "CNBLUE - I'm a loner"),
                titles(dao.selectTB_ANDR_TUBE_DATA_ARTIST_SEARCH("CNBLUE", "씨엔블루", "0")));
        // TWICE matches both its English and its Korean title.
        assertEquals(asList("TWICE - TT", "트와이스 - CHEER UP"), titles(dao.selectTB_ANDR_TUBE_DATA_ARTIST_SEARCH("TWICE", "트와이스", "0")));
    }

    @Test
    public void insertingOneRowKeepsTheStoredOnes() throws Exception {
        TestApp.insert(entry("v0000000001", "Stored", "1000", 1));
        TbAndrTubeDataVO vo = new TbAndrTubeDataVO();
        vo.video_id = new AES256CipherXOR2().AES_Encode("v0000000002");
        vo.title = "Added";
        // A row with only id and title set is inserted beside the stored one, which stays, giving
        // two.
        dao.insert(vo);
        assertEquals(2, dao.getCountTB_ANDR_TUBE_DATA());
    }

    @Test
    public void favouritesListOnlyFlaggedRowsUntilCleared() throws Exception {
        TestApp.insert(entry("v0000000001", "Liked", "1000", 1), entry("v0000000002", "Unliked", "1000", 2));
        AES256CipherXOR2 cipher = new AES256CipherXOR2();
        dao.updateTB_ANDR_TUBE_DATA_FavouriteONOFF(cipher.AES_Encode("v0000000001"), "1");
        dao.updateTB_ANDR_TUBE_DATA_FavouriteONOFF(cipher.AES_Encode("v0000000002"), "0");
        assertEquals(asList("Liked"), titles(dao.selectTB_ANDR_TUBE_DATA_FAV("0")));
        // Clearing resets every flag, so the favourites query comes back empty.
        dao.updateClearFavoritesTB_ANDR_TUBE_DATA();
        assertEquals(asList(), titles(dao.selectTB_ANDR_TUBE_DATA_FAV("0")));
    }
}
