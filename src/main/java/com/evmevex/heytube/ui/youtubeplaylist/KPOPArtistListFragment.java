/*
 * Shows a three-column grid of artists taken from CommDefine.ARTIST_LIST_DATA. Each artist first
 * appears with a thumbnail cached in the local tube-data table, if one exists. A background thread
 * then downloads the missing thumbnails, stores them, and refreshes their grid cells on the UI
 * thread. Tapping or long-pressing an artist shows a progress dialog and, after a delay, navigates
 * to the artist search screen with the artist's names in MainActivity's shared bundle. A writable
 * database connection is opened in onCreateView and kept until onDestroy, while the download
 * thread and each thumbnail save use connections of their own.
 */
package com.evmevex.heytube.ui.youtubeplaylist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevex.heytube.MainActivity;
import com.evmevex.heytube.R;
import com.evmevex.heytube.adapter.ArtistListAdapter;
import com.evmevex.heytube.common.AES256CipherXOR2;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.common.ScreenLoadProgressDialog;
import com.evmevex.heytube.db.ControlDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeDataDAO;
import com.evmevex.heytube.db.vo.TbAndrTubeDataVO;
import com.evmevex.heytube.vo.ArtistListDataVO;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public class KPOPArtistListFragment extends Fragment
        implements ArtistListAdapter.OnListItemLongSelectedInterface,
        ArtistListAdapter.OnListItemSelectedInterface{


    //Static variable
    //***********************************************************************************************************************
    //***********************************************************************************************************************
    //***********************************************************************************************************************
    // progress dialog
    public static ScreenLoadProgressDialog progressDialog = null;
    //***********************************************************************************************************************
    //***********************************************************************************************************************
    //***********************************************************************************************************************

    //[flagment Tube type]
    private String mTubeTypeParam;

    private YoutubePlayListViewModel homeViewModel = null;

    //- list view -
    private List<ArtistListDataVO> artistList;
    private ArtistListAdapter adapter = null;

    private Context mContext = null;
    private ControlDAO controlDAO = null;
    private SQLiteDatabase db = null;
    /**
     * Bound to the fragment-lifetime connection and used only for the synchronous thumbnail
     * lookups on the UI thread.
     */
    private TbAndrTubeDataDAO mTbAndrTubeDataDAO = null;

    //[resource]
    private Resources res = null;

    //- dialog exit._ -
    private Dialog commondialog = null;

    private RecyclerView recyclerView;


    public KPOPArtistListFragment() {
        // Required empty public constructor
    }


    // 생명주기
    //***************************************************************************
    //***************************************************************************
    //***************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            if (getArguments() != null) {
                // Read only when arguments exist; a missing key also leaves the field null.
                mTubeTypeParam = getArguments().getString(CommDefine.FRAGMENT_ARGS_TUBETYBE);

                if(CommDefine.DEBUG_FLG){
                    CommUtil.showToastShortOnce(this, "mTubeTypeParam : " + mTubeTypeParam);
                }
            }
        } catch(Exception e){

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =ViewModelProviders.of(this).get(YoutubePlayListViewModel.class);

        View root = inflater.inflate(R.layout.fragment_kpopartistlist, container, false);

        // Taken from the parent view group, so a null container would throw here before any view
        // is built.
        mContext = container.getContext();

        //[resource]
        res = getResources();

        // This connection stays open for the fragment's lifetime. finshDB closes it in onDestroy,
        // and first here, when the view is made again.
        finshDB();
        controlDAO = new ControlDAO(mContext, ControlDAO.DB_WRITABLE_MODE);
        db = controlDAO.getDBInstance();
        mTbAndrTubeDataDAO = new TbAndrTubeDataDAO(db);


        // recycler view
        recyclerView = root.findViewById(R.id.yt_recycler_view_artist);

        // Replaced a few lines below by the grid manager; RecyclerView keeps only the last layout
        // manager that is set.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // A fresh list on each view creation. The adapter keeps a reference to it rather than a
        // snapshot.
        artistList = new ArrayList<>();
        // set the adapter
        adapter = new ArtistListAdapter(
                KPOPArtistListFragment.this.getContext(),
                this,
                this,
                this,
                artistList,
                mTubeTypeParam
        );


        //GRID layout manager
        GridLayoutManager mLayoutManager = new GridLayoutManager(this.getContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        // Adds 10 dp of spacing, converted to pixels, around and between cells, edges included.
        recyclerView.addItemDecoration(new KPOPArtistListFragment.GridSpacingItemDecoration(3, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        //***********************************
        //[recycler view data]
        showTubeList();


        return root;
    }


    /**
     * Rebuilds the grid from the static artist data, then dismisses the static progress dialog
     * whether or not the rebuild succeeded.
     */
    public void showTubeList(){
        try{
            // Clearing first keeps each artistList index equal to the matching param_list index,
            // which thumbnailImageProcess relies on when it notifies position i.
            artistList.clear();
            ArrayList<ArtistListDataVO> param_list = new ArrayList<ArtistListDataVO>();
            //[thumbnail]
            int artistListSize = CommDefine.ARTIST_LIST_DATA.size();
            for (int i = 0; i < artistListSize; i++) {
                // Adds the same objects held by ARTIST_LIST_DATA; thumbnailImageProcess builds new
                // VO instances for the displayed list.
                ArtistListDataVO vo = CommDefine.ARTIST_LIST_DATA.get(i);
                param_list.add(vo);
            }//** for문 **//


            //video id check
            //---------------------------------------------------------
            thumbnailImageProcess(param_list);
        }catch(Exception e){
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
        try{
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }catch(Exception ex){

        }
    }


    /**
     * 이미지 썸네일 프로세스
     *              01. 저장된 썸네일로 목록 구성
     *              02. 썸네일 이미지 얻어오기
     *
     * @param param_list
     */
    private void thumbnailImageProcess(ArrayList<ArtistListDataVO> param_list){


        // Two phases: a synchronous pass fills artistList from the database cache, then a thread
        // downloads what is still missing.
        try{
            int list_size = param_list.size();

            ArtistListDataVO vo = null;

            //[thumbnail] 설정 목록을 가져온다.
            for (int i = 0; i < list_size; i++) {
                vo = param_list.get(i);
                int listID = vo.listID;
                String artist_name_en = vo.artist_name_en;
                String artist_name_kr = vo.artist_name_kr;
                String videoID = vo.videoID;

                // Looks the artist up by its videoID on the UI thread through the fragment's
                // long-lived connection.
                TbAndrTubeDataVO resultVO = mTbAndrTubeDataDAO.selectVideoID_TO_TB_ANDR_TUBE_DATA(videoID);

                // Only the flag "1" counts as a cached blob. Any other value, including empty,
                // leaves the thumbnail null, so the worker will download it.
                if("1".equals(resultVO.thumbnail)){
                    byte[] thumbnailRes = resultVO.thumbnail_blob;

                    ArtistListDataVO artistVO = new ArtistListDataVO(listID, artist_name_en, artist_name_kr, videoID, thumbnailRes);
                    artistList.add(artistVO);
                    adapter.notifyItemChanged(i);
                }else{
                    ArtistListDataVO artistVO = new ArtistListDataVO(listID, artist_name_en, artist_name_kr, videoID, null);
                    artistList.add(artistVO);
                    adapter.notifyItemChanged(i);
                }
            }//** for문 **//


            //[thumnnail 다운로드]
            //--------------------------------------------
            Thread t = new Thread(){
                // Worker thread. Adapter notifications must go back through runOnUiThread, and
                // mContext must be an Activity for that cast. It reads through a connection of its
                // own, which leaving the screen does not close.
                @Override
                public void run(){
                    ControlDAO workerDAO = new ControlDAO(mContext, ControlDAO.DB_WRITABLE_MODE);
                    TbAndrTubeDataDAO workerTubeDataDAO = new TbAndrTubeDataDAO(workerDAO.getDBInstance());
                    try{
                        ArtistListDataVO vo = null;
                        String logoImageUrl = "";
                        String video_id = "";


                        // The count is read once when the thread starts; the synchronous loop has
                        // already filled the list by then, because t.start() comes after it.
                        int videoCount = artistList.size();
                        // One cipher instance is reused for every row in the loop.
                        AES256CipherXOR2 aes256 = new AES256CipherXOR2();
                        for(int i = 0; i < videoCount; i++) {
                            vo = artistList.get(i);

                            int listID = vo.listID;
                            String artist_name_en = vo.artist_name_en;
                            String artist_name_kr = vo.artist_name_kr;
                            String videoID = vo.videoID;

                            TbAndrTubeDataVO resultVO = workerTubeDataDAO.selectVideoID_TO_TB_ANDR_TUBE_DATA(videoID);
                            // The row's stored video_id goes through AES_Decode, and the result
                            // forms the image URL. vo.videoID stays the key for both the lookup
                            // and the save.
                            video_id = aes256.AES_Decode(resultVO.video_id);

                            // Entries that already had a cached blob are skipped, so only missing
                            // thumbnails cost a network request.
                            if(vo.thumbnailRes == null){
                                // video id로 이미지 다운로드
                                logoImageUrl = CommDefine.YOUTUBE_THUMB_IMAGE_URL + video_id + CommDefine.YOUTUBE_THUMB_IMAGE_TYPE;
                                // A final copy of the loop index, because the Runnable below can
                                // only capture an effectively final local and i keeps changing.
                                final int thumb_i = i;
                                //**********************************************
                                byte[] image = getLogoImageYouTube(logoImageUrl);
                                //**********************************************
                                if(image != null){
                                    // Saved through the separate connection that
                                    // saveThumbImageTubeData2 opens and closes per call, so later
                                    // screen loads can use the cached bytes.
                                    saveThumbImageTubeData2(videoID, image);

                                    ArtistListDataVO artistVO = new ArtistListDataVO(listID, artist_name_en, artist_name_kr, videoID, image);
                                    // Replaces the entry at the same index rather than appending,
                                    // so the adapter position thumb_i still points to this artist.
                                    artistList.set(i, artistVO);

                                    //-----------------------------------------------------------
                                    //Activity
                                    ((Activity)mContext).runOnUiThread(new Runnable(){
                                        @Override
                                        public void run(){
                                            try{
                                                adapter.notifyItemChanged(thumb_i);
                                            }catch(Exception e){
                                            }
                                        }
                                    });
                                    //----------------------------------------------------------
                                    Thread.sleep(50);
                                }
                            }


                        }//** for문 **//


                    }catch(Exception e){
                    }
                    // Reached whether the loop finished or an exception ended it early; entries
                    // not yet reached simply keep no thumbnail.
                    workerDAO.close();

                }
            };//[Thread 영역]

            t.start();




        }catch(Exception e){
        }




    }
    /**
     * 이미지 다운로드.
     *
     */
    private byte[] getLogoImageYouTube(String imgUrl) {

        // Any failure in opening, reading or buffering falls to the catch, so callers see either
        // the full image bytes or null.
        try {
            // url로부터 InputStream 형태로 이미지를 가지고 옴.
            URL url = new URL(imgUrl);
            URLConnection conn = url.openConnection();
            BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());

            // 바이트 배열로 모으기 위해서 ByteArrayBuffer 를 선언.
            ByteArrayBuffer baf = new ByteArrayBuffer(1024);
            int current = 0;
            // read() returns one byte as 0 to 255, or -1 at end of stream. Values above 127 become
            // negative after the byte cast, but their bits stay the same.
            while ((current = bis.read()) != -1) {
                //BufferedInputStream read()를 이용해서 데이터를 읽음.
                baf.append((byte) current);
            }

            //데이터를 리턴함.
            return baf.toByteArray();

        } catch (Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }

        // Null means the download failed, and the worker then skips saving and refreshing that
        // artist.
        return null;
    }

    //****************************************************************************************
    //****************************************************************************************
    //****************************************************************************************
    /**
     * TB_ANDR_TUBE_DATA 테이블의 썸네일 이미지를 업데이트.
     *
     */
    public void saveThumbImageTubeData2(String video_id, byte[] thumb_image){

        SQLiteDatabase db = null;
        ControlDAO controlDAO = null;

        try{
            controlDAO = new ControlDAO(mContext, ControlDAO.DB_WRITABLE_MODE);
            db = controlDAO.getDBInstance();
            TbAndrTubeDataDAO dao = new TbAndrTubeDataDAO(db);

            dao.updateThumbImageTubeData2(video_id, thumb_image);


            //[close]
            controlDAO.close();

            // The raw handle is closed after the ControlDAO wrapper. Errors anywhere here are
            // dropped without logging.
            if (db != null) {
                //[close]
                db.close();
            }
        }catch(Exception e){
        }
    }
    //****************************************************************************************
    //****************************************************************************************
    //****************************************************************************************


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
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // With edges, only the first row (positions 0 to spanCount-1) gets top spacing.
                // Every row gets bottom spacing, so the gap between rows is one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges, every row except the first gets top spacing instead, so no space
                // is added above the grid or below it.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // applyDimension multiplies dp by the display density, and round gives whole pixels; for
        // example, 10 dp at density 2.75 is 27.5, which becomes 28.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    @Override
    public void onItemLongSelected(View v, int position, ArtistListDataVO vo) {
        goArtistVideoList(vo);
    }

    @Override
    public void onItemSelected(View v, int position, ArtistListDataVO vo) {
        goArtistVideoList(vo);
    }

    /**
     * The dialog is stored in YoutubePlayListFragment's static field, not this class's field, so
     * code that reads that field is expected to dismiss it.
     */
    private void goArtistVideoList(final ArtistListDataVO artVO){

        try{
             // ProgressDialog
            YoutubePlayListFragment.progressDialog = ScreenLoadProgressDialog.show(
                    MainActivity.mActivity, true, R.drawable.com_screen_progressbar_custom_style
            );

        }catch(Exception ex){
        }

        Handler delayHandler = new Handler();
        // Navigation waits TUBE_LIST_LOADING_DELAY so the progress dialog is shown before the
        // destination starts loading.
        delayHandler.postDelayed(new Runnable() {
            // 지연 후에 실행시킬 동작(Runnalbe 객체)를 작성
            public void run() {
                // 아티스트 영상 목록으로 이동
                MainActivity.backSettingActionbar();


                // The screen type and both artist names overwrite keys in MainActivity's static
                // bundle, which the destination reads as its arguments.
                MainActivity.mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_TUBETYBE, "nav_artist_search");
                MainActivity.mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_ARTIST_NAME_EN, artVO.artist_name_en);
                MainActivity.mBundleArgs.putString(CommDefine.FRAGMENT_ARGS_ARTIST_NAME_KR, artVO.artist_name_kr);

                // Popping any existing artist search entry inclusively keeps repeated taps from
                // stacking copies on the back stack.
                MainActivity.navController.popBackStack(R.id.nav_artist_search, true);
                MainActivity.navController.navigate(R.id.nav_artist_search, MainActivity.mBundleArgs);

                if(CommDefine.DEBUG_FLG){
                    CommUtil.showToastShortOnce(MainActivity.mActivity, "navigate : nav_artist_search");
                }


            }
        }, CommDefine.TUBE_LIST_LOADING_DELAY);

    }


    // GUI
    //***************************************************************************
    //***************************************************************************
    //***************************************************************************
    private void dialogExit(){
        // The field is cleared only when the dialog was actually showing; a created but hidden
        // dialog stays referenced.
        try{
            if(commondialog != null){
                if(commondialog.isShowing()){
                    //[Process Dialog 닫기]
                    commondialog.dismiss();
                    commondialog = null;
                }
            }
        }catch(Exception e){
        }
    }
    //***************************************************************************
    //***************************************************************************
    //***************************************************************************

    // 생명주기
    //***************************************************************************
    //***************************************************************************
    //***************************************************************************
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
    /**
     * Closes the fragment's own connection; a running download thread keeps its own connection and
     * continues.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();

        //[DB]
        finshDB();

        //[dialog]
        dialogExit();
    }
    @Override
    public void onDetach(){
        super.onDetach();
    }
    //***************************************************************************
    //***************************************************************************
    //***************************************************************************
    /**
     * [DB FINISH]
     *
     */
    private void finshDB(){
        try{
            // The ControlDAO wrapper is closed before the raw database handle.
            if (controlDAO != null) {
                //[close]
                controlDAO.close();

                controlDAO = null;
            }
            if (db != null) {
                //[close]
                db.close();

                db = null;
            }
        }catch(Exception e){

        }
    }
}
