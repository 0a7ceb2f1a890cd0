package app.budgeting.actions;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.g0_2;

public final class FragmentViewModelStores {
    public static g0_2 viewModelStore(Fragment fragment, String message) {
        // Nothing is cached here. Each call reads the store again from the fragment.
        g0_2 store = fragment.z1().t0();
        return store;
    }
}
