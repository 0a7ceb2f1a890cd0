package garlato.ui

import app.home.ui.ActionButton
import core.AppConfig

/**
 * Click arguments are ignored.
 */
private val DismissModalAction: (ActionButton.ClickArgs) -> Unit = {
    AppConfig.instance
        .dismissModal(false, true)
}
