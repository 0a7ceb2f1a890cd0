/*
 * ModalConfig with ready defaults: the full-screen modal layout, the app theme, no icon, no text,
 * no buttons and no close option. Its setup step resets purchase state in the products view model.
 */
package app.home.ui

import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.fragment.ext.productsViewModel
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fragment.modal.FullscreenModalFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class DefaultModalConfig(
    override val requestCode: Int = 0,
    override val layoutRes: Int = R.layout.fragment_modal_fullscreen,
    override val theme: Int = R.style.AppTheme,
    @DrawableRes override val iconRes: Int = -1,
    override val heading: TextBlock? = null,
    override val body: List<TextBlock> = emptyList(),
    override val buttons: List<ModalButton> = emptyList(),
    override val closeable: Boolean = false
) : ModalConfig, Parcelable {

    /**
     * Takes icon, text and buttons by position while keeping the default layout and theme.
     */
    constructor(
        @DrawableRes iconRes: Int,
        heading: TextBlock?,
        body: List<TextBlock>,
        buttons: List<ModalButton>,
        closeable: Boolean = false,
        requestCode: Int = 0
    ) : this(
        requestCode = requestCode,
        layoutRes = R.layout.fragment_modal_fullscreen,
        theme = R.style.AppTheme,
        iconRes = iconRes,
        heading = heading,
        body = body,
        buttons = buttons,
        closeable = closeable
    )

    /**
     * renderView calls this first, so each render marks the purchase as not completed and clears
     * any purchase error.
     */
    override fun FullscreenModalFragment.configureDialog() {
        productsViewModel.setPurchaseHasCompleted(false)
        productsViewModel.clearPurchaseError(false, false)
    }
}
