/*
 * Holds one lazily created boolean LiveData for download state. A value set before anyone has
 * fetched it is dropped.
 */
package com.mineza.sollelin.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.mineza.sollelin.base.BaseViewModel;

public class DownLoadListenerViewModel extends BaseViewModel {

    public MutableLiveData<Boolean> downloadState;

    public MutableLiveData<Boolean> getDownloadState() {
        if (downloadState == null) {
            downloadState = new MutableLiveData<>();
        }
        return downloadState;
    }

    /**
     * Does nothing while getDownloadState has not yet created the field.
     */
    public void setDownloadState(Boolean downloadState) {
        if (this.downloadState != null) {
            this.downloadState.setValue(downloadState);
        }
    }



}
