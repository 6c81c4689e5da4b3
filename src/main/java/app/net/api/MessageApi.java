/*
 * Declares the message endpoints (an unread check, a paged list and a single message by id)
 * through one proxy built on ApiClient.defaultRetrofit.
 */
package app.net.api;

import retrofit2.Call;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.my.Message;
import com.mineza.sollelin.data.my.MessageHasBean;
import com.mineza.sollelin.data.my.PageBean;

import app.net.ApiClient;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessageApi {

    MessageApi instance = ApiClient.defaultRetrofit.create(MessageApi.class);

    @GET("/mobile/api/message/info/{id}")
    Call<HttpResponse<Message>> getMessageInfo(@Path("id") long id);

    @GET("/mobile/api/message/has")
    Call<HttpResponse<MessageHasBean>> hasMessages();

    /**
     * Page and size go out as query parameters, so page 2 with size 20 gives ?page=2&size=20;
     * whether the first page is 0 or 1 is decided by the server.
     */
    @GET("/mobile/api/message/list")
    Call<HttpResponse<PageBean>> getMessageList(@Query("page") int page, @Query("size") int size);
}
