/*
 * Reports the lifecycle of native express ads as AdBean events with type 4. onADLoaded sends
 * action 1, onNoAD sends action 2 with a formatted error, and exposure, click, close and render
 * failure send 3, 5, 6 and 8. onRenderSuccess and onADLeftApplication send nothing. No ad object
 * is held, so every event carries an empty string in place of eCPM. The uuid must be set through
 * setUuid before any callback fires.
 */
package app.ad.report;

import com.mineza.sollelin.data.BuriedPoint.AdBean;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.mineza.sollelin.utils.SdkConstant;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    public  String uuid;

    public String slotId;

    public NativeExpressAdListener(String slotId) {
        this.slotId = slotId;
    }

    public final void reportAction(int action) {
        reportEvent(action, null);
    }

    public final void reportEvent(int action, String remarks) {
        // actions: 1 loaded, 2 no ad, 3 exposure, 5 clicked, 6 closed, 8 render failed
        BuriedPointUtils.getInstance().reportAd(new AdBean(1, 4, slotId, action, remarks, "", getUuid(action)));
    }


    /**
     * Unlike reportEvent, this method is not final, so subclasses may change where the uuid comes
     * from.
     */
    public String getUuid(int action) {
        // The assertion message includes the sanitized slot id and the action; for example, a
        // missing uuid on exposure names action 3.
        Assertion.checkNotNull(uuid, "uuid 没有设置, " + "广告位 " + SdkConstant.sanitizeSlotId(slotId) + ", Full:" + action);
        return uuid;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 将异常转换为错误码和错误信息
     * @return 错误码:错误信息
     */
    public final String formatError(AdError adError) {
        // A missing error becomes the literal "Null", so the remark is never null. Otherwise code
        // 10 with message "none" becomes "10:none".
        if (adError == null) {
            return "Null";
        }
        return adError.getErrorCode() + ":" + adError.getErrorMsg();
    }

    @Override
    public void onNoAD(AdError adError) {
        reportEvent(2, formatError(adError));
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // No detail about the failed view is attached; the remark is null.
        reportAction(8);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        reportAction(3);
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        reportAction(5);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        reportAction(6);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // One action-1 event is sent per callback, whatever the list's size, including when it is
        // empty.
        reportAction(1);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }
}
