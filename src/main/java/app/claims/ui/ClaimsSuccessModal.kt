/*
 * Builds a success modal whose texts come from the given ClaimsSuccessScreenData rather than from
 * string resources. The heading and each body line are formatted with the confirmation fragment's
 * context. The fonts, sizes, icon style and done button follow the same layout as the failure
 * modal.
 */
package app.claims.ui

import android.view.Gravity
import app.extensions.formatText as analyze
import app.home.ui.DefaultModalConfig
import app.home.ui.NavButton
import app.home.ui.TextAppearance
import app.home.ui.TextBlock
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.claims.fragments.ConfirmationFragment
import com.ralrerix.myoldmutual.profile.model.ClaimsSuccessScreenData

/**
 * Builds the success modal from the given screen data.
 */
internal class ClaimsSuccessModal internal constructor(
        private val data: ClaimsSuccessScreenData?,
        private val fragment: ConfirmationFragment
) : Function0<DefaultModalConfig> {
    /**
     * requireContext throws if the fragment is detached, so invoke only while it is attached. Only
     * the first header entry is used; a null data or header, or an empty header, hands null to
     * analyze. A null data or content gives an empty body; otherwise each content string becomes
     * one body block, in order.
     */
    override fun invoke() = DefaultModalConfig(
            iconRes = R.drawable.ic_modal_success,
            heading = TextBlock(
                    text = data?.header?.firstOrNull().analyze(fragment.requireContext()),
                    appearance = TextAppearance(
                            fontRes = R.font.montserrat_light,
                            textSizeRes = R.dimen.text_xx_large,
                            lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                    ),
                    gravity = Gravity.CENTER
            ),
            body = data?.content?.map { string ->
                TextBlock(
                        text = string.analyze(fragment.requireContext()),
                        appearance = TextAppearance(
                                fontRes = R.font.montserrat_regular,
                                textSizeRes = R.dimen.text_medium,
                                lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                        ),
                        gravity = Gravity.CENTER
                )
            }.orEmpty(),
            buttons = listOf(NavButton(
                    textRes = R.string.button_done,
                    destId = R.id.contractDetailFragment
            ))
    )
}
