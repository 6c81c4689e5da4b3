/*
 * Reports load outcomes of native express ads to BuriedPointUtils as AdBean events. Each event
 * carries the constructor's slot id and ad type, the eCPM read from nativeAd, and a uuid. setUuid
 * must supply that uuid before any callback fires, because getUuid asserts it. onError sends
 * action 2 with the SDK message, and onNativeExpressAdLoad sends action 1.
 */
package app.ad.report;

import androidx.annotation.CallSuper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mineza.sollelin.data.BuriedPoint.AdBean;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.mineza.sollelin.utils.SdkConstant;

import java.util.List;

import app.util.GameUtils;

public class ExpressAdLoadListener
    implements TTAdNative.NativeExpressAdListener {

    public  String uuid;
    public String slotId;
    public final int adType;
    /**
     * The eCPM is read from whatever this field holds at report time; nothing in this class
     * assigns it.
     */
    public TTNativeExpressAd nativeAd;

    public ExpressAdLoadListener(String slotId, int adType) {
        this.slotId = slotId;
        this.adType = adType;
    }

    public final void reportAction(int action) {
        reportEvent(action, null);
    }

    public final void reportEvent(int action, String remarks) {
        // actions: 1 loaded, 2 load failed
        BuriedPointUtils.getInstance().reportAd(new AdBean(1, adType, slotId, action, remarks, GameUtils.getNativeExpressEcpm(nativeAd), getUuid(action)));
    }


    public final String getUuid(int action) {
        // The assertion message includes the sanitized slot id and the action, so a missing uuid
        // can be traced to the slot and event that needed it.
        Assertion.checkNotNull(uuid, "UUID没有设置," + "广告位:" + SdkConstant.sanitizeSlotId(slotId) + ", Full:" + action);
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    @CallSuper
    public void onError(int code, String message){
        reportEvent(2, message);
    }

    @Override
    @CallSuper
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads){
        // No event is sent when firstOrNull yields null, so only a load that produced an ad counts
        // as action 1.
        TTNativeExpressAd ad = GameUtils.firstOrNull(ads);
        if(ad != null){
            reportAction(1);
        }
    }

}
