package com.evmevex.heytube.ui.youtubeplaylist;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevex.heytube.common.DebugPrint;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" error RecyclerView throws when the
 * list changes under a running layout (the thumbnail threads notify item by item).
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            DebugPrint.ExceptionLog("HEYTUBE", e);
        }
    }
}
