/*
 * Shows a redeem screen with the avatar passed in the launch intent, the user's usable points and
 * a list of awards that can be exchanged for them. initData starts two independent requests, and
 * the order they finish in decides how points reach the list. The points callback pushes into the
 * adapter only if it already exists, and the award callback seeds a new adapter with whatever
 * points are cached. A successful exchange in the list re-requests points and posts refresh events
 * on the default EventBus.
 */
package com.mineza.sollelin.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.RedeemMembersAdapter;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.bean.IntegralAwardBean;
import com.mineza.sollelin.bean.IntegralBean;
import com.mineza.sollelin.databinding.ActivityRedeemMembersBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import com.bumptech.glide.Glide;
import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.http.HttpRequest;

import org.greenrobot.eventbus.EventBus;

import app.game.core.event.RefreshEvent;

public class RedeemMembersActivity extends BaseActivity {

    public String userHeader = "";
    public ActivityRedeemMembersBinding binding;
    public RedeemMembersAdapter adapter;
    /**
     * Last usable points received. It stays 0 until the points request succeeds with a body, and
     * it is handed to the adapter when the award list is built.
     */
    public int integral;

    @Override
    public void registerActivity() {
        ActivityStack.activities.add(this);
    }

    @Override
    public void unregisterActivity() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View initContentView(Bundle savedInstanceState) {
        binding = ActivityRedeemMembersBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        userHeader = getIntent().getStringExtra("userHeader");
        // A missing extra yields null, which TextUtils.isEmpty treats as empty, so the default
        // avatar is shown.
        if (!TextUtils.isEmpty(userHeader)) {
            Glide.with(this).load(userHeader).into(binding.avatarImage);
        } else {
            binding.avatarImage.setImageResource(R.mipmap.login_avatar);
        }
        // The two requests are not ordered against each other, so either callback may run first.
        requestIntegral();
        requestIntegralAward();
    }

    @Override
    public void initListener() {
        binding.iconImage.setOnClickListener(v -> finish());
        binding.nameText.setOnClickListener(v -> startActivity(new Intent(this, ExchangeRecordsActivity.class)));
        binding.redeemButton.setOnClickListener(v -> {
            // Posts a plain string event for any subscriber to act on before this screen closes.
            EventBus.getDefault().post("jumpToActionFragment");
            if (!RedeemMembersActivity.class.getName().contains("MainActivity")) {
                finish();
            }
        });
    }

    public final void requestIntegral() {
        // Logged-out users see 0 without any network call.
        if (HttpRequest.isLoggedIn()) {
            new HttpRequest<>(this, UrlName.MobileApiIntegralUsable, new HttpRequestResultHandler<IntegralBean>() {
                @Override
                public void onSuccess(String info, IntegralBean b) {
                    if (b != null) {
                        integral = b.getIntegral();
                        binding.titleText.setText(String.valueOf(integral));
                        // If the award list has not arrived yet, this value still reaches the
                        // adapter because requestIntegralAward passes the cached integral when it
                        // creates it.
                        if (adapter!= null) {
                            adapter.setIntegral(integral);
                        }
                    } else {
                        // A null body shows 0 but leaves the cached integral unchanged.
                        binding.titleText.setText("0");
                    }
                }

                @Override
                public void onHttpError(int type, String message) {
                    // Each failure path only resets the title to 0, and integral and the adapter
                    // keep their previous values.
                    binding.titleText.setText("0");
                }

                @Override
                public void onFail(int type, String message, String details) {
                    binding.titleText.setText("0");
                }

                @Override
                public void onError(Throwable e) {
                    binding.titleText.setText("0");
                }

                @Override
                public void onNull() {
                    binding.titleText.setText("0");
                }

            }, IntegralBean.class, true).execute();
        } else {
            binding.titleText.setText("0");
        }
    }

    public final void requestIntegralAward() {
        new HttpRequest<>(this, UrlName.IntegralAward, new HttpRequestResultHandler<IntegralAwardBean>() {
            @Override
            public void onSuccess(String info, IntegralAwardBean b) {
                if (b != null) {
                    // Runs after the adapter reports a successful exchange. It reloads points so
                    // the title and adapter show the new balance, and posts a string and a
                    // RefreshEvent so other subscribers refresh.
                    RedeemMembersAdapter.OnExchangeSuccessListener exchangeSuccessListener   = () -> {
                            Log.e("###","兑换回调成功");
                        requestIntegral();
                        //刷新消息中心
                        EventBus.getDefault().post("refresh:Msg");
                        EventBus.getDefault().post(new RefreshEvent());
                        Toast.makeText(RedeemMembersActivity.this,"兑换成功!",Toast.LENGTH_SHORT).show();
                    };
                    LinearLayoutManager layoutManager = new LinearLayoutManager(RedeemMembersActivity.this);
                    binding.itemList.setLayoutManager(layoutManager);
                    // A new adapter replaces any earlier one on each successful response and
                    // starts from the points cached at this moment.
                    adapter = new RedeemMembersAdapter(RedeemMembersActivity.this, RedeemMembersActivity.this, b.getList(),integral,exchangeSuccessListener );
                    binding.itemList.setAdapter(adapter);
                }
            }

            // Failures and null bodies leave the list as it was, with no message shown.
            @Override
            public void onHttpError(int type, String message) {

            }

            @Override
            public void onFail(int type, String message, String details) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNull() {

            }

        }, IntegralAwardBean.class, true, false).execute();
    }
}
