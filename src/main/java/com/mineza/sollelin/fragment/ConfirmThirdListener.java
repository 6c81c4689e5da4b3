package com.mineza.sollelin.fragment;

import app.ui.dialog3.ConfirmDialog;

/** The same notice for the third ranking slot. */
public class ConfirmThirdListener extends ConfirmFirstListener {
    public ConfirmThirdListener(GameManagerFragment fragment, ConfirmDialog dialog) {
        super(fragment, dialog);
    }
}
