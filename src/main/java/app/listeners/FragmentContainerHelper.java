/*
 * Clears a view group and returns a new ModalFragment; the config is only checked for null, and
 * that check runs after the views are already removed.
 */
package app.listeners;

import android.view.ViewGroup;

import app.feedback.ModalFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentContainerHelper {
    public static ModalFragment resetContainer(ViewGroup group, ModalFragment.ModalConfig config, String configParamName) {
        group.removeAllViews();
        final ModalFragment modalFragment = new ModalFragment();
        Intrinsics.checkNotNullParameter(config, configParamName);
        return modalFragment;
    }
}
