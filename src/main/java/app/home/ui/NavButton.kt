/*
 * A button for the fullscreen modal that, when tapped, reports a fixed result, closes the modal
 * and then opens another destination. It is Parcelable, so a modal config can carry it. Two
 * buttons are equal when all five properties match.
 */
package app.home.ui

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import com.ralrerix.myoldmutual.fragment.modal.FullscreenModalFragment
import kotlinx.parcelize.Parcelize
import navigation.NavAnimations

@Parcelize
class NavButton private constructor(
    override val textRes: Int,
    override val text: CharSequence?,
    @IdRes val destId: Int,
    val args: Bundle?,
    val animationsOverride: NavAnimations?
) : ModalButton() {

    /**
     * The text is always null here, so the label comes from textRes alone. Animations default to
     * NavAnimations.horizontal unless the caller passes others.
     */
    constructor(
        @StringRes textRes: Int,
        @IdRes destId: Int,
        args: Bundle? = null,
        animationsOverride: NavAnimations? = NavAnimations.horizontal
    ) : this(textRes, null, destId, args, animationsOverride)

    /**
     * The resultCode argument is not used: the result reported is always -2. Setting the result
     * before navigateUp lets it be recorded while the modal is still open. Popping the modal
     * before navigating puts the destination on the screen that was below the modal, rather than
     * above the modal itself.
     */
    override fun onClick(resultCode: Int, fragment: FullscreenModalFragment) {
        // 1. Report a result of -2 for the modal's request code.
        fragment.setModalResult(fragment.config.requestCode, -2)

        // 2. Pop the ModalFragment off the back stack.
        fragment.getNavController().navigateUp()

        // 3. Navigate to the destination with the given arguments and animations.
        fragment.getNavController().navigateWithDefaultOptions(destId, args, animationsOverride)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavButton) return false
        if (textRes != other.textRes) return false
        if (text != other.text) return false
        if (destId != other.destId) return false
        if (args != other.args) return false
        if (animationsOverride != other.animationsOverride) return false
        return true
    }

    /**
     * This covers the same fields that equals compares, so equal buttons get equal hashes. A null
     * field adds 0.
     */
    override fun hashCode(): Int {
        var result = textRes
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + destId
        result = 31 * result + (args?.hashCode() ?: 0)
        result = 31 * result + (animationsOverride?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NavButton(textRes=$textRes, text=$text, destId=$destId, args=$args, animationsOverride=$animationsOverride)"
    }
}
