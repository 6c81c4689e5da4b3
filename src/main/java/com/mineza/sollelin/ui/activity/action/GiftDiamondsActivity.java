/*
 * Lets the user give diamonds to another user. It shows the user's own balance, avatar and ID from
 * AppPref live data and fetches the per-gift and daily limits from the server. The target ID goes
 * in amountInput and the amount in messageInput. The minus and plus icons step the amount by one.
 * The buy button checks both fields against the limits and the balance, then shows a confirmation
 * dialog whose GiftDiamondConfirmListener takes the request on. currentDiamonds, userId and the
 * two limits are filled asynchronously by the observers and the network callback, and the click
 * handlers use whatever values have arrived by the time of the click.
 */
package com.mineza.sollelin.ui.activity.action;

import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.action.DiamondsRecordBean;
import com.mineza.sollelin.databinding.ActivityGiftDiamondsBinding;
import com.mineza.sollelin.ui.BaseActivity;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import app.ui.gift.GiftDiamondConfirmListener;
import app.ui.dialog2.ConfirmDialog;
import app.util.ToastUtils2;
import app.model.NamedValue;
import app.net.ApiCallback;
import app.net.api.AdApi;
import app.data.AppPref;

public class GiftDiamondsActivity extends BaseActivity {
    public ActivityGiftDiamondsBinding binding;
    /**
     * Default limits, used until loadDailyLimits succeeds and replaces both with the server's
     * values.
     */
    public int maxOnceLimit = 50;
    public int dailyLimit = 100;
    /**
     * Mirrors AppPref.diamondNum through its observer. It stays 0 until the first value is
     * delivered.
     */
    public int currentDiamonds;
    /**
     * Set by the self-info observer and copied to the clipboard by the coin icon. It stays 0 until
     * that info arrives.
     */
    public int userId;

    /**
     * Static wrappers that the anonymous editor listeners below call with the outer activity.
     */
    public static void hideUserIdInput(GiftDiamondsActivity activity) {
        activity.hideUserIdKeyboard();
    }

    public static void hideDiamondInput(GiftDiamondsActivity activity) {
        activity.hideDiamondKeyboard();
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, which Android requires when
     * starting an activity from such a context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GiftDiamondsActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Hides the soft keyboard attached to messageInput, the diamond amount field.
     */
    public final void hideDiamondKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.messageInput.getWindowToken(), 0);
        }
    }

    /**
     * Hides the soft keyboard attached to amountInput, which holds the target user ID.
     */
    public final void hideUserIdKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.amountInput.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGiftDiamondsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Pads the divider view by the status bar height, below the transparent bar set up in the
        // base class.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.titleBar(binding.divider);
        statusBar.init();

        initData();
        initListeners();
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop when it is destroyed. The
     * amount field starts at 1, and the limit request is sent before the balance refresh.
     */
    public void initData() {
        AppPref.diamondNum.liveData.observe(this, diamondBeans -> {
            binding.titleView.setText(String.valueOf(diamondBeans));
            currentDiamonds = diamondBeans;
        });
        AppPref.selfInfo.liveData.observe(this, selfInfo -> {
            if (selfInfo == null) {
                return;
            }
            String url = selfInfo.getAvatarImageUrl();
            // An empty avatar URL shows the default avatar directly. Otherwise Glide loads the URL
            // and falls back to the same drawable on error.
            if(!TextUtils.isEmpty(url)){
                @SuppressLint("UseCompatLoadingForDrawables") Drawable errorDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_default_avatar, null);
                Glide.with(this)
                        .load(url)
                        .error(errorDrawable)
                        .into(binding.avatarView);
            }
            else {
                binding.avatarView.setImageResource(R.drawable.bg_default_avatar);;
            }
            binding.countView.setText("ID: " + selfInfo.getId());
            userId=selfInfo.getId();
        });
        // Starts the amount at 1, which is also the lowest value the minus icon allows.
        binding.messageInput.setText(String.valueOf(1));
        loadDailyLimits();
        AppPref.refreshIntegral("进入赠送钻石页面");
    }

    public void initListeners() {
        // Copies the current user's own ID to the clipboard as plain text.
        binding.coinIcon.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", String.valueOf(userId));
            clipboard.setPrimaryClip(clip);
            ToastUtils2.showToast("已复制");
        });

        // Handles only the search action. An empty ID field brings up a prompt dialog, and the
        // keyboard is hidden in both cases. Returning false leaves the default handling in place.
        binding.amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (TextUtils.isEmpty(binding.amountInput.getText().toString())) {
                            ConfirmDialog dialog = new ConfirmDialog(GiftDiamondsActivity.this);
                            dialog.setTitle("温馨提示");
                            dialog.setBody("请输入用户ID");
                            dialog.setButtonsVisible(false);
                            dialog.show();
                            // The listener is set after show(), and both of its callbacks only
                            // close the dialog.
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(View view) {
                                    dialog.dismiss();//关闭对话框
                                }
                            });
                        }
                        hideUserIdInput(GiftDiamondsActivity.this);//收起键盘
                        break;
                }
                return false;
            }
        });

        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }

                String input = s.toString();
                // Removes itself before setText so that its own change does not trigger
                // afterTextChanged again in a loop. It then moves the cursor to the end of the
                // text and registers itself again.
                binding.amountInput.removeTextChangedListener(this);
                binding.amountInput.setText(input);
                binding.amountInput.setSelection(input.length());
                binding.amountInput.addTextChangedListener(this);
            }
        });


        binding.messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (TextUtils.isEmpty(binding.messageInput.getText().toString())) {
                            ConfirmDialog dialog = new ConfirmDialog(GiftDiamondsActivity.this);
                            dialog.setTitle("温馨提示");
                            dialog.setBody("请输入钻石数量");
                            dialog.setButtonsVisible(false);
                            dialog.show();
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(View view) {
                                    dialog.dismiss();//关闭对话框
                                }
                            });
                        }
                        hideDiamondInput(GiftDiamondsActivity.this);//收起键盘

                        break;
                }
                return false;
            }
        });

        binding.messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s == null) {
                    return;
                }

                String input = s.toString();
                // Same detach, rewrite, cursor-to-end and reattach sequence as on the ID field.
                binding.messageInput.removeTextChangedListener(this);
                binding.messageInput.setText(input);
                binding.messageInput.setSelection(input.length());
                binding.messageInput.addTextChangedListener(this);

            }
        });

        // Minus icon: an empty field becomes 1. Otherwise the value goes down by one but never
        // below 1, so 3 becomes 2 while 1 stays 1.
        binding.giftIcon.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.messageInput.getText().toString())) {
                binding.messageInput.setText("1");
            } else {
                int val = Integer.parseInt(binding.messageInput.getText().toString());
                if (val > 1) {
                    val--;
                    binding.messageInput.setText(String.valueOf(val));
                }
            }
        });

        // Plus icon: an empty field becomes 1. Otherwise a toast refuses the step when the current
        // value already exceeds the per-gift limit or the balance. With a limit of 50 and a
        // balance of 80, a value of 49 becomes 50.
        binding.backIcon.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.messageInput.getText().toString())) {
                binding.messageInput.setText("1");
            } else {

                int val = Integer.parseInt(binding.messageInput.getText().toString());
                if (val > maxOnceLimit) {
                    ToastUtils2.showToast("输入的钻石数量多于每次赠送好友的上限,请重新输入");
                    return;
                }
                if (val > currentDiamonds) {
                    ToastUtils2.showToast("输入的钻石数量多于自身的钻石数,请重新输入");
                    return;
                }
                val++;
                binding.messageInput.setText(String.valueOf(val));
            }
        });

        binding.buyButton.setOnClickListener(v -> {

            // Checks in this order: both fields are filled, the ID is all digits, the ID fits in
            // an int, the amount is within the per-gift limit, and the amount is within the
            // balance. The first check that fails shows a toast and stops.
            if (TextUtils.isEmpty(binding.amountInput.getText().toString()) || TextUtils.isEmpty(binding.messageInput.getText().toString())) {
                ToastUtils2.showToast("请输入内容再提交");
                return;
            }
            if(!binding.amountInput.getText().toString().matches("\\d*"))
            {   ToastUtils2.showToast("请输入正确的用户ID");
                return;
            }
            int targetId;
            try {
                // Digits alone are not enough. A long ID such as 99999999999 exceeds the int
                // range, and the resulting exception is caught here.
                targetId = Integer.parseInt(binding.amountInput.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils2.showToast("请输入正确的用户ID");
                return;
            }
            if (Integer.parseInt(binding.messageInput.getText().toString()) > maxOnceLimit) {
                ToastUtils2.showToast("输入的钻石数量多于每次赠送好友的上限,请重新输入");
                return;
            }
            if (Integer.parseInt(binding.messageInput.getText().toString()) > currentDiamonds) {
                ToastUtils2.showToast("输入的钻石数量多于自身的钻石数,请重新输入");
                return;
            }

            // Fills the confirmation text with the target ID and the amount. What happens on
            // confirm is decided by GiftDiamondConfirmListener, which receives this activity and
            // the dialog.
            String warningText = getString(R.string.diamond_gift_message,
                    targetId,
                    Integer.parseInt(binding.messageInput.getText().toString()));

            ConfirmDialog dialog = new ConfirmDialog(GiftDiamondsActivity.this);
            dialog.setTitle("温馨提示");
            dialog.setBody(warningText);
            dialog.setButtonsVisible(true);
            dialog.show();
            dialog.setListener(new GiftDiamondConfirmListener(GiftDiamondsActivity.this, dialog));
        });

        binding.avatarIcon.setOnClickListener(v -> {
            finish();
        });

        // Opens IntegralGiveActivity from this screen.
        binding.subtitleView.setOnClickListener(v -> {
            IntegralGiveActivity.start(this);
        });

        binding.sendButton.setOnClickListener(v -> {
            // Posts a NamedValue named jumpToActionFragment on the default EventBus.
            EventBus.getDefault().post(new NamedValue("jumpToActionFragment"));
            if(!GiftDiamondsActivity.class.getName().contains("MainActivity")) {
                finish();
            }
        });

    }

    /**
     * Requests the transfer rule, and only the success path is handled here. On failure the
     * defaults of 50 and 100 stay in effect and priceView is not updated. On success both limits
     * change, and the plus and buy handlers use the new values on their next click.
     */
    public void loadDailyLimits() {
        AdApi.instance.getTransferRule()
                .enqueue(new ApiCallback<DiamondsRecordBean>() {
                    @Override
                    public void onSuccess(Call<HttpResponse<DiamondsRecordBean>> call, @NonNull DiamondsRecordBean diamondsRecordBean) {
                        maxOnceLimit = diamondsRecordBean.getOnceSumLimit();
                        dailyLimit = diamondsRecordBean.getDailyTotalLimit();
                        String warningText = getString(R.string.diamond_gift_warning, maxOnceLimit, dailyLimit);
                        binding.priceView.setText(warningText);
                    }
                });
    }
}
