/*
 * Holds an immutable snapshot of one game's download status for a RecyclerView list. It copies the
 * game, download row, download info and the three capability flags from a
 * GameStateManager.GameState, and pairs them with a ButtonState. DIFF_CALLBACK treats rows with
 * the same game id as the same item, and uses full equals to decide whether the content changed.
 * Equality and hashing cover all seven fields.
 */
package app.ui.download.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.utils.state.GameStateManager;

import app.download.db.DownloadEntity;
import app.download.db.DownloadableEntity;

public class DownloadGameState {
    @Nullable
    public final GameEntity game;
    @Nullable
    public final DownloadEntity download;
    @Nullable
    public final DownloadableEntity downloadInfo;
    public final boolean canDownload;
    public final boolean canUpdate;
    public final boolean canOpen;
    @NonNull
    public final ButtonState buttonState;

    /**
     * Copies the references from the state and does not copy the objects they point to.
     */
    public DownloadGameState(@NonNull GameStateManager.GameState state, @NonNull ButtonState buttonState) {
        this.download = state.download;
        this.game = state.game;
        this.downloadInfo = state.downloadInfo;
        this.canDownload = state.canDownload;
        this.canUpdate = state.canUpdate;
        this.canOpen = state.canOpen;
        this.buttonState = buttonState;
    }


    public static final DiffUtil.ItemCallback<DownloadGameState> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<DownloadGameState>() {
                @Override
                public boolean areItemsTheSame(@NonNull DownloadGameState oldItem, @NonNull DownloadGameState newItem) {
                    // Two rows with null games also count as the same item. A null game never
                    // matches a non-null one.
                    return (oldItem.game == null ? newItem.game == null
                            : newItem.game != null && oldItem.game.getGameId() == newItem.game.getGameId());
                }

                @Override
                public boolean areContentsTheSame(@NonNull DownloadGameState oldItem, @NonNull DownloadGameState newItem) {
                    // Because ButtonState ignores its handlers in equals, a change only in click
                    // handlers is not seen as changed content here.
                    return oldItem.equals(newItem);
                }
            };


    /**
     * Lets a subclass refuse equality. equals checks it on the other object, so both sides must
     * agree.
     */
    public boolean canEqual(final Object other) {
        return other instanceof DownloadGameState;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DownloadGameState)) return false;
        final DownloadGameState other = (DownloadGameState) o;
        if (!other.canEqual((Object) this)) return false;
        // The cheap boolean flags are compared before the object fields.
        if (canDownload != other.canDownload) return false;
        if (this.canUpdate != other.canUpdate) return false;
        if (this.canOpen != other.canOpen) return false;
        final Object this$download = this.download;
        final Object other$download = other.download;
        if (this$download == null ? other$download != null : !this$download.equals(other$download)) return false;
        final Object this$game = this.game;
        final Object other$game = other.game;
        if (this$game == null ? other$game != null : !this$game.equals(other$game)) return false;
        final Object this$downloadInfo = this.downloadInfo;
        final Object other$downloadInfo = other.downloadInfo;
        if (this$downloadInfo == null ? other$downloadInfo != null : !this$downloadInfo.equals(other$downloadInfo))
            return false;
        final Object this$buttonState = this.buttonState;
        final Object other$buttonState = other.buttonState;
        if (this$buttonState == null ? other$buttonState != null : !this$buttonState.equals(other$buttonState))
            return false;
        return true;
    }

    /**
     * Each field is folded in by multiplying the running result by 59 and adding that field's
     * value. A true flag adds 79, a false flag adds 97, and a null object adds 43. With
     * canDownload false, the first step gives 1 × 59 + 97 = 156.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (canDownload ? 79 : 97);
        result = result * PRIME + (this.canUpdate ? 79 : 97);
        result = result * PRIME + (this.canOpen ? 79 : 97);
        final Object $download = this.download;
        result = result * PRIME + ($download == null ? 43 : $download.hashCode());
        final Object $game = this.game;
        result = result * PRIME + ($game == null ? 43 : $game.hashCode());
        final Object $downloadInfo = this.downloadInfo;
        result = result * PRIME + ($downloadInfo == null ? 43 : $downloadInfo.hashCode());
        final Object $buttonState = this.buttonState;
        result = result * PRIME + ($buttonState == null ? 43 : $buttonState.hashCode());
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints only the game, the download row and the button state. The flags and downloadInfo
        // are left out.
        return "DownloadGameState{" +
                "game=" + game +
                "download=" + download +
                ", buttonState=" + buttonState +
                '}';
    }
}
