package com.mineza.sollelin.data.my;

import com.mineza.sollelin.ui.BaseViewModel;

/**
 * Adds nothing beyond BaseViewModel.
 */
public class UserInfoViewModel extends BaseViewModel {

}
