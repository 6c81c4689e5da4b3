package com.mineza.sollelin.data.game;

import com.mineza.sollelin.data.gameDetails.GameDetailsBean.GameExtraContentBean;

import java.util.List;

import lombok.Data;

/**
 * A game's extra entries (tools, pages, actions) shown beside it.
 */
@Data
public class GameExtraBean {
    private List<GameExtraContentBean> list;
}
