/*
 * Empty subclass of BaseViewModel; it adds no fields or methods.
 */
package com.mineza.sollelin.viewModel;

import com.mineza.sollelin.base.BaseViewModel;

public class RewardAdViewModel extends BaseViewModel {
}
