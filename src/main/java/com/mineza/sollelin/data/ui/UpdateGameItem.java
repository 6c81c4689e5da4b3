/*
 * Immutable row model that pairs a game's download state with its update details for a
 * RecyclerView list. The constructor copies the game, download record and button state out of a
 * DownloadGameState. The shared diff callback tells DiffUtil two rows are the same item when their
 * game ids match, and that a row needs rebinding when any of the four fields differ.
 */
package com.mineza.sollelin.data.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.mineza.sollelin.data.UpdateDetailsBean;
import com.mineza.sollelin.storage.entities.GameEntity;

import java.util.Objects;

import app.download.db.DownloadEntity;
import app.ui.download.state.ButtonState;
import app.ui.download.state.DownloadGameState;

public class UpdateGameItem {
    @NonNull public final GameEntity game;
    @NonNull public final UpdateDetailsBean updateDetail;
    @Nullable public final DownloadEntity download;
    @NonNull public final ButtonState buttonState;

    public UpdateGameItem(@NonNull DownloadGameState state, @NonNull UpdateDetailsBean updateDetail) {
        this.game = state.game;
        this.updateDetail = updateDetail;
        this.download = state.download;
        this.buttonState = state.buttonState;
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Requires the exact class rather than instanceof, so a subclass instance never equals an
        // UpdateGameItem.
        if (object == null || UpdateGameItem.class != object.getClass()) return false;
        UpdateGameItem that = (UpdateGameItem) object;
        return Objects.equals(this.game, that.game) && Objects.equals(this.updateDetail, that.updateDetail) && Objects.equals(this.download, that.download) && Objects.equals(this.buttonState, that.buttonState);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.game, this.updateDetail, this.download, this.buttonState);
    }

    /**
     * One shared callback; Diff's private constructor stops other classes from creating more
     * instances.
     */
    public static final DiffUtil.ItemCallback<UpdateGameItem> diff = new Diff();
    public static class Diff extends DiffUtil.ItemCallback<UpdateGameItem> {

        private Diff() {
            // Not allowed.
        }

        @Override
        public boolean areItemsTheSame(
                @NonNull UpdateGameItem oldItem,
                @NonNull UpdateGameItem newItem) {

            // A row keeps its identity while it shows the same game, even if progress or details
            // change.
            return oldItem.game.getGameId() == newItem.game.getGameId();
        }

        @Override
        public boolean areContentsTheSame(
                @NonNull UpdateGameItem oldItem,
                @NonNull UpdateGameItem newItem) {

            // Delegates to equals, so a change in update details, download record or button state
            // alone causes a rebind.
            return oldItem.equals(newItem);
        }
    }

}
