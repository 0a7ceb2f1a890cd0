/*
 * Builds the application-wide AndroidViewModelFactory for a MainActivity by passing the activity's
 * Application to the factory companion's getInstance.
 */
package app.ui2;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.ralrerix.myoldmutual.MainActivity;

public final class ViewModelHelper {
    public static ViewModelProvider.AndroidViewModelFactory createViewModelFactory(MainActivity mainActivity,
            String message, ViewModelProvider.AndroidViewModelFactory.Companion configurator) {
        Application app = mainActivity.getApplication();
        return configurator.getInstance(app);
    }
}
