/*
 * Reports render and interaction events of mediated express feed ads as AdBean events with type 4.
 * onRenderSuccess sends 7, onRenderFail sends 8, onAdShow sends 3 and onAdClick sends 5. The eCPM
 * comes from whatever feedAd was set through setFeedAd, and the uuid must be set before any
 * callback, because getUuid asserts it is non-null.
 */
package app.ad.report;

import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.mineza.sollelin.data.BuriedPoint.AdBean;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;

import app.util.GameUtils;

public class MediationRenderListener implements MediationExpressRenderListener {

    public String slotId;
    public TTFeedAd feedAd;
    public String uuid;


    public MediationRenderListener(String slotId) {
        this.slotId = slotId;
    }

    public final void reportAction(int action) {
        reportEvent(action, null);
    }

    public final void reportEvent(int action, @Nullable String remarks) {
        // actions: 3 shown, 5 clicked, 7 render success, 8 render failed
        BuriedPointUtils.getInstance().reportAd(new AdBean(1, 4, slotId, action, remarks, GameUtils.getFeedEcpm(feedAd), getUuid()));
    }

    public final String getUuid() {
        // The assertion fails here if setUuid was never called, before any event is sent.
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
    public void onAdClick() {
        reportAction(5);
    }

    @Override
    public void onAdShow(){
        reportAction(3);
    }


    @Override
    public void onRenderFail(View view, String msg, int code){
        // The remark joins the code and the message; for example, code 40 with message "timeout"
        // gives "40:timeout".
        reportEvent(8, code + ":" + msg);
    }


    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress){
        // The width, height and isExpress flag are not recorded; only the fact of success is sent.
        reportAction(7);
    }
}
