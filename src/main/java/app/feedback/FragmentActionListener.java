/*
 * Click listener for the buttons of a ModalFragment: the action code fixed at construction picks
 * which callback from the fragment's modal config runs. Two of the three branches then call
 * configureNavigation on the fragment. Every callback is optional, and a null one is skipped
 * without error while the rest of the branch still runs.
 */
package app.feedback;

import android.view.View;

import kotlin.Unit;
import app.fragment.ext.FragmentUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class FragmentActionListener implements View.OnClickListener {
    public FragmentActionListener(ModalFragment modalFragment, int value) {
        this.action = value;
        this.fragment = modalFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Action 0 runs the dismiss callback, then calls configureNavigation even when no
            // callback is set.
            case 0:
                int flag = ModalFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "");
                Function0<Unit> onPrimary = fragment.getModalConfig().getDismissCallback();
                if (onPrimary != null) {
                    onPrimary.invoke();
                }
                fragment.configureNavigation();
                return;
            // Action 1 runs only the secondary action and leaves styling and navigation untouched.
            case 1:
                int flag2 = ModalFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "");
                Function0<Unit> onSecondary = fragment.getModalConfig().getSecondaryButtonAction();
                if (onSecondary != null) {
                    onSecondary.invoke();
                    return;
                }
                return;
            // Any other action runs the primary action, then applies the config's background theme
            // through the products view model with true, then configures navigation, in that
            // order.
            default:
                int flag3 = ModalFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "");
                Function0<Unit> onTertiary = fragment.getModalConfig().getPrimaryButtonAction();
                if (onTertiary != null) {
                    onTertiary.invoke();
                }
                FragmentUtilsKt.getProductsViewModel(fragment).applyStyling(fragment.getModalConfig().getBackgroundTheme(), true);
                fragment.configureNavigation();
                return;
        }
    }

    public final ModalFragment fragment;

    public final int action;
}
