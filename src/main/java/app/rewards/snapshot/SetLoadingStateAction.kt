/*
 * Runs the callback first, then switches the given view into its loading state.
 */
package app.rewards.snapshot

import instore.view.LandingContentState

internal class SetLoadingStateAction(
    private val callback: () -> Unit,
    private val view: LandingContentState
) : Function0<Unit> {
    override fun invoke() {
        callback()
        view.setLoadingState(true)
    }
}
