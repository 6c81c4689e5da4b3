package app.net.api;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.RewardCommitRequest;
import com.mineza.sollelin.data.VipProcessBean;
import com.mineza.sollelin.data.action.DiamondsRecordBean;
import com.mineza.sollelin.data.action.ExchangeRecordBean;
import com.mineza.sollelin.data.action.GiftDiamondBean;
import com.mineza.sollelin.data.action.IntegralAwardBean;
import com.mineza.sollelin.data.action.IntegralBean;
import com.mineza.sollelin.data.action.IntegralConfigBean;
import com.mineza.sollelin.data.action.IntegralGiveBean;
import com.mineza.sollelin.data.action.IntegralMessageBean;
import com.mineza.sollelin.data.action.SignBean;
import com.mineza.sollelin.data.ad.ADInfoBean;
import com.mineza.sollelin.data.my.InvitationCodeBean;
import com.mineza.sollelin.data.my.RedeemBean;
import com.mineza.sollelin.data.pay.ActionPushBean;

import app.net.ApiClient;
import y.v.a;
import y.v.e;
import y.v.m;
import y.v.r_2;

public interface AdApi {

    AdApi instance = ApiClient.defaultRetrofit.b(AdApi.class);

    /**
     * 未登录查询广告
     *
     * @param ad 信息
     * @return 信息
     */
    @m("/mobile/api/ad/no-login/ad")
    y.b<HttpResponse<ADInfoBean>> fetchNoLoginAd(@a
                                                   ADInfoBean ad);

    //积分兑换VIP
    @m("/mobile/api/ad/integral/vip/list")
    y.b<HttpResponse<Void>> exchangeIntegralVip(@r_2("integralAwardVipListId") int integralAwardVipListId);

    //VIP使用记录
    @e("/mobile/api/ad/integral/use/vip/list")
    y.b<HttpResponse<ExchangeRecordBean>> getVipUseRecords();

    //领取VIP
    @e("/mobile/api/ad/receive/vip")
    y.b<HttpResponse<Void>> receiveVip();

    /**
     * 我的领取VIP界面
     *
     * @return vip的配置
     */
    @e("/mobile/api/ad/reward/config/MY_PAGE_FREE_VIP")
    y.b<HttpResponse<VipProcessBean>> getFreeVipConfig();

    /**
     * 获取个人邀请码
     *
     * @return 邀请码信息
     */
    @e("/mobile/api/ad/get/invitationCode")
    y.b<HttpResponse<InvitationCodeBean>> getInvitationCode();

    /**
     * 积分记录
     *
     * @param page         页码
     * @param integralType 类型
     * @return 列表
     */
    @e("/mobile/api/ad/integral/message/list")
    y.b<HttpResponse<IntegralMessageBean>> getIntegralMessages(@r_2("page") int page, @r_2("integralType") int integralType);

    @e("/mobile/api/account/integral/transfer/rule")
    y.b<HttpResponse<DiamondsRecordBean>> getTransferRule();

    @e("/mobile/api/ad//integral/vip/list")
    y.b<HttpResponse<IntegralAwardBean>> getIntegralAwardVipList();

    @m("/mobile/api/account/integral/transfer")
    y.b<HttpResponse<Void>> transferIntegral(@a
                                               GiftDiamondBean giftDiamondBean);

    @e("/mobile/api/ad/no-login/integral/config")
    y.b<HttpResponse<IntegralConfigBean>> getIntegralConfig(@r_2("version") int version);

    @e("/mobile/api/account/integral/transfer/record")
    y.b<HttpResponse<IntegralGiveBean>> getTransferRecords();

    /**
     * 分享上报
     *
     * @param transId 分享
     * @return 空
     */
    @e("/mobile/api/ad/share")
    y.b<HttpResponse<Void>> reportShare(@r_2("transId") String transId);

    @e("/mobile/api/ad/integral/total")
    y.b<HttpResponse<IntegralBean>> getIntegralTotal();

    @e("/mobile/api/ad/redeem/codes")
    y.b<HttpResponse<RedeemBean>> redeemCodes(@r_2("redeemCodes") String redeemCodes);

    @e("/mobile/api/ad/integral/sign")
    y.b<HttpResponse<SignBean>> signIn();

    /**
     * @param businessId 业务id
     * @return 营销接口
     */
    @e("/mobile/api/ad/no-login/getPush")
    y.b<HttpResponse<ActionPushBean>> getPushAction(
            @r_2("businessId") int businessId
    );

    /**
     * 使用邀请码
     *
     * @param code 邀请码
     * @return 空
     */
    @m("/mobile/api/ad/use/invitationCode")
    y.b<HttpResponse<Void>> useInvitationCode(@r_2("Code") String code);

    @m("/mobile/api/ad/give/gift")
    y.b<HttpResponse<Void>> giveGift(@a
                                       RewardCommitRequest request);

}
