/*
 * Leaves onTextChanged to subclasses and supplies empty versions of the other two TextWatcher
 * callbacks.
 */
package app.ui.util;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements  TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
