/*
 * Holds an untyped result LiveData and a Boolean loading flag that starts as false; loadingState
 * refers to the same object as isLoading.
 */
package com.elrerel.illusion.himoji.main.module.sticker.pack.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class StickerDownloadViewModel extends ViewModel {

    public final MutableLiveData resultData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    // Same instance as isLoading
    public final MutableLiveData<Boolean> loadingState = isLoading;

}
