/*
 * Wraps followed games as a list whose entries hold only a game id.
 */
package com.mineza.sollelin.data.attention;

import java.util.List;

import lombok.Data;

/**
 * The games a user follows.
 */
@Data
public class AttentionListBean {
    private List<ListBean> list;

    @Data
    public static class ListBean {
        private int gameId;
    }
}
