/*
 * Reports that a user dismissed an ad through the dislike dialog. onSelected sends action 6 with
 * the constructor's adType, the slot id, the feedAd's eCPM and the uuid. onShow and onCancel send
 * nothing. Unlike the other feed listeners, the ad type here is supplied by the caller rather than
 * fixed at 4.
 */
package app.ad.report;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.mineza.sollelin.data.BuriedPoint.AdBean;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;

import app.util.GameUtils;

public class FeedDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public  String uuid;

    public String slotId;
    /**
     * This is final, so one listener reports a single ad type for its whole life.
     */
    public final int adType;

    public TTFeedAd feedAd;


    public FeedDislikeListener(String slotId, int adType) {
        this.slotId = slotId;
        this.adType = adType;
    }

    public final void reportAction(int action) {
        reportEvent(action, null);
    }


    public final void reportEvent(int action, @Nullable String remarks) {
        // action 6: ad closed by the user
        BuriedPointUtils.getInstance().reportAd(
            new AdBean(1, adType, slotId, action, remarks,
                GameUtils.getFeedEcpm(feedAd), getUuid()));
    }

    public final String getUuid() {
        Assertion.ensureNotNull(uuid);
        return uuid;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setFeedAd(@Nullable TTFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    @CallSuper
    public void onShow() {
    }

    @Override
    @CallSuper
    public void onSelected(int position, String content, boolean enforce) {
        // The position, content and enforce arguments are ignored, so every chosen reason yields
        // the same action-6 event.
        reportAction(6);
    }

    @Override
    @CallSuper
    public void onCancel() {
    }
}
