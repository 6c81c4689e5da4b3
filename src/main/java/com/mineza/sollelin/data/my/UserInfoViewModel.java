/*
 * Declares no members, so all behavior comes from BaseViewModel.
 */
package com.mineza.sollelin.data.my;

import com.mineza.sollelin.base.BaseViewModel;

public class UserInfoViewModel extends BaseViewModel {

}
