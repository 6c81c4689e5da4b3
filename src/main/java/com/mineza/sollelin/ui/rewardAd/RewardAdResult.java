package com.mineza.sollelin.ui.rewardAd;

import java.io.Serializable;

/**
 * Outcome of one RewardAdActivity visit: returned under "Result" and posted on EventBus.
 * sdkType is 1 for CSJ, 2 for GDT and -1 when no ad was requested.
 */
public class RewardAdResult implements Serializable {
    public final RewardAdType rewardType;
    public final int sdkType;
    public final String adCodeId;
    public final boolean adLoaded;
    public final boolean adShown;
    public final boolean hasAdReward;
    public final String transId;

    public RewardAdResult(RewardAdType rewardType, int sdkType, String adCodeId, boolean adLoaded, boolean adShown, boolean hasAdReward, String transId) {
        this.rewardType = rewardType;
        this.sdkType = sdkType;
        this.adCodeId = adCodeId;
        this.adLoaded = adLoaded;
        this.adShown = adShown;
        this.hasAdReward = hasAdReward;
        this.transId = transId;
    }
}
