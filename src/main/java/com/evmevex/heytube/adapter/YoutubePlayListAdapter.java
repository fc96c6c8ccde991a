/*
 * Binds a list of YouTubePlayListVO items to card views in a RecyclerView, filling in title, view
 * count, upload date, duration, a "new" badge, a favourite star and a Glide-loaded thumbnail. Taps
 * on the card or thumbnail go to the selection listener, and a long press on the card goes to the
 * long-press listener. A long press on the thumbnail toggles the favourite flag: on the
 * "nav_kpop_fav" screen it drops the item from the list, elsewhere it asks the fragment to update
 * the star, and then it writes "1" or "0" to the database. The three-dots overflow opens a popup
 * whose items are handled by MyMenuItemClickListener. That listener opens the video in the YouTube
 * app or offers the Play Store, starts YoutubePlayerActivity for single, repeat or shuffled play
 * when an API key is set, and adds or removes the favourite in the database.
 */
package com.evmevex.heytube.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmevex.heytube.MainActivity;
import com.evmevex.heytube.R;
import com.evmevex.heytube.YoutubePlayerActivity;
import com.evmevex.heytube.common.AES256CipherXOR2;
import com.evmevex.heytube.common.CommDefine;
import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.common.YouTubeAPI;
import com.evmevex.heytube.customdialog.CommonDialog;
import com.evmevex.heytube.db.ControlDAO;
import com.evmevex.heytube.db.dao.TbAndrTubeDataDAO;
import com.evmevex.heytube.ui.youtubeplaylist.YoutubePlayListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class YoutubePlayListAdapter extends RecyclerView.Adapter<YoutubePlayListAdapter.MyViewHolder>
{
    private Context mContext;
    private YoutubePlayListFragment mFragment;
    private OnListItemSelectedInterface mListener;
    private OnListItemLongSelectedInterface mLongListener;
    /**
     * This is the caller's list reference, not a copy, so removals made by the thumbnail long
     * press change the caller's list too, and getItemCount follows it.
     */
    private List<YouTubePlayListVO> albumList;
    /**
     * This is compared with "nav_kpop_fav" to decide star visibility, which popup menu to inflate
     * and how favourite removal refreshes the screen.
     */
    private String tubeScreenTypeParam = null;

    private Resources res = null;

    private Handler handler = null;

    /**
     * Holds the child views looked up once per inflated card, so rebinding a recycled card only
     * sets values; videoID is filled in on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public CardView cardView;
        public String videoID;
        public TextView newmark;
        public TextView duration;
        public TextView title;
        public TextView count;
        public TextView date;
        public ImageView thumbnail;
        public ImageView overflow;
        public ImageView icon_starfav;

        public MyViewHolder(View view)
        {
            super(view);

            cardView = view.findViewById(R.id.yt_card_view);
            newmark  = view.findViewById(R.id.tv_new);
            duration = view.findViewById(R.id.tv_duration);
            title = view.findViewById(R.id.yt_title);
            count = view.findViewById(R.id.yt_count);
            date  = view.findViewById(R.id.yt_date);
            thumbnail = view.findViewById(R.id.yt_thumbnail);
            overflow  = view.findViewById(R.id.yt_overflow);
            icon_starfav = view.findViewById(R.id.icon_star_fav);
        }
    }

    //아이템 클릭 listener 등록 interface
    public interface OnListItemSelectedInterface {
        /**
         * Receives the tapped view, the position captured when the card was bound, and the item
         * read from the list at that position.
         */
        public void onItemSelected(View v, int position, YouTubePlayListVO item);
    }

    //아이템 long클릭 listener 등록 interface
    public interface OnListItemLongSelectedInterface {
        public void onItemLongSelected(View v, int position, YouTubePlayListVO item);
    }

    /**
     * The Context must be non-null because its Resources are fetched right away and reused for
     * every toast and dialog string.
     */
    public YoutubePlayListAdapter(Context mContext, YoutubePlayListFragment mFragment,
                                  OnListItemSelectedInterface listener,
                                  OnListItemLongSelectedInterface longListener,
                                  List<YouTubePlayListVO> albumList, String tubeScreenType) {
        this.mContext = mContext;
        this.mFragment = mFragment;
        this.mListener = listener;
        this.mLongListener = longListener;
        this.albumList = albumList;
        this.tubeScreenTypeParam = tubeScreenType;

        handler = new Handler();

        this.res = mContext.getResources();
    }

    /**
     * Passing false for attachToRoot leaves attaching the card to the RecyclerView, while the
     * parent still supplies layout params.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youtubeplaylist_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            YouTubePlayListVO album = albumList.get(position);
            holder.title.setText(album.getTitle());
            holder.count.setText(CommUtil.num3Coma(album.getViews()) + " views");    //유튜브 조회수
            holder.date.setText(CommUtil.dateFormatTubeCard(album.getDate()));    //유튜브 업로드 일자
            holder.duration.setText(album.getDuration());         //동영상 러닝타임
            holder.videoID = album.getVideoID();

            //1주일 기준으로 신규 유무 체크하여 보여줌
            try {
                // Formats the date seven days back as yyyyMMdd and parses both it and the item
                // date as ints. Year, month and day sit in falling order of weight, so comparing
                // the ints orders them like dates. An upload on or after that day shows the badge.
                // A date string that is not plain digits makes parseInt throw, and the badge keeps
                // its old visibility.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -7);
                String sevenDaysAgo = new SimpleDateFormat("yyyyMMdd").format(cal.getTime());

                int date = Integer.parseInt(album.getDate());

                int sevenDaysAgoint = Integer.parseInt(sevenDaysAgo);

                if (sevenDaysAgoint <= date ) {
                    holder.newmark.setVisibility(View.VISIBLE);
                } else {
                    holder.newmark.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

            // The star shows only for items flagged "1" and only off the "nav_kpop_fav" screen,
            // where every item is a favourite and the star would add nothing.
            if ("1".equals(album.getFavorite()))
            {
                if ("nav_kpop_fav".equals(tubeScreenTypeParam)) {
                    holder.icon_starfav.setVisibility(View.GONE);
                } else {
                    holder.icon_starfav.setVisibility(View.VISIBLE);
                }
            } else {
                holder.icon_starfav.setVisibility(View.GONE);
            }

            //유튜브 썸네일
            Glide.with(mContext)
                    .load(album.getThumbnailRes())
                    .into(holder.thumbnail);

            // 3-dots overflow menu
            holder.overflow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu(holder.overflow, album, position);
                }
            });

            // A thumbnail tap behaves like a card tap, rereading the item from albumList at the
            // bound position.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        YouTubePlayListVO tubeVO = albumList.get(position);
                        mListener.onItemSelected(v, position, tubeVO);

                        DebugPrint.println("heytube position = " + position);
                    } catch (Exception e) {
                        DebugPrint.ExceptionLog("HEYTUBE", e);
                    }
                }
            });

            // Thumbnail long click adds or removes the favourite
            holder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                // favParam starts at "1" (add) and becomes "0" on every removal path. The screen
                // type here comes from MainActivity.mBundleArgs rather than tubeScreenTypeParam. A
                // null type makes the String switch throw, and the catch below returns without a
                // database write.
                @Override
                public boolean onLongClick(View v) {
                    String videoID = null;
                    String favParam = "1";

                    try
                    {
                        YouTubePlayListVO tubeVO = albumList.get(position);
                        videoID = tubeVO.getVideoID();
                        String tubeType = MainActivity.mBundleArgs.getString(CommDefine.FRAGMENT_ARGS_TUBETYBE);

                        switch (tubeType) {
                            case "nav_kpop_fav":
                                CommUtil.showToastShort(mContext, res.getString (R.string.action_remove_favourite));
                                // On the favourites screen the item leaves the list. The
                                // fragment's static empty-state view is then shown when nothing
                                // remains and hidden otherwise, and notifyDataSetChanged rebinds
                                // every card so listeners capture fresh positions.
                                albumList.remove(position);

                                if (albumList.size() == 0) {
                                    if (null != YoutubePlayListFragment.llNoVideoTxt) {
                                        YoutubePlayListFragment.llNoVideoTxt.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (null != YoutubePlayListFragment.llNoVideoTxt) {
                                        YoutubePlayListFragment.llNoVideoTxt.setVisibility(View.GONE);
                                    }
                                }

                                notifyDataSetChanged();
                                favParam = "0";
                                break;

                            default:
                                // The add or remove decision uses the favourite flag as read
                                // before the fragment call, so favParam matches the toast shown.
                                if ("1".equals(tubeVO.getFavorite()))
                                {
                                    CommUtil.showToastShort(mContext, res.getString (R.string.action_remove_favourite));
                                    mFragment.showOrRemoveFavoritesStar(tubeVO, position);
                                    favParam = "0";
                                } else {
                                    CommUtil.showToastShort(mContext, res.getString (R.string.action_add_favourite));
                                    mFragment.showOrRemoveFavoritesStar(tubeVO, position);
                                }

                                break;
                        }
                    }
                    catch (Exception e)
                    {
                        DebugPrint.ExceptionLog("HEYTUBE", e);
                        // Returning here skips the database update, so the stored flag stays as it
                        // was when the list lookup or switch fails.
                        return true;
                    }

                    // Opens a writable ControlDAO for this one press, writes the flag through
                    // TbAndrTubeDataDAO, then closes the DAO and the database handle.
                    try { // DB write errors are ignored
                        ControlDAO mControlDAO = new ControlDAO(mContext, ControlDAO.DB_WRITABLE_MODE);
                        SQLiteDatabase dbInstance = mControlDAO.getDBInstance();
                        new TbAndrTubeDataDAO(dbInstance).updateTB_ANDR_TUBE_DATA_FavouriteONOFF(videoID, favParam);

                        mControlDAO.close();
                        if (dbInstance != null) { dbInstance.close(); }
                    } catch (Exception e) {}

                    // Returning true consumes the long press, so the thumbnail's click listener
                    // does not also fire.
                    return true;
                }
            });


            // A tap anywhere else on the card reaches the same selection callback as the
            // thumbnail.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        YouTubePlayListVO tubeVO = albumList.get(position);
                        mListener.onItemSelected(v, position, tubeVO);

                        DebugPrint.println("heytube position = " + position);
                    } catch (Exception e) {
                        DebugPrint.ExceptionLog("HEYTUBE", e);
                    }
                }
            });

            // Long press on the card body is delegated to mLongListener, unlike the thumbnail,
            // which handles favourites itself.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try {
                        YouTubePlayListVO tubeVO = albumList.get(position);
                        mLongListener.onItemLongSelected(v, position, tubeVO);
                    } catch (Exception e) {
                        DebugPrint.ExceptionLog("HEYTUBE", e);
                    }

                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Showing popup menu when tapping on 3 dots
     */
    private void showPopupMenu(View view, YouTubePlayListVO data, int postion) {
        // inflate menu
        PopupMenu popup = new PopupMenu(mContext, view);
        // On the "nav_kpop_fav" screen the favourite menu is always used. Elsewhere the item's
        // flag picks it, so "1" offers removal and anything else gets the plain menu.
        MenuInflater inflater = popup.getMenuInflater();

        if ("nav_kpop_fav".equals(tubeScreenTypeParam)) {
            inflater.inflate(R.menu.youtube_menu_album_fav, popup.getMenu());
        } else {
            if ("1".equals(data.getFavorite())) {
                inflater.inflate(R.menu.youtube_menu_album_fav, popup.getMenu());
            } else {
                inflater.inflate(R.menu.youtube_menu_album, popup.getMenu());
            }
        }

        // The listener keeps the item and position from this popup's bind, not a later lookup.
        popup.setOnMenuItemClickListener(new YoutubePlayListAdapter.MyMenuItemClickListener(data, postion));
        popup.show();
    }


    /**
     * Click listener for popup menu items
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        /**
         * The item the popup was opened for; each menu action works on it.
         */
        private YouTubePlayListVO album = null;
        private int postition = 0;

        public MyMenuItemClickListener(YouTubePlayListVO album, int position) {
            this.album  = album;
            this.postition  = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Each handled id returns true to consume the selection, and unknown ids fall through
            // to return false.
            switch (menuItem.getItemId()) {
                case R.id.action_play_youtubeapp:
                    // The stored video id is passed through mAes.AES_Decode before being appended
                    // to YOUTUBE_VIDEOID_OPEN. If the YouTube package is not installed, a
                    // CommonDialog is shown instead, and its confirm button runs
                    // onClickListner_Posbtn.
                    AES256CipherXOR2 mAes = new AES256CipherXOR2();
                    try {
                        if (CommDefine.DEBUG_FLG) {
                            CommUtil.showToastShort(YoutubePlayListAdapter.this.mContext, res.getString (R.string.action_play_youtubeapp));
                        }

                        if (CommUtil.isInstallPackage(mContext, CommDefine.YOUTUBE_PACKAGE_NAME)) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW)
                                    .setData(Uri.parse(CommDefine.YOUTUBE_VIDEOID_OPEN + mAes.AES_Decode(album.getVideoID())))
                                    .setPackage(CommDefine.YOUTUBE_PACKAGE_NAME));
                        }
                        else
                        { // Google Play Market
                            new CommonDialog.Builder(
                                    mContext,
                                    res.getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_title),
                                    res.getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_content),
                                    res.getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_btn_confirm),
                                    res.getString(R.string.YoutubePlayListFragment_itemClickListener_dialog_btn_cancle),
                                    onClickListner_Posbtn()
                            ).createShow();
                        }
                    } catch (Exception e) {}

                    return true;

                case R.id.action_play_random:  // Random play
                    if (CommDefine.DEBUG_FLG) {
                        CommUtil.showToastShort(YoutubePlayListAdapter.this.mContext, res.getString (R.string.action_play_random_play));
                    }

                    try
                    {
                        // Built-in playback needs a non-blank API key; without one a one-time
                        // toast is shown instead.
                        if (CommUtil.isNotNullBlank(YouTubeAPI.getApiKey()))
                        {
                            MainActivity myActivity = MainActivity.mActivity;
                            Fragment navHostFragment = myActivity.getSupportFragmentManager().getPrimaryNavigationFragment();
                            // The list comes from the first child of the primary navigation
                            // fragment, cast to YoutubePlayListFragment. If that lookup or cast
                            // fails, the exception is swallowed and nothing plays.
                            Fragment mChildFragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
                            List<YouTubePlayListVO> mAlbumList = ((YoutubePlayListFragment)mChildFragment).getFragmentAlbumList();

                            // The array is sized before the empty check, so an empty list yields a
                            // zero-length array and only the "no video" toast.
                            String[] videoIdList = new String[mAlbumList.size()];
                            if (mAlbumList.size() == 0) {
                                CommUtil.showToastShortOnce(mContext, res.getString (R.string.MainActivity_random_play_no_youtube_mv));
                            } else {
                                List<YouTubePlayListVO> tempList = null;
                                try {
                                    // Shuffling acts on a new ArrayList, so the fragment's list
                                    // keeps its order.
                                    tempList = new ArrayList<YouTubePlayListVO>(mAlbumList);
                                    Collections.copy(mAlbumList, tempList);
                                    Collections.shuffle(tempList);
                                    // Fills the array in shuffled order. For items A, B and C
                                    // shuffled to C, A, B, the array holds the ids of C, A and B
                                    // in that order.
                                    for (int cntdx=0, cntEnt=tempList.size(); cntdx<cntEnt; cntdx++)
                                    {
                                        videoIdList[cntdx] = tempList.get(cntdx).getVideoID();
                                    }
                                } catch (Exception e) {
                                }

                                Intent playerIntent = new Intent(mContext, YoutubePlayerActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK allows starting the activity when
                                // mContext is not an Activity.
                                playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The "RANDOM" extra plus a String array of ids marks shuffled
                                // playback; the repeat and plain cases below pass a single id
                                // string instead.
                                playerIntent.putExtra(CommDefine.ACTIVITY_ARGS_RANDOM_PLAY, "RANDOM");
                                playerIntent.putExtra(CommDefine.ACTIVITY_ARGS_VIDEOID, videoIdList);
                                mContext.startActivity(playerIntent);
                            }
                        }
                        else
                        {
                            CommUtil.showToastShortOnce(mContext, res.getString (R.string.YoutubePlayListAdapter_builtin_youtubeplayer_not_available));
                        }
                    } catch (Exception e) {
                    }

                    return true;

                case R.id.action_listen_on_repeat:
                    try {
                        if (CommDefine.DEBUG_FLG) {
                            CommUtil.showToastShort(YoutubePlayListAdapter.this.mContext, res.getString (R.string.action_listen_on_repeat));
                        }

                        if (CommUtil.isNotNullBlank(YouTubeAPI.getApiKey())) {
                            Intent playerIntent = new Intent(mContext, YoutubePlayerActivity.class);
                            playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The "REPEAT" extra is added with only this item's id, unlike random
                            // play, which sends the whole list.
                            playerIntent.putExtra(CommDefine.ACTIVITY_ARGS_REPEAT_PLAY, "REPEAT");
                            playerIntent.putExtra(CommDefine.ACTIVITY_ARGS_VIDEOID, album.getVideoID());
                            mContext.startActivity(playerIntent);
                        } else {
                            CommUtil.showToastShortOnce(mContext, res.getString (R.string.YoutubePlayListAdapter_builtin_youtubeplayer_not_available));
                        }
                    } catch (Exception e) {
                    }

                    return true;

                case R.id.action_play_tube:
                    if (CommDefine.DEBUG_FLG) {
                        CommUtil.showToastShort(YoutubePlayListAdapter.this.mContext, res.getString (R.string.action_play_builtintube));
                    }

                    try {
                        if (CommUtil.isNotNullBlank(YouTubeAPI.getApiKey())) {
                            // Plain built-in playback sends only the video id, with no mode extra.
                            Intent playerIntent = new Intent(mContext, YoutubePlayerActivity.class);
                            playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            playerIntent.putExtra(CommDefine.ACTIVITY_ARGS_VIDEOID, album.getVideoID());
                            mContext.startActivity(playerIntent);
                        } else {
                            CommUtil.showToastShortOnce(mContext, res.getString(R.string.YoutubePlayListAdapter_builtin_youtubeplayer_not_available));
                        }
                    } catch (Exception e) {
                    }
                    return true;


                case R.id.action_add_favourite:
                    try {
                        // The database write runs before the star update. actionAddFavourite
                        // swallows its own errors, so the star still turns on if the write fails.
                        CommUtil.showToastShort(mContext, res.getString (R.string.action_add_favourite));
                        actionAddFavourite(album.getVideoID());                 // Favorite Add DB Update
                        mFragment.showOrRemoveFavoritesStar(album, postition);  // Youtube PlayList Favourite Star ON
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;

                case R.id.action_remove_favourite:
                    try {
                        // After the database write, the favourites screen asks the fragment to
                        // reload its "nav_kpop_fav" list so the item disappears; other screens
                        // only hide the star.
                        CommUtil.showToastShort(mContext, res.getString (R.string.action_remove_favourite));
                        actionRemoveFavourite(album.getVideoID()); // Favourite Delete DB Update

                        if ("nav_kpop_fav".equals(tubeScreenTypeParam)) {
                            mFragment.showTubeListRefresh("nav_kpop_fav");
                        } else {
                            mFragment.showOrRemoveFavoritesStar(album, postition);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;

                default:
            }

            return false;
        }

        /**
         * The confirm button opens the Play Store listing for the YouTube package. If no activity
         * can handle that URI, a toast is shown, and the dialog is cancelled either way.
         */
        private DialogInterface.OnClickListener onClickListner_Posbtn() {
            return new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CommDefine.YOUTUBE_PACKAGE_NAME));
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        CommUtil.showToastShortOnce(YoutubePlayListAdapter.this.mContext ,res.getString(R.string.YoutubePlayListFragment_toast_connect_googleplay_faile));
                    }
                    dialog.cancel();
                }
            };
        }

        /**
         * Stores "1" as the favourite flag for videoID, opening and closing its own writable
         * connection and ignoring errors.
         */
        public void actionAddFavourite(String videoID) {
            try {
                ControlDAO mControlDAO = new ControlDAO(mContext, ControlDAO.DB_WRITABLE_MODE);
                SQLiteDatabase dbInstance = mControlDAO.getDBInstance();
                new TbAndrTubeDataDAO(dbInstance).updateTB_ANDR_TUBE_DATA_FavouriteONOFF(videoID, "1");

                mControlDAO.close();
                if (dbInstance != null) { dbInstance.close(); }
            } catch (Exception e) {}
        }


        /**
         * Same as actionAddFavourite but stores "0".
         */
        public void actionRemoveFavourite(String videoID) {
            try {
                ControlDAO mControlDAO = new ControlDAO(mContext, ControlDAO.DB_WRITABLE_MODE);
                SQLiteDatabase dbInstance = mControlDAO.getDBInstance();
                new TbAndrTubeDataDAO(dbInstance).updateTB_ANDR_TUBE_DATA_FavouriteONOFF(videoID, "0");

                mControlDAO.close();
                if (dbInstance != null) { dbInstance.close(); }
            } catch (Exception e) {}
        }
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
