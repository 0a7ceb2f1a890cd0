/*
 * Supplies the fixed prelogin modal for rooted devices. It has a failure icon, a heading and body
 * taken from string resources, and a single OK button that finishes the activity and removes its
 * task.
 */
package app.dialogs

import app.home.ui.ActionButton
import app.home.ui.PreloginModalConfig
import app.home.ui.TextBlock
import com.ralrerix.myoldmutual.R

object RootedDeviceModal : () -> PreloginModalConfig {

    override fun invoke(): PreloginModalConfig = PreloginModalConfig(
        iconRes = R.drawable.ic_modal_fail,
        heading = TextBlock(R.string.preloginModal_rootedDevice_heading, PreloginModalConfig.headingAppearance),
        body = listOf(TextBlock(R.string.preloginModal_rootedDevice_body, PreloginModalConfig.bodyAppearance)),
        buttons = listOf(ActionButton(R.string.button_ok, CloseRootedDeviceAction.closeApp)),
        false,
        0
    )
}
