/*
 * Holds one LiveData string set to a fixed message at construction, and exposes it through getText
 * typed as read-only LiveData for observers.
 */
package com.evmevex.heytube.ui.youtubeplaylist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class YoutubePlayListViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public YoutubePlayListViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is YoutubePlayList fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
