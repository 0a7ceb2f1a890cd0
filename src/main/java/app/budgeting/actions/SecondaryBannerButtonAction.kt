/*
 * A banner button callback that ignores the BannerView and runs the wrapped action, or nothing if
 * that action is null.
 */
package app.budgeting.actions

import com.ralrerix.commonui.view.BannerView

class SecondaryBannerButtonAction(
    private val onConfirm: (() -> Unit)?
) : (BannerView) -> Unit {

    override fun invoke(view: BannerView) {
        onConfirm?.invoke()
    }
}
