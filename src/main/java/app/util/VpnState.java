/*
 * Immutable snapshot of which game, region and line is being accelerated, with matching helpers.
 * Each construction schedules refreshGameEntity on the io executor, so the stored game entity
 * updates its accelerate and display state.
 */
package app.util;

import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.entities.GameEntity;

public class VpnState {

    public final int gameId;
    public final int regionId;
    public final int lineId;
    public final boolean isAccelerating;

    public VpnState(int gameId, int regionId, int lineId, boolean isAccelerating) {
        this.gameId = gameId;
        this.regionId = regionId;
        this.isAccelerating = isAccelerating;
        this.lineId = lineId;
        // Runs for every instance, including each empty() and each getValue fallback in
        // VpnManager.
        ThreadPools.ioExecutor.execute(this::refreshGameEntity);
    }

    public static VpnState empty() {
        return new VpnState(-1, -1, -1, false);
    }

    public boolean isGameRegion(int gameId, int regionId) {
        return this.isAccelerating && gameId == this.gameId && regionId == this.regionId;
    }

    public boolean isGame(int gameId) {
        return this.isAccelerating && gameId == this.gameId;
    }

    public boolean isRegion(int regionId) {
        // Unlike isGame and isGameRegion, this ignores isAccelerating.
        return regionId == this.regionId;
    }

    public final void refreshGameEntity() {
        // Negative ids, such as the -1 of empty(), skip the database lookup.
        GameEntity gameEntity = gameId >= 0 ? GameDb.instance.gameDao().findById(gameId) : null;
        if (gameEntity != null) {
            gameEntity.updateAccelerateState();
            gameEntity.updateDisplayState();
        }
    }

}
