/*
 * Hides the soft keyboard whenever a view it is attached to gains focus; the listener holds no
 * state, so one shared instance can serve any view.
 */
package app.text;

import android.view.View;

import app.ui.ViewUtils;

public final class KeyboardHidingFocusListener implements View.OnFocusChangeListener {
    public static final KeyboardHidingFocusListener instance = new KeyboardHidingFocusListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ViewUtils.hideKeyboard(view);
        }
    }
}
