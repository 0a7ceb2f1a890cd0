package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.ralrerix.myoldmutual.MainActivity;

import java.util.List;

public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final List allowedFragments;
    public final MainActivity activity;

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        List allowedFragments = this.allowedFragments;
        MainActivity activity = this.activity;
        if (!allowedFragments.contains(destination.getId())) {
            activity.binding.bottomNavigationBar.setVisibility(8);
        }
    }

    public DestinationChangedListener(List list, MainActivity mainActivity) {
        this.allowedFragments = list;
        this.activity = mainActivity;
    }
}
