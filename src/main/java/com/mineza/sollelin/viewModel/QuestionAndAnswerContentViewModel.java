/*
 * Empty subclass of BaseViewModel; it declares no members of its own.
 */
package com.mineza.sollelin.viewModel;

import com.mineza.sollelin.base.BaseViewModel;

public class QuestionAndAnswerContentViewModel extends BaseViewModel {
}
