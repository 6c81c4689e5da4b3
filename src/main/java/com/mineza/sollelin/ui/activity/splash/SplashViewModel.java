/*
 * Empty view-model that only inherits what BaseViewModel provides.
 */
package com.mineza.sollelin.ui.activity.splash;

import com.mineza.sollelin.base.BaseViewModel;

public class SplashViewModel extends BaseViewModel {
}
