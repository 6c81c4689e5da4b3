/*
 * Mirrors one swappable LiveData source. setSource detaches the previous source and forwards each
 * value of the new one, and it first moves to the main thread because MediatorLiveData only
 * changes sources there.
 */
package com.mineza.sollelin.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * A LiveData that follows whichever source it was last given; callable from any thread.
 */
public class LiveDataWrapper<T> extends MediatorLiveData<T> {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private LiveData<T> source;

    public void setSource(LiveData<T> newSource) {
        onMain(() -> {
            if (source != null) {
                removeSource(source);
            }
            source = newSource;
            if (newSource != null) {
                addSource(newSource, this::setValue);
            }
        });
    }

    public void update(T value) {
        // postValue queues the value for the main thread, so update is callable from any thread.
        postValue(value);
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }
}
