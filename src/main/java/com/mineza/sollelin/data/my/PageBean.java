package com.mineza.sollelin.data.my;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * One page of the message list; each entry holds messageId, title, abstractMessage, time and
 * visited as text.
 */
@Data
public class PageBean {
    public List<Map<String, String>> list;
}
