/*
 * Hands the goals fragment's fetchWithDefaults a block with FetchMode.NONE; the block pushes the
 * view model's current goalsViewData into its state, then launches FetchGoalsViewDataCoroutine
 * bound to that view model.
 */
package com.ralrerix.myoldmutual.goals.fragments

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.fragment.DataFetcher
import goals.viewmodel.FetchGoalsViewDataCoroutine

class GoalsDialogLauncher(private val goalsFragment: GoalsFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        with(goalsFragment) {
            fetchWithDefaults({
                with(goalsFragment.viewModel) {
                    updateState(goalsViewData)
                    launchRequest(block = FetchGoalsViewDataCoroutine(this))
                }
            }, DataFetcher.FetchMode.NONE)
        }
    }
}
