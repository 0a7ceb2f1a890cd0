/*
 * Hides the activity's bottom navigation bar each time navigation reaches a destination whose ID
 * is not in the allowed list. The listener only ever sets GONE, so arriving at an allowed
 * destination leaves the bar's visibility unchanged.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.ralrerix.myoldmutual.MainActivity;

import java.util.List;

public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final List allowedFragments;
    public final MainActivity activity;

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        // The raw list is searched with the boxed int ID, so it must hold Integer destination IDs
        // for a match.
        if (!allowedFragments.contains(destination.getId())) {
            activity.binding.bottomNavigationBar.setVisibility(View.GONE);
        }
    }

    public DestinationChangedListener(List allowedFragments, MainActivity mainActivity) {
        this.allowedFragments = allowedFragments;
        this.activity = mainActivity;
    }
}
