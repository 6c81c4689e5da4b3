/*
 * Room data-access interface for the download table, with lookups by url, package name, game id or
 * row id, plus one read of task_entity. The single-row finders return null when no row matches,
 * and the upsert methods insert a row or replace the one with the same key. "Active" means status
 * PENDING or RUNNING: observeHasActive reports it as LiveData, and countActive returns the count
 * synchronously.
 */
package app.download.dao;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;
import androidx.room.Upsert;

import java.util.List;

import app.download.db.DownloadEntity;
import app.download.db.DownloadTaskView;

@Dao
public interface DownloadDao {
    @Query("SELECT * FROM download WHERE url=:url")
    @Nullable
    DownloadEntity findByUrl(String url);

    @Upsert
    void saveDownload(DownloadEntity downloadEntity);

    @Delete
    void delete(DownloadEntity downloadEntity);

    @Query("DELETE FROM download WHERE url=:url")
    void deleteByUrl(String url);

    /**
     * Only rows whose download_version column equals 2 are returned, in the table's order.
     */
    @Query("SELECT * FROM download WHERE download_version=2")
    List<DownloadEntity> getVersion2Downloads();

    @Query("SELECT * FROM download WHERE game_package=:packageName")
    LiveData<DownloadEntity> observeByPackage(String packageName);

    @Query("SELECT * FROM download WHERE game_package=:packageName")
    @Nullable
    DownloadEntity findByPackage(String packageName);

    @Query("SELECT * FROM download WHERE game_package IN (:packageNames)")
    List<DownloadEntity> findByPackages(List<String> packageNames);

    @Upsert
    void saveAll(List<DownloadEntity> downloads);

    @Query("SELECT * FROM download WHERE id IN (:ids)")
    LiveData<List<DownloadEntity>> observeByIds(List<Integer> ids);

    @Query("SELECT * FROM download WHERE game_id=:gameId")
    List<DownloadEntity> findByGameId(int gameId);

    @Query("SELECT * FROM download WHERE game_id IN (:ids)")
    LiveData<List<DownloadEntity>> observeByGameIds(List<Integer> ids);

    @Query("SELECT * FROM download")
    List<DownloadEntity> getAllDownloads();

    /**
     * COUNT(*) > 0 makes SQLite return 1 or 0, which Room maps to true or false, so the observer
     * gets a boolean and not a count.
     */
    @Query("SELECT COUNT(*) > 0 FROM download WHERE status='PENDING' OR status='RUNNING'")
    LiveData<Boolean> observeHasActive();

    @Query("SELECT * FROM task_entity")
    LiveData<List<DownloadTaskView>> observeTasks();

    @Query("SELECT count(*) FROM download WHERE status='PENDING' OR status='RUNNING'")
    int countActive();
}
