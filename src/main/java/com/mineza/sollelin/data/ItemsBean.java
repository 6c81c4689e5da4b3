package com.mineza.sollelin.data;

import com.mineza.sollelin.data.regions.RegionsBean;

import java.util.List;

import lombok.Data;

/**
 * One game as the search and secondary-search lists return it.
 */
@Data
public class ItemsBean {
    public int id;
    public String name;
    public String packageName;
    public String iconUrl;
    public List<String> style;
    public List<RegionsBean> regions;
    public String connectType;
    public String applyType;
}
