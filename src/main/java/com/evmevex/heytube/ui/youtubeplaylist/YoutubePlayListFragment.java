/*
 * Shows a two-column grid of video rows read from a local SQLite table, picking the query from the
 * navigation key passed in the fragment arguments, with an optional banner ad above it. Every load
 * path clears albumList, queries TbAndrTubeDataDAO and hands the rows to thumbnailImageProcess.
 * That method fills the list from stored thumbnails, then starts a worker that downloads missing
 * images, saves them and swaps them into the list on the UI thread. Taps open a player or the
 * store, and long presses write favourite flags. A floating menu, shown for the alltime key,
 * reloads one year set. onCreateView must run before any load method, since it opens the
 * connection and builds the adapter.
 */
package com.evmevex.heytube.ui.youtubeplaylist;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evmevex.heytube.MainActivity;
import com.evmevex.heytube.R;
import com.evmevex.heytube.YoutubePlayerActivity;
import com.evmevex.heytube.ad.AdsFull;
import com.evmevex.heytube.adapter.YouTubePlayListVO;
import com.evmevex.heytube.adapter.YoutubePlayListAdapter;
import com.evmevex.heytube.common.AES256CipherXOR2;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.common.GoogleADAPI;
import com.evmevex.heytube.common.ScreenLoadProgressDialog;
import com.evmevex.heytube.common.YouTubeAPI;
import com.evmevex.heytube.customdialog.CommonDialog;
import com.evmevex.heytube.db.ControlDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeDataDAO;
import com.evmevex.heytube.db.vo.TbAndrTubeDataVO;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Receives tap and long-press callbacks from YoutubePlayListAdapter; the fragment is handed to the
 * adapter constructor three times, as both listeners and as a third argument.
 */
public class YoutubePlayListFragment extends Fragment implements YoutubePlayListAdapter.OnListItemLongSelectedInterface, YoutubePlayListAdapter.OnListItemSelectedInterface {
    private YoutubePlayListViewModel homeViewModel;

    // Google Ads

    private AdView mAdView;
    /**
     * Container of the banner; made visible when ad initialization completes or an ad loads, and
     * set to GONE when ad setup throws.
     */
    private LinearLayout llAdView;


    /**
     * Navigation key from the arguments, such as "nav_latest"; it picks the query, the main FAB
     * visibility and the long-press behaviour. The two artist names are read only for
     * "nav_artist_search" and stay null for every other key.
     */
    private String mTubeTypeParam, mArtistNameEn, mArtistNameKr;
    private Context mContext;
    /**
     * The fragment's own connection, opened in onCreateView and closed by finshDB;
     * mTbAndrTubeDataDAO wraps db and cannot be used after db is closed.
     */
    private ControlDAO controlDAO = null;
    private SQLiteDatabase db = null;
    private TbAndrTubeDataDAO mTbAndrTubeDataDAO = null;
    /**
     * Holds the install prompt from onItemSelected so dialogExit can dismiss it in onDestroy.
     */
    private Dialog commondialog = null;
    private Resources res = null;
    private RecyclerView recyclerView;
    private YoutubePlayListAdapter adapter;
    /**
     * The list the adapter draws from; onCreateView makes a new list and adapter together, and
     * every load method mutates this same instance in place before notifying the adapter.
     */
    private List<YouTubePlayListVO> albumList;
    /**
     * Static, so it refers to the view from the latest onCreateView; shown when the favourites
     * list is empty and hidden when it has rows.
     */
    public static LinearLayout llNoVideoTxt;

    // FAB
    private FloatingActionButton fabmain, fabAllTime, fab2014, fab2015, fab2016, fab2017;
    private LinearLayout fabLayoutAllTime, fabLayout2014, fabLayout2015, fabLayout2016, fabLayout2017, fabMainButton;
    /**
     * Full-screen layer shown while the FAB menu is open; tapping it closes the menu.
     */
    private View fabBGLayout;
    /**
     * The year set used by the alltime view. showTubeListRefreshSort reads it so a sort change
     * keeps the chosen set, while showTubeList and showTubeListRefresh reset it to
     * KPOP_ALLTIME_2017 for the alltime key.
     */
    public static String mKpopHistoryType = CommDefine.KPOP_ALLTIME_2017;
    /**
     * Menu state set by showFABMenu and closeFABMenu; the main FAB click and the close animation's
     * end listener branch on it.
     */
    public static boolean isFABOpen = false;
    /**
     * Shown by each year FAB before its delayed load; showTubeList and showKpopAllTimeView dismiss
     * it when they finish, whether or not the load failed.
     */
    public static ScreenLoadProgressDialog progressDialog = null;

    /**
     * Android recreates fragments through a public no-argument constructor, so all input comes
     * through getArguments().
     */
    public YoutubePlayListFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                mTubeTypeParam = getArguments().getString(CommDefine.FRAGMENT_ARGS_TUBETYBE);
                if(CommDefine.DEBUG_FLG) {
                    CommUtil.showToastShortOnce(this, "mTubeTypeParam : " + mTubeTypeParam);
                }

                if ("nav_artist_search".equals(mTubeTypeParam)) {
                    mArtistNameEn = getArguments().getString(CommDefine.FRAGMENT_ARGS_ARTIST_NAME_EN);
                    mArtistNameKr = getArguments().getString(CommDefine.FRAGMENT_ARGS_ARTIST_NAME_KR);

                    // requireActivity throws when the fragment is not attached, and the cast
                    // throws for a non-AppCompat host; both end in the empty catch below.
                    AppCompatActivity appcompat = (AppCompatActivity) requireActivity();
                    appcompat.getSupportActionBar().setTitle(mArtistNameEn);
                }

            }
        } catch (Exception e) { }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeViewModel = ViewModelProviders.of(this).get(YoutubePlayListViewModel.class);
        View root = inflater.inflate(R.layout.fragment_youtubeplaylist, container, false);
        // This context is later cast to Activity in thumbnailImageProcess to post image updates to
        // the UI thread.
        mContext = container.getContext();

        res = getResources();
        
        // Ads are set up only when the flag is the string "1"; "1".equals also treats a null flag
        // as off.
        if("1".equals(GoogleADAPI.getADFlg())) {
            // Google AD
            try {
                llAdView = root.findViewById(R.id.adView_layout);
                mAdView = root.findViewById(R.id.adView);

                // request 로 광고 요청 생성
                MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        llAdView.setVisibility(View.VISIBLE);
                    }
                });

                // The banner request is sent right away, without waiting for the initialization
                // callback above.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        DebugPrint.println("onAdLoaded : Code to be executed when an ad finishes loading.");
                        llAdView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
            } catch (Exception e) {
                DebugPrint.exceptionPrint("Google AdMob : ", e);
                // Hides the banner container when any step of the ad setup throws.
                llAdView.setVisibility(View.GONE);
            }


            // A second initialization with an empty listener runs before the full-screen ad helper
            // is fetched.
            if ("1".equals(GoogleADAPI.getADFlg())) {
                MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                AdsFull.getInstance(mContext); // fullAD
            }
        }

        // This connection serves the fragment's reads and is closed in finshDB from onDestroy,
        // and first here, when the view is made again.
        this.finshDB();
        // Opened in writable mode; thumbnail saves and favourite writes still open their own
        // short-lived connections instead of using this one.
        this.controlDAO = new ControlDAO(mContext, ControlDAO.DB_WRITABLE_MODE);
        db = controlDAO.getDBInstance();
        mTbAndrTubeDataDAO = new TbAndrTubeDataDAO(db);

        recyclerView = root.findViewById(R.id.yt_recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        albumList = new ArrayList<>();
        // The adapter gets the same albumList instance, so later clear, add, set and remove calls
        // reach it through the notify calls that follow them.
        adapter = new YoutubePlayListAdapter(getContext(), this, this, this, albumList, mTubeTypeParam);

        // 라인당 2개씩 표시
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // Spacing is 10dp in pixels; at a density of 3.0 dpToPx gives 30, and includeEdge true
        // puts space on the outer edges too.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        llNoVideoTxt = root.findViewById(R.id.id_ll_novideo_txt);

        // fab
        try {
            fabMainButton = root.findViewById(R.id.fab_main_button);
            fabLayoutAllTime = root.findViewById(R.id.fabLayoutAllTime);
            fabLayout2014 = root.findViewById(R.id.fabLayout2014);
            fabLayout2015 = root.findViewById(R.id.fabLayout2015);
            fabLayout2016 = root.findViewById(R.id.fabLayout2016);
            fabLayout2017 = root.findViewById(R.id.fabLayout2017);
            fabmain = root.findViewById(R.id.fab);
            fabAllTime = root.findViewById(R.id.fabAllTime);
            fab2014 = root.findViewById(R.id.fab2014);
            fab2015 = root.findViewById(R.id.fab2015);
            fab2016 = root.findViewById(R.id.fab2016);
            fab2017 = root.findViewById(R.id.fab2017);
            fabBGLayout = root.findViewById(R.id.fabBGLayout);

            // The year menu is offered only for the alltime view; every other key hides the whole
            // FAB block.
            if ("nav_kpop_alltime".equals(mTubeTypeParam)) {
                fabMainButton.setVisibility(View.VISIBLE);
            } else {
                fabMainButton.setVisibility(View.GONE);
            }

            // The same button opens or closes the menu, depending on the static isFABOpen.
            fabmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isFABOpen) {
                        showFABMenu();
                    } else {
                        closeFABMenu();
                    }
                }
            });

            fabBGLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeFABMenu();
                }
            });

            // Closes the menu, shows the progress dialog, then loads the set keyed
            // KPOP_ALLTIME_2013 after TUBE_LIST_LOADING_DELAY; showKpopAllTimeView dismisses the
            // dialog at its end.
            fabAllTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeFABMenu();

                    try {
                        progressDialog = ScreenLoadProgressDialog.show(mContext, true, R.drawable.com_screen_progressbar_custom_style);
                    } catch (Exception e) {}

                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            CommUtil.showToastShort(mContext, res.getString(R.string.YoutubePlayListFragment_FAB_kpopall_2013));
                            mKpopHistoryType = CommDefine.KPOP_ALLTIME_2013;
                            YoutubePlayListFragment.this.showKpopAllTimeView(CommDefine.KPOP_ALLTIME_2013);
                        }
                    }, CommDefine.TUBE_LIST_LOADING_DELAY);

                }
            });

            // Same sequence as fabAllTime, for the set keyed KPOP_ALLTIME_2014.
            fab2014.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeFABMenu();

                    try {
                        progressDialog = ScreenLoadProgressDialog.show(mContext, true, R.drawable.com_screen_progressbar_custom_style);
                    } catch (Exception e) {}

                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            CommUtil.showToastShort(mContext, res.getString(R.string.YoutubePlayListFragment_FAB_kpop_2014));
                            mKpopHistoryType = CommDefine.KPOP_ALLTIME_2014;
                            YoutubePlayListFragment.this.showKpopAllTimeView(CommDefine.KPOP_ALLTIME_2014);
                        }
                    }, CommDefine.TUBE_LIST_LOADING_DELAY);

                }
            });

            // Same sequence as fabAllTime, for the set keyed KPOP_ALLTIME_2015.
            fab2015.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeFABMenu();

                    try {
                        progressDialog = ScreenLoadProgressDialog.show(mContext, true, R.drawable.com_screen_progressbar_custom_style);
                    } catch (Exception e) {}

                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            CommUtil.showToastShort(mContext, res.getString(R.string.YoutubePlayListFragment_FAB_kpop_2015));
                            mKpopHistoryType = CommDefine.KPOP_ALLTIME_2015;
                            YoutubePlayListFragment.this.showKpopAllTimeView(CommDefine.KPOP_ALLTIME_2015);
                        }
                    }, CommDefine.TUBE_LIST_LOADING_DELAY);

                }
            });

            // Same sequence as fabAllTime, for the set keyed KPOP_ALLTIME_2016.
            fab2016.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeFABMenu();

                    try {
                        progressDialog = ScreenLoadProgressDialog.show(mContext, true, R.drawable.com_screen_progressbar_custom_style);
                    } catch (Exception e) {}

                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            CommUtil.showToastShort(mContext, res.getString(R.string.YoutubePlayListFragment_FAB_kpop_2016));
                            mKpopHistoryType = CommDefine.KPOP_ALLTIME_2016;
                            YoutubePlayListFragment.this.showKpopAllTimeView(CommDefine.KPOP_ALLTIME_2016);
                        }
                    }, CommDefine.TUBE_LIST_LOADING_DELAY);

                }
            });

            // Same sequence as fabAllTime, for the set keyed KPOP_ALLTIME_2017.
            fab2017.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeFABMenu();

                    try {
                        progressDialog = ScreenLoadProgressDialog.show(mContext, true, R.drawable.com_screen_progressbar_custom_style);
                    } catch (Exception e) {}

                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            CommUtil.showToastShort(mContext, res.getString(R.string.YoutubePlayListFragment_FAB_kpop_2017));
                            mKpopHistoryType = CommDefine.KPOP_ALLTIME_2017;
                            YoutubePlayListFragment.this.showKpopAllTimeView(CommDefine.KPOP_ALLTIME_2017);
                        }
                    }, CommDefine.TUBE_LIST_LOADING_DELAY);

                }
            });
        } catch (Exception e) {}

        // First load of the grid, run after the DAO and adapter exist.
        showTubeList();

        return root;
    }

    /**
     * Loads the list for mTubeTypeParam with a fixed sort code per key, writes that code to
     * MainActivity.mCurrentSort so other code knows the current sort, and dismisses the progress
     * dialog at the end.
     */
    public void showTubeList() {
        try {
            albumList.clear();

            ArrayList<TbAndrTubeDataVO> arList = null;
            // A null key makes the string switch throw NullPointerException; it is logged below,
            // and the list stays empty since it was already cleared.
            switch(mTubeTypeParam) {
                case "nav_latest": // Latest
                    // The code written to MainActivity.mCurrentSort always equals the one passed
                    // to the query; for example popular uses "1" for both.
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_LATEST("0");
                    break;
                case "nav_popular": // Popular
                    MainActivity.mCurrentSort = "1";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_POPULAR("1");
                    break;
                case "nav_artist_search": // Artist Search
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_ARTIST_SEARCH(mArtistNameEn, mArtistNameKr, "0");
                    break;
                case "nav_kpop2021": // Kpop 2021
                    // Kpop 2021 and 2020 load with sort "1" here, while showTubeListRefresh loads
                    // them with "0".
                    MainActivity.mCurrentSort = "1";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOP2021("1");
                    break;
                case "nav_kpop2020": // Kpop 2020
                    MainActivity.mCurrentSort = "1";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOP2020("1");
                    break;
                case "nav_kpop2019": // Kpop 2019
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOP2019("0");
                    break;
                case "nav_kpop2018": // Kpop 2018
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOP2018("0");
                    break;
                case "nav_kpop_alltime": // Kpop ALLTIME
                    MainActivity.mCurrentSort = "0";
                    // Opening the alltime view always starts from the KPOP_ALLTIME_2017 set,
                    // discarding an earlier FAB choice.
                    mKpopHistoryType = CommDefine.KPOP_ALLTIME_2017;
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOPALLTIME("0", CommDefine.KPOP_ALLTIME_2017);
                    break;
                case "nav_kpop_fav": // FAVOURITES
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_FAV("0");

                    // Only the favourites key touches the empty-list text; other keys leave it as
                    // it was.
                    if (arList.size() == 0) llNoVideoTxt.setVisibility(View.VISIBLE);
                    else llNoVideoTxt.setVisibility(View.GONE);
                    break;
                // Any unknown key falls back to the latest list with sort "0".
                default:
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_LATEST("0");
                    break;
            }


            // thumbnailImageProcess tells the adapter of the refilled list.
            this.thumbnailImageProcess(arList);
        } catch (Exception ex) {
            DebugPrint.ExceptionLog("HEYTUBE", ex);
        }

        // Runs after the load whether it succeeded or threw, so a failed load does not leave the
        // dialog up.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Searches by free text; a null, blank or one-character keyword only empties the list, while
     * "ab" or longer runs the query.
     */
    public void showSearchView(String keyword) {
        try {
            if (CommUtil.isNotNullBlank(keyword)) {
                // With "a" the list is cleared without a query; with "ab" thumbnailImageProcess
                // refills it.
                if (keyword.length() > 1) {
                    albumList.clear();

                    ArrayList<TbAndrTubeDataVO> arList = null;
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_SEARCHTXT(keyword);
                    this.thumbnailImageProcess(arList);
                } else {
                    albumList.clear();
                }
            } else {
                albumList.clear();
            }

            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            DebugPrint.ExceptionLog("HEYTUBE", ex);
        }
    }

    /**
     * Loads one year set for the alltime view and stores it in mKpopHistoryType; a blank type only
     * empties the list. It also dismisses the progress dialog shown by the FAB handlers.
     */
    public void showKpopAllTimeView(String kpopHistoryType) {
        try {
            if (CommUtil.isNotNullBlank(kpopHistoryType)) {
                albumList.clear();

                MainActivity.mCurrentSort = "0";
                mKpopHistoryType = kpopHistoryType;

                ArrayList<TbAndrTubeDataVO> arList = null;
                arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOPALLTIME("0", kpopHistoryType);
                this.thumbnailImageProcess(arList);
            } else {
                albumList.clear();
            }

            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            DebugPrint.ExceptionLog("HEYTUBE", ex);
        }

        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same key-to-query mapping as showTubeList, except Kpop 2021 and 2020 use sort "0", and it
     * does not touch the progress dialog.
     */
    public void showTubeListRefresh(String selectedType) {
        try {
            albumList.clear();

            ArrayList<TbAndrTubeDataVO> arList = null;
            switch(selectedType) {
                case "nav_latest": // Latest
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_LATEST("0");
                    break;
                case "nav_popular": // Popular
                    MainActivity.mCurrentSort = "1";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_POPULAR("1");
                    break;
                case "nav_artist_search": // Artist Search
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_ARTIST_SEARCH(mArtistNameEn, mArtistNameKr, "0");
                    break;
                case "nav_kpop2021": // Kpop 2021
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOP2021("0");
                    break;
                case "nav_kpop2020": // Kpop 2020
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOP2020("0");
                    break;
                case "nav_kpop2019": // Kpop 2019
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOP2019("0");
                    break;
                case "nav_kpop2018": // Kpop 2018
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOP2018("0");
                    break;
                case "nav_kpop_alltime": // Kpop ALLTIME
                    MainActivity.mCurrentSort = "0";
                    mKpopHistoryType = CommDefine.KPOP_ALLTIME_2017;
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOPALLTIME("0", CommDefine.KPOP_ALLTIME_2017);
                    break;
                case "nav_kpop_fav": // FAVOURITES
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_FAV("0");

                    if (arList.size() == 0) llNoVideoTxt.setVisibility(View.VISIBLE);
                    else llNoVideoTxt.setVisibility(View.GONE);
                    break;
                default:
                    MainActivity.mCurrentSort = "0";
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_LATEST("0");
                    break;
            }


            this.thumbnailImageProcess(arList);
        } catch (Exception ex) {
            DebugPrint.ExceptionLog("HEYTUBE", ex);
        }
    }

    /**
     * Reloads with a sort code chosen by the caller, passed unchanged to every query; it does not
     * write MainActivity.mCurrentSort. The alltime key uses the stored mKpopHistoryType, so the
     * chosen year set survives a sort change.
     */
    public void showTubeListRefreshSort(String selectedType, String selectedSort) {
        try {
            albumList.clear();

            ArrayList<TbAndrTubeDataVO> arList = null;
            switch(selectedType) {
                case "nav_latest": // Latest
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_LATEST(selectedSort);
                    break;
                case "nav_popular": // Popular
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_POPULAR(selectedSort);
                    break;
                case "nav_artist_search": // Artist Search
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_ARTIST_SEARCH(mArtistNameEn, mArtistNameKr, selectedSort);
                    break;
                case "nav_kpop2021": // Kpop 2021
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOP2021(selectedSort);
                    break;
                case "nav_kpop2020": // Kpop 2020
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOP2020(selectedSort);
                    break;
                case "nav_kpop2019": // Kpop 2019
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOP2019(selectedSort);
                    break;
                case "nav_kpop2018": // Kpop 2018
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOP2018(selectedSort);
                    break;
                case "nav_kpop_alltime": // Kpop ALLTIME
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_KPOPALLTIME(selectedSort, mKpopHistoryType);
                    break;
                case "nav_kpop_fav": // FAVOURITES
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_FAV(selectedSort);

                    if (arList.size() == 0) llNoVideoTxt.setVisibility(View.VISIBLE);
                    else llNoVideoTxt.setVisibility(View.GONE);
                    break;
                default:
                    arList = mTbAndrTubeDataDAO.selectTB_ANDR_TUBE_DATA_LATEST(selectedSort);
                    break;
            }


            this.thumbnailImageProcess(arList);
        } catch (Exception ex) {
            DebugPrint.ExceptionLog("HEYTUBE", ex);
        }
    }

    // Youtube VideoID 를 통해 Thumbnail Image 값을 가져온다.
    private void thumbnailImageProcess(ArrayList<TbAndrTubeDataVO> arList) {
        // Appends to albumList, so callers clear it first. Phase one builds every row at once,
        // using the stored blob when the thumbnail flag is "1" and null bytes otherwise; phase two
        // downloads the rest on a worker. A null arList throws here and the empty catch skips both
        // phases.
        try{
            for (int i = 0; i < arList.size(); i++) {
                TbAndrTubeDataVO vo = arList.get(i);
                byte[] byteThumbNail = null;

                // The flag "1" marks rows whose image bytes are already stored in thumbnail_blob.
                if (("1").equals(vo.thumbnail)) { // 이미지를 가져온 적이 있는 경우 (O)
                    byteThumbNail = vo.thumbnail_blob;
                    YouTubePlayListVO playListVO = new YouTubePlayListVO(vo.id, vo.video_id, vo.title, vo.date, vo.views, vo.duration, vo.playlist_ver, vo.favorite, vo.thumbnail, byteThumbNail);
                    albumList.add(playListVO);

                    // Position i already exists in albumList here, since the row was just appended
                    // at that index.
                    adapter.notifyItemChanged(i);
                } else { // 이미지를 가져온 적이 있는 경우 (X)
                    YouTubePlayListVO playListVO = new YouTubePlayListVO(vo.id, vo.video_id, vo.title, vo.date, vo.views, vo.duration, vo.playlist_ver, vo.favorite, vo.thumbnail, byteThumbNail);
                    albumList.add(playListVO);

                    adapter.notifyItemChanged(i);
                }
            }
            // albumList was cleared and refilled, so its length may have changed.
            adapter.notifyDataSetChanged();

            // A refresh may clear or refill albumList while downloads are still running, so the
            // worker hands each image to the UI thread, which sets it only where the same video
            // still stands.
            new Thread() {
                // Walks the same arList as phase one, so idx matches the row's position in
                // albumList unless a newer load has replaced the list.
                public void run() {
                    try {
                        int idx = 0; String pk_id = null, pk_videoID = null, listVideoID = null;
                        // One decoder serves the whole loop.
                        AES256CipherXOR2 cipherXOR = new AES256CipherXOR2();
                        for (idx = 0; idx < arList.size(); idx++) {
                            TbAndrTubeDataVO vo = arList.get(idx);
                            pk_id = vo.id;
                            pk_videoID = vo.video_id;

                            // video_id is kept encoded; the decoded form is what goes into the
                            // thumbnail URL, while the encoded form stays the key for the database
                            // and the list match below.
                            listVideoID = cipherXOR.AES_Decode(vo.video_id);

                            // Rows with stored images are skipped, so only rows shown without a
                            // picture cause a download.
                            if (!("1").equals(vo.thumbnail)) {
                                byte[] byteThumbNail = null;
                                StringBuilder thumbnailImageUrl = new StringBuilder();
                                // The URL is YOUTUBE_THUMB_IMAGE_URL, then the decoded id, then
                                // YOUTUBE_THUMB_IMAGE_TYPE.
                                thumbnailImageUrl.append(CommDefine.YOUTUBE_THUMB_IMAGE_URL).append(listVideoID).append(CommDefine.YOUTUBE_THUMB_IMAGE_TYPE);
                                String url = thumbnailImageUrl.toString();

                                // Returns null on any network or read failure; such a row is
                                // neither saved nor updated and keeps its empty image.
                                byteThumbNail = getLogoImageYouTube(url);

                                if (byteThumbNail != null) {
                                    // Written on this worker thread through a connection of its
                                    // own, apart from the fragment's db.
                                    YoutubePlayListFragment.this.saveThumbImageTubeData(pk_id, pk_videoID, byteThumbNail);

                                    YouTubePlayListVO playListVO = new YouTubePlayListVO(vo.id, vo.video_id, vo.title, vo.date, vo.views, vo.duration, vo.playlist_ver, vo.favorite, vo.thumbnail, byteThumbNail);

                                    // A final copy of idx, since the loop variable cannot be
                                    // captured by the Runnable.
                                    int index = idx;
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The size check comes first, so a list emptied by a
                                                // newer load does not throw at get(index).
                                                if (index < albumList.size() && vo.video_id.equals(albumList.get(index).getVideoID())) {
                                                    albumList.set(index, playListVO);
                                                    adapter.notifyItemChanged(index);
                                                }
                                            } catch (Exception ex) { }
                                        }
                                    });

                                    // A 50 ms pause follows each successful download only; failed
                                    // rows move on at once.
                                    Thread.sleep(50);
                                }
                            }
                        }
                    } catch (Exception e) {}
                }
            }.start();
        } catch (Exception e) {}
    }

    /**
     * Reads the response one byte at a time through a buffered stream into a growable buffer that
     * starts at 1024 bytes, and returns null if anything throws. It does network I/O, so it is
     * called only from the worker thread.
     */
    private byte[] getLogoImageYouTube(String url) {
        byte[] byteArry = null;
        try {
            URL imgUrl = new URL(url);
            URLConnection ucon = imgUrl.openConnection();

            InputStream is = ucon.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(1024);
            int current = 0;

            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            byteArry = baf.toByteArray(); // 이미지

        } catch (Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }

        return byteArry;
    }
    
    /**
     * Fetches the stored image bytes for one row through the fragment's connection, returning null
     * when the query throws.
     */
    private byte[] getLogoImageSQLite(String pk_id, String pk_videoID) {
        byte[] byteArry = null;
        try {
            byteArry = mTbAndrTubeDataDAO.selectLogoImageTB_ANDR_TUBE_DATA(pk_id, pk_videoID);
        } catch (Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
        
        return byteArry;
    }

    /**
     * Opens its own writable connection for each call, so the write does not depend on the
     * fragment's db, which finshDB may close while the worker is still running. Any exception is
     * swallowed.
     */
    public void saveThumbImageTubeData(String pk_id, String pk_videoID, byte[] byteThumbNail) {
        try {
            ControlDAO controlDAO = new ControlDAO(mContext, ControlDAO.DB_WRITABLE_MODE);
            SQLiteDatabase sqlDB = controlDAO.getDBInstance();

            TbAndrTubeDataDAO tubeDataDAO = new TbAndrTubeDataDAO(sqlDB);

            tubeDataDAO.updateThumbImageTubeData(pk_id, pk_videoID, byteThumbNail);
            
            controlDAO.close();
            if (sqlDB != null) sqlDB.close();
        } catch (Exception e) {}
    }

    /**
     * Converts dp to whole pixels; for example 10dp at density 2.75 is 27.5, which rounds to 28.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void onItemLongSelected(View view, int position, YouTubePlayListVO playListVO) {
        String videoID;
        ImageView ivfav;
        boolean isFavList;
        try {
            videoID = playListVO.getVideoID();
            ivfav = view.findViewById(R.id.icon_star_fav);
            isFavList = mTubeTypeParam.equals("nav_kpop_fav");
        } catch (Exception e) {
            DebugPrint.exceptionPrint("HEYTUBE", e);
            return;
        }

        try {
            if (isFavList) {
                actionRemoveFavourite(videoID);
                // position comes from the adapter callback and indexes albumList, which backs the
                // adapter.
                albumList.remove(position);
                adapter.notifyDataSetChanged();

                if (albumList.size() == 0) llNoVideoTxt.setVisibility(View.VISIBLE);
                else llNoVideoTxt.setVisibility(View.GONE);

                CommUtil.showToastShort(mContext, res.getString(R.string.action_remove_favourite));
            } else {
                // A value that is neither "1", "0" nor null changes nothing.
                if ("1".equals(playListVO.getFavorite())) {
                    actionRemoveFavourite(videoID);
                    ivfav.setVisibility(View.GONE);
                    playListVO.setFavorite("0");
                    albumList.set(position, playListVO);
                    adapter.notifyItemChanged(position);

                    CommUtil.showToastShort(mContext, res.getString(R.string.action_remove_favourite));
                } else if ("0".equals(playListVO.getFavorite()) || playListVO.getFavorite() == null) {
                    actionAddFavourite(videoID);
                    ivfav.setVisibility(View.VISIBLE);
                    playListVO.setFavorite("1");
                    albumList.set(position, playListVO);
                    adapter.notifyItemChanged(position);

                    CommUtil.showToastShort(mContext, res.getString(R.string.action_add_favourite));
                }
            }
        } catch (Exception e) { }
    }

    @Override
    public void onItemSelected(View view, int position, YouTubePlayListVO playListVO) {
        YoutubePlayListAdapter.MyViewHolder holder = null;

        try {
            holder = (YoutubePlayListAdapter.MyViewHolder) recyclerView.findViewHolderForAdapterPosition(position);

            String videoID = playListVO.getVideoID();

            if(CommDefine.DEBUG_FLG) { CommUtil.showToastShortOnce(getActivity(), "videoID : " + videoID); }
            if (CommUtil.isNotNullBlank(YouTubeAPI.getApiKey()) && "0".equals(CommUtil.getDefaultYoutubePlayer(mContext))) {
                if(CommDefine.DEBUG_FLG) { CommUtil.showToastShort(mContext, "Play Built-in YoutubePlayer"); }
                // NEW_TASK is set because mContext starts the activity; the id is passed as
                // stored, still encoded, while the external path below decodes it first.
                Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(CommDefine.ACTIVITY_ARGS_VIDEOID, videoID);
                mContext.startActivity(intent);
            } else {
                if (CommUtil.isInstallPackage(mContext, CommDefine.YOUTUBE_PACKAGE_NAME)) {
                    StringBuilder videoURL = new StringBuilder();


                    AES256CipherXOR2 cipherXOR = new AES256CipherXOR2();
                    // YOUTUBE_VIDEOID_OPEN plus the decoded id; setPackage limits the VIEW intent
                    // to that one app.
                    videoURL.append(CommDefine.YOUTUBE_VIDEOID_OPEN).append(cipherXOR.AES_Decode(videoID));
                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(videoURL.toString())).setPackage(CommDefine.YOUTUBE_PACKAGE_NAME));
                } else {
                    // Kept in commondialog so onDestroy can dismiss it through dialogExit.
                    commondialog = new CommonDialog.Builder(mContext,
                            res.getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_title),
                            res.getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_content),
                            res.getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_btn_confirm),
                            res.getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_btn_cancle),
                            onClickListner_Posbtn()).createShow();
                }
            }
        } catch (Exception e) { }
    }

    private DialogInterface.OnClickListener onClickListner_Posbtn() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try{
                    StringBuilder sbVO = new StringBuilder();
                    sbVO.append("market://details?id=").append(CommDefine.YOUTUBE_PACKAGE_NAME);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sbVO.toString()));
                    startActivity(intent);
                }catch(Exception e){
                    CommUtil.showToastShortOnce(getActivity(), res.getString(R.string.YoutubePlayListFragment_toast_connect_googleplay_faile));
                }

                dialog.cancel();
            }
        };
    }

    /**
     * Returns the live list the adapter uses, not a copy; changes made through it reach the screen
     * only after an adapter notify.
     */
    public List<YouTubePlayListVO> getFragmentAlbumList() {
        return albumList;
    }

    /**
     * Returns 0 while albumList is still null, before the first onCreateView.
     */
    public int getFragmentAlbumListCount() {
        int playlistCount = 0;
        if (albumList != null )
            playlistCount = albumList.size();

        return playlistCount;
    }

    /**
     * Nulls the field after dismissing, so a second call does nothing.
     */
    private void dialogExit() {
        try {
            if (commondialog != null && commondialog.isShowing()) {
                commondialog.dismiss();
                commondialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Closes the fragment's connection and the install dialog; a thumbnail worker that is still
     * running keeps writing through its own connections.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        this.finshDB();
        dialogExit();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Closes the DAO and then the raw handle, nulling each so repeated calls do nothing;
     * onCreateView calls it too before opening a fresh connection.
     */
    private void finshDB() {
        try {
            if (controlDAO != null) {
                controlDAO.close();
                controlDAO = null;
            }

            if (db != null) {
                db.close();
                db = null;
            }
        } catch (Exception e) { }
    }

    /**
     * Gives grid cells even gaps. With spanCount 2, spacing 20 and includeEdge true, column 0 gets
     * left 20 and right 10, column 1 gets left 10 and right 20, so outer edges and the middle gap
     * both come to 20. Integer division rounds each offset down.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Column is the adapter position modulo spanCount, so with 2 columns positions 0, 2, 4
            // are column 0.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top space; every row gets bottom space, so rows are
                // spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, for spacing 20 and 2 columns: column 0 gets left 0 and right 10,
                // column 1 gets left 10 and right 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Every row but the first gets top space, giving gaps between rows only.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Sets isFABOpen before the animations start, then shows the five item layouts and the
     * background. Each item slides up by a larger dimension, standard_90 through standard_270, so
     * they stack above the main button, which turns by 180 degrees.
     */
    private void showFABMenu(){
        isFABOpen = true;

        fabLayoutAllTime.setVisibility(View.VISIBLE);
        fabLayout2014.setVisibility(View.VISIBLE);
        fabLayout2015.setVisibility(View.VISIBLE);
        fabLayout2016.setVisibility(View.VISIBLE);
        fabLayout2017.setVisibility(View.VISIBLE);
        fabBGLayout.setVisibility(View.VISIBLE);

        fabmain.animate().rotationBy(180);
        fabLayoutAllTime.animate().translationY(-getResources().getDimension(R.dimen.standard_90));
        fabLayout2014.animate().translationY(-getResources().getDimension(R.dimen.standard_135));
        fabLayout2015.animate().translationY(-getResources().getDimension(R.dimen.standard_180));
        fabLayout2016.animate().translationY(-getResources().getDimension(R.dimen.standard_225));
        fabLayout2017.animate().translationY(-getResources().getDimension(R.dimen.standard_270));
    }

    /**
     * Clears isFABOpen first, because the end listener below hides the items only while it is
     * false. Every item slides back to standard_23, and the main button turns back to 0 degrees
     * absolute, undoing the rotationBy(180) in showFABMenu.
     */
    public void closeFABMenu() {
        isFABOpen = false;

        fabBGLayout.setVisibility(View.GONE);
        fabmain.animate().rotation(0);

        fabLayoutAllTime.animate().translationY(-getResources().getDimension(R.dimen.standard_23));
        fabLayout2014.animate().translationY(-getResources().getDimension(R.dimen.standard_23));
        fabLayout2015.animate().translationY(-getResources().getDimension(R.dimen.standard_23));
        fabLayout2016.animate().translationY(-getResources().getDimension(R.dimen.standard_23));
        fabLayout2017.animate().translationY(-getResources().getDimension(R.dimen.standard_23));
        // The listener stays on fabLayout2017's animator, so it also fires when showFABMenu's
        // slide ends; isFABOpen is true then, which keeps the items shown after a reopen during
        // the close slide.
        fabLayout2017.animate().translationY(-getResources().getDimension(R.dimen.standard_23)).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 메뉴가 닫힌 상태일 때만 FAB 항목을 숨긴다
                if (!isFABOpen) {
                    fabLayoutAllTime.setVisibility(View.GONE);
                    fabLayout2014.setVisibility(View.GONE);
                    fabLayout2015.setVisibility(View.GONE);
                    fabLayout2016.setVisibility(View.GONE);
                    fabLayout2017.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // 쓰이진 않는다
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // 쓰이진 않는다
            }
        });
    }

    /**
     * The null check covers calls made before onCreateView has found the view.
     */
    public void showVisibleFAB() {
        try {
            if (fabMainButton != null) {
                fabMainButton.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {}
    }

    /**
     * The null check covers calls made before onCreateView has found the view.
     */
    public void goneVisibleFAB() {
        try {
            if (fabMainButton != null) {
                fabMainButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {}
    }

    // Favourite 값은 actionAddFavourite / actionRemoveFavourite 를 통해 수정한다.
    private void actionAddFavourite(String pk_videoID) {
        // Opens a short-lived writable connection and sets the flag to "1" for this encoded id.
        // Exceptions are swallowed, so the caller still toggles the star when the write fails.
        try {
            ControlDAO controlDAO = new ControlDAO(mContext, ControlDAO.DB_WRITABLE_MODE);
            SQLiteDatabase sqlDB = controlDAO.getDBInstance();

            TbAndrTubeDataDAO tubeDataDAO = new TbAndrTubeDataDAO(sqlDB);

            tubeDataDAO.updateTB_ANDR_TUBE_DATA_FavouriteONOFF(pk_videoID, "1");

            controlDAO.close();
            if (sqlDB != null) sqlDB.close();
        } catch (Exception e) { }
    }

    /**
     * Same as actionAddFavourite but writes "0".
     */
    private void actionRemoveFavourite(String pk_videoID) {
        try {
            ControlDAO controlDAO = new ControlDAO(mContext, ControlDAO.DB_WRITABLE_MODE);
            SQLiteDatabase sqlDB = controlDAO.getDBInstance();

            TbAndrTubeDataDAO tubeDataDAO = new TbAndrTubeDataDAO(sqlDB);

            tubeDataDAO.updateTB_ANDR_TUBE_DATA_FavouriteONOFF(pk_videoID, "0");

            controlDAO.close();
            if (sqlDB != null) sqlDB.close();
        } catch (Exception e) { }
    }

    /**
     * Flips only the in-memory flag of the row and redraws it, without a database write; a null
     * favourite is left as it is, unlike in onItemLongSelected.
     */
    public void showOrRemoveFavoritesStar(YouTubePlayListVO playListVO, int position) {
        try {
            String videoID = playListVO.getVideoID();
            if ("1".equals(playListVO.getFavorite())) { // 즐겨찾기 X
                playListVO.setFavorite("0");
                albumList.set(position, playListVO);
                adapter.notifyItemChanged(position);
            } else if ("0".equals(playListVO.getFavorite())) {
                playListVO.setFavorite("1");
                albumList.set(position, playListVO);
                adapter.notifyItemChanged(position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
