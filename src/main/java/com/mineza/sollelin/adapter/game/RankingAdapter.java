package com.mineza.sollelin.adapter.game;

import android.content.Context;

import com.mineza.sollelin.data.ItemsBean;
import com.mineza.sollelin.fragment.AccelerateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Game list for a set of game ids, in their order, with rank numbers when showRank is true. A
 * game's details come from AccelerateFragment.gameItemMap; ids not in it are left out.
 */
public class RankingAdapter extends GameListAdapter {
    public RankingAdapter(Context context, List<Integer> gameIds, boolean showRank) {
        super(context, new ArrayList<>(), new ArrayList<>(), 0, showRank);
        for (Integer id : gameIds) {
            ItemsBean item = AccelerateFragment.gameItemMap.get(id);
            if (item != null) items.add(item);
        }
    }
}
