/*
 * Declares the tools, ad and help endpoints as a Retrofit interface. service is built once from
 * ApiClient.defaultRetrofit when the interface is initialized. Each method returns a Call that
 * sends nothing until the caller executes or enqueues it, and every payload comes wrapped in
 * HttpResponse.
 */
package app.net.api;

import com.mineza.sollelin.data.AdConfigList;
import com.mineza.sollelin.data.ConfigsBean;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.TaskCommitRequest;
import com.mineza.sollelin.data.TemplateRepositoryResponse;
import com.mineza.sollelin.data.TipsResponse;
import com.mineza.sollelin.data.my.QAMessageBean;
import com.mineza.sollelin.data.my.VersionCheck;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.net.ApiClient;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ToolsApi {
    ToolsApi service = ApiClient.defaultRetrofit.create(ToolsApi.class);

    /**
     * 上传反馈内容
     *
     * @param data  表单数据
     * @param files 表单文件
     */
    @POST("/mobile/api/tools/feedback")
    @Multipart
    Call<HttpResponse<Void>> uploadFeedback(@PartMap Map<String, RequestBody> data, @Part List<MultipartBody.Part> files);

    /**
     * 提交任务领取积分奖励
     */
    @POST("/mobile/api/ad/integral/gift")
    Call<HttpResponse<String>> submitIntegralGift(@Body TaskCommitRequest request);

    /**
     * 广告配置-免登录
     */
    @GET("/mobile/api/ad/no-login/channel/config")
    Call<HttpResponse<AdConfigList>> getAdChannelConfig();

    /**
     * 获取免登录配置
     */
    @POST("/mobile/api/tools/no-login/config")
    Call<HttpResponse<ConfigsBean>> getNoLoginConfig(@Body Map<String, Object> map);

    /**
     * 查询使用帮助列表
     */
    @GET("mobile/api/tools/help/model/list")
    Call<HttpResponse<QAMessageBean>> getHelpModelList(@Query("page") int page, @Query("size") int pageSize, @Query("model") int model);

    /**
     * 版本更新
     */
    @GET("/mobile/api/tools/no-login/version")
    Call<HttpResponse<VersionCheck>> getVersionCheck();

    /**
     * 获取提示信息
     */
    @GET("/mobile/api/tools/no-login/tips")
    Call<HttpResponse<TipsResponse>> getTips(@Query("scene") String scene);

    /**
     * 获取辅助工具模板
     */
    @GET("/mobile/api/game/no-login/auxiliary/tool/template")
    Call<HttpResponse<TemplateRepositoryResponse>> getAuxiliaryTemplate();


}
