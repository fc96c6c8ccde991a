/*
 * Shows the channel entries held in CommDefine.KPOP_CHANNEL_LIST_DATA as a three-column grid and
 * opens a chosen channel in the YouTube app. onCreate reads the tube-type argument, and
 * onCreateView opens a writable database connection, builds the adapter over the shared
 * channelList, and then calls showTubeList to fill it and dismiss the static progressDialog. The
 * adapter calls back into this fragment for taps and long presses, and both go to goChannel. That
 * method either launches the channel URL in YouTube or offers a Play Store dialog. onDestroy
 * closes the database connection and any dialog.
 */
package com.evmevex.heytube.ui.youtubeplaylist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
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
import com.evmevex.heytube.adapter.ChannelListAdapter;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.common.ScreenLoadProgressDialog;
import com.evmevex.heytube.customdialog.CommonDialog;
import com.evmevex.heytube.db.ControlDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeDataDAO;
import com.evmevex.heytube.vo.KPOPChannelListDataVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is handed to ChannelListAdapter as its own listener, so both select and long-select
 * events come back here.
 */
public class KPOPChannelListFragment extends Fragment implements
        ChannelListAdapter.OnListItemLongSelectedInterface, ChannelListAdapter.OnListItemSelectedInterface {

    private YoutubePlayListViewModel homeViewModel;

    //프레그먼트 지정 변수
    private String mTubeTypeParam;

    private RecyclerView recyclerView;
    private ChannelListAdapter adapter;
    /**
     * The adapter keeps this same list instance, so showTubeList must fill it in place rather than
     * assign a new list, or the grid would stop reflecting it.
     */
    private List<KPOPChannelListDataVO> channelList;

    private Context mContext;
    private ControlDAO controlDAO = null;
    private SQLiteDatabase db = null;
    private TbAndrTubeDataDAO mTbAndrTubeDataDAO = null;

    /**
     * Static, so one dialog instance is shared by every instance of this fragment; showTubeList
     * dismisses it once the grid is filled.
     */
    public static ScreenLoadProgressDialog progressDialog = null;
    private Dialog commondialog = null;
    private Resources res = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception while reading arguments is swallowed, leaving mTubeTypeParam null.
        try {
            if (getArguments() != null) {
                mTubeTypeParam = getArguments().getString(CommDefine.FRAGMENT_ARGS_TUBETYBE);
                if (CommDefine.DEBUG_FLG)
                    CommUtil.showToastShortOnce(this, "mTubeTypeParam : " + mTubeTypeParam);

            }
        } catch (Exception ex) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        homeViewModel =
                ViewModelProviders.of(this).get(YoutubePlayListViewModel.class);
        View root = inflater.inflate(R.layout.fragment_kpopchannellist, container, false);

        // This context is used later to open the database, check installed packages, start the
        // YouTube intent and build the dialog.
        mContext = container.getContext();

        this.res = this.getResources();

        //임시 파일 DB 확인
        // A view made again (back from the back stack) first closes the connection of the last one.
        finshDB();
        // The connection opened here stays open until the next onCreateView or onDestroy calls
        // finshDB.
        controlDAO = new ControlDAO(mContext, ControlDAO.DB_WRITABLE_MODE);
        db = controlDAO.getDBInstance();

        mTbAndrTubeDataDAO = new TbAndrTubeDataDAO(db);

        recyclerView = root.findViewById(R.id.yt_recycler_view_channel);

        //자동 확장 적용
        LinearLayoutManager lm = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(lm);

        channelList = new ArrayList<>();

        adapter = new
                ChannelListAdapter(this.getContext(), this, this, this, channelList, mTubeTypeParam);

        // 3열 그리드로 교체
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        showTubeList();

        return root;
    }

    /**
     * Rebuilds the list by clearing it and copying every entry from the static channel data in
     * order, notifying the adapter per position. An empty source gives an empty grid. Any
     * exception is logged, and the second try still runs, so the progress dialog is dismissed
     * either way.
     */
    public void showTubeList(){
        try {
            int gCnt = 0;
            this.channelList.clear();
            gCnt = CommDefine.KPOP_CHANNEL_LIST_DATA.size();
            for (int i = 0 ; i < gCnt; i++) {
                this.channelList.add(CommDefine.KPOP_CHANNEL_LIST_DATA.get(i));
                adapter.notifyItemChanged(i);
            }
        } catch (Exception e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
        try{
            // Dismisses only a dialog that exists and is showing; any error here is ignored.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }catch(Exception ex){

        }
    }

    @Override
    public void onItemLongSelected(View v, int position, KPOPChannelListDataVO vo) {
        goChannel(vo);
    }

    @Override
    public void onItemSelected(View v, int position, KPOPChannelListDataVO vo) {
        goChannel(vo);
    }

    /**
     * When the YouTube package is installed, an ACTION_VIEW intent for the channel URL is pinned
     * to that package so no chooser appears. Otherwise a confirm/cancel dialog is shown whose
     * confirm button leads to the store page. Exceptions, such as a null vo, are logged.
     */
    private void goChannel(KPOPChannelListDataVO vo){

        try {
            if (CommUtil.isInstallPackage(mContext, CommDefine.YOUTUBE_PACKAGE_NAME)) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(vo.channelURL)).setPackage(CommDefine.YOUTUBE_PACKAGE_NAME));
            } else {

                new CommonDialog.Builder(mContext
                        , res.getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_title),
                        res.getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_content),
                        res.getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_btn_confirm)
                        , res.getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_btn_cancle)
                        , onClickListner_Posbtn())
                        .createShow();
            }
        }catch(Exception e){
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
    }

    /**
     * 다이얼 로그 버튼 클릭 리스너
     */
    private DialogInterface.OnClickListener onClickListner_Posbtn() {
        return new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + CommDefine.YOUTUBE_PACKAGE_NAME));
                    startActivity(intent);
                } catch (Exception e) {

                    CommUtil.showToastShortOnce(getActivity(), res.getString(R.string.YoutubePlayListFragment_toast_connect_googleplay_faile));
                }

                dialog.cancel();
            }
        };
    }

    /**
     * Splits the spacing across the columns so that outer edges and inner gaps come out the same
     * width with integer pixel math.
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
            int position = parent.getChildAdapterPosition(view); // item position
            // Column comes from position modulo spanCount; with 3 columns, position 4 is column 1
            // of the second row.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Example with 3 columns and spacing 30: column 0 gets left 30 and right 10,
                // column 1 gets 20 and 20, column 2 gets 10 and 30. So both edges are 30 and each
                // inner gap is 10+20=30. With spacing 10, division truncates: column 1 gets left 7
                // and right 6.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top padding; with every item getting bottom padding,
                // rows end up one spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Example with 3 columns and spacing 30: the left/right pairs are 0/20, 10/10 and
                // 20/0. Outer edges get nothing and inner gaps get 30. Top padding is added from
                // the second row on.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // Scales by display density and rounds; at density 3.0, 10dp becomes 30px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    /**
     * Dismisses a dialog that is showing and drops the reference; exceptions are ignored.
     */
    private void dialogExit(){
        try{
            if (commondialog != null && commondialog.isShowing()) {
                commondialog.dismiss();
                commondialog = null;
            }
        }catch(Exception ex){

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from the back stack.
        MainActivity.showSettingActionbar();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in onCreateView before dismissing any dialog.
        finshDB();
        dialogExit();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Closes the DAO and then the database handle, nulling each so a second call does nothing.
     * Errors during close are swallowed.
     */
    private void finshDB(){
        try{
            if(controlDAO != null){
                controlDAO.close();
                controlDAO = null;
            }
            if(db != null){
                db.close();
                db = null;
            }
        }catch(Exception exx){

        }
    }
}
