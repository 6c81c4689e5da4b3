/*
 * A MediatorLiveData of List<T>; its value stays null until something sets it.
 */
package com.mineza.sollelin.utils;

import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.List;

public class ConcatListLiveData<T> extends MediatorLiveData<List<T>> {
    public ConcatListLiveData() {
        List<T> ret = new ArrayList<>();
    }
}
