/*
 * Puts a single ImageView that fills the frame and passes it, with the given game, to
 * GameUtils.loadGameIcon each time setGame is called. The layout keeps no game of its own.
 */
package com.mineza.sollelin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mineza.sollelin.storage.entities.GameEntity;

import app.util.GameUtils;

/**
 * Shows a game's icon, filling the layout.
 */
public class GameIconLayout extends FrameLayout {
    public final ImageView iconView;

    public GameIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The game may be null; what the icon shows then is decided by GameUtils.loadGameIcon.
     */
    public void setGame(@Nullable GameEntity game) {
        GameUtils.loadGameIcon(iconView, game);
    }
}
