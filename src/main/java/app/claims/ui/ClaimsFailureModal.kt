package app.claims.ui

import android.view.Gravity
import app.home.ui.DefaultModalConfig
import app.home.ui.NavButton
import app.home.ui.TextAppearance
import app.home.ui.TextBlock
import com.ralrerix.myoldmutual.R

/**
 * Builds a fixed failure modal from resources only. Each invoke returns a new config whose single
 * Done button leads to the contract detail screen, with heading and body both centred.
 */
internal object ClaimsFailureModal : Function0<DefaultModalConfig> {
    override fun invoke() = DefaultModalConfig(
            imageResId = R.drawable.ic_modal_fail,
            heading = TextBlock(
                    textResId = R.string.funeralClaims_failureModal_heading,
                    textAppearance = TextAppearance(
                            textTypeface = R.font.montserrat_light,
                            textSize = R.dimen.text_xx_large,
                            lineSpacingExtra = R.dimen.text_lineSpacingExtra
                    ),
                    gravity = Gravity.CENTER
            ),
            list = listOf(TextBlock(
                    textResId = R.string.funeralClaims_failureModal_text,
                    textAppearance = TextAppearance(
                            textTypeface = R.font.montserrat_regular,
                            textSize = R.dimen.text_medium,
                            lineSpacingExtra = R.dimen.text_lineSpacingExtra
                    ),
                    gravity = Gravity.CENTER
            )),
            endorsements = listOf(NavButton(
                    buttonTextResId = R.string.button_done,
                    destinationId = R.id.contractDetailFragment
            ))
    )
}
