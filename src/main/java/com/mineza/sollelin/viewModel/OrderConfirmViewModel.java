/*
 * Subclass of BaseViewModel with an explicit empty constructor and nothing else.
 */
package com.mineza.sollelin.viewModel;

import com.mineza.sollelin.base.BaseViewModel;

public class OrderConfirmViewModel extends BaseViewModel {


    public OrderConfirmViewModel(){

    }
}
