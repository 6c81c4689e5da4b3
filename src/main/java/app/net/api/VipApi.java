/*
 * Declares the VIP order, subscription and price-list endpoints, with service built once from
 * ApiClient.defaultRetrofit.
 */
package app.net.api;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.pay.PrePayOrder;
import com.mineza.sollelin.data.pay.SubscribeVipPojo;
import com.mineza.sollelin.data.pay.UserVipSubscribeLogPo;
import com.mineza.sollelin.data.pay.VipPriceItem;

import java.util.List;
import java.util.Map;

import app.net.ApiClient;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface VipApi {

    VipApi service = ApiClient.defaultRetrofit.create(VipApi.class);

    /**
     * The payload is a map from string keys to lists of order records, and the price list below
     * has the same shape. subscribeVip posts its argument as the JSON body.
     */
    @GET("/mobile/api/vip/orders")
    Call<HttpResponse<Map<String, List<UserVipSubscribeLogPo>>>> getVipOrders();

    @POST("/mobile/api/vip/subscribe")
    Call<HttpResponse<PrePayOrder>> subscribeVip(@Body SubscribeVipPojo body);

    @GET("/mobile/api/vip/no-login/list")
    Call<HttpResponse<Map<String, List<VipPriceItem>>>> getVipPriceList();
}
