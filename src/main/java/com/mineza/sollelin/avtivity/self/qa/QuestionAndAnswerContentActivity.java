/*
 * Loads one question-and-answer entry, using the id taken from the launching intent, and shows it
 * as a web page or as plain text. When status is 1, content is treated as a URL and loaded into
 * the WebView. Otherwise the WebView is hidden, and message and content fill the title and body
 * text views.
 */
package com.mineza.sollelin.avtivity.self.qa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.LayoutQuestionAnswerContentBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.QuestionAndAnswerContentViewModel;

import com.mineza.sollelin.utils.http.HttpRequest;

public class QuestionAndAnswerContentActivity extends BaseActivity {

    public LayoutQuestionAnswerContentBinding binding;
    public QuestionAndAnswerContentViewModel viewModel;


    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = LayoutQuestionAnswerContentBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {

        viewModel = new ViewModelProvider(this).get(QuestionAndAnswerContentViewModel.class);
        binding.setViewModel(viewModel);

        Intent i = getIntent();
        // Falls back to 0 when the launching intent has no id extra. The id is handed to the
        // request through setId rather than as a parameter.
        long id = i.getLongExtra("id", 0);

        HttpRequest<QaContentBean> httpRequest = new HttpRequest<>(this, UrlName.MobileApiToolsQaInfo, new HttpRequestResultHandler<QaContentBean>() {

            @Override
            public void onSuccess(String message, QaContentBean data) {

                // status 1 is the only case in which content is used as a URL. Any other value
                // shows the texts directly.
                if (data.status == 1){
                    // Returning false lets the WebView load clicked links itself, so navigation
                    // stays inside this screen.
                    binding.webView.setWebViewClient(new WebViewClient(){
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                            return false;
                        }
                    });
                    binding.webView.loadUrl(data.content);
                }else {
                    binding.webView.setVisibility(View.GONE);
                    binding.tvTitle.setText(data.message);
                    // The two full-width spaces indent the first line of the plain-text answer.
                    binding.tvContent.setText("　　"+data.content);
                }

            }

            // The failure callbacks are empty, so on an error the screen keeps its initial layout.
            @Override
            public void onHttpError(int code, String message) {

            }

            @Override
            public void onFail(int code, String message, String method) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onError(Throwable e) {

            }
        },QaContentBean.class,true);

        httpRequest.setId(id);
        httpRequest.execute();
    }

    @Override
    public void initListeners() {

        binding.ivBack.setOnClickListener(view -> {

            finish();

        });
    }

    @Override
    public void onPrepareByAll() {

    }

    @Override
    public void onRelease() {

    }

    /**
     * Passed to HttpRequest as the response type. status picks the display mode, and content holds
     * either a URL or the answer text.
     */
    public static class QaContentBean{
        public String message;
        public int status;
        public String content;
    }
}
