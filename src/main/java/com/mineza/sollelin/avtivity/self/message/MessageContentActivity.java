/*
 * Shows a single message fetched by id, either as a web page or as plain text fields. initData
 * reads the "id" extra, defaulting to 1, and loadMessage sends it to the message-content endpoint.
 * HttpRequest maps the reply into a Message and hands it to the handler. Type 1 treats the content
 * as a URL for the WebView; any other type hides the WebView and fills the title, date and body
 * views. Only onFail reacts visibly, with a short toast; the other error callbacks do nothing.
 */
package com.mineza.sollelin.avtivity.self.message;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.R;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.LayoutMessageContentBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.MessageContentViewModel;

import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.http.HttpRequest;

public class MessageContentActivity extends BaseActivity {

    public LayoutMessageContentBinding binding;
    public MessageContentViewModel viewModel;

    @Override
    public void registerActivity() {
        ActivityStack.activities.add(this);
    }

    @Override
    public void unregisterActivity() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = LayoutMessageContentBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // A ViewModelProvider scoped to this activity returns the same view model across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(MessageContentViewModel.class);
        binding.setViewModel(viewModel);

        loadMessage(getIntent().getLongExtra("id",1));

    }

    @Override
    public void initListeners() {
        binding.backButton.setOnClickListener(v->finish());
    }

    /**
     * Reply model that HttpRequest fills from the response, since it is given Message.class.
     */
    public static class Message{
        public long messageId;
        public String title;
        public String time;
        public int type;
        public String content;

        public String getContent() {
            return content;
        }

        public long getMessageId() {
            return messageId;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMessageId(long messageId) {
            this.messageId = messageId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public void loadMessage(long messageId){
        HttpRequest<Message> request = new HttpRequest<>(this, UrlName.MobileApiMessageGetContent, new HttpRequestResultHandler<Message>() {
            @Override
            public void onHttpError(int contentLength, String errorMessage) {

            }

            @Override
            public void onSuccess(String content, Message response) {
                if (response.type==1){
                    binding.webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                            // Returning false keeps link taps inside this WebView instead of
                            // handing them to another app.
                            return false;
                        }
                    });
                    // For this type, content holds the address to open rather than text.
                    binding.webView.loadUrl(response.content);

                }else {
                    binding.webView.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.message_content_title)).setText(response.title);
                    ((TextView) findViewById(R.id.message_content_date)).setText(response.time.substring(0,19));
                    ((TextView) findViewById(R.id.message_content_text)).setText("　　"+response.content);
                }
            }

            @Override
            public void onFail(int code, String msg, String content) {
                Toast.makeText(getApplicationContext(),"消息加载失败了",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNull() {

            }

            @Override
            public void onError(Throwable ex) {

            }

        }, Message.class, true);

        // The id must be set before execute, which sends the request.
        request.setId(messageId);
        request.execute();
    }

}
