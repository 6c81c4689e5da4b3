/*
 * Room interface for the downloadable table, which holds a package name, version code and
 * force-update flag per game; observeGamesFor has no query and is supplied by the implementing
 * class.
 */
package app.download.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.mineza.sollelin.storage.entities.GameEntity;

import java.util.List;

import app.download.db.DownloadableEntity;

@Dao
public interface DownloadableDao {
    @Insert
    void insertAll(List<DownloadableEntity> entities);

    @Query("delete from downloadable")
    void deleteAll();

    @Query("SELECT * FROM downloadable WHERE game_id IN (:gameIds)")
    LiveData<List<DownloadableEntity>> observeByGameIds(List<Integer> gameIds);

    LiveData<List<GameEntity>> observeGamesFor(List<GameEntity> localGameEntities);
}
