/*
 * Base for buttons listed in a ModalConfig; renderButtons labels each from text, falling back to
 * textRes when text is blank.
 */
package app.home.ui

import android.os.Parcelable
import androidx.annotation.StringRes
import com.ralrerix.myoldmutual.fragment.modal.FullscreenModalFragment

abstract class ModalButton : Parcelable {
    @get:StringRes abstract val textRes: Int
    abstract val text: CharSequence?
    abstract fun onClick(resultCode: Int, parent: FullscreenModalFragment)

    /** Runs this button's [onClick] for the modal [parent]. */
    fun handleClick(resultCode: Int, parent: FullscreenModalFragment) = onClick(resultCode, parent)

    /**
     * Null lets renderButtons assign a generated code.
     */
    open val requestCode: Int? get() = null
}
