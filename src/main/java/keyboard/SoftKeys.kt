package keyboard

import android.view.View
import app.ui.hideKeyboard

/**
 * Lets a screen's root layout take the focus when tapped outside a field; the soft keyboard of the
 * field that lost it is then hidden.
 */
fun View.hideSoftKeysOnFocusLost() {
    isFocusableInTouchMode = true
    setOnFocusChangeListener { view, hasFocus ->
        if (hasFocus) view.hideKeyboard()
    }
}
