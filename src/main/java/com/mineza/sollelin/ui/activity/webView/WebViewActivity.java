/*
 * Hosts a WebView that loads the "url" extra, lays out the screen according to the "immersion" and
 * "clickTemplate" extras, and exposes four JavaScript bridges to the page. A WebViewClient routes
 * navigation: it hands some app schemes to external apps, loads http links in place with a Referer
 * header, and blocks every other scheme. shownUrl tracks the address last loaded along that path,
 * and the header bridge compares its host with the launch URL's host before it returns request
 * headers. With a template extra, a banner lets the user open the clicker manager or add the
 * template to the floating overlay after a permission check. Back and close both refresh the
 * user's info before leaving.
 */
package com.mineza.sollelin.ui.activity.webView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.data.BuriedPoint.WebBean;
import com.mineza.sollelin.data.ClicksTemplate;
import com.mineza.sollelin.databinding.ActivityWebViewBinding;
import com.mineza.sollelin.network.utils.ApiHeaders;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.ui.activity.assist.ClicksActivity;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.mineza.sollelin.viewModel.WebViewViewModel;

import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.AppPref;
import app.util.text.Strings;
import app.ui.dialog3.ConfirmDialog;
import app.util.ChannelConfig;
import app.util.GameUtils;
import app.util.KeyboardResizer;
import app.util.ToastUtils2;
import app.logging.Logger;
import app.aux.AuxContext;
import app.clicks.manager.ClicksOverlay;
import org.greenrobot.eventbus.EventBus;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;

public class WebViewActivity extends BaseActivity {
    public ActivityWebViewBinding binding;
    // The address the page shows; the header bridge answers only on the host that was opened.
    public volatile String shownUrl;

    /**
     * 启动普通 WebView
     */
    public static void startWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 避免从 ApplicationContext 启动时崩溃
        }
        // Only "url" is set, so onCreate uses the non-immersive layout and shows no template
        // banner.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 启动 WebView 并控制沉浸模式
     */
    public static void startWebViewImmersive(Context context, String url, boolean immersion) {
        Intent intent = new Intent(context, WebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 避免从 ApplicationContext 启动时崩溃
        }
        intent.putExtra("url", url);
        // Read back in onCreate with false as the default; true hides tvUrl and lets the page
        // reach the top of the screen.
        intent.putExtra("immersion", immersion); // 传递 immersion 参数
        context.startActivity(intent);
    }

    /**
     * 启动 WebView 并附带 ClicksTemplate 信息
     */
    public static void startWebViewWithTemplate(Context context, ClicksTemplate template) {
        Intent intent = new Intent(context, WebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 避免从 ApplicationContext 启动时崩溃
        }
        intent.putExtra("url", template.getInfoUrl());
        // Passed as a Serializable and cast back in onCreate, where its presence turns on the
        // banner; the page loaded is the template's info URL.
        intent.putExtra("clickTemplate", template);
        context.startActivity(intent);
    }

    /**
     * Called from onCreate once binding is set; KeyboardResizer is attached before setupWebView
     * starts the load.
     */
    public void initPage() {
        WebViewViewModel model = new ViewModelProvider(this).get(WebViewViewModel.class);
        KeyboardResizer.assist(this);
        setupWebView();
    }

    public void setupCloseButton() {
        // 关闭按钮的点击逻辑
        binding.ivIcon.setOnClickListener(v -> {
            // 刷新用户信息
            AppPref.refreshSelfInfo("抽奖完成,进行刷新个人信息");
            // 刷新下钻石
            AppPref.refreshIntegral("抽奖完成,进行刷新钻石");
            // Uses the same two refresh calls as the back key in onKeyDown, but closes the page
            // regardless of WebView history.
            finish();
        });
    }

    // 页面仍未加载完成且仍停留在原地址时重新加载
    public final void reloadIfStalled(String originalUrl) {
        WebView webView = binding.webView;
        // Example: one second after the first load, progress at 40 with the URL still equal to the
        // launch URL causes a reload; if the page has already moved elsewhere or reached 100,
        // nothing happens. The check runs once, from the delay posted in setupWebView.
        if (webView.getProgress() < 100 && StringUtils.equals(webView.getUrl(), originalUrl)) {
            webView.loadUrl(originalUrl); // 重新加载
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void setupWebView() {
        String loadUrl = getIntent().getStringExtra("url");
        Logger.error("loadUrl: " + loadUrl);
        // The settings, the bridges and both clients are in place before the first page runs,
        // except that the clients are set just after loadUrl on the same main-thread pass.
        binding.webView.getSettings().setJavaScriptEnabled(true); // 启用 JavaScript
        // 不使用缓存
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 滚动条覆盖在内容内侧
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 启用 DOM 存储
        binding.webView.getSettings().setDomStorageEnabled(true);

        //下载的JS接口
        binding.webView.addJavascriptInterface(new DownloadBridge(), "download");
        //请求头数据的JS接口
        binding.webView.addJavascriptInterface(new HeaderBridge(), "header");
        //获取机型的JS接口
        binding.webView.addJavascriptInterface(new ModelBridge(), "model");
        //原生交互的JS接口
        binding.webView.addJavascriptInterface(new NativeBridge(), "brand");

        // Pages reach the bridges above as window.download, window.header, window.model and
        // window.brand; window.open() may also open windows automatically.
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Set on the main thread before the first load; bridge methods read it from WebView's
        // JavaScript thread, which is why the field is volatile.
        shownUrl = loadUrl;
        binding.webView.loadUrl(loadUrl);
        // One check only, after one second, that reloads the launch URL if loading has stalled;
        // see reloadIfStalled.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            reloadIfStalled(loadUrl);
        }, 1000);

        // 使用WebChromeClient设置Title
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // 判断Title是否是IP或者网址
                if (!isValidUrl(title)) {
                    // Titles that look like an address are skipped, so tvUrl keeps its previous
                    // text instead of showing a URL or an IP.
                    binding.tvUrl.setText(title);  // 设置Title
                }
            }
        });

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both prefixes take the same external-app path: the intent is tried first, and if
                // starting it throws, a dialog appears whose positive button opens a download page
                // in the browser.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        // Reported before startActivity, so the event is recorded even when the
                        // launch then fails.
                        trackAlipayPageOpen();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(WebViewActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    // Returning true stops the WebView from loading the scheme itself, whether or
                    // not an app opened it.
                    return true;
                }
                // 处理微信协议
                if (url.startsWith("weixin://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // A failure here only shows a toast, unlike the payment branch, which
                        // offers an install dialog.
                        ToastUtils2.showToast("无法打开微信");
                    }
                    return true;
                }
                // 继续加载 HTTP/HTTPS 链接
                if (url.startsWith("http") || url.startsWith("https")) {
                    // Updated before the load, so the header bridge judges the new page's host.
                    // Example: a link from the launch host to another host makes getHeader return
                    // "{}".
                    shownUrl = url;
                    try {
                        // The current page becomes the Referer. Map.of rejects a null value, so
                        // when getUrl() is null the catch loads the link without headers.
                        view.loadUrl(url, Map.of("Referer", view.getUrl()));
                    } catch (Exception e) {
                        view.loadUrl(url);
                    }
                    // Loading manually and returning true keeps every http navigation on this
                    // path, where shownUrl stays current.
                    return true;
                }
                // 其他未知协议默认拦截
                return true;
            }
        });
    }

    // 检查URL是否为IP或网址
    public final boolean isValidUrl(String url) {
        // 判断是否为空
        if (Strings.isEmpty(url)) {
            return false;
        }

        // 判断是否为网址（以http或https开头）
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return true;
        }

        // 判断是否为IP地址（包括端口和可选的路径）
        String ipPattern = "^\\d{1,3}(\\.\\d{1,3}){3}(:\\d{1,5})?(/.*)?$";
        return Pattern.compile(ipPattern).matcher(url).matches();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWebViewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        // Passes the progress bar to ImmersionBar as the title bar, so it is laid out clear of the
        // status bar.
        statusBarConfig.titleBar(binding.progressBar);
        statusBarConfig.init();

        // 读取 immersion 参数
        final boolean isImmersive = getIntent().getBooleanExtra("immersion", false);
        if (!isImmersive) {
            binding.tvUrl.setVisibility(View.VISIBLE);
        } else  {
            // Immersive mode: the container stops reserving space for the system bars, tvUrl is
            // hidden, and the WebView's top is pinned to the parent, so the page starts at the top
            // edge of the screen.
            binding.mainContainer.setFitsSystemWindows(false);
            binding.tvUrl.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.webView.getLayoutParams();
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        // 获取 Intent 中的模板信息
        ClicksTemplate template = (ClicksTemplate) getIntent().getSerializableExtra("clickTemplate");
        // Only startWebViewWithTemplate sets this extra; other launches leave the banner views as
        // the layout defines them.
        if (template != null) {
            showTemplateBanner(template);
        }


        // initPage starts the load, so it runs after binding and the banner are set up.
        initPage();
        setupCloseButton();
    }

    /**
     * Called from shouldOverrideUrlLoading just before the external payment intent is started.
     */
    public final void trackAlipayPageOpen() {
        WebBean webBean = new WebBean("打开支付宝支付页面");
        BuriedPointUtils.getInstance().reportWebPoint(webBean);
    }

    /**
     * Turns the header into a template banner: the title opens the clicker manager for the
     * template's game, and the button adds the template to the floating overlay.
     */
    public final void showTemplateBanner(@NonNull ClicksTemplate template) {
        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.btnBack.setVisibility(View.VISIBLE);
        binding.btnBack.setText("立即开启");
        binding.viewDivider.setVisibility(View.VISIBLE);
        binding.tvTitle.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            ViewGroup.LayoutParams layoutParams = binding.viewDivider.getLayoutParams();
            // Keeps the divider as wide as the title minus the icon, never negative: a 600 px
            // title and an 80 px icon give 520 px, and a wider icon gives 0. It reruns on every
            // layout change of the title.
            layoutParams.width = Math.max(binding.tvTitle.getWidth() - binding.ivIcon.getWidth(), 0);
            binding.viewDivider.setLayoutParams(layoutParams);
            binding.viewDivider.requestLayout();
            Log.d("TutorialWeb", "width: " + layoutParams.width);
        });
        binding.tvTitle.setOnClickListener(v -> {
            //打开连点器管理页面
            ClicksActivity.start(this,template.getGameId());
        });
        binding.btnBack.setOnClickListener(v -> {
            //将模板添加到连点器
            ClicksOverlay overlay = AuxContext.getMainFloatView();
            // The template is added only from the callback passed to requestAuxPermission.
            GameUtils.requestAuxPermission(getSupportFragmentManager(), "连点器", overlay, () -> {
                addTemplateInBackground(overlay, template);
            });
        });
    }

    public final void addTemplateInBackground(ClicksOverlay overlay, @NonNull ClicksTemplate template) {
        // JSON parsing and addTemplate run on a new thread; only selecting the template is posted
        // back to the main thread.
        new Thread(() -> {
            try {
                JSONObject jsonObject = new JSONObject(template.getConfig());
                // 从template 获取 Type 和 Name
                jsonObject.put("type", template.getId());  // 设置Type
                jsonObject.put("name", template.getName());  // 设置Name

                // The returned id is what selectTemplate uses below.
                int templateId = overlay.addTemplate(jsonObject.toString(), true);

                GameUtils.runOnMainThread(() -> {
                    overlay.selectTemplate(templateId);
                });
                ToastUtils2.showToast("模板已添加");
            } catch (JSONException e) {
                // A config that is not a JSON object stops here, before the overlay is touched.
                ToastUtils2.showToast("JSON格式有误，无法加载模板");
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("###", "onDestroy1 refresh ");
        // Subscribers to String events receive "refresh:Msg" whenever the page closes, by any
        // route.
        EventBus.getDefault().post("refresh:Msg");
        if (binding.webView != null) {
            // Teardown order: loading stops, then history and cache (disk included) are cleared,
            // then a blank page replaces the content, then the view is paused and emptied. destroy
            // comes last, so no later call reaches a destroyed WebView.
            binding.webView.stopLoading();          // 停止加载
            binding.webView.clearHistory();         // 清空历史记录
            binding.webView.clearCache(true);       // 清空缓存
            binding.webView.loadUrl("about:blank"); // 清空页面
            binding.webView.onPause();              // 暂停 WebView
            binding.webView.removeAllViews();       // 移除所有子视图
            binding.webView.destroy();              // 销毁 WebView
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: user info and balance are refreshed on every press, then the
        // WebView steps back through its history or, when there is none, the activity closes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 刷新用户信息
            AppPref.refreshSelfInfo("抽奖完成,进行刷新个人信息");
            // 刷新下钻石
            AppPref.refreshIntegral("抽奖完成,进行刷新钻石");
            //如果webview可以返回者返回上一页
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
            return true;
        } else {

            // Other keys keep their default handling.
            return super.onKeyDown(keyCode, event);
        }

    }

    //下载H5的声明
    public class DownloadBridge {
        /**
         * Called on WebView's JavaScript thread, so the dialog is built on the UI thread.
         */
        @JavascriptInterface
        public void onDownload(String url, String userAgent) {
            //切换到主线程显示弹窗
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ConfirmDialog dlg = new ConfirmDialog(WebViewActivity.this);
                    dlg.setTitle("温馨提示");
                    dlg.setMessage("是否下载并安装");
                    dlg.setConfirmText("下载");
                    dlg.setDividerVisible(true);
                    dlg.show();
                    // The listener is attached after show. Confirming swaps the buttons for the
                    // dialog's secondary view and leaves the dialog open, while cancelling
                    // dismisses it.
                    dlg.setListener(new ConfirmDialog.ButtonClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            dlg.setButtonsVisibility(View.GONE);
                            dlg.setSecondaryVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCancel(View view) {
                            dlg.dismiss();
                        }
                    });
                }
            });
        }
    }

    //请求头H5的声明
    public class HeaderBridge {
        /**
         * Returns "{}" unless shownUrl and the launch "url" extra share a host; otherwise every
         * header from ApiHeaders is returned as one JSON object string.
         */
        @JavascriptInterface
        public String getHeader() {
            // They carry the account token: a page on another host gets none.
            if (!StringUtils.equals(Uri.parse(shownUrl).getHost(), Uri.parse(getIntent().getStringExtra("url")).getHost())) {
                return "{}";
            }
            Map<?, ?> headers = ApiHeaders.getAllHeaders();

            // 将 Map 转换为 JsonObject 并输出
            JSONObject jsonHeaders = new JSONObject(headers);
            return jsonHeaders.toString();
        }

    }

    //机型H5的声明
    public class ModelBridge {
        /**
         * Returns Build.MODEL unchanged, with no host check.
         */
        @JavascriptInterface
        public String getModel() {
            return android.os.Build.MODEL;
        }
    }

    //原生交互的H5的声明
    public class NativeBridge {

        @JavascriptInterface
        public void joinQQGroup(String key) {
            // The key from the page is appended as-is to the end of a fixed URL that uses an app
            // scheme.
            String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
        @JavascriptInterface
        public void openBacklink(String url) {
            Log.e("###", "WebViewActivity openBacklink " + url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The intent starts only when some activity resolves it; otherwise a toast reports a
            // bad link or a missing browser.
            if (intent.resolveActivity(getPackageManager()) != null) {
                // 检查活动的有效性
                intent.resolveActivity(getPackageManager());
                startActivity(intent);
            } else {
                ToastUtils2.showToast("链接错误或无浏览器");
            }

        }

        @JavascriptInterface
        public void openOuterChain(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Works like openBacklink, except that an unresolved link is dropped without any
            // message.
            if (intent.resolveActivity(getPackageManager()) != null) {
                // 检查活动的有效性
                intent.resolveActivity(getPackageManager());
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public String useChannels() {
            // Exposes the app's channel code from ChannelConfig to the page.
            return ChannelConfig.channelCode;
        }

        @JavascriptInterface
        public String getBrand() {
            return Build.BRAND;
        }

        @JavascriptInterface
        public void closeActivity() {
            // Lets the page close this activity; onDestroy then posts the refresh event and tears
            // down the WebView.
            finish();
        }
    }
}
