package com.sollelin.auxiliarytools.ui;

/**
 * States of a side panel: Open shows its content, Fold and Close show only its open button.
 */
public enum HandlerState {
    Open,
    Fold,
    Close
}
