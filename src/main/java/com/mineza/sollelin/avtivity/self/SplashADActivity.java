/*
 * Hosts a full-screen splash ad in splash_container. It closes itself when the ad signals its end
 * through an EventBus Timestamped event, or when Back is pressed.
 */
package com.mineza.sollelin.avtivity.self;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mineza.sollelin.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ad.report.SplashAdHelper;
import app.model.Timestamped;

public class SplashADActivity extends AppCompatActivity {

    public FrameLayout splashContainer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_adactivity);
        splashContainer = findViewById(R.id.splash_container);
        // Registered before the ad starts, so an end event posted while the ad runs reaches
        // onFinish. Because the subscription is sticky, an event posted earlier is also delivered
        // on registration.
        EventBus.getDefault().register(this);
        SplashAdHelper.getInstance().showSplashAd(this,splashContainer,1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The ad's end (form 1 posts Timestamped(1)): back to the screen below, as SplashActivity's finishSplash.
     */
    @Subscribe(sticky = true)
    public void onFinish(@NonNull Timestamped event) {
        // Removed so the stored event does not instantly finish the next instance that registers.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    /**
     * Back leaves the ad for the screen below.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
