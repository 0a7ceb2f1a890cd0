/*
 * Click handler that ends the session through the shared AppConfig instance.
 */
package garlato.ui

import app.home.ui.ActionButton
import app.config.AppConfig

private val DismissModalAction: (ActionButton.ClickArgs) -> Unit = {
    AppConfig.instance
        .endSession(false, true)
}
