package com.mineza.sollelin.ui.activity.login;

import com.mineza.sollelin.ui.BaseViewModel;

public class LoginViewModel extends BaseViewModel {

    public LoginViewModel() {

    }


}
