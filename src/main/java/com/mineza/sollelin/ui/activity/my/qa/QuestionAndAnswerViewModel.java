/*
 * The Q&A screen's view model adds no members to BaseViewModel.
 */
package com.mineza.sollelin.ui.activity.my.qa;

import com.mineza.sollelin.base.BaseViewModel;

public class QuestionAndAnswerViewModel extends BaseViewModel {}
