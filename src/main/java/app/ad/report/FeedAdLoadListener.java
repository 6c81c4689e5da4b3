/*
 * Reports feed-ad load outcomes as AdBean events with type 4, carrying the slot id, the feedAd's
 * eCPM and a uuid. setUuid must supply that uuid first. onFeedAdLoad stores the first loaded ad
 * and then sends action 1. onError sends action 2 with the SDK message, at which point feedAd may
 * still be null or left over from an earlier load.
 */
package app.ad.report;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.mineza.sollelin.data.BuriedPoint.AdBean;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;

import java.util.List;

import app.util.GameUtils;

public class FeedAdLoadListener implements TTAdNative.FeedAdListener {

    public  String uuid;
    public String slotId;

    public TTFeedAd feedAd;

    public FeedAdLoadListener(String slotId) {
        this.slotId = slotId;
    }
    public final void reportAction(int action) {
        reportEvent(action, null);
    }

    public final void reportEvent(int action, String remarks) {
        // actions: 1 loaded, 2 load failed
        BuriedPointUtils.getInstance().reportAd(new AdBean(1, 4, slotId, action, remarks, GameUtils.getFeedEcpm(feedAd), getUuid()));
    }


    public final String getUuid() {
        Assertion.ensureNotNull(uuid);
        return uuid;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Accepts null, so getFeedEcpm can receive null when an error is reported before any ad loads.
     */
    public void setFeedAd(@Nullable TTFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void onError(int code, String message){
        reportEvent(2, message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads){
        TTFeedAd ttFeedAd = GameUtils.firstOrNull(ads);
        if(ttFeedAd != null){
            // Storing the ad before reporting matters: otherwise the action-1 event would read the
            // eCPM of null or of a previous ad.
            setFeedAd(ttFeedAd);
            reportAction(1);
        }
    }
}
