/*
 * Sets the is_installed flag of game rows named by a collection of package names, working in
 * chunks of 50 so each IN query stays bounded. For each chunk it loads only the rows whose flag is
 * the opposite, flips it in memory and upserts those rows back; a chunk with no such rows is
 * skipped. markInstalledBatched also returns every package it was given, in chunk order.
 */
package app.download.dao;

import androidx.room.Transaction;

import com.mineza.sollelin.storage.entities.GameEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.util.GameUtils;

public final class GameInstallBatches {
    // packages are handled in batches of 50
    @Transaction
    public static List markInstalledBatched(GameDao gameDao, Collection<String> packages) {
        final List<String> outPackages = new ArrayList<>();
        for (List<String> batch : GameUtils.chunkList(packages, 50)) {
            // Added before the lookup, so the result includes packages with no row or whose row
            // was already installed.
            outPackages.addAll(batch);
            final List<GameEntity> notInstalledEntities = gameDao.findUninstalledByPackages(batch);

            if (GameUtils.isEmptyCollection(notInstalledEntities)) {
                continue;
            }

            for (GameEntity entity : notInstalledEntities) {
                entity.setInstalled(true);
            }

            // Only the rows whose flag changed are written back, not the whole chunk.
            gameDao.saveAll(notInstalledEntities);
        }
        return outPackages;
    }

    @Transaction
    public static void markUninstalledBatched(GameDao gameDao, Collection<String> packages) {
        for (List<String> batch : GameUtils.chunkList(packages, 50)) {
            final List<GameEntity> installedEntities = gameDao.findInstalledByPackages(batch);

            if (GameUtils.isEmptyCollection(installedEntities)) {
                continue;
            }

            for (GameEntity entity : installedEntities) {
                entity.setInstalled(false);
            }

            gameDao.saveAll(installedEntities);
        }
    }
}
