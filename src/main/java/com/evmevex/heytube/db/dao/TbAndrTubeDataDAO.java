/*
 * Reads and writes the TB_ANDR_TUBE_DATA table of video entries on the SQLite database passed to
 * the constructor. Each entry holds an id, video id, title, date, views, duration, playlist
 * version, favorite flag, and a thumbnail flag and blob. The list queries build one SQL string
 * from a fixed column list, a WHERE part (date window, calendar year, favorite flag or title
 * match) and an ORDER BY part picked by a sort-option string, then copy each cursor row into a
 * TbAndrTubeDataVO. Every write runs inside its own transaction, and the JSON batch methods open
 * one transaction per array element, so elements already handled stay committed if a later one
 * fails. Video ids from the uppercase-keyed JSON feed go through the shared AES256CipherXOR2
 * instance before they are stored, matched or deleted. Errors are logged through DebugPrint and
 * swallowed, so callers get an empty list, null, an empty VO, zero or a partial count instead of
 * an exception.
 */
package com.evmevex.heytube.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.evmevex.heytube.common.AES256CipherXOR2;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.db.vo.TbAndrTubeDataVO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no row data itself; each call runs its own query or statement on the inherited _db, and
 * the only per-instance state is the cipher used to encode video ids from the playlist feed.
 */
public class TbAndrTubeDataDAO extends BaseDAO{
    /**
     * Used only as the prefix of the log messages written by the two count methods when their
     * query fails.
     */
    private final static String CLASS_NAME = "TbAndrTubeDataDAO";

    /**
     * One instance is created per DAO and shared by the insert, delete and views-update batch
     * methods, so a given plain video id always produces the stored form those three methods
     * compare against.
     */
    private AES256CipherXOR2 aesCipher;

    /**
     * The database handle goes to BaseDAO, and every method here reaches it through the inherited
     * _db field; the DAO does not open or close the database.
     */
    public TbAndrTubeDataDAO(SQLiteDatabase db) {
        super(db);
        aesCipher = new AES256CipherXOR2();
    }

    /**
     * Returns every row of the table with no filter, order or limit, so the list size equals the
     * table size and row order is whatever SQLite returns for a plain scan.
     */
    public ArrayList<TbAndrTubeDataVO> selectTB_ANDR_TUBE_DATA() {
        ArrayList<TbAndrTubeDataVO> vos  = new ArrayList<TbAndrTubeDataVO>();
        String sql;
        Cursor cursor = null;

        try {
            // The reads below use positions 0 to 9 in exactly this column order; adding, removing
            // or reordering a column here without changing the getString/getBlob sequence shifts
            // every field into the wrong VO member.
            sql = "SELECT id, video_id, title, date, views, duration, playlist_ver, favorite, thumbnail, thumbnail_blob  FROM TB_ANDR_TUBE_DATA";
            cursor = _db.rawQuery(sql, null);

            // On an empty table the loop body never runs and the method returns an empty list,
            // never null.
            while(cursor.moveToNext()) {
                TbAndrTubeDataVO vo = new TbAndrTubeDataVO();

                int columIdx = 0;
                // columIdx is bumped after each read, so the ten reads take columns 0 to 9 in
                // order; thumbnail_blob is the only column read as bytes.
                String id = cursor.getString(columIdx++);
                String video_id = cursor.getString(columIdx++);
                String title = cursor.getString(columIdx++);
                String date = cursor.getString(columIdx++);
                String views = cursor.getString(columIdx++);
                String duration = cursor.getString(columIdx++);
                String playlist_ver = cursor.getString(columIdx++);
                String favorite = cursor.getString(columIdx++);
                String thumbnail = cursor.getString(columIdx++);
                // For a row whose thumbnail_blob is SQL NULL, which is the case for rows inserted
                // from JSON, the VO gets a null array.
                byte[] thumbnail_blob = cursor.getBlob(columIdx++);

                vo.id = id;
                vo.video_id = video_id;
                vo.title = title;
                vo.views = views;
                vo.date = date;
                vo.duration = duration;
                vo.playlist_ver = playlist_ver;
                vo.favorite = favorite;
                vo.thumbnail = thumbnail;
                vo.thumbnail_blob = thumbnail_blob;

                vos.add(vo);
            }

        } catch(Exception e) {
            // A failure while iterating keeps the VOs already added, so the caller receives a
            // partial list rather than an error.
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            // The cursor is closed on both the normal and the exception path, and the null check
            // covers a rawQuery that threw before assigning it.
            if (cursor != null) {
                cursor.close();
            }
        }
        return vos;
    }

    /**
     * Returns up to 800 rows dated within the last five years up to today, newest first; anything
     * outside that window or past the 800th row is left out.
     */
    public ArrayList<TbAndrTubeDataVO> selectTB_ANDR_TUBE_DATA_SplashInit() {
        ArrayList<TbAndrTubeDataVO> vos  = new ArrayList<TbAndrTubeDataVO>();
        String sql;
        Cursor cursor = null;

        try {
            // date is compared as text against strftime('%Y%m%d', ...), which yields eight-digit
            // year-month-day strings, so the range is chronological only while stored dates use
            // that same fixed-width form. Both ends of BETWEEN are inclusive, and 'now' in SQLite
            // is UTC, so "today" follows the UTC calendar day.
            sql = "SELECT id, video_id, title, date, views, duration, playlist_ver, favorite, thumbnail, thumbnail_blob  FROM TB_ANDR_TUBE_DATA" +
                  " WHERE date between strftime('%Y%m%d',date('now', '-5 year')) and strftime('%Y%m%d',date('now', 'start of day'))" +
                  " ORDER BY date desc LIMIT 800";

            cursor = _db.rawQuery(sql, null);

            while(cursor.moveToNext()) {
                TbAndrTubeDataVO vo = new TbAndrTubeDataVO();

                int columIdx = 0;
                String id = cursor.getString(columIdx++);
                String video_id = cursor.getString(columIdx++);
                String title = cursor.getString(columIdx++);
                String date = cursor.getString(columIdx++);
                String views = cursor.getString(columIdx++);
                String duration = cursor.getString(columIdx++);
                String playlist_ver = cursor.getString(columIdx++);
                String favorite = cursor.getString(columIdx++);
                String thumbnail = cursor.getString(columIdx++);
                byte[] thumbnail_blob = cursor.getBlob(columIdx++);

                vo.id = id;
                vo.video_id = video_id;
                vo.title = title;
                vo.views = views;
                vo.date = date;
                vo.duration = duration;
                vo.playlist_ver = playlist_ver;
                vo.favorite = favorite;
                vo.thumbnail = thumbnail;
                vo.thumbnail_blob = thumbnail_blob;

                vos.add(vo);
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vos;
    }

    /**
     * Returns at most 100 rows from the last year, ordered by the sort option. Any value other
     * than "0" or "1", null included, keeps the newest-first default.
     */
    public ArrayList<TbAndrTubeDataVO> selectTB_ANDR_TUBE_DATA_LATEST(String param_sort_option) {
        ArrayList<TbAndrTubeDataVO> vos  = new ArrayList<TbAndrTubeDataVO>();
        String sql;
        Cursor cursor = null;

        try {
            String order_sql = " ORDER BY date desc ";
            if("0".equals(param_sort_option)) {//-최근업로드별
                order_sql = " ORDER BY date desc ";
            } else if("1".equals(param_sort_option)) {//-조회수순
                // views is text, so a plain text sort would put "900" above "1200". Sorting on
                // length first puts the 4-character "1200" ahead of the 3-character "900", and the
                // second key then orders equal-length digit strings the same way as numbers.
                order_sql = " ORDER BY length(views) desc, views desc ";
            }

            // The window is one year back to the start of today, with inclusive bounds, and the
            // LIMIT is applied after ordering, so the option changes which 100 rows survive, not
            // just their order.
            sql = "SELECT id, video_id, title, date, views, duration, playlist_ver, favorite, thumbnail, thumbnail_blob  FROM TB_ANDR_TUBE_DATA" +
                  " WHERE date between strftime('%Y%m%d',date('now', '-1 year')) and strftime('%Y%m%d',date('now', 'start of day'))" +
                  order_sql +
                  " LIMIT 100";

            cursor = _db.rawQuery(sql, null);

            while(cursor.moveToNext()) {
                TbAndrTubeDataVO vo = new TbAndrTubeDataVO();

                int columIdx = 0;
                String id = cursor.getString(columIdx++);
                String video_id = cursor.getString(columIdx++);
                String title = cursor.getString(columIdx++);
                String date = cursor.getString(columIdx++);
                String views = cursor.getString(columIdx++);
                String duration = cursor.getString(columIdx++);
                String playlist_ver = cursor.getString(columIdx++);
                String favorite = cursor.getString(columIdx++);
                String thumbnail = cursor.getString(columIdx++);
                byte[] thumbnail_blob = cursor.getBlob(columIdx++);

                vo.id = id;
                vo.video_id = video_id;
                vo.title = title;
                vo.views = views;
                vo.date = date;
                vo.duration = duration;
                vo.playlist_ver = playlist_ver;
                vo.favorite = favorite;
                vo.thumbnail = thumbnail;
                vo.thumbnail_blob = thumbnail_blob;

                vos.add(vo);
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vos;
    }

    /**
     * Returns up to 200 rows from the last seven years whose views text is longer than 7
     * characters. This method differs from the others in that it sorts by view count by default.
     */
    public ArrayList<TbAndrTubeDataVO> selectTB_ANDR_TUBE_DATA_POPULAR(String param_sort_option) {
        ArrayList<TbAndrTubeDataVO> vos  = new ArrayList<TbAndrTubeDataVO>();
        String sql;
        Cursor cursor = null;

        try {
            // The default here is the view-count order, so an unknown or null option gives the
            // same result as "1". Only "0" switches to newest first.
            String order_sql = " ORDER BY length(views) desc, views desc ";
            if("0".equals(param_sort_option)) {//-최근업로드별
                order_sql = " ORDER BY date desc ";
            } else if("1".equals(param_sort_option)) {//-조회수순
                order_sql = " ORDER BY length(views) desc, views desc ";
            }

            // length(views) > 7 keeps rows whose views string has at least 8 characters. For a
            // digits-only value this means 10000000 or more; "9999999" has 7 characters and is
            // dropped, while "10000000" is kept.
            sql = "SELECT id, video_id, title, date, views, duration, playlist_ver, favorite, thumbnail, thumbnail_blob  FROM TB_ANDR_TUBE_DATA" +
                  " WHERE date between strftime('%Y%m%d',date('now', '-7 year')) and strftime('%Y%m%d',date('now', 'start of day'))" +
                  " and length(views) > 7" +
                  order_sql +
                  " LIMIT 200";

            cursor = _db.rawQuery(sql, null);

            while(cursor.moveToNext()) {
                TbAndrTubeDataVO vo = new TbAndrTubeDataVO();

                int columIdx = 0;
                String id = cursor.getString(columIdx++);
                String video_id = cursor.getString(columIdx++);
                String title = cursor.getString(columIdx++);
                String date = cursor.getString(columIdx++);
                String views = cursor.getString(columIdx++);
                String duration = cursor.getString(columIdx++);
                String playlist_ver = cursor.getString(columIdx++);
                String favorite = cursor.getString(columIdx++);
                String thumbnail = cursor.getString(columIdx++);
                byte[] thumbnail_blob = cursor.getBlob(columIdx++);

                vo.id = id;
                vo.video_id = video_id;
                vo.title = title;
                vo.views = views;
                vo.date = date;
                vo.duration = duration;
                vo.playlist_ver = playlist_ver;
                vo.favorite = favorite;
                vo.thumbnail = thumbnail;
                vo.thumbnail_blob = thumbnail_blob;

                vos.add(vo);
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vos;
    }

    /**
     * Finds up to 200 rows whose title contains artist names, with no date window. Sorting
     * defaults to view count, so only "0" gives newest first.
     */
    public ArrayList<TbAndrTubeDataVO> selectTB_ANDR_TUBE_DATA_ARTIST_SEARCH(String param_artist1, String param_artist2, String param_sort_option) {
        ArrayList<TbAndrTubeDataVO> vos  = new ArrayList<TbAndrTubeDataVO>();
        String sql;
        Cursor cursor = null;

        try {
            String order_sql = " ORDER BY length(views) desc, views desc ";
            if("0".equals(param_sort_option)) {//-최근업로드별
                order_sql = " ORDER BY date desc ";
            } else if("1".equals(param_sort_option)) {//-조회수순
                order_sql = " ORDER BY length(views) desc, views desc ";
            }

            // By default a row matches if its title contains either name anywhere. The two
            // patterns are bound as parameters rather than pasted into the SQL.
            String where_sql = " WHERE title like ? or title like ?";
            // Java string concatenation turns a null name into the text "null", so a null argument
            // searches for titles containing that word instead of failing.
            String[] where_args = new String[]{"%" + param_artist1 + "%", "%" + param_artist2 + "%"};
            // The chain is tested top to bottom and the first hit wins. Checks on param_artist1
            // and on param_artist2 are interleaved, so a pair matching two branches takes the
            // earlier one. The branches replace the two-name OR with a single pattern from one of
            // the names.
            if("IU".equals(param_artist1)) {
                where_sql = " WHERE title like ?";
                where_args = new String[]{"%" + param_artist2 + "%"};
            } else if("PSY".equals(param_artist1)) {
                where_sql = " WHERE title like ?";
                // This is the only branch with no leading '%', so the title must start with
                // param_artist1 rather than merely contain it.
                where_args = new String[]{param_artist1 + "%"};
            } else if("소녀시대".equals(param_artist2)) {
                where_sql = " WHERE title like ?";
                where_args = new String[]{"%" + param_artist2 + "%"};
            } else if("백지영".equals(param_artist2)) {
                where_sql = " WHERE title like ?";
                where_args = new String[]{"%" + param_artist2 + "%"};
            } else if("CNBLUE".equals(param_artist1)) {
                // The second alternative is a fixed literal written into the SQL, so where_args
                // carries only one value to match the single '?' placeholder.
                where_sql = " WHERE title like ? or title like '%정용화%'";
                where_args = new String[]{"%" + param_artist1 + "%"};
            } else if("FTISLAND".equals(param_artist1)) {
                // Same shape as the branch above: one bound pattern for param_artist1, plus a
                // fixed title alternative written into the SQL text.
                where_sql = " WHERE title like ? or title like '%이홍기%'";
                where_args = new String[]{"%" + param_artist1 + "%"};
            } else if("GIRL'S DAY".equals(param_artist1)) {
                where_sql = " WHERE title like ?";
                where_args = new String[]{"%" + param_artist2 + "%"};
            } else if("하이라이트".equals(param_artist2)) {
                where_sql = " WHERE title like ?";
                where_args = new String[]{"%" + param_artist2 + "%"};
            } else if("뉴이스트".equals(param_artist2)) {
                where_sql = " WHERE title like ?";
                where_args = new String[]{"%" + param_artist2 + "%"};
            }

            // where_sql already starts with " WHERE", and order_sql and the limit are appended
            // after it. Each fragment carries its own leading space so the concatenation stays
            // valid SQL.
            sql = "SELECT id, video_id, title, date, views, duration, playlist_ver, favorite, thumbnail, thumbnail_blob  FROM TB_ANDR_TUBE_DATA" +
                  where_sql +
                  order_sql +
                  " LIMIT 200";

            // rawQuery needs exactly one argument per '?' in where_sql. Every branch above pairs
            // its SQL with an array of matching length: two for the default, one for the others.
            cursor = _db.rawQuery(sql, where_args);

            while(cursor.moveToNext()) {
                TbAndrTubeDataVO vo = new TbAndrTubeDataVO();

                int columIdx = 0;
                String id = cursor.getString(columIdx++);
                String video_id = cursor.getString(columIdx++);
                String title = cursor.getString(columIdx++);
                String date = cursor.getString(columIdx++);
                String views = cursor.getString(columIdx++);
                String duration = cursor.getString(columIdx++);
                String playlist_ver = cursor.getString(columIdx++);
                String favorite = cursor.getString(columIdx++);
                String thumbnail = cursor.getString(columIdx++);
                byte[] thumbnail_blob = cursor.getBlob(columIdx++);

                vo.id = id;
                vo.video_id = video_id;
                vo.title = title;
                vo.views = views;
                vo.date = date;
                vo.duration = duration;
                vo.playlist_ver = playlist_ver;
                vo.favorite = favorite;
                vo.thumbnail = thumbnail;
                vo.thumbnail_blob = thumbnail_blob;

                vos.add(vo);
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vos;
    }

    //2021년 KPOP
    public ArrayList<TbAndrTubeDataVO> selectTB_ANDR_TUBE_DATA_KPOP2021(String param_sort_option) {
        // Returns every row inside one fixed calendar year hard-coded in the WHERE clause. Sorting
        // defaults to newest first, and only "1" switches to view count.
        ArrayList<TbAndrTubeDataVO> vos  = new ArrayList<TbAndrTubeDataVO>();
        String sql;
        Cursor cursor = null;

        try {
            String order_sql = " ORDER BY date desc ";
            if("0".equals(param_sort_option)) {//-최근업로드별
                order_sql = " ORDER BY date desc ";
            } else if("1".equals(param_sort_option)) {//-조회수순
                order_sql = " ORDER BY length(views) desc, views desc ";
            }

            // Unlike the rolling-window queries there is no LIMIT, so the list holds every row in
            // that year. The inclusive text range relies on the same eight-digit date format.
            sql = "SELECT id, video_id, title, date, views, duration, playlist_ver, favorite, thumbnail, thumbnail_blob  FROM TB_ANDR_TUBE_DATA" +
                  " WHERE date between '20210101' and '20211231'" +
                  order_sql;

            cursor = _db.rawQuery(sql, null);

            while(cursor.moveToNext()) {
                TbAndrTubeDataVO vo = new TbAndrTubeDataVO();

                int columIdx = 0;
                String id = cursor.getString(columIdx++);
                String video_id = cursor.getString(columIdx++);
                String title = cursor.getString(columIdx++);
                String date = cursor.getString(columIdx++);
                String views = cursor.getString(columIdx++);
                String duration = cursor.getString(columIdx++);
                String playlist_ver = cursor.getString(columIdx++);
                String favorite = cursor.getString(columIdx++);
                String thumbnail = cursor.getString(columIdx++);
                byte[] thumbnail_blob = cursor.getBlob(columIdx++);

                vo.id = id;
                vo.video_id = video_id;
                vo.title = title;
                vo.views = views;
                vo.date = date;
                vo.duration = duration;
                vo.playlist_ver = playlist_ver;
                vo.favorite = favorite;
                vo.thumbnail = thumbnail;
                vo.thumbnail_blob = thumbnail_blob;

                vos.add(vo);
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vos;
    }

    //2020년 KPOP
    public ArrayList<TbAndrTubeDataVO> selectTB_ANDR_TUBE_DATA_KPOP2020(String param_sort_option) {
        // Same as the method above apart from the hard-coded year range. The default ORDER BY
        // string has no trailing space, which is harmless because nothing is appended after it.
        ArrayList<TbAndrTubeDataVO> vos  = new ArrayList<TbAndrTubeDataVO>();
        String sql;
        Cursor cursor = null;

        try {
            String order_sql = " ORDER BY date desc";
            if("0".equals(param_sort_option)) {//-최근업로드별
                order_sql = " ORDER BY date desc";
            } else if("1".equals(param_sort_option)) {//-조회수순
                order_sql = " ORDER BY length(views) desc, views desc ";
            }

            sql = "SELECT id, video_id, title, date, views, duration, playlist_ver, favorite, thumbnail, thumbnail_blob  FROM TB_ANDR_TUBE_DATA" +
                    " WHERE date between '20200101' and '20201231'" +
                    order_sql;

            cursor = _db.rawQuery(sql, null);

            while(cursor.moveToNext()) {
                TbAndrTubeDataVO vo = new TbAndrTubeDataVO();

                int columIdx = 0;
                String id = cursor.getString(columIdx++);
                String video_id = cursor.getString(columIdx++);
                String title = cursor.getString(columIdx++);
                String date = cursor.getString(columIdx++);
                String views = cursor.getString(columIdx++);
                String duration = cursor.getString(columIdx++);
                String playlist_ver = cursor.getString(columIdx++);
                String favorite = cursor.getString(columIdx++);
                String thumbnail = cursor.getString(columIdx++);
                byte[] thumbnail_blob = cursor.getBlob(columIdx++);

                vo.id = id;
                vo.video_id = video_id;
                vo.title = title;
                vo.views = views;
                vo.date = date;
                vo.duration = duration;
                vo.playlist_ver = playlist_ver;
                vo.favorite = favorite;
                vo.thumbnail = thumbnail;
                vo.thumbnail_blob = thumbnail_blob;

                vos.add(vo);
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vos;
    }

    //2019년 KPOP
    public ArrayList<TbAndrTubeDataVO> selectTB_ANDR_TUBE_DATA_KPOP2019(String param_sort_option) {
        // Another fixed-year variant with the same sort handling, no LIMIT and every matching row
        // returned.
        ArrayList<TbAndrTubeDataVO> vos  = new ArrayList<TbAndrTubeDataVO>();
        String sql;
        Cursor cursor = null;

        try {
            String order_sql = " ORDER BY date desc";
            if("0".equals(param_sort_option)) {//-최근업로드별
                order_sql = " ORDER BY date desc";
            } else if("1".equals(param_sort_option)) {//-조회수순
                order_sql = " ORDER BY length(views) desc, views desc ";
            }

            sql = "SELECT id, video_id, title, date, views, duration, playlist_ver, favorite, thumbnail, thumbnail_blob  FROM TB_ANDR_TUBE_DATA" +
                    " WHERE date between '20190101' and '20191231'" +
                    order_sql;

            cursor = _db.rawQuery(sql, null);

            while(cursor.moveToNext()) {
                TbAndrTubeDataVO vo = new TbAndrTubeDataVO();

                int columIdx = 0;
                String id = cursor.getString(columIdx++);
                String video_id = cursor.getString(columIdx++);
                String title = cursor.getString(columIdx++);
                String date = cursor.getString(columIdx++);
                String views = cursor.getString(columIdx++);
                String duration = cursor.getString(columIdx++);
                String playlist_ver = cursor.getString(columIdx++);
                String favorite = cursor.getString(columIdx++);
                String thumbnail = cursor.getString(columIdx++);
                byte[] thumbnail_blob = cursor.getBlob(columIdx++);

                vo.id = id;
                vo.video_id = video_id;
                vo.title = title;
                vo.views = views;
                vo.date = date;
                vo.duration = duration;
                vo.playlist_ver = playlist_ver;
                vo.favorite = favorite;
                vo.thumbnail = thumbnail;
                vo.thumbnail_blob = thumbnail_blob;

                vos.add(vo);
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vos;
    }

    //2018년 KPOP
    public ArrayList<TbAndrTubeDataVO> selectTB_ANDR_TUBE_DATA_KPOP2018(String param_sort_option) {
        // Fixed-year variant for an earlier year. The column order and reading code are identical
        // to the other selects, so any schema change must be made in all of them.
        ArrayList<TbAndrTubeDataVO> vos  = new ArrayList<TbAndrTubeDataVO>();
        String sql;
        Cursor cursor = null;

        try {
            String order_sql = " ORDER BY date desc";
            if("0".equals(param_sort_option)) {//-최근업로드별
                order_sql = " ORDER BY date desc";
            } else if("1".equals(param_sort_option)) {//-조회수순
                order_sql = " ORDER BY length(views) desc, views desc ";
            }

            sql = "SELECT id, video_id, title, date, views, duration, playlist_ver, favorite, thumbnail, thumbnail_blob  FROM TB_ANDR_TUBE_DATA" +
                    " WHERE date between '20180101' and '20181231'" +
                    order_sql;

            cursor = _db.rawQuery(sql, null);

            while(cursor.moveToNext()) {
                TbAndrTubeDataVO vo = new TbAndrTubeDataVO();

                int columIdx = 0;
                String id = cursor.getString(columIdx++);
                String video_id = cursor.getString(columIdx++);
                String title = cursor.getString(columIdx++);
                String date = cursor.getString(columIdx++);
                String views = cursor.getString(columIdx++);
                String duration = cursor.getString(columIdx++);
                String playlist_ver = cursor.getString(columIdx++);
                String favorite = cursor.getString(columIdx++);
                String thumbnail = cursor.getString(columIdx++);
                byte[] thumbnail_blob = cursor.getBlob(columIdx++);

                vo.id = id;
                vo.video_id = video_id;
                vo.title = title;
                vo.views = views;
                vo.date = date;
                vo.duration = duration;
                vo.playlist_ver = playlist_ver;
                vo.favorite = favorite;
                vo.thumbnail = thumbnail;
                vo.thumbnail_blob = thumbnail_blob;

                vos.add(vo);
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vos;
    }

    //KPOP ALLTIME
    public ArrayList<TbAndrTubeDataVO> selectTB_ANDR_TUBE_DATA_KPOPALLTIME(String param_sort_option/*정렬 옵션*/, String type_year) {
        // Picks a year range from type_year by comparing it with CommDefine constants, then
        // applies the usual sort option. All matching rows are returned, with no limit.
        ArrayList<TbAndrTubeDataVO> vos  = new ArrayList<TbAndrTubeDataVO>();
        String sql;
        Cursor cursor = null;

        try {
            // An unknown or null type_year falls back to the same range as KPOP_ALLTIME_2017, so a
            // bad value still returns data rather than nothing.
            String year_sql = " WHERE date between '20170101' and '20171231'";
            if(CommDefine.KPOP_ALLTIME_2017.equals(type_year)) {
                year_sql = " WHERE date between '20170101' and '20171231'";
            } else if(CommDefine.KPOP_ALLTIME_2016.equals(type_year)) {
                year_sql = " WHERE date between '20160101' and '20161231'";
            } else if(CommDefine.KPOP_ALLTIME_2015.equals(type_year)) {
                year_sql = " WHERE date between '20150101' and '20151231'";
            } else if(CommDefine.KPOP_ALLTIME_2014.equals(type_year)) {
                year_sql = " WHERE date between '20140101' and '20141231'";
            } else if(CommDefine.KPOP_ALLTIME_2013.equals(type_year)) {
                // This branch has a far-past lower bound instead of a single year, so it collects
                // every row dated up to the end of its upper year.
                year_sql = " WHERE date between '19000101' and '20131231'";
            }

            // The sort handling is independent of the year choice, and the two fragments are
            // joined as year_sql followed by order_sql.
            String order_sql = " ORDER BY date desc";
            if("0".equals(param_sort_option)) {//-최근업로드별
                order_sql = " ORDER BY date desc";
            } else if("1".equals(param_sort_option)) {//-조회수순
                order_sql = " ORDER BY length(views) desc, views desc ";
            }

            sql = "SELECT id, video_id, title, date, views, duration, playlist_ver, favorite, thumbnail, thumbnail_blob  FROM TB_ANDR_TUBE_DATA" +
                  year_sql +
                  order_sql;

            cursor = _db.rawQuery(sql, null);

            while(cursor.moveToNext()) {
                TbAndrTubeDataVO vo = new TbAndrTubeDataVO();

                int columIdx = 0;
                String id = cursor.getString(columIdx++);
                String video_id = cursor.getString(columIdx++);
                String title = cursor.getString(columIdx++);
                String date = cursor.getString(columIdx++);
                String views = cursor.getString(columIdx++);
                String duration = cursor.getString(columIdx++);
                String playlist_ver = cursor.getString(columIdx++);
                String favorite = cursor.getString(columIdx++);
                String thumbnail = cursor.getString(columIdx++);
                byte[] thumbnail_blob = cursor.getBlob(columIdx++);

                vo.id = id;
                vo.video_id = video_id;
                vo.title = title;
                vo.views = views;
                vo.date = date;
                vo.duration = duration;
                vo.playlist_ver = playlist_ver;
                vo.favorite = favorite;
                vo.thumbnail = thumbnail;
                vo.thumbnail_blob = thumbnail_blob;

                vos.add(vo);
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vos;
    }

    /**
     * Returns all rows flagged as favorites, ordered by the sort option, with newest first as the
     * default and no limit.
     */
    public ArrayList<TbAndrTubeDataVO> selectTB_ANDR_TUBE_DATA_FAV(String param_sort_option) {
        ArrayList<TbAndrTubeDataVO> vos  = new ArrayList<TbAndrTubeDataVO>();
        String sql;
        Cursor cursor = null;

        try {
            String order_sql = " ORDER BY date desc";
            if("0".equals(param_sort_option)) {//-최근업로드별
                order_sql = " ORDER BY date desc";
            } else if("1".equals(param_sort_option)) {//-조회수순
                order_sql = " ORDER BY length(views) desc, views desc ";
            }

            // The flag is compared as the text '1', the value
            // updateTB_ANDR_TUBE_DATA_FavouriteONOFF is expected to write. Rows holding "0", null
            // or any other text are excluded.
            sql = "SELECT id, video_id, title, date, views, duration, playlist_ver, favorite, thumbnail, thumbnail_blob  FROM TB_ANDR_TUBE_DATA" +
                    " WHERE favorite = '1'" + order_sql;

            cursor = _db.rawQuery(sql, null);

            while(cursor.moveToNext()) {
                TbAndrTubeDataVO vo = new TbAndrTubeDataVO();

                int columIdx = 0;
                String id = cursor.getString(columIdx++);
                String video_id = cursor.getString(columIdx++);
                String title = cursor.getString(columIdx++);
                String date = cursor.getString(columIdx++);
                String views = cursor.getString(columIdx++);
                String duration = cursor.getString(columIdx++);
                String playlist_ver = cursor.getString(columIdx++);
                String favorite = cursor.getString(columIdx++);
                String thumbnail = cursor.getString(columIdx++);
                byte[] thumbnail_blob = cursor.getBlob(columIdx++);

                vo.id = id;
                vo.video_id = video_id;
                vo.title = title;
                vo.views = views;
                vo.date = date;
                vo.duration = duration;
                vo.playlist_ver = playlist_ver;
                vo.favorite = favorite;
                vo.thumbnail = thumbnail;
                vo.thumbnail_blob = thumbnail_blob;

                vos.add(vo);
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vos;
    }

    /**
     * Searches titles for the given text anywhere in them, newest first, with no sort option and
     * no limit.
     */
    public ArrayList<TbAndrTubeDataVO> selectTB_ANDR_TUBE_DATA_SEARCHTXT(String param_search_key) {
        ArrayList<TbAndrTubeDataVO> vos  = new ArrayList<TbAndrTubeDataVO>();
        String sql;
        Cursor cursor = null;

        try {
            String order_sql = " ORDER BY date desc";
            sql = "SELECT id, video_id, title, date, views, duration, playlist_ver, favorite, thumbnail, thumbnail_blob  FROM TB_ANDR_TUBE_DATA" +
                    " WHERE title like ?"+order_sql;

            // The key is wrapped in '%' on both sides and bound as a parameter. SQLite's LIKE
            // ignores case only for ASCII letters, and any '%' or '_' inside the key acts as a
            // wildcard rather than a literal character.
            cursor = _db.rawQuery(sql, new String[]{"%"+param_search_key+"%"});

            while(cursor.moveToNext()) {
                TbAndrTubeDataVO vo = new TbAndrTubeDataVO();

                int columIdx = 0;
                String id = cursor.getString(columIdx++);
                String video_id = cursor.getString(columIdx++);
                String title = cursor.getString(columIdx++);
                String date = cursor.getString(columIdx++);
                String views = cursor.getString(columIdx++);
                String duration = cursor.getString(columIdx++);
                String playlist_ver = cursor.getString(columIdx++);
                String favorite = cursor.getString(columIdx++);
                String thumbnail = cursor.getString(columIdx++);
                byte[] thumbnail_blob = cursor.getBlob(columIdx++);

                vo.id = id;
                vo.video_id = video_id;
                vo.title = title;
                vo.views = views;
                vo.date = date;
                vo.duration = duration;
                vo.playlist_ver = playlist_ver;
                vo.favorite = favorite;
                vo.thumbnail = thumbnail;
                vo.thumbnail_blob = thumbnail_blob;

                vos.add(vo);
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vos;
    }

    /**
     * Returns the stored thumbnail bytes for the row matching both id and video_id exactly. It
     * returns null when no row matches or when that row's blob is NULL.
     */
    public byte[] selectLogoImageTB_ANDR_TUBE_DATA(String id, String video_id) {
        byte[] img_data = null;
        String sql;
        Cursor cursor = null;

        try {
            String[] args = new String[]{id, video_id};
            sql = "SELECT thumbnail_blob  FROM TB_ANDR_TUBE_DATA where id=? and video_id=?";
            cursor = _db.rawQuery(sql, args);

            // Every row is visited and each overwrites img_data, so if several rows matched the
            // last one read would be returned.
            while(cursor.moveToNext()) {
                img_data = cursor.getBlob(0);
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return img_data;
    }

    /**
     * Matches on a video_id prefix: the argument gets only a trailing '%'. Any stored id beginning
     * with the given text qualifies, and the loop keeps the blob of the last row read.
     */
    public byte[] selectLogoImageTB_ANDR_TUBE_DATA2(String video_id) {
        byte[] img_data = null;
        String sql;
        Cursor cursor = null;

        try {
            sql = "SELECT thumbnail_blob  FROM TB_ANDR_TUBE_DATA where video_id like ?";
            cursor = _db.rawQuery(sql, new String[]{video_id + "%"});

            while(cursor.moveToNext()) {
                img_data = cursor.getBlob(0);
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return img_data;
    }

    /**
     * Looks up one entry by video_id prefix and returns it as a VO. The result is never null;
     * callers must check the fields to tell a hit from a miss.
     */
    public TbAndrTubeDataVO selectVideoID_TO_TB_ANDR_TUBE_DATA(String video_id) {
        // The VO is created before the query, so on no match or on error the caller gets an
        // instance with all fields left at their defaults.
        TbAndrTubeDataVO vo = new TbAndrTubeDataVO();
        String sql;
        Cursor cursor = null;

        try {
            sql = "SELECT id, video_id, title, date, views, duration, playlist_ver, favorite, thumbnail, thumbnail_blob  FROM TB_ANDR_TUBE_DATA where video_id like ?";
            cursor = _db.rawQuery(sql, new String[]{video_id + "%"});

            // if rather than while: only the first row the cursor yields is copied, and the others
            // from the prefix match are ignored.
            if(cursor.moveToNext()) {
                int columIdx = 0;
                String id = cursor.getString(columIdx++);
                String video_id2 = cursor.getString(columIdx++);
                String title = cursor.getString(columIdx++);
                String date = cursor.getString(columIdx++);
                String views = cursor.getString(columIdx++);
                String duration = cursor.getString(columIdx++);
                String playlist_ver = cursor.getString(columIdx++);
                String favorite = cursor.getString(columIdx++);
                String thumbnail = cursor.getString(columIdx++);
                byte[] thumbnail_blob = cursor.getBlob(columIdx++);

                vo.id = id;
                vo.video_id = video_id2;
                vo.title = title;
                vo.views = views;
                vo.date = date;
                vo.duration = duration;
                vo.playlist_ver = playlist_ver;
                vo.favorite = favorite;
                vo.thumbnail = thumbnail;
                vo.thumbnail_blob = thumbnail_blob;
            }

        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vo;
    }

    /**
     * Returns the number of rows in the table, or 0 if the query fails.
     */
    public int getCountTB_ANDR_TUBE_DATA() {
        final String METHOD_NAME = CLASS_NAME+" getCountTB_ANDR_TUBE_DATA ";

        int ret_int = 0;
        String sql;
        Cursor cursor = null;

        try {
            // The count comes from cursor.getCount() on a SELECT * rather than from COUNT(*), so
            // the rows are actually read to find the total.
            sql = "SELECT * from TB_ANDR_TUBE_DATA";
            cursor = _db.rawQuery(sql, null);
            ret_int = cursor.getCount();
        } catch(Exception e) {
            // Only a fixed message is logged here, not the exception, and ret_int stays 0, so a
            // failure looks the same as an empty table.
            DebugPrint.debugLog("HEYTUBE", METHOD_NAME+"error", DebugPrint.LOG_ERROR);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret_int;
    }

    /**
     * Removes every row of the table in one transaction, so either all rows go or, on an
     * SQLException, none do.
     */
    public void delete() {
        try {
            _db.beginTransaction();
            try {
                _db.delete("TB_ANDR_TUBE_DATA", null, null);
                _db.setTransactionSuccessful();
            } catch (SQLException e) {
                DebugPrint.ExceptionLog("HEYTUBE", e);
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran first. After an
                // SQLException that call is skipped, so the delete is rolled back.
                _db.endTransaction();
            }
        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
    }

    /**
     Internal Data Update InitTubeData
     */
    public void insertInitTubeData(JSONArray jsonArray) {
        // Inserts one row per element of a lowercase-keyed JSON array. The video_id is stored
        // exactly as received (no encoding), there is no duplicate check, and thumbnail_blob is
        // left NULL.
        try {
            for(int i = 0;i < jsonArray.length(); i++) {
                JSONObject json2Obj = jsonArray.getJSONObject(i);
                // getString throws if a key is missing or null. That jumps to the outer catch and
                // ends the loop, so earlier elements stay inserted and the rest are skipped.
                String video_id = json2Obj.getString("video_id");
                String title = json2Obj.getString("title");
                String views = json2Obj.getString("views");
                String date = json2Obj.getString("date");
                String duration = json2Obj.getString("duration");
                String playlist_ver = json2Obj.getString("playlist_ver");
                String favorite = json2Obj.getString("favorite");
                String thumbnail = json2Obj.getString("thumbnail");

                ContentValues values = new ContentValues();
                values.put("video_id", video_id);
                values.put("title", title);
                values.put("views", views);
                values.put("date", date);
                values.put("duration", duration);
                values.put("playlist_ver", playlist_ver);
                values.put("favorite", favorite);
                values.put("thumbnail", thumbnail);

                // Each element gets its own transaction, so a failure inside one element's insert
                // rolls back only that element.
                _db.beginTransaction();
                try {
                    _db.insert("TB_ANDR_TUBE_DATA", null, values);
                    _db.setTransactionSuccessful();
                } catch (SQLException e) {
                    DebugPrint.ExceptionLog("HEYTUBE", e);
                } finally {
                    _db.endTransaction();
                }

            }
        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
    }

    //external playlist_ver data insert
    public int insertPlayListVerTubeData(JSONArray jsonArray) {
        // Inserts rows from the uppercase-keyed feed, encoding each video id first and skipping
        // ids already present, and returns how many inserts went through without an exception.
        final String METHOD_NAME = "TbAndrTubeDataDAO insertPlayListVerTubeData";
        int ins_cnt = 0;
        try {
            for(int i = 0;i < jsonArray.length(); i++) {
                JSONObject json2Obj = jsonArray.getJSONObject(i);
                // The feed's keys are uppercase, and the title key is spelled "TITEL"; a JSON
                // object using "TITLE" would make getString throw and end the batch at that
                // element.
                String video_id = json2Obj.getString("VIDEOID");
                String title = json2Obj.getString("TITEL");
                String views = json2Obj.getString("VIEWS");
                String date = json2Obj.getString("DATE");
                String duration = json2Obj.getString("DURATION");
                String playlist_ver = json2Obj.getString("PLAYLIST_VER");
                //AES Encode video id
                String encode_video_id = aesCipher.AES_Encode(video_id);

                ContentValues values = new ContentValues();
                values.put("video_id", encode_video_id);
                values.put("title", title);
                values.put("views", views);
                values.put("date", date);
                values.put("duration", duration);
                values.put("playlist_ver", playlist_ver);
                // New feed rows always start unflagged as favorites and with the thumbnail flag
                // "0"; the thumbnail update methods later set it to "1" along with the blob.
                values.put("favorite", "0");
                values.put("thumbnail", "0");

                // stored ids are encoded, so the duplicate check uses the encoded id
                int int_cnt = getCountChkVideoID_TB_ANDR_TUBE_DATA(encode_video_id);
                // Any existing row with the same encoded id causes a skip, so sending the same
                // batch twice adds nothing the second time. If the count query fails it returns 0
                // and the element is inserted anyway.
                if(int_cnt >0 ) {
                    DebugPrint.debugLog("HEYTUBE", METHOD_NAME+" Skip videoid : "+encode_video_id, DebugPrint.LOG_ERROR);
                    continue;
                }

                _db.beginTransaction();
                try {
                    _db.insert("TB_ANDR_TUBE_DATA", null, values);
                    _db.setTransactionSuccessful();
                    // The counter goes up once insert returns without throwing; insert's return
                    // value is not read, so the count reflects completed calls.
                    ins_cnt++;
                    DebugPrint.debugLog("HEYTUBE", METHOD_NAME + " insert videoid : "+video_id, DebugPrint.LOG_ERROR);
                } catch (Exception e) {
                    DebugPrint.ExceptionLog("HEYTUBE", e);
                } finally {
                    _db.endTransaction();
                }

            }
        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }

        return ins_cnt;
    }

    /**
     * Counts rows whose video_id equals the argument exactly, which for feed rows has to be the
     * encoded form. Errors give 0.
     */
    public int getCountChkVideoID_TB_ANDR_TUBE_DATA(String video_id) {
        final String METHOD_NAME = CLASS_NAME+" getCountChkVideoID_TB_ANDR_TUBE_DATA ";

        int ret_int = 0;
        String sql;
        Cursor cursor = null;

        try {
            sql = "SELECT * from TB_ANDR_TUBE_DATA where video_id=?";
            // String.valueOf of a null String returns the text "null", so a null argument searches
            // for that literal instead of throwing.
            cursor = _db.rawQuery(sql, new String[]{String.valueOf(video_id)});
            ret_int = cursor.getCount();
        } catch(Exception e) {
            DebugPrint.debugLog("HEYTUBE", METHOD_NAME+"error", DebugPrint.LOG_ERROR);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret_int;
    }

    /**
     * For each element it encodes the "VIDEOID" value and deletes rows with that exact stored id,
     * one transaction per element, and returns the number of elements processed.
     */
    public int deleteDelVerPlayListTubeData(JSONArray jsonArray) {
        int del_cnt = 0;
        try {
            for(int i = 0;i < jsonArray.length(); i++) {
                JSONObject json2Obj = jsonArray.getJSONObject(i);
                String video_id = json2Obj.getString("VIDEOID");
                String encode_video_id = aesCipher.AES_Encode(video_id);
                String[] args = new String[]{encode_video_id};

                _db.beginTransaction();
                try {
                    _db.delete("TB_ANDR_TUBE_DATA", "video_id=?", args);
                    _db.setTransactionSuccessful();
                    // delete's returned row count is not read, so an id with no matching row still
                    // adds one; the total counts elements handled, not rows removed.
                    del_cnt++;
                    // The 50 ms pause happens inside the open transaction for every element, so a
                    // batch of 100 blocks the calling thread for at least 5 seconds. Because
                    // success was marked before the sleep, an interruption still commits the
                    // delete and the element stays counted.
                    Thread.sleep(50);
                } catch (Exception e) {
                    DebugPrint.ExceptionLog("HEYTUBE", e);
                } finally {
                    _db.endTransaction();
                }

            }
        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }

        return del_cnt;
    }

    /**
     * Inserts one row from a VO with all columns except id, so the id comes from the table;
     * video_id is stored as given, with no encoding and no duplicate check.
     */
    public void insert(TbAndrTubeDataVO vo) {
        try {

            ContentValues values = new ContentValues();
            values.put("video_id", vo.video_id);
            values.put("title", vo.title);
            values.put("views", vo.views);
            values.put("date", vo.date);
            values.put("duration", vo.duration);
            values.put("playlist_ver", vo.playlist_ver);
            values.put("favorite", vo.favorite);
            values.put("thumbnail", vo.thumbnail);
            // Unlike the JSON inserts, this one writes the thumbnail blob too, so a VO read back
            // from a select can be copied into a new row with its image.
            values.put("thumbnail_blob", vo.thumbnail_blob);

            _db.beginTransaction();
            try {
                _db.insert("TB_ANDR_TUBE_DATA", null, values);
                _db.setTransactionSuccessful();
            } catch (SQLException e) {
                DebugPrint.ExceptionLog("HEYTUBE", e);
            } finally {
                _db.endTransaction();
            }
        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
    }

    /**
     * Rewrites every column, including video_id and the blob, of the row whose id equals vo.id.
     * The VO must be complete, because null fields overwrite stored values with NULL.
     */
    public void update(TbAndrTubeDataVO vo) {
        try {
            ContentValues values = new ContentValues();
            values.put("video_id", vo.video_id);
            values.put("title", vo.title);
            values.put("views", vo.views);
            values.put("date", vo.date);
            values.put("duration", vo.duration);
            values.put("playlist_ver", vo.playlist_ver);
            values.put("favorite", vo.favorite);
            values.put("thumbnail", vo.thumbnail);
            values.put("thumbnail_blob", vo.thumbnail_blob);

            // vo.id selects the row. If no row has that id the update changes nothing and no error
            // is logged.
            String[] args = new String[]{vo.id};

            _db.beginTransaction();
            try {
                _db.update("TB_ANDR_TUBE_DATA", values, "id=?", args);
                _db.setTransactionSuccessful();
            } catch (SQLException e) {
                DebugPrint.ExceptionLog("HEYTUBE", e);
            } finally {
                _db.endTransaction();
            }
        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
    }

    /**
     * Stores a downloaded thumbnail for the row matching both id and video_id exactly, setting the
     * thumbnail flag at the same time.
     */
    public void updateThumbImageTubeData(String id, String video_id, byte[] blob_data) {
        try {
            ContentValues values = new ContentValues();
            // The flag and the blob are written together in one update, so readers of the
            // thumbnail column see "1" only for rows that also got their bytes.
            values.put("thumbnail","1");
            values.put("thumbnail_blob", blob_data);

            String[] args = new String[]{id, video_id};

            _db.beginTransaction();
            try {
                _db.update("TB_ANDR_TUBE_DATA", values, "id=? and video_id=?", args);
                _db.setTransactionSuccessful();
            } catch (SQLException e) {
                DebugPrint.ExceptionLog("HEYTUBE", e);
            } finally {
                _db.endTransaction();
            }
        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
    }

    /**
     * Same as the update above but matched on a video_id prefix, so every row whose id starts with
     * the given text receives the same flag and blob.
     */
    public void updateThumbImageTubeData2(String video_id, byte[] blob_data) {
        try {
            ContentValues values = new ContentValues();
            values.put("thumbnail","1");
            values.put("thumbnail_blob", blob_data);

            String[] where_arg = new String[]{video_id + "%"};
            String where_sql = "video_id like ?";
            _db.beginTransaction();
            try {
                _db.update("TB_ANDR_TUBE_DATA", values, where_sql, where_arg);
                _db.setTransactionSuccessful();
            } catch (SQLException e) {
                DebugPrint.ExceptionLog("HEYTUBE", e);
            } finally {
                _db.endTransaction();
            }
        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
    }

    /**
     * Refreshes the views text of feed rows. Each "VIDEOID" is encoded and matched exactly, and
     * the method returns the number of elements processed rather than rows changed.
     */
    public int updateUpdateDTPlayListTubeData(JSONArray jsonArray) {
        int up_cnt = 0;
        try {
            for(int i = 0;i < jsonArray.length(); i++) {
                JSONObject json2Obj = jsonArray.getJSONObject(i);
                String video_id = json2Obj.getString("VIDEOID");
                String views = json2Obj.getString("VIEWS");

                ContentValues values = new ContentValues();
                values.put("views", views);

                // Encoding happens before the transaction opens, so a failure in AES_Encode is
                // caught by the outer catch and ends the loop, leaving earlier updates committed.
                String encode_video_id = aesCipher.AES_Encode(video_id);
                String[] args = new String[]{encode_video_id};

                _db.beginTransaction();
                try {
                    _db.update("TB_ANDR_TUBE_DATA", values, "video_id=?", args);
                    _db.setTransactionSuccessful();
                    up_cnt++;
                    // As in the delete batch, the 50 ms pause falls after success is marked, so
                    // every element adds at least 50 ms of blocking while its transaction is open.
                    Thread.sleep(50);
                } catch (Exception e) {
                    DebugPrint.ExceptionLog("HEYTUBE", e);
                } finally {
                    _db.endTransaction();
                }

            }
        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }

        return up_cnt;
    }

    /**
     * Writes the given flag text to rows whose video_id equals the argument exactly. Feed rows
     * need the encoded id here, and favorite lists only pick up the value "1".
     */
    public void updateTB_ANDR_TUBE_DATA_FavouriteONOFF(String video_id, String favourite_yn_vs) {
        try {
            ContentValues values = new ContentValues();
            values.put("favorite", favourite_yn_vs);

            String[] args = new String[]{video_id};

            _db.beginTransaction();
            try {
                _db.update("TB_ANDR_TUBE_DATA", values, "video_id=?", args);
                _db.setTransactionSuccessful();
            } catch (SQLException e) {
                DebugPrint.ExceptionLog("HEYTUBE", e);
            } finally {
                _db.endTransaction();
            }
        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
    }

    /**
     * Sets the favorite flag to "0" on every row in one transaction, which empties the result of
     * selectTB_ANDR_TUBE_DATA_FAV.
     */
    public void updateClearFavoritesTB_ANDR_TUBE_DATA() {
        try {
            ContentValues values = new ContentValues();
            values.put("favorite", "0");

            _db.beginTransaction();
            try {
                // A null WHERE clause and null arguments make update apply to every row of the
                // table.
                _db.update("TB_ANDR_TUBE_DATA", values, null, null);
                _db.setTransactionSuccessful();
            } catch (SQLException e) {
                DebugPrint.ExceptionLog("HEYTUBE", e);
            } finally {
                _db.endTransaction();
            }
        } catch(Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
    }
}
