/*
 * Declares the points, VIP, invitation, redeem-code, sharing and gift endpoints, all sent through
 * one proxy built on ApiClient.defaultRetrofit. The points transfer rule, transfer and
 * transfer-record calls use the account prefix, while the rest sit under the ad prefix. Every
 * method returns an unsent Call, and most wrap their result in HttpResponse.
 */
package app.net.api;

import retrofit2.Call;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.RewardCommitRequest;
import com.mineza.sollelin.data.VipProcessBean;
import com.mineza.sollelin.data.action.DiamondsRecordBean;
import com.mineza.sollelin.data.action.ExchangeRecordBean;
import com.mineza.sollelin.data.action.GiftDiamondBean;
import com.mineza.sollelin.data.action.IntegralAwardBean;
import com.mineza.sollelin.data.action.IntegralBean;
import com.mineza.sollelin.bean.IntegralConfigBean;
import com.mineza.sollelin.data.action.IntegralGiveBean;
import com.mineza.sollelin.data.action.IntegralMessageBean;
import com.mineza.sollelin.bean.SignBean;
import com.mineza.sollelin.data.ad.ADInfoBean;
import com.mineza.sollelin.data.my.InvitationCodeBean;
import com.mineza.sollelin.data.my.RedeemBean;
import com.mineza.sollelin.data.pay.ActionPushBean;

import app.net.ApiClient;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AdApi {

    /**
     * Created once from defaultRetrofit when the interface initializes; every AdApi method goes
     * through this proxy.
     */
    AdApi instance = ApiClient.defaultRetrofit.create(AdApi.class);

    /**
     * 未登录查询广告
     *
     * @param ad 信息
     * @return 信息
     */
    @POST("/mobile/api/ad/no-login/ad")
    Call<HttpResponse<ADInfoBean>> fetchNoLoginAd(@Body
                                                   ADInfoBean ad);

    //积分兑换VIP
    @POST("/mobile/api/ad/integral/vip/list")
    Call<HttpResponse<Void>> exchangeIntegralVip(@Query("integralAwardVipListId") int integralAwardVipListId);

    //VIP使用记录
    @GET("/mobile/api/ad/integral/use/vip/list")
    Call<HttpResponse<ExchangeRecordBean>> getVipUseRecords();

    //领取VIP
    @GET("/mobile/api/ad/receive/vip")
    Call<HttpResponse<Void>> receiveVip();

    /**
     * 我的领取VIP界面
     *
     * @return vip的配置
     */
    @GET("/mobile/api/ad/reward/config/MY_PAGE_FREE_VIP")
    Call<HttpResponse<VipProcessBean>> getFreeVipConfig();

    /**
     * 获取个人邀请码
     *
     * @return 邀请码信息
     */
    @GET("/mobile/api/ad/get/invitationCode")
    Call<HttpResponse<InvitationCodeBean>> getInvitationCode();

    /**
     * 积分记录
     *
     * @param page         页码
     * @param integralType 类型
     * @return 列表
     */
    @GET("/mobile/api/ad/integral/message/list")
    Call<HttpResponse<IntegralMessageBean>> getIntegralMessages(@Query("page") int page, @Query("integralType") int integralType);

    /**
     * Uses the account prefix, like transferIntegral and getTransferRecords; together these three
     * cover the transfer rule, the transfer itself and its history.
     */
    @GET("/mobile/api/account/integral/transfer/rule")
    Call<HttpResponse<DiamondsRecordBean>> getTransferRule();

    @GET("/mobile/api/ad//integral/vip/list")
    Call<HttpResponse<IntegralAwardBean>> getIntegralAwardVipList();

    /**
     * Posts a GiftDiamondBean body to the account transfer path. The reply carries no data, so
     * success can only be read from the HttpResponse wrapper.
     */
    @POST("/mobile/api/account/integral/transfer")
    Call<HttpResponse<Void>> transferIntegral(@Body
                                               GiftDiamondBean giftDiamondBean);

    /**
     * Sends the version as an int query parameter; for example, version 3 becomes ?version=3.
     */
    @GET("/mobile/api/ad/no-login/integral/config")
    Call<HttpResponse<IntegralConfigBean>> getIntegralConfig(@Query("version") int version);

    /**
     * Returns the transfer history with no paging parameters, unlike getIntegralMessages, which
     * takes a page number and a type.
     */
    @GET("/mobile/api/account/integral/transfer/record")
    Call<HttpResponse<IntegralGiveBean>> getTransferRecords();

    /**
     * 分享上报
     *
     * @param transId 分享
     * @return 空
     */
    @GET("/mobile/api/ad/share")
    Call<HttpResponse<Void>> reportShare(@Query("transId") String transId);

    @GET("/mobile/api/ad/integral/total")
    Call<HttpResponse<IntegralBean>> getIntegralTotal();

    /**
     * Sends the code string as the redeemCodes query parameter. Retrofit URL-encodes the value,
     * and a null value leaves the parameter out entirely.
     */
    @GET("/mobile/api/ad/redeem/codes")
    Call<HttpResponse<RedeemBean>> redeemCodes(@Query("redeemCodes") String redeemCodes);

    @GET("/mobile/api/ad/integral/sign")
    Call<HttpResponse<SignBean>> signIn();

    /**
     * @param businessId 业务id
     * @return 营销接口
     */
    @GET("/mobile/api/ad/no-login/getPush")
    Call<HttpResponse<ActionPushBean>> getPushAction(
            @Query("businessId") int businessId
    );

    /**
     * 使用邀请码
     *
     * @param code 邀请码
     * @return 空
     */
    @POST("/mobile/api/ad/use/invitationCode")
    Call<HttpResponse<Void>> useInvitationCode(@Query("Code") String code);

    /**
     * Posts a RewardCommitRequest body and expects an empty reply, like the other write calls in
     * this interface.
     */
    @POST("/mobile/api/ad/give/gift")
    Call<HttpResponse<Void>> giveGift(@Body
                                       RewardCommitRequest request);

}
