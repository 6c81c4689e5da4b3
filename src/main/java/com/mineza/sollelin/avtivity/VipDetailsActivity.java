/*
 * Shows the member page: the user's name, avatar and VIP state from the self-info request, a
 * two-column grid of VIP price items, and actions for sharing and viewing privileges. initView
 * registers with EventBus and starts both requests; a String event "refresh" reloads self-info,
 * and onDestroy unregisters. The latest self-info response is kept in selfInfo, which
 * openUserInfoActivity needs before it will open UserInfoActivity. Share and privilege clicks send
 * encrypted analytics reports, gated by the AppPref.buriedConfigList entries with ids 6 and 8,
 * each off unless its entry says "true".
 */
package com.mineza.sollelin.avtivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.VipComboGridAdapter;
import com.mineza.sollelin.avtivity.user.UserInfoActivity;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.bean.SelfInfo;
import com.mineza.sollelin.bean.ShareBean;
import com.mineza.sollelin.data.pay.VipPriceItem;
import com.mineza.sollelin.data.BuriedPoint.VipPrivilegeBean;
import com.mineza.sollelin.databinding.ActivityVipDetailsBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.VipDetailsViewModel;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import app.data.AppPref;
import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.network.utils.ApiHeaders;
import app.util.GsonHelper;
import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.UserInfo;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipDetailsActivity extends BaseActivity {
    public ActivityVipDetailsBinding binding;
    public VipDetailsViewModel viewModel;
    /**
     * Null until the first successful self-info response; the logged-out branch of loadSelfInfo
     * does not clear it.
     */
    public SelfInfo selfInfo;
    /**
     * Reused across share reports; each call overwrites the share detail before serializing.
     */
    public ShareBean shareBean = new ShareBean();

    /**
     * Reused across privilege reports; each call overwrites the privilege text before serializing.
     */
    public VipPrivilegeBean vipPrivilegeBean = new VipPrivilegeBean();
    @Override
    public void registerActivity() {
        ActivityStack.activities.add(this);
    }
    @Override
    public void unregisterActivity() {
        ActivityStack.activities.remove(this);
    }
    @Override
    public View createView(Bundle savedInstanceState) {
        binding = ActivityVipDetailsBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        viewModel = new ViewModelProvider(this).get(VipDetailsViewModel.class);
        // The binding must exist before this, so createView has to run before initView.
        binding.setViewModel(viewModel);
        // 注册EventBus
        EventBus.getDefault().register(this);

        // Either requests self-info or, when logged out, resets the header to the logged-out state
        // at once.
        loadSelfInfo();

        loadVipList();
    }

    @Override
    public void initListener() {
        // 返回按钮点击事件
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes this screen; the EventBus registration is undone in onDestroy.
                finish();
            }
        });
        // 头像点击事件
        binding.imgUserHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar and the user name lead to the same method, which does nothing until
                // selfInfo has loaded.
                openUserInfoActivity();
            }
        });
        // 分享应用点击事件
        binding.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Sharing and its analytics report run together inside shareApp.
                    shareApp();

            }
        });
        // 用户名点击事件
        binding.tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserInfoActivity();
            }
        });
        //vip特权点击事件
        binding.llVipDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click from privileges_details with the Wumydialog
                // style; only its close button dismisses it here.
                Dialog dialog = new Dialog(VipDetailsActivity.this, R.style.Wumydialog);
                View view = LayoutInflater.from(VipDetailsActivity.this).inflate(R.layout.privileges_details,null);
                Button closePrivileges = view.findViewById(R.id.close_privileges);
                    closePrivileges.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           dialog.dismiss();
                       }
                   });
                dialog.setContentView(view);
                dialog.show();
                // Reported after the dialog is shown, once per click.
                reportVipPrivilege("查看vip特权");
            }
        });
    }

    // 收到刷新事件时重新加载用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        // Only the exact string "refresh" triggers a reload; other String events, such as
        // SplashActivity's "agreement", are ignored.
        if ("refresh".equals(event)) {
            loadSelfInfo();
        }
    }

    /**
     * ----------------------------------------------------------------------------------
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 获取vip列表 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     * ----------------------------------------------------------------------------------
     */
    public final void loadVipList() {
        new HttpRequest<Map<String, List<VipPriceItem>>>(this, UrlName.MobileApiVipGetVipList, new HttpRequestResultHandler<Map<String, List<VipPriceItem>>>() {
            @Override
            public void onSuccess(String message, Map<String, List<VipPriceItem>> response) {
                // Two columns, scrolling vertically.
                GridLayoutManager layoutManager = new GridLayoutManager(VipDetailsActivity.this, 2);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                binding.recyclerBugVipDetails.setLayoutManager(layoutManager);

                // Only the "list" key of the response map is used; if it is absent, get returns
                // null and that null is passed to the adapter.
                VipComboGridAdapter adapter = new VipComboGridAdapter(VipDetailsActivity.this, response.get("list"));
                binding.recyclerBugVipDetails.setAdapter(adapter);
            }

            @Override
            public void onFail(int code, String message, String detailmessage) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onHttpError(int errorNo, String strMsg) {

            }
        }, new TypeToken<Map<String, List<VipPriceItem>>>() {
        }, true).execute();
    }

    /**
     * ----------------------------------------------------------------------------------
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 打开用户详情界面 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     * ----------------------------------------------------------------------------------
     */

    public final void openUserInfoActivity() {
        // Without a loaded selfInfo the click is ignored, which covers logged-out users and slow
        // or failed requests.
        if (selfInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("userName", selfInfo.getNickname());
            intent.putExtra("userMobile", selfInfo.getMobile());

            if (!TextUtils.isEmpty(selfInfo.getVipEndDate())) {
                // Dashes become dots, e.g. "1-2-3" becomes "1.2.3"; the extra is omitted when the
                // date is empty.
                intent.putExtra("userVipEndDate", selfInfo.getVipEndDate().replace("-", "."));
            }

            if (!TextUtils.isEmpty(selfInfo.getAvatarImageUrl())) {
                intent.putExtra("userHeader", selfInfo.getAvatarImageUrl());
            }
            intent.setClass(VipDetailsActivity.this, UserInfoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * ----------------------------------------------------------------------------------
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 获取用户数据 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     * ----------------------------------------------------------------------------------
     */
    public void loadSelfInfo() {
        // The logged-out branch needs no network and updates the header immediately.
        if (HttpRequest.isLoggedIn()) {
            new HttpRequest<SelfInfo>(VipDetailsActivity.this, UrlName.MobileApiAccountGetSelfInfo, new HttpRequestResultHandler<SelfInfo>() {
                @Override
                public void onSuccess(String message, SelfInfo response) {
                    Log.d("MyFragment", "获取到用户状态");
                    // Kept for openUserInfoActivity, which reads the name, mobile, end date and
                    // avatar URL from it.
                    selfInfo = response;
                    String userName = response.getNickname();
                    // Names over 8 characters are cut to 6 plus "..": a 10-character name shows as
                    // 8 characters, while an 8-character name shows in full.
                    if (userName.length() > 8) {
                        userName = userName.substring(0, 6) + "..";
                    }
                    binding.tvUserName.setText(userName);
                    // Size is read before the placeholder is set and then used as a max, so the
                    // placeholder cannot enlarge the view; before layout both values are 0.
                    int width = binding.imgUserHeader.getWidth();
                    int height = binding.imgUserHeader.getHeight();

                    //头像
                    binding.imgUserHeader.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.login_avatar, null));
                    binding.imgUserHeader.setMaxWidth(width);
                    binding.imgUserHeader.setMaxHeight(height);


                    // These static UserInfo fields are updated for other screens on each
                    // successful load.
                    UserInfo.vip = response.getIsVip();
                    UserInfo.realNameStatus = response.getIsVerify();


                    // The VIP label and badge are only set when isVip is 1. Otherwise they are
                    // reset, as in the logged-out branch below.
                    if (response.getIsVip() == 1) {
                        binding.tvUserVip.setVisibility(View.VISIBLE);
                        // The same dash-to-dot date format is used in the intent extras for
                        // UserInfoActivity.
                        binding.tvUserVip.setText("会员：" + response.getVipEndDate().replace("-", ".") + "到期");
                        binding.imgUserVip.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.is_vip, null));
                    } else {
                        binding.tvUserVip.setVisibility(View.INVISIBLE);
                        binding.imgUserVip.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.no_vip, null));
                    }

                    // Glide replaces the placeholder only when a URL is present; otherwise
                    // login_avatar stays.
                    if (!TextUtils.isEmpty(response.getAvatarImageUrl())) {
                        Glide.with(VipDetailsActivity.this).load(response.getAvatarImageUrl()).into(binding.imgUserHeader);
                    }
                }

                @Override
                public void onFail(int code, String message, String detailmessage) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNull() {

                }

                @Override
                public void onHttpError(int errorNo, String strMsg) {

                }
            }, SelfInfo.class, true, true).execute();
        } else {
            // Resets the name, VIP label, avatar and badge, mirroring the non-VIP branch above.
            binding.tvUserName.setText("未登录");
            binding.tvUserVip.setVisibility(View.INVISIBLE);
            binding.imgUserHeader.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.un_login, null));
            binding.imgUserVip.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.no_vip, null));
        }
    }

    public final void reportShareClick(String type) {
        // Unlike SplashActivity's reports, this defaults to off: nothing is sent unless an entry
        // with id 6 has Valve "true".
        boolean arg = false;
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            if (AppPref.buriedConfigList.get().get(i).getId() == 6) {
                arg = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (arg) {
            shareBean.setShareDetail(type);
            HttpRequest<BuriedPointBean> buriedPointBeanHttpRequest = new HttpRequest<BuriedPointBean>(this, UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String message, BuriedPointBean response) {
                }

                @Override
                public void onFail(int code, String message, String detailmessage) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNull() {

                }

                @Override
                public void onHttpError(int errorNo, String strMsg) {

                }
            }, BuriedPointBean.class, true);
            // serverID matches the switch id 6 checked above.
            buriedPointBeanHttpRequest.addParam("serverID", "6");
            // The body is shareBean as Gson JSON, encrypted with the device id as the key
            // argument.
            buriedPointBeanHttpRequest.addParam("data", CryptoUtils.aesEncryptEcb(GsonHelper.toJson(shareBean), ApiHeaders.getDeviceId()));
            buriedPointBeanHttpRequest.execute();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initView; without it the bus would keep a reference to this
        // destroyed activity.
        super.onDestroy();
        // 取消注册EventBus
        EventBus.getDefault().unregister(this);
    }
    /**
     * vip特权点击
     */
    public final void reportVipPrivilege(String privilege){
        // Defaults to off; the report is sent only when an entry with id 8 has Valve "true".
        boolean arg = false;
        for (int i = 0;i<AppPref.buriedConfigList.get().size();i++){
            if (AppPref.buriedConfigList.get().get(i).getId() == 8){
                arg = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (arg){
            vipPrivilegeBean.setVipPrivilege(privilege);
            HttpRequest<BuriedPointBean> httpRequest = new HttpRequest<BuriedPointBean>(this,UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String message, BuriedPointBean response) {

                }

                @Override
                public void onFail(int code, String message, String detailmessage) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNull() {

                }

                @Override
                public void onHttpError(int errorNo, String strMsg) {

                }
            },BuriedPointBean.class,true);
            httpRequest.addParam("serverID","8");
            // The body is vipPrivilegeBean as Gson JSON, encrypted with the device id as the key
            // argument, sent under serverID 8.
            httpRequest.addParam("data",CryptoUtils.aesEncryptEcb(GsonHelper.toJson(vipPrivilegeBean),(ApiHeaders.getDeviceId())));
            httpRequest.execute();
        }
    }
    /**
     * 分享应用
     */
    public final void shareApp(){
        try {
            ShareParams shareParams = new ShareParams();
            shareParams.setShareType(3);
            // Title and text both use the mao_text string resource.
            shareParams.setTitle(getString(R.string.mao_text));
            shareParams.setText(getString(R.string.mao_text));
            //获取图标
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon, null);
            // The cast needs the icon to be a BitmapDrawable; otherwise the ClassCastException is
            // caught below and shown as the failure toast.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            shareParams.setImageData(bitmap);
            shareParams.setUrl(AppConfig.link);
            // The listener only shows toasts for complete, error and cancel; it does not touch any
            // state.
            JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {

                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                    Toast.makeText(VipDetailsActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Platform platform, int action, int errorCode, Throwable error) {
                    Toast.makeText(VipDetailsActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    Toast.makeText(VipDetailsActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                }
            });
            // Reported as soon as the share call returns, whatever the listener later reports;
            // skipped if anything above threw.
            reportShareClick("分享官网");
        } catch (Exception e) {
            // Any exception while building or starting the share ends here, so the click is not
            // reported.
            Toast.makeText(VipDetailsActivity.this, "分享异常", Toast.LENGTH_SHORT).show();
        }
    }
}
