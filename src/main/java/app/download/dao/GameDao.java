/*
 * Room data-access interface for the game table. Games are found by id, package name or type, or
 * split by the is_installed flag, and the LiveData variants are refreshed by Room when the table
 * changes. saveGame and saveAll upsert whole GameEntity rows, and saveServerGames upserts
 * ServerGameEntity values into the game table. removeByPackages and findIdsByPackages carry only
 * @Transaction with no query, so an implementing class must provide their bodies.
 */
package app.download.dao;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Upsert;

import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.storage.entities.ServerGameEntity;

import java.util.Collection;
import java.util.List;

@Dao
public interface GameDao {
    @Query("DELETE FROM game WHERE id IN (:ids)")
    void deleteByIds(List<Integer> ids);

    @Upsert
    void saveAll(List<GameEntity> entities);

    @Query("SELECT COUNT(*) FROM game")
    int countAll();

    @Query("SELECT id FROM game WHERE type=:type")
    List<Integer> findIdsByType(int type);

    @Query("SELECT * FROM game WHERE id IN (:ids)")
    List<GameEntity> findByIds(List<Integer> ids);

    @Transaction
    void removeByPackages(Collection<String> detailsList);

    @Query("SELECT * FROM game WHERE package_name=:packageName")
    @Nullable
    GameEntity findByPackageName(String packageName);

    @Query("SELECT * FROM game WHERE id=:id")
    @Nullable
    GameEntity findById(int id);

    @Query("SELECT * FROM game WHERE id IN (:ids)")
    LiveData<List<GameEntity>> observeByIds(List<Integer> ids);

    /**
     * A game matches only when show_accelerate_list is set and it is either installed or has
     * apply_type '2'; apply_type is compared as text.
     */
    @Query("SELECT * FROM game WHERE (is_installed AND show_accelerate_list) OR (apply_type='2' AND show_accelerate_list)")
    LiveData<List<GameEntity>> observeAccelerable();

    @Query("SELECT * FROM game WHERE is_installed")
    LiveData<List<GameEntity>> observeInstalled();

    @Query("SELECT * FROM game WHERE is_installed")
    List<GameEntity> findInstalled();

    @Query("SELECT * FROM game")
    List<GameEntity> getAll();

    /**
     * is_installed=1 here and is_installed=0 in the next query let callers load just the rows
     * whose flag has to flip.
     */
    @Query("SELECT * FROM game WHERE package_name IN (:packages) AND is_installed=1")
    List<GameEntity> findInstalledByPackages(List<String> packages);

    @Query("SELECT * FROM game WHERE package_name IN (:packages) AND is_installed=0")
    List<GameEntity> findUninstalledByPackages(List<String> packages);

    @Transaction
    List<String> findIdsByPackages(Collection<String> packages);

    /**
     * entity = GameEntity.class makes Room write the ServerGameEntity fields into the matching
     * columns of the game table.
     */
    @Upsert(entity = GameEntity.class)
    void saveServerGames(List<ServerGameEntity> localGames);

    @Upsert
    void saveGame(GameEntity entity);
}
