/*
 * Runs the invitation screen. On start it fetches the user's invitation code, invitee count and
 * VIP days into fields. The invite button opens a dialog built from those fields, offering copy,
 * share and claim actions. The redeem button opens a dialog whose submitted code is sent to the
 * server. A successful redeem or claim posts the string "refresh" on EventBus. The fields are read
 * when the invite dialog opens, so opening it before the fetch succeeds passes a null code and
 * zero counts.
 */
package com.mineza.sollelin.avtivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mineza.sollelin.R;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.bean.InvitationCodeBean;
import com.mineza.sollelin.databinding.ActivityInviteCodeBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import com.blankj.utilcode.util.StringUtils;
import app.ui.dialog2.InviteDialog2;
import app.ui.dialog2.RedeemCodeDialog;
import com.mineza.sollelin.utils.ActivityStack;
import app.util.WechatHelper;
import com.mineza.sollelin.utils.http.HttpRequest;

import org.greenrobot.eventbus.EventBus;

public class InviteCodeActivity extends BaseActivity {
    public ActivityInviteCodeBinding binding;
    public String inviteCode;
    public int vipDay;
    public int inviteeCount;
    /**
     * Compared with the count the invite dialog reports; a claim request goes out only when that
     * count reaches this value.
     */
    public int vipThreshold;

    @Override
    public void addToActivityList() {
        ActivityStack.activities.add(this);
    }

    @Override
    public void removeFromActivityList() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = ActivityInviteCodeBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The resource must be a shape drawable or the cast fails. Both buttons share the
        // recoloured state, each with its own instance.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(this,  R.drawable.introduction_bg).mutate(); // 获取xml中的drawable
        drawable.setColor(ContextCompat.getColor(this, R.color.answer_list_cr)); // 设置颜色
        binding.invite.setBackground(drawable);
        binding.redeem.setBackground(drawable.getConstantState().newDrawable());
        // Only fills the fields; nothing on screen changes when the fetch completes.
        loadInvitationCode(this);
    }

    @Override
    public void initListener() {
        binding.back.setOnClickListener(v -> {
            finish();
        });
        binding.invite.setOnClickListener(v -> {
            //打开邀请页面
            InviteDialog2 inviteDialog = new InviteDialog2(this, R.style.RedeemDialog, inviteCode, inviteeCount, vipDay);
            inviteDialog.setCloseListener((dialog) -> {});
            //点击领取
            inviteDialog.setOptionListener((dialog, count) -> {
                // Below the threshold nothing happens and the dialog stays open; receiveVip
                // dismisses it only on success.
                if (count >= vipThreshold) {
                    receiveVip(dialog);
                }
            });
            //复制
            inviteDialog.setInviteListener((dialog, s) -> {
                // Copies the bare code, and an empty string copies nothing and shows no toast.
                if (!StringUtils.isEmpty(s)) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text", s);
                    cmb.setPrimaryClip(clipData);
                    Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                }
            });
            // All three share listeners prefix the same invitation text; QQ sharing also needs the
            // activity, and the SMS listener sends to the timeline.
            inviteDialog.setQqListener((dialog, s) -> {
                String msg = "复制下方邀请码，即可免费领取示例应用会员：" + s;
                WechatHelper.getInstance().shareTextToQq(this, msg);
            });
            inviteDialog.setSmsListener((dialog, s) -> {
                String msg = "复制下方邀请码，即可免费领取示例应用会员：" + s;
                WechatHelper.getInstance().shareTextToTimeline(msg);
            });
            inviteDialog.setWechatListener((dialog, s) -> {
                String msg = "复制下方邀请码，即可免费领取示例应用会员：" + s;
                WechatHelper.getInstance().shareTextToSession(msg);
            });
            //复制邀请文案
            inviteDialog.setLinkListener((dialog, s) -> {
                // Unlike the copy listener above, this puts the full prefixed invitation text on
                // the clipboard.
                if (!StringUtils.isEmpty(s)) {
                    String msg = "复制下方邀请码，即可免费领取示例应用会员：" + s;
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text", msg);
                    cmb.setPrimaryClip(clipData);
                    Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                }
            });
            inviteDialog.show();
        });
        binding.redeem.setOnClickListener(v -> {
            //打开兑换码页面
            RedeemCodeDialog changeCodeDialog = new RedeemCodeDialog(this, R.style.RedeemDialog);
            changeCodeDialog.setCloseListener((dialog) -> {});
            // The submitted text goes straight to exchangeInvitationCode, and nothing here
            // dismisses the redeem dialog.
            changeCodeDialog.setSubmitListener((dialog, s) -> {
                exchangeInvitationCode(s);
            });
            changeCodeDialog.show();
        });
    }

    public final void loadInvitationCode(Context context) {
        // Success only stores three fields; fail, HTTP error and exception show a toast, and
        // onNull does nothing, so the fields keep their earlier values.
        new HttpRequest<InvitationCodeBean>(context, UrlName.GetInvitationCode, new HttpRequestResultHandler<InvitationCodeBean>() {
            @Override
            public void onSuccess(String code, InvitationCodeBean result) {
                inviteCode = result.getInvitationCode();
                inviteeCount = result.getOfInviteesNumber();
                vipDay = result.getVipDay();
            }

            @Override
            public void onFail(int errorCode, String msg, String code) {
                Toast.makeText(InviteCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpError(int errorCode, String errorMessage) {
                Toast.makeText(InviteCodeActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNull() {

            }

            @Override
            public void onError(Throwable throwable) {
                Toast.makeText(InviteCodeActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, InvitationCodeBean.class, true, false).execute();
    }

    public final void exchangeInvitationCode(String code) {
        // Success posts "refresh" on EventBus and shows a toast. GameMoreActivity's getEvent
        // ignores that string. HTTP errors, null results and exceptions give no feedback.
        HttpRequest<Void> request = new HttpRequest<>(InviteCodeActivity.this, UrlName.UseInvitationCode, new HttpRequestResultHandler<Void>() {
            @Override
            public void onSuccess(String code, Void result) {
                Log.e("###", "InviteCodeActivity onSuccess 兑换成功");
                EventBus.getDefault().post("refresh");
                Toast.makeText(InviteCodeActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(int errorCode, String msg, String code) {
                Log.e("###", "InviteCodeActivity  onFail msg: " + msg);
                Toast.makeText(InviteCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpError(int errorCode, String errorMessage) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        }, Void.class, true);
        // The code is sent under the parameter name "Code" and must be added before execute sends
        // the request.
        request.addParam("Code", code);
        request.execute();
    }

    public final void receiveVip(InviteDialog2 dialog) {
        // Success posts "refresh", toasts and closes the dialog passed in. A server failure shows
        // its message and leaves the dialog open. Other failures are silent.
        new HttpRequest<Void>(InviteCodeActivity.this, UrlName.ReceiveVIP, new HttpRequestResultHandler<Void>() {
            @Override
            public void onSuccess(String code, Void result) {
                EventBus.getDefault().post("refresh");
                Toast.makeText(InviteCodeActivity.this, "领取成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            @Override
            public void onFail(int errorCode, String msg, String code) {
                Toast.makeText(InviteCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpError(int errorCode, String errorMessage) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        }, Void.class, true, false).execute();
    }
}
