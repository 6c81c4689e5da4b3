package com.mineza.sollelin.ui.activity.splash;

import com.mineza.sollelin.ui.BaseViewModel;

public class SplashViewModel extends BaseViewModel {
}
