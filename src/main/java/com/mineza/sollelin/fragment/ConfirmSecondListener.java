package com.mineza.sollelin.fragment;

import app.ui.dialog3.ConfirmDialog;

/** The same notice for the second ranking slot. */
public class ConfirmSecondListener extends ConfirmFirstListener {
    public ConfirmSecondListener(GameManagerFragment fragment, ConfirmDialog dialog) {
        super(fragment, dialog);
    }
}
