package app.renmelix.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Calls [listener] with the request code each time the full-screen modal opened from this screen
 * reports a result (FullscreenModalFragment stores it in this entry's saved state). Setting it
 * again replaces the earlier listener.
 */
fun Fragment.setModalResultListener(listener: (requestCode: Int) -> Unit) {
    val handle = findNavController().currentBackStackEntry?.savedStateHandle ?: return
    val results = handle.getLiveData<Int>("modal_resultCode")
    results.removeObservers(this)
    results.observe(this) { resultCode ->
        if (resultCode != null) {
            // Consumed once, so a configuration change does not deliver it again.
            handle.remove<Int>("modal_resultCode")
            listener(handle.get<Int>("modal_requestCode") ?: 0)
        }
    }
}

/** A touch on this view (outside the inputs it holds) takes the focus away from them. */
@SuppressLint("ClickableViewAccessibility")
fun View.clearFocusOnOutsideTouch() {
    isFocusableInTouchMode = true
    setOnTouchListener { view, _ ->
        view.requestFocus()
        false
    }
}
