/*
 * Modal button that runs a stored lambda on click, handing it the hosting modal fragment and the
 * result code.
 */
package app.home.ui

import androidx.annotation.StringRes
import com.ralrerix.myoldmutual.fragment.modal.FullscreenModalFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionButton private constructor(
    @StringRes override val textRes: Int,
    override val text: CharSequence?,
    val listener: (ClickArgs) -> Unit
) : ModalButton() {

    /**
     * Leaves text null, so the label comes from textRes.
     */
    constructor(
        @StringRes textRes: Int,
        launcher: (ClickArgs) -> Unit
    ) : this(
        textRes = textRes,
        text = null,
        listener = launcher
    )

    override fun onClick(resultCode: Int, parent: FullscreenModalFragment) {
        listener.invoke(ClickArgs(parent, resultCode))
    }

    data class ClickArgs(
        val modalFragment: FullscreenModalFragment,
        val resultCode: Int
    )
}
