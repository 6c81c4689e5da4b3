/*
 * Empty BaseViewModel subclass that LoginActivity obtains in initialize.
 */
package com.mineza.sollelin.ui.activity.login;

import com.mineza.sollelin.base.BaseViewModel;

public class LoginViewModel extends BaseViewModel {

    public LoginViewModel() {

    }


}
