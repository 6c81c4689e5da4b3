package com.mineza.sollelin.ui.adapter;

import androidx.fragment.app.FragmentActivity;

import com.mineza.sollelin.ui.adapter.game.RankingAdapter;

/**
 * The search screen's game rows: the same rows as the ranking lists.
 */
public class GameListAdapter extends RankingAdapter {
    public GameListAdapter(FragmentActivity activity, boolean showRank) {
        super(activity, showRank);
    }
}
