package app.net.api;

import com.mineza.sollelin.data.AllGame;
import com.mineza.sollelin.data.AppAccRequest;
import com.mineza.sollelin.data.BlockingRulesBean;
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
import y.v.a;
import y.v.b;
import y.v.e;
import y.v.m;
import y.v.n;
import y.v.r_2;

public interface GameApi {

    GameApi instance = ApiClient.defaultRetrofit.b(GameApi.class);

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
        @e("/mobile/api/game/no-login/search")
        y.b<HttpResponse<GameFindList>> searchGames(@r_2("country") int country, @r_2("name") String name);
    
        /**
         * 获取优先加载游戏
         *
         * @param version 版本号
         * @return 优先加载的游戏
         */
        @e("/mobile/api/game/no-login/priority/loading/game")
        y.b<HttpResponse<AllGame>> getPriorityLoadingGames(@r_2("version") String version);
    
        /**
         * 游戏下载接口
         *
         * @param gameId 游戏id
         * @param num    下载数量
         * @return 下载地址
         */
        @e("/mobile/api/game/no-login/download")
        y.b<HttpResponse<DownloadBean>> getDownload(@r_2("gameId") String gameId, @r_2("downloadingNum") String num);
    
        /**
         * 获取所有的二级搜索项目
         */
        @e("/mobile/api/game/no-login/secondarySearch")
        y.b<HttpResponse<SecondarySearch>> getSecondarySearch();
    
        /**
         * 游戏下载接口
         *
         * @param gameId 游戏id
         * @param num    下载任务数量
         * @return 下载地址
         */
        @e("/mobile/api/game/no-login/downloadUrl")
        y.b<HttpResponse<DownloadBean>> getDownloadUrl(@r_2("gameId") String gameId, @r_2("downloadingNum") String num);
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
        @e("/mobile/api/game/no-login/slow/loading/game")
        y.b<HttpResponse<AllGame>> getSlowLoadingGames(@r_2("version") String num);
    }

    GameSearchApi gameSearchApi = ApiClient.analyticsRetrofit.b(GameSearchApi.class);

    GameSlowApi gameSlowApi = ApiClient.longRetrofit.b(GameSlowApi.class);

    /**
     * 热门排行榜
     *
     * @param id 榜单id
     * @return 热门排行的游戏
     */
    @e("/mobile/api/game/no-login/top")
    y.b<HttpResponse<GameRankingRespVo>> getTopGames(@r_2("topId") int id);

    @e("/mobile/api/game/no-login/details/image")
    y.b<HttpResponse<RecommendBannerBean>> getDetailImages(
            @r_2("gameId") List<Integer> ids
    );

    /**
     * 获取游戏过滤规则
     *
     * @return 过滤规则
     */
    @e("/mobile/api/game/no-login/masking/rules")
    y.b<HttpResponse<BlockingRulesBean>> getMaskingRules(@r_2("version") int version);

    /**
     * 获取所有的关注游戏
     *
     * @return 关注游戏
     */
    @e("/mobile/api/game/no-login/follow/list")
    y.b<HttpResponse<AttentionListBean>> getFollowList();


    @e("/mobile/api/game/no-login/details")
    y.b<HttpResponse<GameDetailsBean>> getGameDetails(@r_2("gameId") int id);

    /**
     * 关注游戏
     *
     * @param id 游戏id
     * @return 游戏详情
     */
    @n("/mobile/api/game/no-login/follow")
    y.b<HttpResponse<GameDetailsBean>> followGame(@r_2("gameId") int id);

    /**
     * 获取所有分类
     *
     * @return 分类列表
     */
    @e("/mobile/api/game/no-login/all/style/code")
    y.b<HttpResponse<ClassifyBean>> getAllStyles();

    /**
     * 获取分类下的游戏信息
     *
     * @param id 分类id
     * @return 游戏列表
     */
    @e("/mobile/api/game/no-login/style/game")
    y.b<HttpResponse<ClassifyInfoBean>> getStyleGames(@r_2("styleId") int id);

    /**
     * 获取游戏的下载信息
     *
     * @param gameIds 游戏id
     * @return 下载信息
     */
    @m("/mobile/api/game/no-login/download/substance")
    y.b<HttpResponse<UpdateBean>> getDownloadSubstance(@a
                                                         List<Integer> gameIds);


    /**
     * 批量上传游戏信息
     *
     * @param appAccRequests 待上传的信息
     * @return 上传结果
     */
    @m("/mobile/api/game/no-login/upload")
    y.b<HttpResponse<GameUploadResponse>> uploadGames(@a
                                                        List<AppAccRequest> appAccRequests);

    /**
     * 应用市场下载列表
     *
     * @return 列表
     */
    @e("/mobile/api/game/no-login/download/list")
    y.b<HttpResponse<SupportDownloadBean>> getDownloadList();

    /**
     * 获取所有的辅助工具类型列表
     *
     * @return 辅助工具类型列表
     */
    @e("/mobile/api/game/no-login/all/tool/style")
    y.b<HttpResponse<ClassifyBean>> getAllToolStyles();


    /**
     * 获取游戏辅助工具
     *
     * @param gameId 游戏Id
     * @param types  辅助工具类型列表
     * @return 辅助工具列表
     */
    @e("/mobile/api/game/no-login/auxiliary/tool")
    y.b<HttpResponse<GameAuxDetail>> getAuxiliaryTools(
            @r_2("gameId") int gameId, @r_2("types") int[] types
    );
    
    /**
     * 游戏首页
     *  version 2
     * @return 游戏首页数据
     */
    @e("/mobile/api/game/no-login/home2?version=2")
    y.b<HttpResponse<GameHomeRespVo>> getHome();
    
    /**
     * 获取轮播的游戏
     * @return 轮播的游戏
     */
    @e("/mobile/api/game/no-login/carousel")
    y.b<HttpResponse<GameCarouselBean>> getCarousel();
    
    /**
     * 获取游戏的单个辅助工具
     * @param gameId 游戏id
     * @param type 辅助工具类型
     * @return 工具列表
     */
    @e("/mobile/api/game/no-login/auxiliary/tool")
    y.b<HttpResponse<GameAuxDetail>> getAuxiliaryToolSingle(@r_2("gameId") int gameId,
                                                            @r_2("types") int type);
    
    /**
     * 获取游戏的扩展信息
     * version 2
     * @param gameId 游戏id
     * @return 扩展信息
     */
    @e("/mobile/api/game/no-login/expand?version=2")
    y.b<HttpResponse<GameExtraBean>> getExpand(@r_2("gameId") int gameId);
    
    /**
     * 取消关注游戏
     * @param gameId 游戏id
     * @return 空
     */
    @b("/mobile/api/game/no-login/unfollow")
    y.b<HttpResponse<Void>> unfollowGame(@r_2("gameId") int gameId);
}
