/*
 * Subclass of BaseViewModel whose only addition is an empty no-argument constructor.
 */
package com.mineza.sollelin.viewModel;

import com.mineza.sollelin.base.BaseViewModel;

public class MessageContentViewModel extends BaseViewModel {


    public MessageContentViewModel(){

    }

}
