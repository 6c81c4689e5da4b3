package com.mineza.sollelin.bean;

import com.mineza.sollelin.data.ItemsBean;

import java.util.List;

/**
 * A "more games" page; each ListBean is one list of its games.
 */
public class More {
    public static class ListBean {
        public List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }
    }
}
