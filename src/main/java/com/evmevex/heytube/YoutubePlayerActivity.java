/*
 * Plays YouTube videos in the embedded YouTube player in one of three modes chosen by intent
 * extras: a random list, one video repeated as a list, or a single video. onCreate decodes the
 * encrypted video IDs with AES256CipherXOR2 and builds the listener in youtubeViewSetting. Only
 * then does it initialize the player view, because initialize needs that listener. Once the player
 * is ready, the listener loads the IDs unless the player was restored. On playback errors tied to
 * the video or the view, the activity hands the video to the YouTube app, or offers to open its
 * Play Store page when the app is absent.
 */
package com.evmevex.heytube;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.evmevex.heytube.common.AES256CipherXOR2;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.common.YouTubeAPI;
import com.evmevex.heytube.customdialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class YoutubePlayerActivity extends YouTubeBaseActivity {
    /**
     * Read once when the activity object is constructed, so it holds whatever YouTubeAPI had at
     * that moment; SplashActivity sets it through setApiKey during launch.
     */
    private final String youtube_key = YouTubeAPI.getApiKey();
    private YouTubePlayerView youTubePlayerView;
    private String mVideoID;
    /**
     * Filled only in random and repeat modes and passed to loadVideos; single mode uses mVideoID
     * instead.
     */
    private List<String> mVideoIDs = new ArrayList<String>();
    private AES256CipherXOR2 aesCipher;

    private YouTubePlayer.OnInitializedListener onInitializedListener;
    /**
     * Mirrors the player's fullscreen state through the OnFullscreenListener set up in
     * youtubeViewSetting.
     */
    private Boolean isFullscreen = false;
    /**
     * Mode flags set in onCreate; random is checked before repeat, so if both extras are present
     * random mode wins.
     */
    private Boolean mbRandomFlg = false;
    private Boolean mbREPEATFlg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        aesCipher =  new AES256CipherXOR2();

        try {
            if ("RANDOM".equals(getIntent().getStringExtra(CommDefine.ACTIVITY_ARGS_RANDOM_PLAY))) {
                mbRandomFlg = true;
                String[] mArrayVideoIDs = getIntent().getStringArrayExtra(CommDefine.ACTIVITY_ARGS_VIDEOID);
                // i and j advance together, so the loop stops at the array's end or after
                // RANDOM_PLAY_LIST_COUNT + 1 entries, because j runs from 0 up to and including
                // that count; a count of 3 with ten IDs decodes indices 0 to 3, four IDs. If the
                // array extra is missing, the exception is caught below, which leaves mbRandomFlg
                // true and the list empty.
                for (int i = 0, j=0; i < mArrayVideoIDs.length && j<=CommDefine.RANDOM_PLAY_LIST_COUNT; i++,j++) {
                    mVideoIDs.add(aesCipher.AES_Decode(mArrayVideoIDs[i]));
                }
            } else if ("REPEAT".equals(getIntent().getStringExtra(CommDefine.ACTIVITY_ARGS_REPEAT_PLAY))) {
                mbREPEATFlg = true;
                mVideoID = getIntent().getStringExtra(CommDefine.ACTIVITY_ARGS_VIDEOID);
                mVideoID = aesCipher.AES_Decode(mVideoID);

                // The decoded ID is added REPEAT_PLAY_LIST_COUNT times so the player's list
                // replays the same video; a count of 0 leaves the list empty.
                for(int i = 0; i<CommDefine.REPEAT_PLAY_LIST_COUNT; i++){
                    mVideoIDs.add(mVideoID);
                }
            } else {
                // Single mode is the fallback whenever neither extra matches; if decoding throws,
                // the exception is only logged and mVideoID keeps the raw extra value.
                mVideoID = getIntent().getStringExtra(CommDefine.ACTIVITY_ARGS_VIDEOID);
                mVideoID = aesCipher.AES_Decode(mVideoID);
            }
        }catch (Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }

        setContentView(R.layout.youtubeplayer_layout);

        youTubePlayerView = findViewById(R.id.id_youtubeplay_view);

        // Must run before initialize, which would otherwise receive a null listener.
        youtubeViewSetting();

        youTubePlayerView.initialize(youtube_key, onInitializedListener);

    }

    /**
     * Builds the positive-button handler of the install dialog, which opens the YouTube app's Play
     * Store page through a market URI; if startActivity throws, for example because no app handles
     * the URI, a one-time toast is shown instead, and the dialog is cancelled in both cases.
     */
    private DialogInterface.OnClickListener onClickListner_Posbtn()
    {
        return new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+CommDefine.YOUTUBE_PACKAGE_NAME));
                    startActivity(intent);
                }catch(Exception e){
                    CommUtil.showToastShortOnce(YoutubePlayerActivity.this, getResources().getString(R.string.YoutubePlayListFragment_toast_connect_googleplay_faile));
                }

                dialog.cancel();
            }
        };
    }

    /**
     * Only creates the listener; nothing happens until onCreate passes it to
     * youTubePlayerView.initialize.
     */
    public void youtubeViewSetting() {
        onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
                DebugPrint.print("onInitializationSuccess...");

                //전체화면 관련 컨트롤 플래그 설정
                player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
                player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                    @Override
                    public void onFullscreen(boolean onFullscreenFlg) {
                        isFullscreen = onFullscreenFlg;
                    }
                });

                player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onLoaded(String s) {
                    }

                    @Override
                    public void onAdStarted() {
                    }

                    @Override
                    public void onVideoStarted() {
                    }

                    @Override
                    public void onVideoEnded() {
                    }

                    @Override
                    public void onError(YouTubePlayer.ErrorReason errorReason) {

                        System.out.println("###########################:"+errorReason);

                        // For these reasons the error is only printed, and the activity stays as
                        // it is.
                        if(errorReason==YouTubePlayer.ErrorReason.AUTOPLAY_DISABLED ||
                                errorReason==YouTubePlayer.ErrorReason.EMPTY_PLAYLIST ||
                                errorReason==YouTubePlayer.ErrorReason.INTERNAL_ERROR ||
                                errorReason==YouTubePlayer.ErrorReason.NETWORK_ERROR ||
                                errorReason==YouTubePlayer.ErrorReason.UNAUTHORIZED_OVERLAY ||
                                errorReason==YouTubePlayer.ErrorReason.UNEXPECTED_SERVICE_DISCONNECTION ||
                                errorReason==YouTubePlayer.ErrorReason.UNKNOWN){
                            return;
                        }

                        // For these reasons the activity falls back to the YouTube app; a reason
                        // in neither list is printed and otherwise ignored.
                        if(errorReason==YouTubePlayer.ErrorReason.BLOCKED_FOR_APP ||
                                errorReason==YouTubePlayer.ErrorReason.EMBEDDING_DISABLED ||
                                errorReason==YouTubePlayer.ErrorReason.USER_DECLINED_RESTRICTED_CONTENT ||
                                errorReason==YouTubePlayer.ErrorReason.NOT_PLAYABLE ||
                                errorReason==YouTubePlayer.ErrorReason.PLAYER_VIEW_NOT_VISIBLE ||
                                errorReason==YouTubePlayer.ErrorReason.PLAYER_VIEW_TOO_SMALL ||
                                errorReason==YouTubePlayer.ErrorReason.USER_DECLINED_HIGH_BANDWIDTH){
                            try {
                                if(mbRandomFlg){return;}//랜덤 재생 중 오류는 무시
                                //에러가 나면 youtube라이센스 연동에 관한 안내 메시지 진행
                                if(mbREPEATFlg){
                                    // In repeat mode the player is released and a toast is shown,
                                    // but execution continues: mVideoID is set in this mode, so
                                    // the hand-off below runs as well.
                                    player.release();
                                    CommUtil.showToast(YoutubePlayerActivity.this, YoutubePlayerActivity.this.getResources().getString(R.string.YoutubePlayerActivity_player_error_msg));
                                }
                                // When mVideoID is null or blank nothing further happens and the
                                // activity stays open.
                                if(CommUtil.isNotNullBlank(mVideoID)) {

                                    if(CommDefine.DEBUG_FLG){
                                        CommUtil.showToastShort(YoutubePlayerActivity.this, getResources().getString(R.string.action_play_youtubeapp));
                                    }

                                    // With the YouTube app installed, the video opens there: the
                                    // ID is appended to YOUTUBE_VIDEOID_OPEN, the intent is pinned
                                    // to that package, and this activity finishes.
                                    if(CommUtil.isInstallPackage(YoutubePlayerActivity.this, CommDefine.YOUTUBE_PACKAGE_NAME)){
                                        Intent intent_youtube_play = new Intent(Intent.ACTION_VIEW)
                                                .setData(Uri.parse(CommDefine.YOUTUBE_VIDEOID_OPEN + mVideoID))
                                                .setPackage(CommDefine.YOUTUBE_PACKAGE_NAME);
                                        startActivity(intent_youtube_play);
                                        finish();
                                    }else{
                                        /* google play 이동 여부에 대한 것 다이얼로그로 처리 */
                                        new CommonDialog.Builder(YoutubePlayerActivity.this,
                                            getResources().getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_title),
                                            getResources().getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_content),
                                            getResources().getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_btn_confirm),
                                            getResources().getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_btn_cancle),
                                            onClickListner_Posbtn()
                                        ).createShow().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            // The player closes once the dialog is answered.
                                            public void onDismiss(DialogInterface dialog) {
                                                finish();
                                            }
                                        });
                                    }
                                }
                            }catch(Exception e){
                                //아무것도 안함.... 예외 났을때.. 아무런 처리 안함
                            }
                        }
                    }
                });

                player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                    @Override
                    public void onPlaying() {
                    }

                    @Override
                    public void onPaused() {
                    }

                    @Override
                    public void onStopped() {
                    }

                    @Override
                    public void onBuffering(boolean b) {
                    }

                    @Override
                    public void onSeekTo(int i) {
                    }
                });

                // A restored player keeps its earlier state, so videos are loaded only on a fresh
                // initialization; random and repeat both hand the prepared list to loadVideos,
                // while single mode loads mVideoID.
                if (!wasRestored) {
                    if(mbRandomFlg){
                        //랜덤 재생 리스트로 플레이
                        player.loadVideos(mVideoIDs);
                    }else if(mbREPEATFlg){
                        //반복 재생 리스트로 플레이
                        player.loadVideos(mVideoIDs);
                    }else {
                        //단일 재생 리스트로 플레이
                        player.loadVideo(mVideoID);
                    }
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

                // Failure is only logged; the activity stays open with an uninitialized player
                // view.
                DebugPrint.print("onInitializationFailure... : "+result.toString());
            }
        };


    }

}
