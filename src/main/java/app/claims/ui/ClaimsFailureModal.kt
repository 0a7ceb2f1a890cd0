/*
 * Supplies a fixed failure modal. It has a failure icon, a centered heading in a light font at the
 * largest text size, one centered body paragraph in a regular font, and a single done button that
 * leads to the contract detail screen. As a Function0, the object can be passed wherever a
 * supplier of modal configs is expected.
 */
package app.claims.ui

import android.view.Gravity
import app.home.ui.DefaultModalConfig
import app.home.ui.NavButton
import app.home.ui.TextAppearance
import app.home.ui.TextBlock
import com.ralrerix.myoldmutual.R

internal object ClaimsFailureModal : Function0<DefaultModalConfig> {
    /**
     * Each call builds a fresh config object, so callers never share one instance.
     */
    override fun invoke() = DefaultModalConfig(
            iconRes = R.drawable.ic_modal_fail,
            heading = TextBlock(
                    textRes = R.string.funeralClaims_failureModal_heading,
                    textAppearance = TextAppearance(
                            fontRes = R.font.montserrat_light,
                            textSizeRes = R.dimen.text_xx_large,
                            lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                    ),
                    gravity = Gravity.CENTER
            ),
            body = listOf(TextBlock(
                    textRes = R.string.funeralClaims_failureModal_text,
                    textAppearance = TextAppearance(
                            fontRes = R.font.montserrat_regular,
                            textSizeRes = R.dimen.text_medium,
                            lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                    ),
                    gravity = Gravity.CENTER
            )),
            buttons = listOf(NavButton(
                    textRes = R.string.button_done,
                    destId = R.id.contractDetailFragment
            ))
    )
}
