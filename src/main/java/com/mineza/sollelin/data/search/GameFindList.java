/*
 * Wrapper around a list of ItemsBean entries, with Lombok getter and setter.
 */
package com.mineza.sollelin.data.search;

import com.mineza.sollelin.data.ItemsBean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GameFindList {
    public List<ItemsBean> list;
}
