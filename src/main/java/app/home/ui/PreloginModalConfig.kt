/*
 * This Parcelable data describes a prelogin fullscreen modal: its icon, heading, body blocks,
 * buttons, whether it can be closed, and the request code for its result. The theme and layout are
 * fixed to the dark theme and the prelogin layout. Configuring the dialog hides the products
 * toolbar. The companion holds the text appearances for headings and bodies.
 */
package app.home.ui

import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.fragment.ext.getProductsViewModel
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fragment.modal.FullscreenModalFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreloginModalConfig(
    @DrawableRes
    override val iconRes: Int,
    override val heading: TextBlock?,
    override val body: List<TextBlock>,
    override val buttons: List<ModalButton>,
    override val closeable: Boolean,
    override val requestCode: Int
) : ModalConfig, Parcelable {

    /**
     * Theme and layout are class bodies, not constructor parameters. Parcelize does not write
     * them, and equals and copy ignore them.
     */
    override val theme: Int = R.style.AppTheme_Dark

    override val isCloseable: Boolean
        get() = closeable

    override val layoutRes: Int = R.layout.fragment_modal_fullscreen_prelogin

    /**
     * Configuring the dialog always hides the toolbar, as on the prelogin screens.
     */
    override fun FullscreenModalFragment.configureDialog() = getProductsViewModel().setToolbarVisible(false)

    companion object {
        // Heading and body share the font and line spacing and differ only in size. The color is
        // left at the -1 default.
        val headingAppearance: TextAppearance = TextAppearance(R.font.montserrat_light, R.dimen.text_xxx_large, lineSpacingExtraRes = R.dimen.text_lineSpacingExtra)
        val bodyAppearance: TextAppearance = TextAppearance(R.font.montserrat_light, R.dimen.text_large, lineSpacingExtraRes = R.dimen.text_lineSpacingExtra)
    }
}
