package com.mineza.sollelin.utils.http;

/**
 * Each constant names one server endpoint. The constants carry no fields, so anything that
 * persists or sends ordinal() depends on this order; add new endpoints at the end rather than
 * inserting them.
 */
public enum UrlName {
    //配置信息
    MobileApiConfigGetUrls,

    //问答列表
    MobileApiToolsQaList,
    MobileApiToolsQaInfo,

    //消息模块
    MobileApiMessageGetList,
    /**
     * Message module endpoints, grouped under the comment above.
     */
    MobileApiMessageGetContent,
    MobileApiMessageHasMessage,
    MobileApiMessageReadMessage,
    //意见反馈
    MobileApiToolsFeedback,
    //登出
    MobileApiAccountLogout,
    //注销账号
    MobileApiAccountLogoff,
    /**
     * Kept as a separate constant from MobileApiAccountLogoff; the two are distinct keys.
     */
    NewMobileApiAccountLogoff,
    //微信支付上报
    MobileApiPayWxReport,
    //支付宝支付上报
    MobileApiPayAliReport,
    //支付错误信息上报
    MobileApiPayErrorReport,
    //错误日志上报
    MobileApiLogReportError,
    //获取个人信息
    MobileApiAccountGetSelfInfo,
    MobileApiAdGiftStrategyProcess,
    //账号验证验证码接口
    MobileApiAccountGetValidateCode,
    //账号注销验证码接口
    AccountCancellationGetValidateCode,
    //登录接口
    MobileApiAccountLogin,

    //游戏库列表
    MobileApiGameList,
    //游戏搜索列表
    MobileApiGameSearch,
    //全部游戏列表
    MobileApiGameListAll,


    MobileApiAdShareCallback,
    //vip列表
    MobileApiVipGetVipList,

    //apk版本检测
    MobileApiToolsVersionCheck,


    //游戏加速
    MobileApiAccelerateStart,
    //游戏停止加速
    MobileApiAccelerateStop,
    //游戏测速
    MobileApiAccelerateTestSpeed,
    //一键登录预获取用户标识
    MobileApiAccountPreNetId,
    //vip订阅
    MobileApiVipSubscribe,
    //注册极光推送
    MobileApiAccountRegisterJPushId,
    //NetId登录
    MobileApiAccountNetIdLogin,
    //首页
    MobileApiGetHome,
    //获取所有游戏
    MobileApiGetAllGame,
    //更换头像
    MobileApiAccountChangeAvatar,
    //更换个人信息
    MobileApiAccountUpdateSelfInfo,
    //下载量上报
    MobileApiDownload,
    //获取下载游戏链接
    MobileApiDownloadUrl,
    //二级搜索
    MobileApiSecondarySearch,
    //获取推送
    MobileApiGetPush,
    //实名认证
    MobileApiRealName,
    // 埋点上报
    MobileApiBuriedPoint,
    // 这是专门用于ADInfo埋点上报
    JsonApiBuriedPoint,
    // 运营商一键登录
    MobileApiAilOneClickLogin,
    // 运营商周期游戏列表
    MobileApiAilDownloadable,
    // 弹窗
    MobileApiPopUps,
    // 初始化广告SDK
    MobileApiInitAdSdk,
    // 激励游戏ID
    MobileApiIncentiveGameId,
    // 激励游戏上报
    MobileApiIncentiveGameReported,
    // 配置接口
    MobileApiConfig,
    //积分配置接口
    MobileApiIntegralConfig,
    // 积分查询接口
    MobileApiIntegralUsable,
    //积分签到接口
    MobileApiIntegralSign,
    //积分消耗记录接口
    MobileApiIntegralMessage,
    //分享游戏接口
    MobileApiShare,
    //上传接口
    MobileApiUpload,
    //游戏详情列表接口
    MobileGameDetailsList,
    //关注游戏
    AttentionGame,
    //取消关注游戏
    CancelAttentionGame,
    //获取关注游戏列表
    AttentionList,
    //修改屏蔽规则
    BlockingRules,
    //重新加速（切换app）
    Reacceleration,
    //使用兑换码
    RedeemCode,
    //广告投放埋点
    ADInfoBuriedPoint,
    //加速游戏速度
    AccelerationVelocity,
    //加速游戏实时反馈
    AccelerationReality,
    //获取用户公有ip
    GetClientIP,
    //游戏选择页
    GameSelectionHome,

    //游戏默认封面图
    GameCardBG,

    //获取游戏榜单列表
    GameRanking,
    //QQ登录
    QQLogin,
    //微信登录
    WXLogin,
    //领取积分
    IntegralAward,
    //兑换VIP
    ExchangeVIP,
    //兑换记录查询
    ExchangeRecordQuery,
    //生成邀请码
    GetInvitationCode,
    //使用邀请码
    UseInvitationCode,
    //领取VIP
    ReceiveVIP,

    //查询更新链接
    UpdateGame,

    //购买VIP/充值订单
    PurchaseOrder
}
