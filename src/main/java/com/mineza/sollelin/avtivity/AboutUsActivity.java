/*
 * Builds the About screen: it inflates the binding, styles five section backgrounds, asks the
 * server whether a newer version exists to toggle a badge, and shows the version label. initData
 * fills the screen and initListeners wires the entries for the agreement, store rating, website
 * and WeChat dialog; both read the binding that createContentView assigns, so that method has to
 * run before them. installApk and reportBuriedPoint are helpers not called by the code here: one
 * hands an APK path to the system installer, the other sends an encrypted upgrade report only when
 * the server config enables it.
 */
package com.mineza.sollelin.avtivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.R;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.bean.AppUpadteBean;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.data.my.VersionCheck;
import com.mineza.sollelin.databinding.ActivityAboutUsBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.AboutUsViewModel;

import app.net.api.ToolsApi;
import app.ui.settings.VersionCheckCallback;
import app.ui.settings.ShareWeChatListener;
import app.data.AppPref;
import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.network.utils.ApiHeaders;
import app.ui.dialog3.ConfirmDialog;
import com.mineza.sollelin.utils.ActivityStack;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;
import app.agreement.AgreementLinks;

import java.io.File;

/**
 * 关于页面
 */
public class AboutUsActivity extends BaseActivity {
    public AboutUsViewModel viewModel;
    public ActivityAboutUsBinding binding;
    public String text;
    public String marketChannel;
    public AppUpadteBean updateBean = new AppUpadteBean();
    /**
     * Build suffix appended to the version label; initData sets it to 2 for debug builds and 1
     * otherwise.
     */
    public int variant = 1;




    @Override
    public void addToStack() {
        ActivityStack.activities.add(this);
    }

    @Override
    public void removeFromStack() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createContentView( Bundle savedInstanceState) {
        // initData and initListeners dereference binding, so it must be assigned here before
        // either runs.
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        // Lets the layout's data bindings to the view model follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(AboutUsViewModel.class);
        binding.setViewModel(viewModel);

        // mutate() gives this screen its own copy, so setColor does not recolor other users of
        // introduction_bg; the cast assumes that resource is a shape drawable.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.introduction_bg).mutate();
        drawable.setColor(ContextCompat.getColor(this, R.color.answer_list_cr));

        // All five sections share this one drawable state, so any later change to it shows on
        // every section.
        binding.sectionFirst.setBackground(drawable);
        binding.sectionSecond.setBackground(drawable.getConstantState().newDrawable());
        binding.sectionThird.setBackground(drawable.getConstantState().newDrawable());
        binding.sectionFourth.setBackground(drawable.getConstantState().newDrawable());
        binding.sectionFifth.setBackground(drawable.getConstantState().newDrawable());
        binding.introText.setText(R.string.mao_text);

        new HttpRequest<VersionCheck>(this, UrlName.MobileApiToolsVersionCheck, new HttpRequestResultHandler<VersionCheck>() {
            @Override
            public void onSuccess(String traceId, VersionCheck bean) {
                // Only the value 1 shows the badge; any other value hides it with INVISIBLE, which
                // keeps its layout space.
                if (bean.getHasNewVersion() == 1) {
                    binding.newVersionBadge.setVisibility(View.VISIBLE);
                } else
                    binding.newVersionBadge.setVisibility(View.INVISIBLE);
            }

            // An empty response leaves the badge in its layout default.
            @Override
            public void onNull() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the badge keeps its previous visibility.
                Log.e("###", "AboutUsActivity  checkVersion onError: " + e.getMessage());

            }

            @Override
            public void onFail(int errCode, String errMsg, String traceId) {
                Log.e("###", "AboutUsActivity checkVersion onFail: " + errMsg + " traceId: " + traceId);

            }

            @Override
            public void onHttpError(int errCode, String traceId) {
                Log.e("###", "AboutUsActivity  checkVersion onHttpError: " + traceId + " httpStatus: " + errCode);
            }
        }, VersionCheck.class, true).execute();

        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;

        try {
            // Reads this app's own package info for versionName; if that lookup throws, the catch
            // below leaves versionText unchanged.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            if (AppConfig.isDebug) {
                variant = 2; // 设置值为2
            } else {
                variant = 1; // 设置值为1
            }
            Log.e("###", "OnLine.marketChannel: " + AppConfig.channel);
            // 根据marketChannel获取新的marketChannel值
            switch (AppConfig.channel) {
                case "1":
                    marketChannel = "g";
                    break;
                case "2":
                    marketChannel = "h";
                    break;
                case "3":
                    marketChannel = "x";
                    break;
                case "4":
                    marketChannel = "v";
                    break;
                case "5":
                    marketChannel = "o";
                    break;
                case "6":
                    marketChannel = "y";
                    break;
                case "7":
                    marketChannel = "s";
                    break;
                case "8":
                    marketChannel = "qh";
                    break;
                case "15":
                    marketChannel = "r";
                    break;
                case "16":
                    marketChannel = "b";
                    break;
                default:
                    marketChannel = "";
                    break;
            }
            Log.e("###", "marketChannel: " + marketChannel);

            // 设置版本号显示为 packageInfo.versionName + marketChannel + variant
            binding.versionText.setText(packageInfo.versionName + marketChannel + variant);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void initListeners() {
        binding.versionText.setOnClickListener(v -> {
            // Tapping the version label runs a second check through ToolsApi, and
            // VersionCheckCallback decides what to show.
            ToolsApi.service.getVersionCheck().enqueue(new VersionCheckCallback(this));
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.agreementEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementLinks.openUserAgreement(AboutUsActivity.this);
            }
        });
        binding.rateEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme opens whatever store app claims it; when none does,
                    // startActivity throws and the catch shows a toast instead of crashing.
                    Uri uri = android.net.Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK puts the store in its own task rather than on this activity's back
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(AboutUsActivity.this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

        binding.websiteEntry.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HttpRequest.websiteUrl));
            // Checking for a handler first avoids the exception startActivity would throw when no
            // browser or a bad URL leaves nothing to open it.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, "链接错误或无浏览器", Toast.LENGTH_LONG).show();
            }
        });


        binding.wechatEntry.setOnClickListener(v -> {
            // The dialog only appears when the WeChat package is present; otherwise a toast asks
            // the user to install it.
            if (isWeChatInstalled(this)) {
                ConfirmDialog dialog2 = new ConfirmDialog(this);
                dialog2.setMessage("已复制公众号“示例助手”请\n打开微信搜索");
                dialog2.setConfirmText("去微信");
                dialog2.setCancelText("取消");
                dialog2.setCancelable(true);
                dialog2.show();
                // The listener is attached after show(), and it receives the dialog so it can act
                // on the confirm and cancel buttons.
                dialog2.setListener(new ShareWeChatListener(this, dialog2));
            } else {
                Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * 新的版本安装
     *
     * @param context
     * @param apkName
     */
    public final void installApk(Context context, String apkName) {
        Log.d("install", apkName);
        File file = new File(apkName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 the system rejects file URIs passed to other apps, so the path is wrapped as
        // a content URI through the FileProvider instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果 SDK 版本 >= 24
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority string must equal the provider authority declared in the manifest, or
            // getUriForFile throws.
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.mineza.sollelin.fileprovider", file), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }



    public final boolean isWeChatInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Installation is judged by whether the package manager knows the WeChat package name;
            // a NameNotFoundException means it is absent.
            packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 用户行为上报,用户升级上报
     *
     * @param bean
     */
    public final void reportBuriedPoint(AppUpadteBean bean) {
        Boolean supBuriedPoint = false;
        // Finds the first config entry with id 12 and takes its value as the switch; if no entry
        // has that id, the flag stays false and nothing is sent.
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            if (AppPref.buriedConfigList.get().get(i).getId() == 12) {
                // Boolean.valueOf turns the value into a flag, and it is true only for the text
                // true in any letter case.
                supBuriedPoint = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (supBuriedPoint) {
            // The result handlers are empty, so the report is sent without any success or error
            // handling.
            HttpRequest<BuriedPointBean> buriedPointBeanHttpRequest = new HttpRequest<>(AboutUsActivity.this, UrlName.MobileApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String traceId, BuriedPointBean data) {

                }

                @Override
                public void onNull() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onFail(int errCode, String errMsg, String traceId) {

                }

                @Override
                public void onHttpError(int httpStatus, String traceId) {

                }
            }, BuriedPointBean.class, true);
            // The server id 12 sent here is the same id used to look up the config switch above.
            buriedPointBeanHttpRequest.addParam("serverID", "12");
            // The payload is the bean's toString() text, encrypted with AES in ECB mode and keyed
            // by the device id.
            buriedPointBeanHttpRequest.addParam("data", CryptoUtils.aesEncryptEcb(bean.toString(), ApiHeaders.getDeviceId()));
            buriedPointBeanHttpRequest.execute();
        }
    }
}
