/*
 * Finds a view by id in the activity after asserting that the activity, fragment manager and
 * config are non-null, each check naming its own parameter; the manager and config are otherwise
 * unused. A view that is not found fails with the given expression text instead of being returned
 * as null.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.feedback.ModalFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ViewFinder {
    public static View findView(FragmentActivity activity, String activityParamName, FragmentManager fragmentManager, String fragmentManagerParamName, ModalFragment.ModalConfig config, String configParamName, int viewId, String viewExpression) {
        Intrinsics.checkNotNullParameter(activity, activityParamName);
        Intrinsics.checkNotNullParameter(fragmentManager, fragmentManagerParamName);
        Intrinsics.checkNotNullParameter(config, configParamName);
        View view = activity.findViewById(viewId);
        Intrinsics.checkNotNullExpressionValue(view, viewExpression);
        return view;
    }
}
