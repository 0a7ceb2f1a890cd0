/*
 * Returns the host activity's view model store, so rewards fragments share one RewardsViewModel.
 */
package app.rewards.clicks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke() : ViewModelStore = fragment.requireActivity().viewModelStore
}
