/*
 * Room row for one download task in the "download" table. The game-based constructor builds a new
 * row with id 0, schema version 2, PENDING status, zero lengths and speeds, and no filename.
 * Status is stored as the name of a Status enum constant and parsed back by getStatus. Derived
 * checks such as getFile, getProgress, isCompleted, isActive and isDownloadable are computed from
 * the stored columns at each call. Setters exist only for the fields that change while a download
 * runs: status, filename, lengths and speeds.
 */
package app.download.db;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.mineza.sollelin.App;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.utils.Assertion;
import com.melmeto.acc.download.utils.Status;

import java.io.File;
import java.util.Objects;

import com.blankj.utilcode.util.StringUtils;

/**
 * A single composite index over five columns, which SQLite can use for lookups that constrain its
 * leading columns, starting with id.
 */
@Entity(tableName = "download", indices = {
        @Index(value = {"id", "url", "game_package", "filename", "status"})
})
public class DownloadEntity {

    // Inserting a row with taskId 0 lets Room assign a new id.
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    public int taskId;

    /**
     * 该字段为数据库版本<br/>
     * 不是游戏版本，也不是安装包版本
     */
    @IntRange(from = 1, to = 2)
    @ColumnInfo(name = "download_version", defaultValue = "1")
    public final int downloadVersion;
    @ColumnInfo(name = "title")
    public String title;

    // Rows with no stored value get -1, which isDownloadable treats as not downloadable because it
    // requires gameId > 0.
    @ColumnInfo(name = "game_id", defaultValue = "-1")
    public int gameId;
    @ColumnInfo(name = "game_name")
    public String gameName;
    @ColumnInfo(name = "game_package")
    public String gamePackage;
    @ColumnInfo(name = "version_code")
    public final int versionCode;

    @ColumnInfo(name = "incentive", defaultValue = "false")
    public boolean incentive;

    @ColumnInfo(name = "url")
    public String url;

    @ColumnInfo(name = "dir")
    public String dir;

    @ColumnInfo(name = "filename")
    @Nullable
    public String filename;

    // Holds a Status constant's name. setStatus accepts any string, but an unknown name reads back
    // as IDLE through getStatus.
    @ColumnInfo(name = "status")
    public String status;

    /**
     * 当前下载完成的部分
     */
    @ColumnInfo(name = "downloaded_length")
    public long downloadedLength;
    /**
     * 整体下载的大小
     */
    @ColumnInfo(name = "total_length")
    public long totalLength;
    @ColumnInfo(name = "instant_byte_per_second")
    public long instantBytePerSecond;
    @ColumnInfo(name = "average_byte_per_second")
    public long averageBytePerSecond;

    // Takes a value for every column, in the order the fields are declared.
    public DownloadEntity(
            int taskId,
            int downloadVersion,
            String title,
            int gameId,
            String gameName,
            String gamePackage,
            int versionCode,
            boolean incentive,
            String url,
            String dir,
            @Nullable String filename,
            String status,
            long downloadedLength,
            long totalLength,
            long instantBytePerSecond,
            long averageBytePerSecond) {
        this.taskId = taskId;
        this.downloadVersion = downloadVersion;
        this.title = title;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gamePackage = gamePackage;
        this.versionCode = versionCode;
        this.incentive = incentive;
        this.url = url;
        this.dir = dir;
        this.filename = filename;
        this.status = status;
        this.downloadedLength = downloadedLength;
        this.totalLength = totalLength;
        this.instantBytePerSecond = instantBytePerSecond;
        this.averageBytePerSecond = averageBytePerSecond;
    }

    public DownloadEntity(GameEntity game, int versionCode, boolean incentive, String url, String dir) {
        // A new task starts with id 0 for auto-generation, download version 2, the game's name as
        // its title, no filename, PENDING status, and zero for both lengths and both speeds.
        this(0,
                2,
                game.getName(),
                game.getId(),
                game.getName(),
                game.getPackageName(),
                versionCode,
                incentive,
                url,
                dir,
                null,
                Status.PENDING.name(),
                0,
                0,
                0,
                0);
    }

    public long getAverageBytePerSecond() {
        return averageBytePerSecond;
    }

    public String getDir() {
        return dir;
    }

    // Status.valueOf throws for an unknown name such as "FOO" and also for null. Both cases are
    // caught, reported through Assertion, and mapped to IDLE, so callers never see the exception.
    public Status getStatus() {
        try {
            return Status.valueOf(status);
        } catch (Exception e) {
            Assertion.reportException(new IllegalArgumentException("未知类型 " + status, e));
            return Status.IDLE;
        }
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    @Nullable
    public File getFile() {
        // A task with no filename yet, such as a fresh PENDING one, has no file to point to.
        if (filename == null)
            return null;
        return new File(dir, filename);
    }

    @Nullable
    public String getFilename() {
        return filename;
    }

    public int getGameId() {
        return gameId;
    }

    // Returns a whole percentage, truncated. For example, 1,500 of 4,000 bytes gives 0.375, which
    // becomes 37. A totalLength of 0, meaning the size is not yet known, returns 0 before any
    // division is done.
    public int getProgress() {
        if (totalLength == 0)
            return 0;
        float floatProgress = (float) downloadedLength / (float) totalLength;
        return (int) (floatProgress * 100);
    }

    public String getGameName() {
        return gameName;
    }

    public String getGamePackage() {
        return gamePackage;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * 预估的每秒下载速率（B/s）
     */
    public long getInstantBytePerSecond() {
        return instantBytePerSecond;
    }

    public String getStatusName() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public String getUrl() {
        return url;
    }

    public int getDownloadVersion() {
        return downloadVersion;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public boolean equals(Object o) {
        // Compares all sixteen columns, so two objects for the same task id but with different
        // progress are not equal. hashCode uses the same set of fields, which keeps the two
        // consistent.
        if (this == o)
            return true;
        // Requires the exact same class, so a subclass instance is never equal to a
        // DownloadEntity.
        if (o == null || DownloadEntity.class != o.getClass())
            return false;
        DownloadEntity that = (DownloadEntity) o;
        return taskId == that.taskId
                && downloadVersion == that.downloadVersion
                && gameId == that.gameId
                && versionCode == that.versionCode
                && incentive == that.incentive
                && downloadedLength == that.downloadedLength
                && totalLength == that.totalLength
                && instantBytePerSecond == that.instantBytePerSecond
                && averageBytePerSecond == that.averageBytePerSecond
                && Objects.equals(title, that.title)
                && Objects.equals(gameName, that.gameName)
                && Objects.equals(gamePackage, that.gamePackage)
                && Objects.equals(url, that.url)
                && Objects.equals(dir, that.dir)
                && Objects.equals(filename, that.filename)
                && Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(taskId, downloadVersion, title, gameId, gameName, gamePackage, versionCode, incentive,
                url, dir, filename, status, downloadedLength, totalLength, instantBytePerSecond, averageBytePerSecond);
    }

    @Override
    public String toString() {
        return "DownloadEntity(id=" + getTaskId()
                + ", version=" + getDownloadVersion()
                + ", title=" + getTitle()
                + ", gameId=" + getGameId()
                + ", gameName=" + getGameName()
                + ", gamePackage=" + getGamePackage()
                + ", versionCode=" + getVersionCode()
                + ", incentive=" + isIncentive()
                + ", url=" + getUrl()
                + ", dir=" + getDir()
                + ", filename=" + getFilename()
                + ", statusName=" + getStatusName()
                + ", downloadedLength=" + getDownloadedLength()
                + ", totalLength=" + getTotalLength()
                + ", instantBytePerSecond=" + getInstantBytePerSecond()
                + ", averageBytePerSecond=" + getAverageBytePerSecond() + ")";
    }

    public boolean isCompleted() {
        // Needs a COMPLETED status, a filename, and a file that exists on disk. The disk is
        // checked at each call, so deleting the file makes this false again.
        return getStatus() == Status.COMPLETED && getFile() != null && getFile().exists();
    }

    public boolean isActive() {
        Status status = getStatus();
        // Only PENDING and RUNNING count as active. Every other status, including the IDLE
        // fallback for unknown names, does not.
        return status == Status.PENDING || status == Status.RUNNING;
    }

    public boolean isDownloadable() {
        // Rejects a gameId of 0 or below, such as the -1 default, and rejects a package that is
        // this app's own package.
        return gameId > 0 && !isOwnPackage();
    }

    public boolean isIncentive() {
        return incentive;
    }

    /**
     * 判断游戏包名是否为本应用自身的包名
     */
    public boolean isOwnPackage() {
        // Relies on App.appContext already being set when this is called.
        Context context = App.appContext;
        String appPackageName = context.getPackageName();
        return StringUtils.equals(gamePackage, appPackageName);
    }

    public void setAverageBytePerSecond(long averageBytePerSecond) {
        this.averageBytePerSecond = averageBytePerSecond;
    }

    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    public void setFilename(@Nullable String filename) {
        this.filename = filename;
    }

    public void setInstantBytePerSecond(long instantBytePerSecond) {
        this.instantBytePerSecond = instantBytePerSecond;
    }

    // Takes the raw string, so callers should pass a Status constant's name() to keep getStatus
    // from falling back to IDLE.
    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

}
