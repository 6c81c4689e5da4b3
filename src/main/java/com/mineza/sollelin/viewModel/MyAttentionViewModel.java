/*
 * Empty subclass of BaseViewModel; it has no fields or methods.
 */
package com.mineza.sollelin.viewModel;

import com.mineza.sollelin.base.BaseViewModel;

public class MyAttentionViewModel extends BaseViewModel {
}
