package app.budgeting.actions;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class FragmentViewModelFactories {
    public static ViewModelProvider.a_2 viewModelFactory(Fragment fragment, String message) {
        // Nothing is cached here. Each call reads the factory again from the fragment.
        ViewModelProvider.a_2 factory = fragment.z1().Q();
        return factory;
    }
}
