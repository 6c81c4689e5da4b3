/*
 * Reports feed-ad interactions as AdBean events with a fixed type of 4. onAdShow sends action 3,
 * and both onAdClicked and onAdCreativeClick send action 5, so the two click kinds are counted
 * identically. Each event takes its eCPM from whatever feedAd holds at that moment. Each event
 * also takes the uuid, which must be set beforehand.
 */
package app.ad.report;

import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.mineza.sollelin.data.BuriedPoint.AdBean;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;

import app.util.GameUtils;

public class FeedAdInteractionListener implements TTNativeAd.AdInteractionListener  {

    public  String uuid;
    public String slotId;

    public TTFeedAd feedAd;

    public FeedAdInteractionListener(String slotId) {
        this.slotId = slotId;
    }

    public final void reportAction(int action) {
        reportEvent(action, null);
    }

    /**
     * Every callback here goes through reportAction, so remarks is always null for this listener.
     */
    public final void reportEvent(int action, @Nullable String remarks) {
        // actions: 3 shown, 5 clicked
        BuriedPointUtils.getInstance().reportAd(new AdBean(1, 4, slotId, action, remarks, GameUtils.getFeedEcpm(feedAd), getUuid()));
    }


    public final String getUuid() {
        // Unlike the express load listener's assertion, this check carries no slot or action
        // context.
        Assertion.ensureNotNull(uuid);
        return uuid;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setFeedAd(TTFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad){
        reportAction(5);
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad){
        reportAction(5);
    }

    @Override
    public void onAdShow(TTNativeAd ad){
        reportAction(3);
    }
}
