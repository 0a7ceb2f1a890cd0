/*
 * Returns the hosting activity's ViewModelStore, so ViewModels kept there are scoped to the
 * activity.
 */
package app.budgeting.actions;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

public final class FragmentViewModelStores {
    public static ViewModelStore viewModelStore(Fragment fragment, String message) {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        return store;
    }
}
