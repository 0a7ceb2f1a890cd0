/*
 * Button action that finishes the hosting activity and removes its task.
 */
package app.dialogs

import app.home.ui.ActionButton

object CloseMaintenanceAction {

    val closeApp: (ActionButton.ClickArgs) -> Unit = { args ->
        args.modalFragment.requireActivity().finishAndRemoveTask()
    }
}
