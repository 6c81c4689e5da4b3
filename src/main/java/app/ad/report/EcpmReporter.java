/*
 * Builds an ADInfoBean from a displayed ad's eCPM, request id, rit type and slot id, and enqueues
 * it on AdApi.instance.fetchNoLoginAd. The data comes from one of three sources: a mediation
 * manager's show eCPM, a RewardVideoAD, or a SplashAD. reportMediationShow only extracts the
 * MediationAdEcpmInfo and hands it to reportMediationInfo, while the reward and splash paths read
 * the SDK ad object directly. Each request is asynchronous and its reply is dropped, because every
 * success callback is empty.
 */
package app.ad.report;

import retrofit2.Call;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.ad.ADInfoBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import app.net.ApiCallback;
import app.net.api.AdApi;

/**
 * Sends the eCPM of a shown ad to the server via AdApi.fetchNoLoginAd. Callers share the one
 * instance returned by getInstance().
 */
public class EcpmReporter {

    /**
     * Lazily created by getInstance. It is volatile so that the double-checked locking there
     * publishes a fully constructed object to other threads.
     */
    public static volatile EcpmReporter instance = null;

    public static EcpmReporter getInstance(){
        if(instance == null){
            synchronized (EcpmReporter.class){
                // This second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if(instance == null){
                    instance = new EcpmReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing is sent when the manager is null or when getShowEcpm returns null.
     */
    public void reportMediationShow(MediationBaseManager mediationBaseManager, Context context){
        if(mediationBaseManager != null){
            MediationAdEcpmInfo adEcpm = mediationBaseManager.getShowEcpm();
            if(adEcpm != null){
                reportMediationInfo(adEcpm, context);
            }
        }
    }

    public void reportRewardVideo(RewardVideoAD rewardVideoAD, String slotId, String ritType, Context context){
        ADInfoBean adInfoBean = new ADInfoBean();
        // The int eCPM is converted to text so that all three sources fill the same string field.
        adInfoBean.setEcpm(String.valueOf(rewardVideoAD.getECPM()));
        // This source sends an empty bidding type, whereas reportMediationInfo stringifies
        // getReqBiddingType.
        adInfoBean.setReqBiddingType("");
        // The request id is read from the ad's extra-info map under the key "request_id" and cast
        // to String.
        adInfoBean.setRequestId((String) rewardVideoAD.getExtraInfo().get("request_id"));
        adInfoBean.setRitType(ritType);
        adInfoBean.setSlotId(slotId);
        // The request is enqueued asynchronously; the empty onSuccess discards the server's
        // ADInfoBean.
        AdApi.instance.fetchNoLoginAd(adInfoBean).enqueue(
                new ApiCallback<ADInfoBean>(){
                    @Override
                    public void onSuccess(Call<HttpResponse<ADInfoBean>> call, @NonNull ADInfoBean response) {
                    }
                }
        );
    }

    public void reportSplash(SplashAD splashAD, String slotId, String ritType, Context context){
        ADInfoBean adInfoBean = new ADInfoBean();
        // This path matches reportRewardVideo field for field, except that the source is a
        // SplashAD.
        adInfoBean.setEcpm(String.valueOf(splashAD.getECPM()));
        adInfoBean.setReqBiddingType("");
        adInfoBean.setRequestId((String) splashAD.getExtraInfo().get("request_id"));
        adInfoBean.setRitType(ritType);
        adInfoBean.setSlotId(slotId);
        AdApi.instance.fetchNoLoginAd(adInfoBean).enqueue(
            new ApiCallback<ADInfoBean>(){

                @Override
                public void onSuccess(Call<HttpResponse<ADInfoBean>> call, @NonNull ADInfoBean response) {
                }
            }
        );
    }


    public void reportMediationInfo(MediationAdEcpmInfo mediationAdEcpmInfo, Context context){
        ADInfoBean adInfoBean = new ADInfoBean();
        adInfoBean.setEcpm(mediationAdEcpmInfo.getEcpm());
        // The bidding type is converted with String.valueOf, while the eCPM is passed through as
        // returned.
        adInfoBean.setReqBiddingType(String.valueOf(mediationAdEcpmInfo.getReqBiddingType()));
        adInfoBean.setRequestId(mediationAdEcpmInfo.getRequestId());
        adInfoBean.setRitType(mediationAdEcpmInfo.getRitType());
        adInfoBean.setSlotId(mediationAdEcpmInfo.getSlotId());
        AdApi.instance.fetchNoLoginAd(adInfoBean).enqueue(
            new ApiCallback<ADInfoBean>(){
                @Override
                public void onSuccess(Call<HttpResponse<ADInfoBean>> call, @NonNull ADInfoBean response) {
                }
            }
        );
    }
}
