/*
 * Activity that opens the address passed in the "url" intent extra in a WebView, shows the title
 * reported by the page in its header text, and closes when the back image is tapped.
 */
package com.mineza.sollelin.layout;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mineza.sollelin.R;

import app.logging.Logger;

public class CustomWebView extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_custom_webview);
        WebView webView = findViewById(R.id.custom_webview);
        String url = getIntent().getStringExtra("url");
        Logger.d("正在打开：",url);
        // Returning false lets the WebView load links itself, so navigation stays inside this
        // screen rather than being handed to another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        TextView textView = findViewById(R.id.custom_webview_title);
        ImageView img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(view -> finish());
        webView.setWebChromeClient(new WebChromeClient(){

            // Called as each page reports its title, so the header follows the current page as the
            // user navigates links.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                textView.setText(title);
                super.onReceivedTitle(view, title);
            }
        });
        webView.loadUrl(url);
    }
}
