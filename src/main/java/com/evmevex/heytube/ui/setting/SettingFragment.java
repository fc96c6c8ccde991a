/*
 * Builds the settings screen from an XML preference resource and wires each entry to an action:
 * choosing the default player, clearing favorites in the local database, sharing a store link,
 * opening the store page, and moving to the privacy policy or about screens. onCreate caches the
 * resources and the application context, and the click listeners read both later.
 * onCreatePreferences shows AdsFull.adFull first when it reports loaded, then builds the screen
 * one second later. Navigation goes through MainActivity's static nav controller and its shared
 * argument bundle. onStart and onDestroy switch the activity's action bar into and out of settings
 * mode.
 */
package com.evmevex.heytube.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.evmevex.heytube.MainActivity;
import com.evmevex.heytube.R;
import com.evmevex.heytube.ad.AdsFull;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.common.YouTubeAPI;
import com.evmevex.heytube.db.ControlDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeDataDAO;

public class SettingFragment extends PreferenceFragmentCompat {
    //static
    private static Resources res = null;

    /**
     * Application context, not the activity; it is used for the database connection and for
     * toasts.
     */
    private Context mContext = null;

    public SettingFragment() {
        // Required empty public constructor
    }


    // 생명주기
    //***************************************************************************
    //***************************************************************************
    //***************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure is swallowed and leaves res or mContext null, which the listeners then rely
        // on.
        try {
            res = getResources();
            mContext = getActivity().getApplicationContext();
        }catch(Exception e){
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        try{
            // With the ad loaded, it is shown and the screen is built after a 1000 ms delay;
            // otherwise the screen is built at once.
            if(AdsFull.adFull.isLoaded()){
                AdsFull.adFull.show();
                // The no-argument Handler binds to the calling thread's Looper, here the main
                // thread, so the delayed build runs on the UI thread.
                Handler delayHandler = new Handler();
                delayHandler.postDelayed(new Runnable() {
                    // 1 초 후에 실행시킬 동작(Runnalbe 객체)를 작성
                    public void run() {
                        onCreatePreferencesSub(savedInstanceState, rootKey);
                    }
                }, 1000);
            }else{
                onCreatePreferencesSub(savedInstanceState, rootKey);
            }
        }catch (Exception e){

        }
    }

    private void onCreatePreferencesSub(Bundle savedInstanceState, String rootKey){

        // Must run before any findPreference call, because those lookups return null until the
        // resource is loaded. Every key used below must exist in this XML, or the following
        // setOn... call throws.
        setPreferencesFromResource(R.xml.settingactivity_root_preferences, rootKey);


        //[기본 유튜브 선택]
        //--------------------------------------------------------------------------------
        ListPreference default_tube_playerpref =  findPreference("default_tube_player");
        try {
            // On first launch no value is stored yet, so the first entry of the list becomes the
            // default.
            if (default_tube_playerpref.getValue() == null) {
                default_tube_playerpref.setValueIndex(0);
            }
        }catch(Exception ex){
        }
        default_tube_playerpref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                DebugPrint.debugLog("HEYTUBE", "SettingsFragment : default_tube_player", DebugPrint.LOG_INFO);
                return true;
            }
        });
        default_tube_playerpref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                try {
                    DebugPrint.println("SettingFragment Youtube Player: " + newValue.toString());

                    // The listener returns true either way, so the new choice is saved even when
                    // the API key is blank; the toast only warns.
                    if (CommUtil.isNullBlank(YouTubeAPI.getApiKey())) {
                        CommUtil.showToastShort(
                                mContext,
                                res.getString(R.string.YoutubePlayListAdapter_builtin_youtubeplayer_not_available)
                        );
                    }
                }catch(Exception e){
                }
                return true;
            }
        });


        //[즐겨찾기 모두 지우기]
        //--------------------------------------------------------------------------------
        Preference favorites_clearpref = findPreference("favorites_clear");
        favorites_clearpref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                DebugPrint.debugLog("HEYTUBE", "SettingsFragment : favorites_clear", DebugPrint.LOG_INFO);
                // Runs synchronously on the UI thread before the toast. clearFavorites swallows
                // its own errors, so the success toast appears even if the update failed.
                clearFavorites();
                CommUtil.showToastShort(
                        mContext,
                        res.getString(R.string.SettingsFragment_remove_all_your_favorites)
                );
                return true;
            }
        });


        //[친구 초대하기]
        //--------------------------------------------------------------------------------
        Preference sharepref = findPreference("share");
        sharepref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                DebugPrint.debugLog("HEYTUBE", "SettingsFragment : share", DebugPrint.LOG_INFO);
                try {
                    String app_nm = res.getString(R.string.app_name);
                    String app_packNm = res.getString(R.string.packageName);
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_SEND);
                    // The shared text is the app name, " : ", then the Play Store details URL with
                    // the package id taken from resources.
                    intent.putExtra(Intent.EXTRA_TEXT, app_nm + " : " + "https://play.google.com/store/apps/details?id=" + app_packNm);
                    intent.setType("text/plain");
                    // If no app handles ACTION_SEND, startActivity throws and the catch below
                    // drops it silently.
                    startActivity(intent);
                }catch(Exception e){
                }

                return true;
            }
        });


        //[평가하기]
        //--------------------------------------------------------------------------------
        Preference rete_and_reviewpref = findPreference("rete_and_review");
        rete_and_reviewpref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                DebugPrint.debugLog("HEYTUBE", "SettingsFragment : rete_and_review", DebugPrint.LOG_INFO);
                try {
                    String app_packNm = res.getString(R.string.packageName);
                    // A market: URI needs an installed store app to resolve it; otherwise
                    // startActivity throws and the error is swallowed.
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+app_packNm)
                    );
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch(Exception e){
                }

                return true;
            }
        });



        //[개인정보처리방침]
        //--------------------------------------------------------------------------------
        Preference privacy_policy = findPreference("privacy_policy");
        privacy_policy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                DebugPrint.debugLog("HEYTUBE", "SettingsFragment : privacy_policy", DebugPrint.LOG_INFO);

                // mBundleArgs is one static bundle shared across screens, so this key overwrites
                // the previous value and other keys left there stay in place.
                MainActivity.mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_privacy_policy");
                // Popping any existing nav_privacy_policy entry inclusively first keeps repeated
                // taps from stacking copies of the same destination.
                MainActivity.navController.popBackStack(R.id.nav_privacy_policy, true);
                MainActivity.navController.navigate(R.id.nav_privacy_policy, MainActivity.mBundleArgs);

                return true;
            }
        });


        //[ABOUT]
        //--------------------------------------------------------------------------------
        Preference about = findPreference("about");
        about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                DebugPrint.debugLog("HEYTUBE", "SettingsFragment : about", DebugPrint.LOG_INFO);

                MainActivity.mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_about");
                // Same inclusive pop-then-navigate pattern as the privacy policy entry, so only
                // one about screen sits on the back stack.
                MainActivity.navController.popBackStack(R.id.nav_about, true);
                MainActivity.navController.navigate(R.id.nav_about, MainActivity.mBundleArgs);

                return true;
            }
        });
    }

    private void clearFavorites(){
        SQLiteDatabase db = null;
        ControlDAO controlDAO = null;

        try{
            // Each call opens its own writable connection and closes it after the update, separate
            // from any long-lived connection elsewhere.
            controlDAO = new ControlDAO(mContext, ControlDAO.DB_WRITABLE_MODE);
            db = controlDAO.getDBInstance();
            TbAndrTubeDataDAO dao = new TbAndrTubeDataDAO(db);

            dao.updateClearFavoritesTB_ANDR_TUBE_DATA();


            //[close]
            controlDAO.close();

            // The raw database handle is closed after the ControlDAO wrapper, in that order.
            if (db != null) {
                //[close]
                db.close();
            }
        }catch(Exception e){
            // Failures are only logged; the caller still shows its success toast.
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
    }

    /**
     * Paired with onDestroy: the settings action bar appears on every start, but
     * backSettingActionbar restores it only when the fragment is destroyed, not when it stops.
     */
    @Override
    public void onStart(){
        super.onStart();

        //[세팅 엑션 바 보이기]
        MainActivity.showSettingActionbar();
    }
    @Override
    public void onResume(){
        super.onResume();


    }
    @Override
    public void onPause(){
        super.onPause();
    }
    @Override
    public void onStop(){
        super.onStop();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();

        //[마이 프래그먼트 엑션 바 백버튼]
        MainActivity.backSettingActionbar();
    }
    @Override
    public void onDetach(){
        super.onDetach();
    }
    //***************************************************************************
    //***************************************************************************
    //***************************************************************************

}
