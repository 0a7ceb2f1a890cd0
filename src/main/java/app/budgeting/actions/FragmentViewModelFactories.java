/*
 * Returns the hosting activity's default ViewModel factory for a fragment; requireActivity throws
 * if the fragment is detached.
 */
package app.budgeting.actions;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class FragmentViewModelFactories {
    public static ViewModelProvider.Factory viewModelFactory(Fragment fragment, String message) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        return factory;
    }
}
