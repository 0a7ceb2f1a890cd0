/*
 * A modal button that stores the tapped result under the modal config's request code and then pops
 * the modal off the back stack. Its value-based equality covers the label and the result code.
 */
package app.home.ui

import androidx.annotation.StringRes
import app.fragment.ext.getNavController
import com.ralrerix.myoldmutual.fragment.modal.FullscreenModalFragment
import kotlinx.parcelize.Parcelize

@Parcelize
class ResultButton private constructor(
    override val textRes: Int,
    override val text: CharSequence?,
    val resultCode: Int?
) : ModalButton() {

    /**
     * The text is always null here, so the label comes from textRes. The resultCode may be
     * omitted, which leaves it null.
     */
    constructor(@StringRes textRes: Int, resultCode: Int? = null) : this(textRes, null, resultCode)

    /**
     * This exposes the button's own resultCode as its requestCode.
     */
    override val requestCode: Int?
        get() = resultCode

    /**
     * The result reported is the resultCode argument, not the resultCode property. It is set
     * before navigateUp so that it is stored while the modal is still open.
     */
    override fun onClick(resultCode: Int, fragment: FullscreenModalFragment) {
        fragment.setModalResult(fragment.config.requestCode, resultCode)
        fragment.getNavController().navigateUp()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultButton) return false
        if (textRes != other.textRes) return false
        if (text != other.text) return false
        if (resultCode != other.resultCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = textRes
        result = 31 * result + (text?.hashCode() ?: 0)
        // A null resultCode hashes like 0. That is allowed, because equals still tells the two
        // apart.
        result = 31 * result + (resultCode ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResultButton(textRes=$textRes, text=$text, resultCode=$resultCode)"
    }
}
