/*
 * Builds a LiveData list of the given games whose installed app version is lower than the version
 * code stored for them in the downloadable table. It collects the games' ids, observes their
 * downloadable rows, and on each emission indexes those rows by game id and compares each game's
 * installed version code against the stored one. The check re-runs whenever the downloadable table
 * changes.
 */
package app.download.dao;

import androidx.lifecycle.LiveData;

import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.utils.Assertion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.db.DownloadableEntity;
import app.util.GameUtils;
import com.blankj.utilcode.util.AppUtils;

final public class UpdatableGameQuery {
    // games whose installed version is older than the downloadable version
    public static LiveData observeNeedingUpdate(DownloadableDao downloadableDao, List gameEntities) {
        Assertion.checkOffMainThreadDefault();

        // Ids follow the input order; repeated games put the same id into the IN list more than
        // once, which matches the same rows.
        final List<Integer> ids = new ArrayList<>(gameEntities.size());
        for (GameEntity entity : (List<GameEntity>) gameEntities) {
            ids.add(entity.getId());
        }

        return GameUtils.mapLiveData(
                downloadableDao.observeByGameIds(ids),
                downloadables -> {
                    final List<GameEntity> filtered = new ArrayList<>(gameEntities.size());

                    // A null emission gives an empty list instead of failing.
                    if (downloadables == null) {
                        return Collections.emptyList();
                    }

                    final Map<Integer, DownloadableEntity> downloadableMap = new HashMap<>(downloadables.size());
                    for (DownloadableEntity downloadable : downloadables) {
                        // If two downloadable rows share a game id, the later one in cursor order
                        // replaces the earlier.
                        downloadableMap.put(downloadable.getGameId(), downloadable);
                    }

                    for (GameEntity entity : (List<GameEntity>) gameEntities) {
                        // A game without a package name is skipped, because its installed version
                        // cannot be looked up.
                        if (entity.getPackageName() == null) {
                            continue;
                        }

                        final DownloadableEntity downloadable = downloadableMap.get(entity.getId());
                        // Example: installed 12 against downloadable 15 keeps the game, while 15
                        // against 15 drops it; a game with no downloadable row is dropped.
                        if (downloadable != null && AppUtils.getAppVersionCode(entity.getPackageName()) < downloadable.getVersionCode()) {
                            filtered.add(entity);
                        }
                    }

                    return filtered;
                }
        );
    }
}
