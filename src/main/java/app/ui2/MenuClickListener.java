/*
 * Handles toolbar and drawer menu clicks, picking the action by a kind code. Kind 0 navigates to
 * the messaging inbox, kind 1 runs the toolbar's optional home action, and kind 2 opens the
 * navigation drawer from the end edge. The target field holds either a ToolbarController or a
 * NavigationDrawerController, and each case casts it to the type that its constructor stored.
 */
package app.ui2;

import android.view.Gravity;
import android.view.MenuItem;

import androidx.navigation.NavController;

import app.fragment.ext.UiExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.ralrerix.myoldmutual.R;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Every case returns true, which marks the click as consumed.
        switch (kind) {
            case 0:
                {
                    ToolbarController controller = (ToolbarController) this.target;
                    NavController navController = controller.navController;
                    UiExtensionsKt.navigateTo(navController, R.id.messagingInboxFragment, null, false, 6);
                    return true;
                }
            case 1:
                {
                    ToolbarController controller = (ToolbarController) this.target;
                    Function0<Unit> callback = controller.getOnHomeAction();
                    // The home action is optional. When it is null, the click is still consumed
                    // but nothing happens.
                    if (callback != null) {
                        callback.invoke();
                    }
                    return true;
                }
            default:
                {
                    NavigationDrawerController sideDrawer = (NavigationDrawerController) this.target;
                    sideDrawer.getDrawer().openDrawer(Gravity.END);
                    return true;
                }
        }
    }

    /**
     * kind must be 0 or 1 here. Any other value reaches the default case, which casts the target
     * to NavigationDrawerController.
     */
    public MenuClickListener(ToolbarController controller, int kind) {
        this.kind = kind;
        this.target = controller;
    }

    /**
     * kind is fixed at 2, which selects the default case that opens the drawer.
     */
    public MenuClickListener(NavigationDrawerController sideDrawer) {
        this.kind = 2;
        this.target = sideDrawer;
    }
}
