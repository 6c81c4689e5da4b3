package app.net.api;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.my.Message;
import com.mineza.sollelin.data.my.MessageHasBean;
import com.mineza.sollelin.data.my.PageBean;

import app.net.ApiClient;
import y.v.e;
import y.v.q_2;
import y.v.r_2;

public interface MessageApi {

    MessageApi instance = ApiClient.defaultRetrofit.b(MessageApi.class);

    @e("/mobile/api/message/info/{id}")
    y.b<HttpResponse<Message>> getMessageInfo(@q_2("id") long id);

    @e("/mobile/api/message/has")
    y.b<HttpResponse<MessageHasBean>> hasMessages();

    @e("/mobile/api/message/list")
    y.b<HttpResponse<PageBean>> getMessageList(@r_2("page") int page, @r_2("size") int size);
}
