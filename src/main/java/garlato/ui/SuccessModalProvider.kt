/*
 * Builds the config for a centred success modal with a success icon, a heading, one body paragraph
 * and the single button given at construction. Being a no-argument function, each invoke builds a
 * new config from that same button.
 */
package garlato.ui

import android.view.Gravity
import app.home.ui.DefaultModalConfig
import app.home.ui.ModalButton
import app.home.ui.TextAppearance
import app.home.ui.TextBlock
import com.ralrerix.myoldmutual.R

internal class SuccessModalProvider(
    private val modalData: ModalButton,
) : () -> DefaultModalConfig
{
    override fun invoke(): DefaultModalConfig
    {
        // Heading and body share line spacing and differ only in font weight and text size.
        return DefaultModalConfig(
            iconRes = R.drawable.ic_modal_success,
            heading = TextBlock(
                textRes = R.string.garlaTo_appreciation_modal_heading,
                textAppearance = TextAppearance(
                    R.font.montserrat_light,
                    R.dimen.text_xx_large,
                    lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                ),
                gravity = Gravity.CENTER
            ),
            body = listOf(
                TextBlock(
                    textRes = R.string.garlaTo_appreciation_modal_body,
                    textAppearance = TextAppearance(
                        R.font.montserrat_regular,
                        R.dimen.text_medium,
                        lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                    ),
                    gravity = Gravity.CENTER
                )
            ),
            buttons = listOf(modalData)
        )
    }
}
