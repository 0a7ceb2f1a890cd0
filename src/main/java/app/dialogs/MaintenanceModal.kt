/*
 * Builds the maintenance prelogin modal: a maintenance icon, a heading that includes the given
 * message, no body text, and a single OK button that closes the app.
 */
package app.dialogs

import app.fragment.ext.getFormattedText
import app.home.ui.ActionButton
import app.home.ui.PreloginModalConfig
import app.home.ui.TextBlock
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.login.fragments.LandingFragment

class MaintenanceModal(
    private val fragment: LandingFragment,
    private val message: String
) : () -> PreloginModalConfig {

    override fun invoke(): PreloginModalConfig = PreloginModalConfig(
        iconRes = R.drawable.ic_modal_maintenance,
        heading = TextBlock(
            fragment.getFormattedText(R.string.maintenance_message, message),
            PreloginModalConfig.headingAppearance,
            17
        ),
        body = emptyList(),
        buttons = listOf(ActionButton(R.string.button_ok, CloseMaintenanceAction.closeApp)),
        false,
        0
    )
}
