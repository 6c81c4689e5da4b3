/*
 * Read-only Room view named task_entity that projects id, game_id and url from every row of the
 * download table; the "where 1=1" clause filters nothing out. Instances are immutable. equals and
 * hashCode cover all three fields and use the canEqual pattern, so equality stays symmetric if a
 * subclass overrides canEqual.
 */
package app.download.db;

import androidx.room.ColumnInfo;
import androidx.room.DatabaseView;

/**
 * 真实下载到本地的任务数据，但是只包含了最基本的数据 id、gameId、url
 */
@DatabaseView(value = "select download.id, download.game_id, download.url from download where 1=1", viewName = "task_entity")
public class DownloadTaskView {
    @ColumnInfo(name = "id")
    public final int taskId;
    @ColumnInfo(name = "game_id")
    public final int gameId;
    @ColumnInfo(name = "url")
    public final String url;

    public DownloadTaskView(int taskId, int gameId, String url) {
        this.taskId = taskId;
        this.gameId = gameId;
        this.url = url;
    }

    /**
     * equals asks the other object whether it accepts this one, which lets a subclass refuse
     * equality with its parent in both directions.
     */
    public boolean canEqual(final Object other) {
        return other instanceof DownloadTaskView;
    }

    public int getGameId() {
        return this.gameId;
    }

    public int getTaskId() {
        return this.taskId;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DownloadTaskView)) return false;
        final DownloadTaskView other = (DownloadTaskView) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getTaskId() != other.getTaskId()) return false;
        if (this.getGameId() != other.getGameId()) return false;
        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        // Two null urls count as equal, and a null url never equals a non-null one.
        if (this$url == null) {
            if (other$url == null) return true;
        } else if (this$url.equals(other$url)) return true;
        return false;
    }

    public int hashCode() {
        // Folds each field in with a multiplier of 59, and a null url adds 43. For example, taskId
        // 1, gameId 2 and a null url give 1*59+1=60, then 60*59+2=3542, then 3542*59+43=209021.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getTaskId();
        result = result * PRIME + this.getGameId();
        final Object $url = this.getUrl();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        return result;
    }

    public String toString() {
        return "DownloadTaskView(id=" + this.getTaskId() + ", gameId=" + this.getGameId() + ", url=" + this.getUrl() + ")";
    }
}
