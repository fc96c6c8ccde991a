/*
 * Shows channels as cards in a RecyclerView and reports taps and long presses on a card back to
 * the caller. Binding reads the channel entry at the given position and puts its name and user
 * count in the two labels. It builds a drawable name by prefixing "ch" to the entry's image name,
 * resolves it to a resource id through CommUtil and has Glide draw it as a circle. Both the
 * thumbnail and the whole card get click and long-click handlers that fetch the entry again at
 * touch time and forward it to the listeners given in the constructor.
 */
package com.evmevex.heytube.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmevex.heytube.R;
import com.evmevex.heytube.common.CommUtil;
import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.ui.youtubeplaylist.KPOPChannelListFragment;
import com.evmevex.heytube.vo.KPOPChannelListDataVO;

import java.util.List;

/**
 * 채널 목록 아답터
 */
public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.MyViewHolder> {

    /**
     * Holds the card's view references plus the URL and image name of the channel last bound into
     * it, both rewritten on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView channel_name;
        public TextView user_cnt;
        public ImageView thumbnail;
        public CardView cardView;
        public String channelURL;
        public String channelImgName;

        public MyViewHolder(View view) {
            super(view);
            cardView      = view.findViewById(R.id.yt_channel_card_view);
            channel_name  = view.findViewById(R.id.yt_channel_name);
            user_cnt      = view.findViewById(R.id.yt_user_cnt);
            thumbnail     = view.findViewById(R.id.yt_channel_thumbnail);
        }
    }

    private Context   mContext;
    private KPOPChannelListFragment mFragment;
    private OnListItemSelectedInterface     mListener;
    private OnListItemLongSelectedInterface mLongListener;
    private List<KPOPChannelListDataVO>  channelList;
    private Resources res = null;
    private Handler   handler  = null;

    private String tubeScreenTypeParam = null;

    /**
     * Keeps the caller's list reference without copying it, so edits to that list show up in later
     * binds and counts once the RecyclerView is notified.
     */
    public ChannelListAdapter(Context mContext, KPOPChannelListFragment mFragment,
                             OnListItemSelectedInterface listener, OnListItemLongSelectedInterface longListener,
                             List<KPOPChannelListDataVO> channelList, String tubeScreenTypeParam) {
        this.mContext   = mContext;
        this.mFragment  = mFragment;
        this.mListener  = listener;
        this.mLongListener = longListener;
        this.channelList = channelList;
        this.tubeScreenTypeParam = tubeScreenTypeParam;
        // A no-argument Handler binds to the constructing thread's Looper, so this constructor
        // must run on a thread that has one, such as the main thread.
        this.handler    = new Handler();
        this.res        = mContext.getResources();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's layout params but not attached, leaving the RecyclerView to
        // add the card itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kpopchannellist_card, parent, false);

        return new MyViewHolder(itemView);
    }

    // Return List Loop Here
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A failure at any step stops the bind there, so a recycled row can keep the name or image
        // of the channel it showed before.
        try {
            // 리스트 1개 Get
            KPOPChannelListDataVO item = channelList.get(position);
            // Display
            holder.channel_name.setText(item.channelName);
            holder.user_cnt.setText(item.userCnt);
            holder.channelURL = item.channelURL;
            // For an entry whose channelImgName is "7", the name becomes "ch7", and that is the
            // name CommUtil looks up.
            holder.channelImgName = "ch" + item.channelImgName;

            int resourceId = CommUtil.getDrawable(mContext, holder.channelImgName);

            // Load Thumbnail Image
            Glide.with(mContext)
                    .load(resourceId)
                    .circleCrop()
                    .into(holder.thumbnail);

            // Select Listener
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The entry is fetched again by the captured position at tap time, so the
                        // listener gets what the list holds at that index when touched.
                        KPOPChannelListDataVO destItem = channelList.get(position);
                        mListener.onItemSelected(v, position, destItem);

                        DebugPrint.println("artist position = " + position);
                    } catch (Exception e) {
                        // Exceptions from the listener or from an out-of-range position are logged
                        // under the HEYTUBE tag and the tap is dropped.
                        DebugPrint.ExceptionLog("HEYTUBE", e);
                    }
                }
            });
            // Select Listener
            holder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 항목 롱 클릭상태일때
                    try {
                        KPOPChannelListDataVO destItem = channelList.get(position);
                        mLongListener.onItemLongSelected(v, position, destItem);
                        DebugPrint.println("artist position = " + position);
                    } catch (Exception e) {
                        DebugPrint.ExceptionLog("HEYTUBE", e);
                    }
                    // Returning true consumes the long press so the click listener on the same
                    // view is not also triggered.
                    return true;
                }
            });

            // Select Listener
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        KPOPChannelListDataVO destItem = channelList.get(position);
                        mListener.onItemSelected(v, position, destItem);

                        DebugPrint.println("artist position = " + position);
                    } catch (Exception e) {
                        DebugPrint.ExceptionLog("HEYTUBE", e);
                    }
                }
            });
            // Select Listener
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 항목 롱 클릭상태일때
                    try {
                        KPOPChannelListDataVO destItem = channelList.get(position);
                        mLongListener.onItemLongSelected(v, position, destItem);
                        DebugPrint.println("artist position = " + position);
                    } catch (Exception e) {
                        DebugPrint.ExceptionLog("HEYTUBE", e);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            // Binding errors are ignored
        }
    }

    /**
     * Get Item Count
     */
    @Override
    public int getItemCount() {
        // channelList must be non-null. Its size is the number of rows.
        return channelList.size();
    }

    /**
     * Select Interface
     */
    public interface OnListItemSelectedInterface {
        /**
         * Receives the touched view, the bound position and the entry read from the list at touch
         * time.
         */
        void onItemSelected(View v, int position, KPOPChannelListDataVO item);
    }

    /**
     * Long-Select Interface
     */
    public interface OnListItemLongSelectedInterface {
        void onItemLongSelected(View v, int position, KPOPChannelListDataVO item);
    }
}
