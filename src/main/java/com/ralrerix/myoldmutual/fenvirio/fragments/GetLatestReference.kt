/*
 * Wraps a declarations view model so that its getLatest call can be handed on as a no-argument
 * function and run later.
 */
package com.ralrerix.myoldmutual.fenvirio.fragments

import app.fenvirio.viewmodel.FenviRioDeclarationsViewModel

// Reference to FenviRioDeclarationsViewModel.getLatest
class GetLatestReference (private val viewModel: FenviRioDeclarationsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getLatest()
    }
}
