/*
 * Empties privacyPolicyResult before launching getPrivacyPolicyContent, so the old result is gone
 * while the new fetch runs.
 */
package app.renmelix.ui

import app.renmelix.RenmeLixViewModel
import app.renmelix.getPrivacyPolicyContent

private class PrivacyPolicyRef(private val viewModel: RenmeLixViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearLiveData(viewModel.privacyPolicyResult)
        viewModel.launch {
            viewModel.getPrivacyPolicyContent()
        }
    }
}
