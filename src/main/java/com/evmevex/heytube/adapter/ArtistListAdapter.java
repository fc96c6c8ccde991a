/*
 * Shows artists as cards in a RecyclerView and passes taps and long presses back to the caller
 * through two listener interfaces. onCreateViewHolder inflates a card, and onBindViewHolder fills
 * its two name labels and thumbnail from the list entry at that position. It also attaches touch
 * handlers, which look the entry up again by the bound position when touched and hand it to the
 * matching listener. getItemCount reports the list's size, so the list must be set before the
 * RecyclerView asks for rows.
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
import com.evmevex.heytube.common.DebugPrint;
import com.evmevex.heytube.ui.youtubeplaylist.KPOPArtistListFragment;
import com.evmevex.heytube.vo.ArtistListDataVO;

import java.util.List;

/**
 * 아티스트 리스트 아답터
 */
public class ArtistListAdapter extends RecyclerView.Adapter<ArtistListAdapter.MyViewHolder> {

    /**
     * Caches the card's views once per inflated row so binding skips repeated findViewById
     * lookups; an id missing from the layout leaves its field null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title_en;
        public TextView title_kr;
        public ImageView thumbnail;
        public CardView cardView;
        /**
         * Rewritten on each bind, so a recycled holder carries the videoID of the row it currently
         * shows.
         */
        public String videoID;

        public MyViewHolder(View view) {
            super(view);
            cardView  = view.findViewById(R.id.yt_artist_card_view);
            title_en  = view.findViewById(R.id.yt_title_en);
            title_kr  = view.findViewById(R.id.yt_title_kr);
            thumbnail = view.findViewById(R.id.yt_artist_thumbnail);
        }
    }

    private Context   mContext;
    private KPOPArtistListFragment mFragment;
    private OnListItemSelectedInterface     mListener;
    private OnListItemLongSelectedInterface mLongListener;
    private List<ArtistListDataVO>  artistList;
    private Resources res = null;
    private Handler   handler  = null;

    private String tubeScreenTypeParam = null;

    /**
     * Keeps the caller's list by reference with no copy, so later additions or removals by the
     * caller change what getItemCount and onBindViewHolder see.
     */
    public ArtistListAdapter(Context mContext, KPOPArtistListFragment mFragment,
                             OnListItemSelectedInterface listener, OnListItemLongSelectedInterface longListener,
                             List<ArtistListDataVO> artistList, String tubeScreenTypeParam) {
        this.mContext   = mContext;
        this.mFragment  = mFragment;
        this.mListener  = listener;
        this.mLongListener = longListener;
        this.artistList = artistList;
        this.tubeScreenTypeParam = tubeScreenTypeParam;
        // A no-argument Handler binds to the Looper of the constructing thread, so the adapter
        // must be built on a thread that has one, such as the main thread, or this line throws.
        this.handler    = new Handler();
        this.res        = mContext.getResources();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kpopartistlist_card, parent, false);

        return new MyViewHolder(itemView);
    }

    // Return List Loop Here
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // If any step fails, such as a missing view, the bind stops there and a recycled row keeps
        // whatever it showed before.
        try {
            // 리스트 1개 Get
            ArtistListDataVO item = artistList.get(position);
            // Display
            holder.title_en.setText(item.artist_name_en);
            holder.title_kr.setText(item.artist_name_kr);
            holder.videoID = item.videoID;

            // Load Thumnail Image
            Glide.with(mContext).load(item.thumbnailRes).into(holder.thumbnail);

            // Select Listener
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Reads the entry at the captured position at tap time rather than reusing
                        // item, so the listener gets what the list holds at that index when
                        // touched.
                        ArtistListDataVO destItem = artistList.get(position);
                        mListener.onItemSelected(v, position, destItem);

                        DebugPrint.println("artist position = " + position);
                    } catch (Exception e) {
                        // An exception from the listener or from a position no longer in the list
                        // is logged under the HEYTUBE tag instead of crashing the tap.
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
                        ArtistListDataVO destItem = artistList.get(position);
                        mLongListener.onItemLongSelected(v, position, destItem);
                        DebugPrint.println("artist position = " + position);
                    } catch (Exception e) {
                        DebugPrint.ExceptionLog("HEYTUBE", e);
                    }
                    // Returning true consumes the long press, so the click listener on the same
                    // view does not also fire.
                    return true;
                }
            });

            // Select Listener
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ArtistListDataVO destItem = artistList.get(position);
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
                        ArtistListDataVO destItem = artistList.get(position);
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
        return artistList.size();
    }

    /**
     * Select Interface
     */
    public interface OnListItemSelectedInterface {
        /**
         * Receives the touched view, the bound position and the entry read from the list at touch
         * time.
         */
        void onItemSelected(View v, int position, ArtistListDataVO item);
    }

    /**
     * Long-Select Interface
     */
    public interface OnListItemLongSelectedInterface {
        void onItemLongSelected(View v, int position, ArtistListDataVO item);
    }
}
