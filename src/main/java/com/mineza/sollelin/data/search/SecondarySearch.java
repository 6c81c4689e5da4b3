package com.mineza.sollelin.data.search;

import com.mineza.sollelin.data.ItemsBean;

import java.util.List;

import lombok.Data;

/**
 * Suggested games shown on the search screen before the first search, under a title.
 */
@Data
public class SecondarySearch {
    public String title;
    public List<ItemsBean> items;
}
