package app.claims.ui

import android.view.Gravity
import app.extensions.analyze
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
     * requireContext throws IllegalStateException when the fragment is not attached, so invoke
     * only while it is. Both blocks pass -1 as textResId and set text from the data instead. Only
     * the first header entry is used. When data or its header is null or empty, analyze receives
     * null. Null data or content gives an empty list.
     */
    override fun invoke() = DefaultModalConfig(
            imageResId = R.drawable.ic_modal_success,
            heading = TextBlock(
                    textResId = -1,
                    text = data?.header?.firstOrNull().analyze(fragment.requireContext()),
                    textAppearance = TextAppearance(
                            textTypeface = R.font.montserrat_light,
                            textSize = R.dimen.text_xx_large,
                            lineSpacingExtra = R.dimen.text_lineSpacingExtra
                    ),
                    gravity = Gravity.CENTER
            ),
            list = data?.content?.map { string ->
                TextBlock(textResId = -1,
                        text = string.analyze(fragment.requireContext()),
                        textAppearance = TextAppearance(
                                textTypeface = R.font.montserrat_regular,
                                textSize = R.dimen.text_medium,
                                lineSpacingExtra = R.dimen.text_lineSpacingExtra
                        ),
                        gravity = Gravity.CENTER
                )
            }.orEmpty(),
            endorsements = listOf(NavButton(
                    buttonTextResId = R.string.button_done,
                    destinationId = R.id.contractDetailFragment
            ))
    )
}
