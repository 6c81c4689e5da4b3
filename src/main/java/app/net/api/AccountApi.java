package app.net.api;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.WXLoginBean;
import com.mineza.sollelin.data.login.LoginResp;
import com.mineza.sollelin.data.login.OneClickLoginReqVo;
import com.mineza.sollelin.data.my.SelfInfo;
import com.mineza.sollelin.data.my.Verify;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.net.ApiClient;
import y.v.a;
import y.v.b;
import y.v.e;
import y.v.j;
import y.v.m;
import y.v.n;
import y.v.o_2;
import y.v.q_2;
import y.v.r_2;

public interface AccountApi {
    AccountApi instance = ApiClient.defaultRetrofit.b(AccountApi.class);

    SelfInfoApi selfInfoApi = ApiClient.analyticsRetrofit.b(AccountApi.SelfInfoApi.class);

    /**
     * 自己的信息。
     */
    interface SelfInfoApi {
        @e("/mobile/api/account/info")
        y.b<HttpResponse<SelfInfo>> getSelfInfo();
    }

    /**
     * 上传头像接口
     */
    @j
    @n("/mobile/api/account/info/avatar")
    y.b<HttpResponse<Void>> uploadAvatar(
            @o_2 MultipartBody.Part part,
            @o_2("imagetype") RequestBody imageType

    );


    /**
     * 请求验证码
     */
    @e("/mobile/api/account/no-login/validate/code/{mobile}")
    y.b<HttpResponse<Void>> requestValidateCode(@q_2("mobile") String mobile);

    /**
     * 登录接口
     */
    @m("/mobile/api/account/no-login/login")
    y.b<HttpResponse<LoginResp>> loginNoLogin(@a
                                                Map<String, Object> map);

    @b("/mobile/api/account/logout")
    y.b<HttpResponse<Void>> logout();
    
    /**
     * 修改实名信息
     *
     * @return 修改后的认证信息
     */
    @n("/mobile/api/account/info/realname")
    y.b<HttpResponse<Verify>> updateRealName(@r_2("realName") String realName,
                                               @r_2("userIDCard") String userIDCard);
    
    /**
     * 修改昵称
     *
     * @param nickname 修改后的昵称
     * @return 空
     */
    @n("/mobile/api/account/info")
    y.b<HttpResponse<Void>> updateNickname(@r_2("nickname") String nickname);
    
    /**
     * 实现一键登录
     *
     * @param map 入参
     * @return 出参
     */
    @m("/mobile/api/account/no-login/ailOneClickLogin")
    y.b<HttpResponse<OneClickLoginReqVo>> oneClickLogin(@a
                                                       Map<String, Object> map);
    
    @b("/mobile/api/account/logoff")
    y.b<HttpResponse<Void>> logoff();
    
    /**
     * 推送Id上报
     *
     * @param param 入参
     * @return 出参
     */
    @n("/mobile/api/account/info/push/register")
    y.b<Void> registerPush(@a
                             Map<String, String> param);
    
    /**
     * 实现QQ登录
     * @param token 入参
     * @return 出参
     */
    @m("/mobile/api/account/no-login/qq/login")
    y.b<HttpResponse<LoginResp>> qqLogin(@a String token);
    
    /**
     * 实现微信登录
     * @param wxLoginBean 入参
     * @return 出参
     */
    @m("/mobile/api/account/no-login/WX/login/")
    y.b<HttpResponse<LoginResp>> wxLogin(@a
                                           WXLoginBean wxLoginBean);
}
