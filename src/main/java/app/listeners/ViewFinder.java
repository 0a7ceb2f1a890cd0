package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.feedback.ModalFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ViewFinder {
    public static View findView(FragmentActivity activity, String toolBinding, FragmentManager fragmentManager, String fragmentContainer, ModalFragment.ModalConfig config, String configId, int viewId, String headerFooterItems) {
        Intrinsics.checkNotNullParameter(activity, toolBinding);
        Intrinsics.checkNotNullParameter(fragmentManager, fragmentContainer);
        Intrinsics.checkNotNullParameter(config, configId);
        View findViewById = activity.findViewById(viewId);
        Intrinsics.checkNotNullExpressionValue(findViewById, headerFooterItems);
        return findViewById;
    }
}
