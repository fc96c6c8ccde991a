/*
 * Hosts the app's drawer-and-toolbar shell and keeps the local SQLite playlist data in step with a
 * server. onCreate opens the database through dbinit, which keeps exactly one status row and
 * starts GetAppStatusClass on a background thread. That thread compares server version fields with
 * the status row and applies playlist inserts, deletions and updates, posting any update prompt
 * back to the main thread through mHandler. Menu, search and back handlers find the visible list
 * as the first child of the primary navigation fragment and forward calls to it. Drawer picks
 * store a screen type in the shared static mBundleArgs before navigating, and the search-collapse
 * and sort handlers read that type back.
 */
package com.evmevex.heytube;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.evmevex.heytube.adapter.YouTubePlayListVO;
import com.evmevex.heytube.common.AES256CipherXOR;
import com.evmevex.heytube.common.AESKeyAPI;
import com.evmevex.heytube.common.BackPressCloseHandler;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.common.GoogleADAPI;
import com.evmevex.heytube.common.ScreenLoadProgressDialog;
import com.evmevex.heytube.common.YouTubeAPI;
import com.evmevex.heytube.customdialog.CommonDialog;
import com.evmevex.heytube.db.ControlDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeDataDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeEtcDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeStatusDAO;
import com.evmevex.heytube.db.vo.TbAndrTubeEtcVO;
import com.evmevex.heytube.db.vo.TbAndrTubeStatusVO;
import com.evmevex.heytube.net.ConnectEncHttpSevletClass;
import com.evmevex.heytube.net.ConnectHttpSevletClass;
import com.evmevex.heytube.net.vo.HeyTubeDelPlaylistVO;
import com.evmevex.heytube.net.vo.HeyTubePlaylistVO;
import com.evmevex.heytube.net.vo.HeyTubeUpdatePlaylistVO;
import com.evmevex.heytube.net.vo.HeyTubeVersionInfoVO;
import com.evmevex.heytube.ui.youtubeplaylist.KPOPArtistListFragment;
import com.evmevex.heytube.ui.youtubeplaylist.KPOPChannelListFragment;
import com.evmevex.heytube.ui.youtubeplaylist.YoutubePlayListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainActivity
	extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener
{

	/**
	 * Opened in writable mode by dbinit and closed by finshDB; db is its database handle, shared
	 * by every DAO created in this class.
	 */
	private ControlDAO controlDAO = null;
	private SQLiteDatabase db = null;
	private TbAndrTubeDataDAO mTbAndrTubeDataDAO = null;
	private TbAndrTubeStatusDAO mTbAndrTubeStatusDAO = null;
	/**
	 * The one status row whose app_ver, playlist_ver, del_ver and update_dt strings are compared
	 * with the server's. After a sync only playlist_ver is written back into this object; del_ver
	 * and update_dt changes go to the table alone.
	 */
	private TbAndrTubeStatusVO mTbAndrTubeStatusVO = null;

	/**
	 * Handles back presses whenever no floating action menu is open on the current list.
	 */
	private BackPressCloseHandler backPressCloseHandler;

	/**
	 * The newer-version prompt, assigned on the main thread when it is shown; cancelled by its own
	 * positive button and by the rate-app drawer item.
	 */
	private Dialog commondialog = null;
	private Resources res = null;

	/**
	 * Static reference to the running activity, set first thing in onCreate.
	 */
	public static MainActivity mActivity = null;


	private Toolbar toolbar;
	private SearchView sv;

	private GetAppStatusClass getAppStatusClass = null;

	/**
	 * One Bundle reused for every navigate call. Its FRAGMENT_ARGS_TUBETYBE entry holds the
	 * current screen's type string, e.g. "nav_popular", which later handlers read to know which
	 * list to refresh.
	 */
	public static Bundle mBundleArgs = null;
	private AppBarConfiguration mAppBarConfiguration = null;
	/**
	 * Static so other classes can reach navigation; set in onCreate only if the layout and nav
	 * host were found.
	 */
	public static NavController navController = null;

	/**
	 * Set in onCreateOptionsMenu and null until the menu is first inflated, which is why the
	 * static show/back helpers check each one for null.
	 */
	public static MenuItem mSearch = null, menuActionbar_sort = null, menuActionbar_sortSetting = null;

	/**
	 * Sort state toggled by the refresh/sort action: "0" goes with the most-recent toast, "1" with
	 * the most-popular toast.
	 */
	public static String mCurrentSort = "0";


	/**
	 * Bound to the main looper so the background status thread can post dialog work onto the UI
	 * thread.
	 */
	private Handler mHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before anything else so static callers can reach this activity during the rest of
		// setup.
		mActivity = this;
		res = getResources();
		// Created before dbinit so it already exists when the status thread started there posts to
		// it.
		mHandler = new Handler(Looper.getMainLooper());

		// 뒤로가기 클래스
		backPressCloseHandler = new BackPressCloseHandler(this);

		// Navigation Fragment 이동시 사용할 Argument
		mBundleArgs = new Bundle();


		// DB 생성, 관련 데이터 획득
		dbinit();

		// The theme is applied before setContentView so the layout inflates without a built-in
		// action bar; the toolbar then takes that role. By this point dbinit has already started
		// the network thread.
		setTheme(R.style.AppTheme_NoActionBar);

		// 화면과 레이아웃을 연결하는 함수
		try
		{
			// An inflate failure is swallowed here. The later blocks then fail inside their own
			// try blocks and leave toolbar or navController unset.
			setContentView(R.layout.activity_main);
		} catch (Exception e) {
			;
		}

		// 앱바를 세팅하는 함수
		try
		{
			toolbar = findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
		} catch (Exception e) {
			;
		}

		// Nav control
		try
		{
			// Destinations listed in the AppBarConfiguration count as top level and show the
			// drawer icon. Any destination not listed, such as nav_setting, gets an Up arrow
			// instead, which onSupportNavigateUp handles.
			DrawerLayout drawer = findViewById(R.id.drawer_layout);
			NavigationView navigationView = findViewById(R.id.nav_view);
			// Passing each menu ID as a set of Ids because each
			// menu should be considered as top level destinations.
			mAppBarConfiguration = new AppBarConfiguration.Builder(
			R.id.nav_latest,
			R.id.nav_popular,
			R.id.nav_artist,
			R.id.nav_channel,
			R.id.nav_kpop2021,
			R.id.nav_kpop2020,
			R.id.nav_kpop2019,
			R.id.nav_kpop2018,
			R.id.nav_kpop_alltime,
			R.id.nav_kpop_fav,
			R.id.nav_share_app,
			R.id.nav_rate_app,
			R.id.nav_privacy_policy,
			R.id.nav_about
			)
					.setDrawerLayout(drawer)
					.build();

			navController = Navigation.findNavController(this, R.id.nav_host_fragment);
			NavigationUI.setupActionBarWithNavController(this, navController,
			mAppBarConfiguration);


			// setupWithNavController installs its own item listener, and the next line replaces
			// it. As a result, drawer taps go through onNavigationItemSelected rather than
			// automatic navigation. Reversing these two calls would let the automatic listener
			// win.
			NavigationUI.setupWithNavController(navigationView, navController);
			navigationView.setNavigationItemSelectedListener(this);


			// 초기 Default 전환 화면 구성
			mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_popular");
			// Popping nav_popular inclusively before navigating keeps at most one copy of it on
			// the back stack, and the start screen receives the bundle with type "nav_popular".
			navController.popBackStack(R.id.nav_popular, true);
			navController.navigate(R.id.nav_popular, mBundleArgs);

		} catch (Exception e) {
			;
		}
	}

	/**
	 * Opens the database, builds the DAOs, makes sure exactly one status row exists, then starts
	 * the sync thread. The thread is started outside the try, so it starts even if database setup
	 * threw; in that case its version comparisons throw and are logged.
	 */
	private void dbinit()
	{

		try{

			// DB 생성
			controlDAO = new ControlDAO(this, ControlDAO.DB_WRITABLE_MODE);
			db = controlDAO.getDBInstance();

			// DAO 생성
			mTbAndrTubeDataDAO = new TbAndrTubeDataDAO(db);
			mTbAndrTubeStatusDAO = new TbAndrTubeStatusDAO(db);
			ArrayList<TbAndrTubeStatusVO> statusTemp =  mTbAndrTubeStatusDAO.selectTB_ANDR_TUBE_STATUS();
			// Exactly one row is expected. With zero rows or several (say 2), the table is emptied
			// and a fresh TbAndrTubeStatusVO with its default field values is inserted and kept.
			if(statusTemp.size() == 1)
			{
				mTbAndrTubeStatusVO = statusTemp.get(0);
			}
			else
			{
				mTbAndrTubeStatusDAO.delete();
				mTbAndrTubeStatusVO=new TbAndrTubeStatusVO();
				mTbAndrTubeStatusDAO.insert(mTbAndrTubeStatusVO);
			}

			// Logs the four version fields the sync thread is about to compare.
			DebugPrint.println("TB_ANDR_TUBE_STATUS app_ver : "+ mTbAndrTubeStatusVO.app_ver +
			" playlist_ver : "+ mTbAndrTubeStatusVO.playlist_ver +
			" del_ver : "+ mTbAndrTubeStatusVO.del_ver +
			" update_dt : "+ mTbAndrTubeStatusVO.update_dt);

		} catch(Exception e) {
			DebugPrint.ExceptionLog("HEYTUBE", e);
		}

		callGetAppStatusClass();
	}

	/**
	 * Inflates the action bar menu, stores its three items in the static fields, and wires the
	 * search view so that typing filters the current list.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		super.onCreateOptionsMenu(menu);

		getMenuInflater().inflate(R.menu.main_actionbar_menu, menu);

		// 검색, 정렬, 설정 메뉴 아이템
		mSearch = menu.findItem(R.id.actionbar_menu_search);
		menuActionbar_sort = menu.findItem(R.id.actionbar_menu_refresh_sort);
		menuActionbar_sortSetting = menu.findItem(R.id.actionbar_menu_setting);

		// While search is expanded, all three items are hidden, the search item included, so the
		// search view has the bar. The list's floating action buttons are also hidden.
		mSearch.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {

				mSearch.setVisible(false);
				menuActionbar_sort.setVisible(false);
				menuActionbar_sortSetting.setVisible(false);
				menuActionbar_sort.setEnabled(true);
				menuActionbar_sortSetting.setEnabled(true);

				try{

					// The current list is taken as the first child of the NavHostFragment. If that
					// child is not a YoutubePlayListFragment, for example on a screen with a
					// different fragment class, the cast throws and the catch ignores it.
					YoutubePlayListFragment youtubePlayListFragment = (YoutubePlayListFragment)getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
					if(YoutubePlayListFragment.isFABOpen)
					{
						youtubePlayListFragment.closeFABMenu();
					}
					youtubePlayListFragment.goneVisibleFAB();

				} catch(Exception e) {
					;
				}

				return true;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {

				try{

					// Re-attaches the toolbar as the action bar before refreshing. This listener
					// does not itself call setVisible on the three items hidden on expand.
					setSupportActionBar(toolbar);

					// 현재 화면 목록 새로고침
					String sessionTubeTybe = mBundleArgs.getString(CommDefine.FRAGMENT_ARGS_TUBETYBE);
					// Reloads the unfiltered list of the screen recorded in mBundleArgs. Only the
					// "nav_kpop_alltime" screen gets its floating action button shown again
					// afterwards.
					if(CommUtil.isNotNullBlank(sessionTubeTybe))
					{
						YoutubePlayListFragment youtubePlayListFragment = (YoutubePlayListFragment)getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
						youtubePlayListFragment.showTubeListRefresh(sessionTubeTybe);
						if("nav_kpop_alltime".equals(sessionTubeTybe))
						{
							youtubePlayListFragment.showVisibleFAB();
						}
					}

				} catch(Exception e) {
					;
				}

				return true;
			}
		});

		// The action view is expanded, focused and has no submit button, so typing starts at once
		// and filtering happens per keystroke.
		sv = (SearchView)mSearch.getActionView();
		sv.setSubmitButtonEnabled(false);
		sv.setFocusable(true);
		sv.setIconified(false);
		sv.requestFocusFromTouch();

		sv.setIconifiedByDefault(true);
		// Closing the search view passes null to the fragment, which clears the search.
		sv.setOnCloseListener(new SearchView.OnCloseListener(){
			@Override
			public boolean onClose() {

				try{
					YoutubePlayListFragment youtubePlayListFragment = (YoutubePlayListFragment)getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
					youtubePlayListFragment.showSearchView(null);
				} catch(Exception e) {
					;
				}
				return true;
			}
		});

		// Submit and text changes both forward the query, but only when it is not blank. Deleting
		// all characters therefore leaves the list as last filtered until the view is closed or
		// collapsed.
		sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				try{
					if(CommUtil.isNotNullBlank(s))
					{
						YoutubePlayListFragment youtubePlayListFragment = (YoutubePlayListFragment)getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
						youtubePlayListFragment.showSearchView(s);
					}
				} catch(Exception e) {
					;
				}
				return true;
			}

			@Override
			public boolean onQueryTextChange(String s) {
				try{
					if(CommUtil.isNotNullBlank(s))
					{
						YoutubePlayListFragment youtubePlayListFragment = (YoutubePlayListFragment)getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
						youtubePlayListFragment.showSearchView(s);
					}
				} catch(Exception e) {
					;
				}
				return true;
			}
		});

		return true;
	}

	/**
	 * Back first closes an open floating action menu. Only when none is open does it go to
	 * BackPressCloseHandler. If the fragment lookup throws, the press does nothing.
	 */
	@Override
	public void onBackPressed() {
		try{

			if(YoutubePlayListFragment.isFABOpen)
			{
				YoutubePlayListFragment youtubePlayListFragment = (YoutubePlayListFragment)getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
				youtubePlayListFragment.closeFABMenu();
			}
			else
			{
				backPressCloseHandler.onBackPressed();
			}

		} catch(Exception e) {
			;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Settings closes any open floating action menu, then navigates to nav_setting with the
	 * current bundle; the recorded screen type is left unchanged.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle action bar item clicks here.
		int id = item.getItemId();

		if (id == R.id.actionbar_menu_setting)
		{
			try{
				if(YoutubePlayListFragment.isFABOpen)
				{
					YoutubePlayListFragment youtubePlayListFragment = (YoutubePlayListFragment)getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
					youtubePlayListFragment.closeFABMenu();
				}
			} catch(Exception e) {
				;
			}

			try{

				navController.popBackStack(R.id.nav_setting, true);
				navController.navigate(R.id.nav_setting, mBundleArgs);

			} catch(Exception e) {
				;
			}

			return true;
		}
		else if(id == R.id.actionbar_menu_refresh_sort)
		{
			// Toggles the sort of a non-empty list. With mCurrentSort "0", it requests sort "1",
			// stores "1" and shows the most-popular toast; the next press goes back to "0". An
			// empty list shows the empty-video toast and leaves the sort unchanged.
			try{

				String sessionTubeTybe = mBundleArgs.getString(CommDefine.FRAGMENT_ARGS_TUBETYBE);
				if(CommUtil.isNotNullBlank(sessionTubeTybe))
				{
					YoutubePlayListFragment youtubePlayListFragment = (YoutubePlayListFragment)getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);

					if(youtubePlayListFragment.getFragmentAlbumListCount() != 0)
					{
						if("1".equals(mCurrentSort))
						{
							youtubePlayListFragment.showTubeListRefreshSort(sessionTubeTybe, "0");
							mCurrentSort = "0";

							CommUtil.showToastShort(this, res.getString(R.string.sort_most_recent));
						}
						else if("0".equals(mCurrentSort))
						{
							youtubePlayListFragment.showTubeListRefreshSort(sessionTubeTybe, "1");
							mCurrentSort = "1";

							CommUtil.showToastShort(this, res.getString(R.string.sort_most_popular));
						}
					}
					else
					{
						CommUtil.showToastShort(this, res.getString(R.string.YoutubePlayListFragment_video_is_empty));
					}


					// The floating action menu is closed after the sort, whether or not the list
					// was empty.
					if(YoutubePlayListFragment.isFABOpen)
					{
						youtubePlayListFragment.closeFABMenu();
					}

				}
			} catch(Exception e) {
				;
			}

			return true;
		}


		return super.onOptionsItemSelected(item);
	}

	/**
	 * Starts a new status thread on each call; dbinit is the only caller shown.
	 */
	private void callGetAppStatusClass()
	{
		try{

			getAppStatusClass = new GetAppStatusClass();
			getAppStatusClass.start();

		} catch(Exception e) {
			DebugPrint.ExceptionLog("HEYTUBE", e);
		}
	}

	/**
	 * Background sync that runs once. Each server response must carry the expected RES_ID and a
	 * non-blank success RES_CODE before any step uses it. The key, app-version, playlist, delete
	 * and update steps each have their own try, so a failure in one is logged and the later steps
	 * still run.
	 */
	class GetAppStatusClass extends Thread
	{
		private HeyTubeVersionInfoVO heyTubeVersionInfoVO = null;
		private HeyTubePlaylistVO heyTubePlaylistVO = null;
		private HeyTubeDelPlaylistVO heyTubeDelPlaylistVO = null;
		private HeyTubeUpdatePlaylistVO heyTubeUpdatePlaylistVO = null;

		@Override
		public void run()
		{
			// chsc makes the plain status request, and cehsc makes the three playlist requests.
			ConnectHttpSevletClass chsc = new ConnectHttpSevletClass();
			ConnectEncHttpSevletClass cehsc = new ConnectEncHttpSevletClass();
			AES256CipherXOR aES256CipherXOR = null;

			try {

				heyTubeVersionInfoVO = chsc.getAppStatus("GetAppStatus");
				// If RES_ID or RES_CODE does not match, every later step is skipped. If the status
				// call yields null, the field access throws and the outer catch logs it.
				if("ResAppStatus".equals(heyTubeVersionInfoVO.RES_ID))
				{
					if(CommUtil.isNotNullBlank(heyTubeVersionInfoVO.RES_CODE))
					{
						if("S1001".equals(heyTubeVersionInfoVO.RES_CODE))
						{
							// Key 필드 복호화, 실패 시 API Key 설정은 건너뜀
							try {
								// ENC_KEY is decoded with a constant key and handed to AESKeyAPI.
								// If this outer block fails, the YouTube API key and the ad flag
								// are not set either.
								aES256CipherXOR = new AES256CipherXOR(CommDefine.AES256_SECRET_KEY_DATA_SECURITY);
								AESKeyAPI.setAES_KEY(aES256CipherXOR.AES_Decode(heyTubeVersionInfoVO.ENC_KEY));

								try {
									// If the API key field fails to decode, a constant from
									// CommDefine is used in its place.
									heyTubeVersionInfoVO.API_KEY = aES256CipherXOR.AES_Decode(heyTubeVersionInfoVO.API_KEY);
								} catch(Exception e) {
									heyTubeVersionInfoVO.API_KEY = CommDefine.AES256_SECRET_KEY_GOOGLE_API_KEY;
								}

								YouTubeAPI.setApiKey(heyTubeVersionInfoVO.API_KEY);
								GoogleADAPI.setADFlg(heyTubeVersionInfoVO.AD_FLG);
							} catch(Exception e) {
								DebugPrint.ExceptionLog("HEYTUBE", e);
							}


							// App version 비교, Version 이 앱 Version 보다 큰 경우 마켓 확인 유도
							try {

								// Versions are compared as floats. For example, server "1.2"
								// against local "1.1" gives 1.2 > 1.1, which triggers the prompt,
								// while "1.10" against "1.9" parses to 1.1 < 1.9 and shows
								// nothing.
								if(Float.parseFloat(heyTubeVersionInfoVO.APP_VER) > Float.parseFloat(mTbAndrTubeStatusVO.app_ver)) {

									// The dialog must be built on the UI thread, so it is posted
									// with zero delay rather than created on this thread.
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											CommonDialog.Builder builder = new CommonDialog.Builder(MainActivity.this,
													res.getString(R.string.MainActivity_ServerVersionChk_itemClickListener_dialog_title),
													res.getString(R.string.MainActivity_ServerVersionChk_itemClickListener_dialog_content),
													res.getString(R.string.MainActivity_ServerVersionChk_itemClickListener_dialog_btn_confirm),
													res.getString(R.string.MainActivity_ServerVersionChk_itemClickListener_dialog_btn_cancle),
													onClickListner_Posbtn());
											commondialog = builder.createShow();
										}
									}, 0);
								}

							} catch(Exception e) {
								DebugPrint.ExceptionLog("HEYTUBE", e);
							}

							// PLAYLIST_VER 비교, Version 이 단말기 디비보다 높을 경우 PLAYLIST_VER 처리
							try {

								// Compared as integers. For example, server 12 against local 10
								// requests the changes after version 10, inserts them and stores
								// 12. When COUNT is 0, the stored version stays at 10, so the next
								// launch asks again.
								if(Integer.parseInt(heyTubeVersionInfoVO.PLAYLIST_VER) > Integer.parseInt(mTbAndrTubeStatusVO.playlist_ver))
								{
									heyTubePlaylistVO = cehsc.getHeyTubePlayList("GetHeyTubePlayList", mTbAndrTubeStatusVO.playlist_ver);
									if("ResHeyTubePlayList".equals(heyTubePlaylistVO.RES_ID))
									{
										if(CommUtil.isNotNullBlank(heyTubePlaylistVO.RES_CODE))
										{
											if("S2001".equals(heyTubePlaylistVO.RES_CODE))
											{
												if(Integer.parseInt(heyTubePlaylistVO.COUNT) > 0)
												{
													mTbAndrTubeDataDAO.insertPlayListVerTubeData(heyTubePlaylistVO.PLAYLIST);
													mTbAndrTubeStatusVO.playlist_ver = heyTubeVersionInfoVO.PLAYLIST_VER;
													mTbAndrTubeStatusDAO.updatePlayListVerTubeStatus(mTbAndrTubeStatusVO);
												}
											}
										}
									}
								}

							} catch(Exception e) {
								DebugPrint.ExceptionLog("HEYTUBE", e);
							}

							// DEL_VER 비교, Version 이 단말기 디비보다 높을 경우 DEL_VER 처리
							try {

								if(Integer.parseInt(heyTubeVersionInfoVO.DEL_VER) > Integer.parseInt(mTbAndrTubeStatusVO.del_ver))
								{
									// Same pattern for removals: rows listed in DELLIST are
									// deleted, and the server DEL_VER is saved to the table only
									// when COUNT is above 0.
									heyTubeDelPlaylistVO = cehsc.getHeyTubeDelPlayList("GetHeyTubeDelPlayList", mTbAndrTubeStatusVO.del_ver);
									if("ResHeyTubeDelPlayList".equals(heyTubeDelPlaylistVO.RES_ID))
									{
										if(CommUtil.isNotNullBlank(heyTubeDelPlaylistVO.RES_CODE))
										{
											if("S3001".equals(heyTubeDelPlaylistVO.RES_CODE))
											{
												if(Integer.parseInt(heyTubeDelPlaylistVO.COUNT) > 0)
												{
													mTbAndrTubeDataDAO.deleteDelVerPlayListTubeData(heyTubeDelPlaylistVO.DELLIST);
													mTbAndrTubeStatusDAO.updateDelVerTubeStatus(heyTubeVersionInfoVO.DEL_VER);
												}
											}
										}
									}
								}


							} catch(Exception e) {
								DebugPrint.ExceptionLog("HEYTUBE", e);
							}


							// UPDATE_DT 비교, Version 이 단말기 디비보다 높을 경우 UPDATE_DT 처리
							try {

								// UPDATE_DT is parsed as an int and compared like a version
								// number. Changed rows are rewritten and the new value stored only
								// when COUNT is above 0.
								if(Integer.parseInt(heyTubeVersionInfoVO.UPDATE_DT) > Integer.parseInt(mTbAndrTubeStatusVO.update_dt))
								{
									heyTubeUpdatePlaylistVO = cehsc.getHeyTubeUpdatePlayList("GetHeyTubeUpdatePlayList", mTbAndrTubeStatusVO.update_dt);
									if("ResHeyTubeUpdatePlayList".equals(heyTubeUpdatePlaylistVO.RES_ID))
									{
										if(CommUtil.isNotNullBlank(heyTubeUpdatePlaylistVO.RES_CODE))
										{
											if("S4001".equals(heyTubeUpdatePlaylistVO.RES_CODE))
											{
												if(Integer.parseInt(heyTubeUpdatePlaylistVO.COUNT) > 0)
												{
													mTbAndrTubeDataDAO.updateUpdateDTPlayListTubeData(heyTubeUpdatePlaylistVO.PLAYLIST);
													mTbAndrTubeStatusDAO.updateUpdateDTTubeStatus(heyTubeVersionInfoVO.UPDATE_DT);
												}
											}
										}
									}
								}

							} catch(Exception e) {
								DebugPrint.ExceptionLog("HEYTUBE", e);
							}
						}
					}
				}
			} catch (Exception e) {
				DebugPrint.ExceptionLog("HEYTUBE", e);
			}
		}

		private DialogInterface.OnClickListener onClickListner_Posbtn()
		{
			return new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					try {

						if(CommUtil.chkDoubleClick()) return;

						String marketPackageName = res.getString(R.string.packageName);
						Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
						marketLaunch.setData(Uri.parse("market://details?id="+marketPackageName));
						startActivity(marketLaunch);

					} catch(Exception e) {
						;
					} finally {
						commondialog.cancel();
					}
				}
			};
		}
	}

	/**
	 * The double-click guard returns true, so a rapid second tap is swallowed without navigating.
	 * Each list item shows a progress dialog, stored in the static field of the fragment class it
	 * opens. After TUBE_LIST_LOADING_DELAY, the item restores the action bar items, records its
	 * type and navigates. Because that posting sits in finally, navigation still happens when the
	 * progress dialog fails to show.
	 */
	@Override
	public boolean onNavigationItemSelected(final MenuItem item)
	{
		// Handle navigation view item clicks here.

		if(CommUtil.chkDoubleClick()) return true;
		// Checks the item by hand, because this listener replaced the one installed by
		// NavigationUI.
		item.setChecked(true);

		// 메뉴 선택후 닫기
		DrawerLayout dl = findViewById(R.id.drawer_layout);
		dl.closeDrawer(GravityCompat.START);


		// 탭 화면 이동
		switch (item.getItemId()) {

			// 최신 동영상 메뉴
			case R.id.nav_latest:
				try {
					YoutubePlayListFragment.progressDialog = ScreenLoadProgressDialog.show(this, true, R.drawable.com_screen_progressbar_custom_style);
				} catch(Exception e) {
					;
				} finally {
                    // The no-argument Handler binds to the calling thread's looper, which here is
                    // the main thread delivering the menu click.
                    new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							backSettingActionbar();
							mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_latest");
							navController.popBackStack(R.id.nav_latest, true);
							navController.navigate(R.id.nav_latest, mBundleArgs);
							if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_latest");
						}
					}, CommDefine.TUBE_LIST_LOADING_DELAY);
				}
				break;

			// 인기 동영상 메뉴
			case R.id.nav_popular:
				try {
					YoutubePlayListFragment.progressDialog = ScreenLoadProgressDialog.show(this, true, R.drawable.com_screen_progressbar_custom_style);
				} catch(Exception e) {
					;
				} finally {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							backSettingActionbar();
							mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_popular");
							navController.popBackStack(R.id.nav_popular, true);
							navController.navigate(R.id.nav_popular, mBundleArgs);
							if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_popular");
						}
					}, CommDefine.TUBE_LIST_LOADING_DELAY);
				}
				break;

			// 아티스트 메뉴
			case R.id.nav_artist:
				try {
					KPOPArtistListFragment.progressDialog = ScreenLoadProgressDialog.show(this, true, R.drawable.com_screen_progressbar_custom_style);
				} catch(Exception e) {
					;
				} finally {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							backSettingActionbar();
							mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_artist");
							navController.popBackStack(R.id.nav_artist, true);
							navController.navigate(R.id.nav_artist, mBundleArgs);
							if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_artist");
						}
					}, CommDefine.TUBE_LIST_LOADING_DELAY);
				}
				break;

			// 채널 메뉴
			case R.id.nav_channel:
				try {
					KPOPChannelListFragment.progressDialog = ScreenLoadProgressDialog.show(this, true, R.drawable.com_screen_progressbar_custom_style);
				} catch(Exception e) {
					;
				} finally {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							backSettingActionbar();
							mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_channel");
							navController.popBackStack(R.id.nav_channel, true);
							navController.navigate(R.id.nav_channel, mBundleArgs);
							if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_channel");
						}
					}, CommDefine.TUBE_LIST_LOADING_DELAY);
				}
				break;

			// 2021년 K-pop 메뉴
			case R.id.nav_kpop2021:
				try {
					YoutubePlayListFragment.progressDialog = ScreenLoadProgressDialog.show(this, true, R.drawable.com_screen_progressbar_custom_style);
				} catch(Exception e) {
					;
				} finally {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							backSettingActionbar();
							mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_kpop2021");
							navController.popBackStack(R.id.nav_kpop2021, true);
							navController.navigate(R.id.nav_kpop2021, mBundleArgs);
							if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_kpop2021");
						}
					}, CommDefine.TUBE_LIST_LOADING_DELAY);
				}
				break;

			// 2020년 K-pop 메뉴
			case R.id.nav_kpop2020:
				try {
					YoutubePlayListFragment.progressDialog = ScreenLoadProgressDialog.show(this, true, R.drawable.com_screen_progressbar_custom_style);
				} catch(Exception e) {
					;
				} finally {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							backSettingActionbar();
							mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_kpop2020");
							navController.popBackStack(R.id.nav_kpop2020, true);
							navController.navigate(R.id.nav_kpop2020, mBundleArgs);
							if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_kpop2020");
						}
					}, CommDefine.TUBE_LIST_LOADING_DELAY);
				}
				break;

			// 2019년 K-pop 메뉴
			case R.id.nav_kpop2019:
				try {
					YoutubePlayListFragment.progressDialog = ScreenLoadProgressDialog.show(this, true, R.drawable.com_screen_progressbar_custom_style);
				} catch(Exception e) {
					;
				} finally {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							backSettingActionbar();
							mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_kpop2019");
							navController.popBackStack(R.id.nav_kpop2019, true);
							navController.navigate(R.id.nav_kpop2019, mBundleArgs);
							if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_kpop2019");
						}
					}, CommDefine.TUBE_LIST_LOADING_DELAY);
				}
				break;

			// 2018년 K-pop 메뉴
			case R.id.nav_kpop2018:
				try {
					YoutubePlayListFragment.progressDialog = ScreenLoadProgressDialog.show(this, true, R.drawable.com_screen_progressbar_custom_style);
				} catch(Exception e) {
					;
				} finally {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							backSettingActionbar();
							mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_kpop2018");
							navController.popBackStack(R.id.nav_kpop2018, true);
							navController.navigate(R.id.nav_kpop2018, mBundleArgs);
							if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_kpop2018");
						}
					}, CommDefine.TUBE_LIST_LOADING_DELAY);
				}
				break;

			// K-Pop 전곡 듣기
			case R.id.nav_kpop_alltime:
				try {
					YoutubePlayListFragment.progressDialog = ScreenLoadProgressDialog.show(this, true, R.drawable.com_screen_progressbar_custom_style);
				} catch(Exception e) {
					;
				} finally {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							backSettingActionbar();
							mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_kpop_alltime");
							navController.popBackStack(R.id.nav_kpop_alltime, true);
							navController.navigate(R.id.nav_kpop_alltime, mBundleArgs);
							if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_kpop_alltime");
						}
					}, CommDefine.TUBE_LIST_LOADING_DELAY);
				}
				break;

			// 즐겨찾기 메뉴
			case R.id.nav_kpop_fav:
				try {
					YoutubePlayListFragment.progressDialog = ScreenLoadProgressDialog.show(this, true, R.drawable.com_screen_progressbar_custom_style);
				} catch(Exception e) {
					;
				} finally {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							backSettingActionbar();
							mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_kpop_fav");
							navController.popBackStack(R.id.nav_kpop_fav, true);
							navController.navigate(R.id.nav_kpop_fav, mBundleArgs);
							if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_kpop_fav");
						}
					}, CommDefine.TUBE_LIST_LOADING_DELAY);
				}
				break;

			// K-pop 랜덤 재생
			case R.id.nav_kpop_ramdom:

				try {

					// Random play needs a non-blank YouTube API key, which the status thread sets
					// once its key step succeeds.
					if(CommUtil.isNotNullBlank(YouTubeAPI.getApiKey()))
					{
						List<Fragment> mFrangmentSubFrag = getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments();
						// Uses the list currently on screen. If the visible fragment is not a
						// YoutubePlayListFragment, the cast throws and the catch skips random
						// play.
						YoutubePlayListFragment youtubePlayListFragment = (YoutubePlayListFragment)mFrangmentSubFrag.get(0);
						List<YouTubePlayListVO> albumList = youtubePlayListFragment.getFragmentAlbumList();
						int albumSize = albumList.size();

						if(albumSize == 0)
						{
							CommUtil.showToastShortOnce(MainActivity.this, res.getString(R.string.MainActivity_random_play_no_youtube_mv));
						}
						else
						{
							// Sized to the original list. If copying or shuffling throws, unfilled
							// slots stay null and the intent is still sent.
							String[] videoID = new String[albumSize];

							try {

								// Collections.copy runs before the shuffle, while both lists hold
								// the same elements in the same order, so albumList keeps its
								// order. Only the copy is shuffled, and its IDs fill videoID in
								// shuffled order.
								List<YouTubePlayListVO> tempAlbumList = new ArrayList<YouTubePlayListVO>(albumList);
								Collections.copy(albumList, tempAlbumList);
								Collections.shuffle(tempAlbumList);

								int t_size = tempAlbumList.size();
								for (int i = 0; i < t_size; i++) {
									videoID[i] = tempAlbumList.get(i).getVideoID();
								}


							} catch (Exception e) {
								;
							}

							// 섞은 목록으로 랜덤 재생 화면 이동
							Intent intent = new Intent(MainActivity.this, YoutubePlayerActivity.class);
							// FLAG_ACTIVITY_NEW_TASK starts the player activity as a new task.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Bundle extras = new Bundle();
							extras.putString(CommDefine.ACTIVITY_ARGS_RANDOM_PLAY, "RANDOM");
							extras.putStringArray(CommDefine.ACTIVITY_ARGS_VIDEOID, videoID);
							intent.putExtras(extras);
							startActivity(intent);
						}
					}
					else
					{
						CommUtil.showToastShortOnce(MainActivity.this, res.getString(R.string.YoutubePlayListAdapter_builtin_youtubeplayer_not_available));
					}


				} catch(Exception e) {
					;
				}

				if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_kpop_ramdom");

				break;


			// 앱 설정 메뉴
			case R.id.nav_setting:

				// Settings navigates with the bundle as it stands, so the type recorded for the
				// previous list is kept.
				navController.popBackStack(R.id.nav_setting, true);
				navController.navigate(R.id.nav_setting, mBundleArgs);

				if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_setting");

				break;


			// 앱 소개 메뉴
			case R.id.nav_about:

				// The type is set before navigating so the destination's arguments carry
				// "nav_about".
				mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_about");
				navController.popBackStack(R.id.nav_about, true);
				navController.navigate(R.id.nav_about, mBundleArgs);

				if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_about");

				break;


			// 개인 정보 보호 정책 메뉴
			case R.id.nav_privacy_policy:

				mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_privacy_policy");
				navController.popBackStack(R.id.nav_privacy_policy, true);
				navController.navigate(R.id.nav_privacy_policy, mBundleArgs);

				if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_privacy_policy");

				break;


			// 앱 평가하기 메뉴
			case R.id.nav_rate_app:

				try {

					mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_rate_app");
					String marketPackageName = res.getString(R.string.packageName);
					Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
					marketLaunch.setData(Uri.parse("market://details?id="+marketPackageName));
					marketLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(marketLaunch);

				} catch(Exception e) {
					;
				} finally {
					// Dismisses the newer-version prompt if one was ever shown, since this item
					// already leads to the store.
					if (commondialog != null) {
						commondialog.cancel();
					}
				}

				if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_rate_app");

				break;

			// 앱 공유하기 메뉴
			case R.id.nav_share_app:

				// Shares the app name and its store web link as plain text through any app that
				// accepts ACTION_SEND.
				String smsText = res.getString(R.string.app_name) + " : https://play.google.com/store/apps/details?id=" + res.getString(R.string.packageName);
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, smsText);
				intent.setType("text/plain");
				startActivity(intent);

				if(CommDefine.DEBUG_FLG) CommUtil.showToastShortOnce(MainActivity.this, "navigate : nav_share_app");

				break;

			default:
				break;
		}

		return true;
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Looks up the controller again and lets NavigationUI handle Up. Top-level destinations
		// open the drawer; others go back one step.
		NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
		return NavigationUI.navigateUp(navController, mAppBarConfiguration)
				|| super.onSupportNavigateUp();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// The database is closed after super.onDestroy has finished.
		finshDB();

	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Closes the helper first, then the handle. Each is nulled, so a second call skips both.
	 */
	private void finshDB() {
		try {
			if(controlDAO != null) {
				controlDAO.close();
				controlDAO = null;
			}
			if(db != null) {
				db.close();
				db = null;
			}
		} catch(Exception e) {
			;
		}
	}


	/**
	 * Static so other screens can hide the search, sort and settings items. Each item is checked
	 * for null because the menu may not be inflated yet.
	 */
	public static void showSettingActionbar() {
		try {

			if (mSearch != null) {
				mSearch.setVisible(false);
			}

			if (menuActionbar_sort != null) {
				menuActionbar_sort.setVisible(false);
			}

			if (menuActionbar_sortSetting != null) {
				menuActionbar_sortSetting.setVisible(false);
			}

		} catch(Exception e) {
			;
		}
	}

	/**
	 * Shows the three items again; the delayed drawer navigations call it before switching
	 * screens.
	 */
	public static void backSettingActionbar() {
		try {

			if (mSearch != null) {
				mSearch.setVisible(true);
			}

			if (menuActionbar_sort != null) {
				menuActionbar_sort.setVisible(true);
			}

			if (menuActionbar_sortSetting != null) {
				menuActionbar_sortSetting.setVisible(true);
			}

		} catch(Exception e) {
			;
		}
	}

	/**
	 * Rate limiter backed by the calldatetime column, stored as epoch milliseconds. It returns
	 * true when no time is stored or the stored time has passed, and then stores now plus 2 hours.
	 * Otherwise it returns false. With the debug flag set, it returns true without touching the
	 * table.
	 */
	public boolean chkNetworkDelay()
	{

		try {

			if(CommDefine.DEBUG_FLG) return true;

			TbAndrTubeEtcDAO tbAndrTubeEtcDAO = new TbAndrTubeEtcDAO(db);
			TbAndrTubeEtcVO tbAndrTubeEtcVO = tbAndrTubeEtcDAO.selectTB_ANDR_TUBE_ETC();

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.KOREA);
			// now is captured before storedDate, so storedDate is never earlier than now unless
			// the parse below succeeds. A non-numeric, non-blank value therefore makes
			// now.after(storedDate) false.
			Calendar now = Calendar.getInstance(); //Returns instance with current date and time set
			Calendar storedDate = Calendar.getInstance();

			try{

				// Both calendars are set from real values only if calldatetime parses as a long;
				// otherwise the catch leaves them at their construction times.
				long storedMillis = Long.parseLong(tbAndrTubeEtcVO.calldatetime);
				Date date = new Date();
				Date storedTime = new Date(storedMillis);

				DebugPrint.println(dateFormat.format(date));

				now.setTime(date);
				DebugPrint.println(dateFormat.format(now.getTime()));

				storedDate.setTime(storedTime);
				DebugPrint.println(dateFormat.format(storedDate.getTime()));

			} catch(Exception e) {
				;
			}

			// 저장된 시간이 없거나 지났으면 2시간 뒤로 갱신
			if(CommUtil.isNullBlank(tbAndrTubeEtcVO.calldatetime) || now.after(storedDate))
			{
				// A fresh VO is built holding only the new calldatetime and passed to insert.
				tbAndrTubeEtcVO = new TbAndrTubeEtcVO();

				Calendar calendar = Calendar.getInstance();
				Date date = new Date();
				calendar.setTime(date);
				// Calendar.HOUR with 2 moves the deadline 2 hours forward from the current time.
				calendar.add(Calendar.HOUR, 2);
				DebugPrint.println(dateFormat.format(calendar.getTimeInMillis()));

				tbAndrTubeEtcVO.calldatetime = Long.toString(calendar.getTimeInMillis());

				tbAndrTubeEtcDAO.insert(tbAndrTubeEtcVO);

				return true;
			}

		} catch(Exception e) {
			DebugPrint.ExceptionLog("HEYTUBE", e);
		}

		// 재요청 나중에 다시
		return false;
	}

}
