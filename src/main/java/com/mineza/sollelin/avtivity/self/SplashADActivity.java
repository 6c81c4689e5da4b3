package com.mineza.sollelin.avtivity.self;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mineza.sollelin.R;

import app.ad.report.SplashAdHelper;

/**
 * Shows a splash ad in the full-screen container.
 */
public class SplashADActivity extends AppCompatActivity {

    public FrameLayout splashContainer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_adactivity);
        splashContainer = findViewById(R.id.splash_container);
        SplashAdHelper.getInstance().showSplashAd(this,splashContainer,1);
    }

    /**
     * Left empty so the back key cannot leave the screen while the ad is showing.
     */
    @Override
    public void onBackPressed() {
    }
}
