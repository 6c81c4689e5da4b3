/*
 * Shows one message, fetched by the id passed in the launching intent. onCreate binds the layout
 * and status bar, then initData calls loadMessage, whose callback fills the views. A type 1
 * message is a URL loaded into the WebView. Any other type hides the WebView and fills title,
 * content, time and a label from the message's fields.
 */
package com.mineza.sollelin.ui.activity.my.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.my.Message;
import com.mineza.sollelin.databinding.LayoutMessageContentBinding;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.viewModel.MessageContentViewModel;

import com.gyf.immersionbar.ImmersionBar;

import app.net.ApiCallback;
import app.net.api.MessageApi;
import app.util.ToastUtils2;

import retrofit2.Call;

public class MessageContentActivity extends BaseActivity {

    public LayoutMessageContentBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LayoutMessageContentBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.titleBar(binding.titleDivider);
        statusBar.init();

        initData();
        bindListeners();
    }

    /**
     * The request is asynchronous and the views are filled only in its callback, so the binding
     * must be set before this is called.
     */
    public void loadMessage(long id) {
        MessageApi.instance.getMessageInfo(id)
                .enqueue(new ApiCallback<Message>() {
                    @Override
                    public void onServerError(Call<HttpResponse<Message>> call, int code, String msg) {
                        // A server error only shows a load-failed toast.
                        ToastUtils2.showToast("消息加载失败了");
                    }

                    @Override
                    public void onSuccess(Call<HttpResponse<Message>> call, @NonNull Message data) {
                        // Type 1 treats content as a URL; the client returns false, so tapped
                        // links load inside this WebView rather than being handed elsewhere.
                        if (data.getType() == 1) {
                            // 在当前 WebView 内打开链接
                            binding.contentWebView.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                    return false;
                                }
                            });
                            binding.contentWebView.loadUrl(data.getContent());
                        }else {
                            binding.contentWebView.setVisibility(View.GONE);

                            binding.titleText.setText(data.getTitle());

                            binding.typeText.setText(data.getContent());

                            // Keeps the first 19 characters of the time string; a shorter string
                            // makes substring throw.
                            binding.nameText.setText(data.getTime().substring(0, 19));

                            // The label is the first two characters of the title followed by 时间,
                            // so the title needs at least two characters.
                            binding.moreButton.setText(data.getTitle().substring(0, 2) + "时间");
                        }
                    }
                });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // 实例化ViewModel
        MessageContentViewModel messageContentViewModel = new ViewModelProvider(this).get(MessageContentViewModel.class);

        // 载入消息详情
        loadMessage(getIntent().getLongExtra("id", 1));

    }

    /**
     * 绑定监听
     */
    public void bindListeners() {
        binding.backImage.setOnClickListener(
                view -> finish());
    }

}
