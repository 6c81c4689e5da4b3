/*
 * Wraps the channel's ad slot settings as one list.
 */
package com.mineza.sollelin.data;

import java.util.List;

import lombok.Data;

@Data
public class AdConfigList {
    private List<AdConfigBean> list;
}
