package com.mineza.sollelin.ui.activity.my.qa;

import com.mineza.sollelin.ui.BaseViewModel;

/**
 * Adds nothing of its own to BaseViewModel.
 */
public class QuestionAndAnswerViewModel extends BaseViewModel {}
