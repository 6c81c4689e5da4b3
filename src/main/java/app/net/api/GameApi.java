/*
 * Declares the game catalogue endpoints: search, downloads, rankings, categories, follows,
 * details, auxiliary tools and the home page. Calls are split over three Retrofit proxies: the
 * nested GameSearchApi on ApiClient.analyticsRetrofit, GameSlowApi on ApiClient.longRetrofit, and
 * the remaining methods on the shared instance from ApiClient.defaultRetrofit, so each group uses
 * its own client settings. Every method returns an unsent Call whose HttpResponse wrapper holds
 * the typed result.
 */
package app.net.api;

import retrofit2.Call;
import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.data.AppAccRequest;
import com.mineza.sollelin.bean.BlockingRulesBean;
import com.mineza.sollelin.data.DownloadBean;
import com.mineza.sollelin.data.GameUploadResponse;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.SupportDownloadBean;
import com.mineza.sollelin.data.UpdateBean;
import com.mineza.sollelin.data.attention.AttentionListBean;
import com.mineza.sollelin.data.game.ClassifyBean;
import com.mineza.sollelin.data.game.ClassifyInfoBean;
import com.mineza.sollelin.data.game.GameAuxDetail;
import com.mineza.sollelin.data.game.GameCarouselBean;
import com.mineza.sollelin.data.game.GameExtraBean;
import com.mineza.sollelin.data.game.GameHomeRespVo;
import com.mineza.sollelin.data.game.RecommendBannerBean;
import com.mineza.sollelin.data.gameDetails.GameDetailsBean;
import com.mineza.sollelin.data.ranking.GameRankingRespVo;
import com.mineza.sollelin.data.search.GameFindList;
import com.mineza.sollelin.data.search.SecondarySearch;

import java.util.List;

import app.net.ApiClient;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * getAuxiliaryTools sends its int[] as repeated types parameters, so {1, 4} becomes
 * types=1&types=4; getAuxiliaryToolSingle hits the same path with a single types value. getHome
 * and getExpand fix version=2 in the path itself, so Retrofit appends gameId after it, as in
 * ?version=2&gameId=5. getPriorityLoadingGames and getSlowLoadingGames instead pass version as a
 * String query, and getDownload and getDownloadUrl send downloadingNum as a String rather than a
 * number.
 */
public interface GameApi {

    /**
     * Proxy for the methods declared directly on GameApi; it is built once when the interface
     * initializes.
     */
    GameApi instance = ApiClient.defaultRetrofit.create(GameApi.class);

    /**
     * 游戏搜索/查询接口
     */
    interface GameSearchApi {
        /**
         * 游戏搜索接口
         *
         * @param name 游戏名
         * @return 搜索结果
         */
        @GET("/mobile/api/game/no-login/search")
        Call<HttpResponse<GameFindList>> searchGames(@Query("country") int country, @Query("name") String name);
    
        /**
         * 获取优先加载游戏
         *
         * @param version 版本号
         * @return 优先加载的游戏
         */
        @GET("/mobile/api/game/no-login/priority/loading/game")
        Call<HttpResponse<AllGame>> getPriorityLoadingGames(@Query("version") String version);
    
        /**
         * 游戏下载接口
         *
         * @param gameId 游戏id
         * @param num    下载数量
         * @return 下载地址
         */
        @GET("/mobile/api/game/no-login/download")
        Call<HttpResponse<DownloadBean>> getDownload(@Query("gameId") String gameId, @Query("downloadingNum") String num);
    
        /**
         * 获取所有的二级搜索项目
         */
        @GET("/mobile/api/game/no-login/secondarySearch")
        Call<HttpResponse<SecondarySearch>> getSecondarySearch();
    
        /**
         * 游戏下载接口
         *
         * @param gameId 游戏id
         * @param num    下载任务数量
         * @return 下载地址
         */
        @GET("/mobile/api/game/no-login/downloadUrl")
        Call<HttpResponse<DownloadBean>> getDownloadUrl(@Query("gameId") String gameId, @Query("downloadingNum") String num);
    }

    /**
     * 慢加载游戏接口
     */
    interface GameSlowApi {

        /**
         * 获取慢加载的游戏
         *
         * @param num 版本号
         * @return 慢加载的游戏
         */
        @GET("/mobile/api/game/no-login/slow/loading/game")
        Call<HttpResponse<AllGame>> getSlowLoadingGames(@Query("version") String num);
    }

    /**
     * Search, priority-loading and download-URL calls run through analyticsRetrofit rather than
     * defaultRetrofit, so moving a method between the nested interfaces changes which client sends
     * it. searchGames leaves name out of the URL when it is null.
     */
    GameSearchApi gameSearchApi = ApiClient.analyticsRetrofit.create(GameSearchApi.class);

    /**
     * getSlowLoadingGames is the only call built on longRetrofit, because it is the only method of
     * GameSlowApi.
     */
    GameSlowApi gameSlowApi = ApiClient.longRetrofit.create(GameSlowApi.class);

    /**
     * 热门排行榜
     *
     * @param id 榜单id
     * @return 热门排行的游戏
     */
    @GET("/mobile/api/game/no-login/top")
    Call<HttpResponse<GameRankingRespVo>> getTopGames(@Query("topId") int id);

    /**
     * A List query parameter repeats its name once per element, so ids 3 and 7 produce
     * gameId=3&gameId=7, and an empty list adds nothing. One RecommendBannerBean response covers
     * all the requested ids.
     */
    @GET("/mobile/api/game/no-login/details/image")
    Call<HttpResponse<RecommendBannerBean>> getDetailImages(
            @Query("gameId") List<Integer> ids
    );

    /**
     * 获取游戏过滤规则
     *
     * @return 过滤规则
     */
    @GET("/mobile/api/game/no-login/masking/rules")
    Call<HttpResponse<BlockingRulesBean>> getMaskingRules(@Query("version") int version);

    /**
     * 获取所有的关注游戏
     *
     * @return 关注游戏
     */
    @GET("/mobile/api/game/no-login/follow/list")
    Call<HttpResponse<AttentionListBean>> getFollowList();


    /**
     * Takes the game id as a primitive int, so it can never be omitted as null. Like followGame
     * and unfollowGame, it goes through defaultRetrofit. followGame returns the same
     * GameDetailsBean type, and unfollowGame sends a DELETE with the same gameId query.
     */
    @GET("/mobile/api/game/no-login/details")
    Call<HttpResponse<GameDetailsBean>> getGameDetails(@Query("gameId") int id);

    /**
     * 关注游戏
     *
     * @param id 游戏id
     * @return 游戏详情
     */
    @PUT("/mobile/api/game/no-login/follow")
    Call<HttpResponse<GameDetailsBean>> followGame(@Query("gameId") int id);

    /**
     * 获取所有分类
     *
     * @return 分类列表
     */
    @GET("/mobile/api/game/no-login/all/style/code")
    Call<HttpResponse<ClassifyBean>> getAllStyles();

    /**
     * 获取分类下的游戏信息
     *
     * @param id 分类id
     * @return 游戏列表
     */
    @GET("/mobile/api/game/no-login/style/game")
    Call<HttpResponse<ClassifyInfoBean>> getStyleGames(@Query("styleId") int id);

    /**
     * 获取游戏的下载信息
     *
     * @param gameIds 游戏id
     * @return 下载信息
     */
    @POST("/mobile/api/game/no-login/download/substance")
    Call<HttpResponse<UpdateBean>> getDownloadSubstance(@Body
                                                         List<Integer> gameIds);


    /**
     * 批量上传游戏信息
     *
     * @param appAccRequests 待上传的信息
     * @return 上传结果
     */
    @POST("/mobile/api/game/no-login/upload")
    Call<HttpResponse<GameUploadResponse>> uploadGames(@Body
                                                        List<AppAccRequest> appAccRequests);

    /**
     * 应用市场下载列表
     *
     * @return 列表
     */
    @GET("/mobile/api/game/no-login/download/list")
    Call<HttpResponse<SupportDownloadBean>> getDownloadList();

    /**
     * 获取所有的辅助工具类型列表
     *
     * @return 辅助工具类型列表
     */
    @GET("/mobile/api/game/no-login/all/tool/style")
    Call<HttpResponse<ClassifyBean>> getAllToolStyles();


    /**
     * 获取游戏辅助工具
     *
     * @param gameId 游戏Id
     * @param types  辅助工具类型列表
     * @return 辅助工具列表
     */
    @GET("/mobile/api/game/no-login/auxiliary/tool")
    Call<HttpResponse<GameAuxDetail>> getAuxiliaryTools(
            @Query("gameId") int gameId, @Query("types") int[] types
    );
    
    /**
     * 游戏首页
     *  version 2
     * @return 游戏首页数据
     */
    @GET("/mobile/api/game/no-login/home2?version=2")
    Call<HttpResponse<GameHomeRespVo>> getHome();
    
    /**
     * 获取轮播的游戏
     * @return 轮播的游戏
     */
    @GET("/mobile/api/game/no-login/carousel")
    Call<HttpResponse<GameCarouselBean>> getCarousel();
    
    /**
     * 获取游戏的单个辅助工具
     * @param gameId 游戏id
     * @param type 辅助工具类型
     * @return 工具列表
     */
    @GET("/mobile/api/game/no-login/auxiliary/tool")
    Call<HttpResponse<GameAuxDetail>> getAuxiliaryToolSingle(@Query("gameId") int gameId,
                                                            @Query("types") int type);
    
    /**
     * 获取游戏的扩展信息
     * version 2
     * @param gameId 游戏id
     * @return 扩展信息
     */
    @GET("/mobile/api/game/no-login/expand?version=2")
    Call<HttpResponse<GameExtraBean>> getExpand(@Query("gameId") int gameId);
    
    /**
     * 取消关注游戏
     * @param gameId 游戏id
     * @return 空
     */
    @DELETE("/mobile/api/game/no-login/unfollow")
    Call<HttpResponse<Void>> unfollowGame(@Query("gameId") int gameId);
}
