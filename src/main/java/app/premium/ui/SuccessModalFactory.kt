/*
 * Builds the success modal's configuration on each call: a success icon, the given title as a
 * large light heading, the given text as a single medium regular body block, and one Done button
 * that navigates home.
 */
package app.premium.ui

import app.home.ui.DefaultModalConfig
import app.home.ui.NavButton
import app.home.ui.TextAppearance
import app.home.ui.TextBlock
import com.ralrerix.myoldmutual.R

class SuccessModalFactory(private val title: CharSequence, private val text: CharSequence) : () -> DefaultModalConfig {

    override fun invoke(): DefaultModalConfig {

        // A new config is built on every invoke, so callers never share an instance.
        return DefaultModalConfig(
            iconRes = R.drawable.ic_modal_success,
            heading = TextBlock(
                text = title,
                appearance = TextAppearance(R.font.montserrat_light, R.dimen.text_xx_large, lineSpacingExtraRes = R.dimen.text_lineSpacingExtra)
            ),
            body = listOf(
                TextBlock(
                    text = text,
                    appearance = TextAppearance(R.font.montserrat_regular, R.dimen.text_medium, lineSpacingExtraRes = R.dimen.text_lineSpacingExtra)
                )
            ),
            buttons = listOf(
                NavButton(R.string.button_done, R.id.homeFragment)
            )
        )
    }
}
