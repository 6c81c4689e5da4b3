/*
 * Declares the account endpoints: code, one-click and token login, logout and logoff, profile
 * edits, avatar upload and push registration. Most methods go through the shared instance built on
 * ApiClient.defaultRetrofit. The nested SelfInfoApi is built on ApiClient.analyticsRetrofit, so
 * the self-info request uses that Retrofit's client settings instead. Each method only returns an
 * unsent Call.
 */
package app.net.api;

import retrofit2.Call;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.WXLoginBean;
import com.mineza.sollelin.bean.LoginResp;
import com.mineza.sollelin.data.login.OneClickLoginReqVo;
import com.mineza.sollelin.data.my.SelfInfo;
import com.mineza.sollelin.data.my.Verify;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.net.ApiClient;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * loginNoLogin and oneClickLogin take an untyped Map body, so the JSON field names sent are
 * exactly the keys the caller puts in the map. registerPush returns Call<Void> with no
 * HttpResponse wrapper, so any reply body is discarded.
 */
public interface AccountApi {
    /**
     * Created once when the interface initializes; every method declared directly on AccountApi is
     * sent through defaultRetrofit.
     */
    AccountApi instance = ApiClient.defaultRetrofit.create(AccountApi.class);

    /**
     * Separate proxy for getSelfInfo, and the only member of this interface created from
     * analyticsRetrofit rather than defaultRetrofit.
     */
    SelfInfoApi selfInfoApi = ApiClient.analyticsRetrofit.create(AccountApi.SelfInfoApi.class);

    /**
     * 自己的信息。
     */
    interface SelfInfoApi {
        @GET("/mobile/api/account/info")
        Call<HttpResponse<SelfInfo>> getSelfInfo();
    }

    /**
     * 上传头像接口
     */
    @Multipart
    @PUT("/mobile/api/account/info/avatar")
    Call<HttpResponse<Void>> uploadAvatar(
            @Part MultipartBody.Part part,
            @Part("imagetype") RequestBody imageType

    );


    /**
     * 请求验证码
     */
    @GET("/mobile/api/account/no-login/validate/code/{mobile}")
    Call<HttpResponse<Void>> requestValidateCode(@Path("mobile") String mobile);

    /**
     * 登录接口
     */
    @POST("/mobile/api/account/no-login/login")
    Call<HttpResponse<LoginResp>> loginNoLogin(@Body
                                                Map<String, Object> map);

    /**
     * Sends a DELETE with no body or parameters and returns an empty HttpResponse wrapper.
     */
    @DELETE("/mobile/api/account/logout")
    Call<HttpResponse<Void>> logout();
    
    /**
     * 修改实名信息
     *
     * @return 修改后的认证信息
     */
    @PUT("/mobile/api/account/info/realname")
    Call<HttpResponse<Verify>> updateRealName(@Query("realName") String realName,
                                               @Query("userIDCard") String userIDCard);
    
    /**
     * 修改昵称
     *
     * @param nickname 修改后的昵称
     * @return 空
     */
    @PUT("/mobile/api/account/info")
    Call<HttpResponse<Void>> updateNickname(@Query("nickname") String nickname);
    
    /**
     * 实现一键登录
     *
     * @param map 入参
     * @return 出参
     */
    @POST("/mobile/api/account/no-login/ailOneClickLogin")
    Call<HttpResponse<OneClickLoginReqVo>> oneClickLogin(@Body
                                                       Map<String, Object> map);
    
    /**
     * Also a parameterless DELETE, but on its own path; it differs from logout only by URL, so the
     * server alone decides what each one does.
     */
    @DELETE("/mobile/api/account/logoff")
    Call<HttpResponse<Void>> logoff();
    
    /**
     * 推送Id上报
     *
     * @param param 入参
     * @return 出参
     */
    @PUT("/mobile/api/account/info/push/register")
    Call<Void> registerPush(@Body
                             Map<String, String> param);
    
    /**
     * 实现QQ登录
     * @param token 入参
     * @return 出参
     */
    @POST("/mobile/api/account/no-login/qq/login")
    Call<HttpResponse<LoginResp>> qqLogin(@Body String token);
    
    /**
     * 实现微信登录
     * @param wxLoginBean 入参
     * @return 出参
     */
    @POST("/mobile/api/account/no-login/WX/login/")
    Call<HttpResponse<LoginResp>> wxLogin(@Body
                                           WXLoginBean wxLoginBean);
}
