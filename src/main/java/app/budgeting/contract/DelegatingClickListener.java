package app.budgeting.contract;

import android.view.View;

import com.ralrerix.myoldmutual.home.fragments.SolutionDetailFragment;
import com.ralrerix.myoldmutual.home.views.ExpandableCardView;
import com.ralrerix.myoldmutual.settings.views.ButtonSettingsItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * One listener type serves several click sites. The branch chosen at construction picks the site,
 * and every branch hands the clicked view straight to handler.
 */
public final class DelegatingClickListener implements View.OnClickListener {
    public final int branch;
    public final Function1 handler;

    public DelegatingClickListener(Function1 function1, int i) {
        this.branch = i;
        this.handler = function1;
    }

    @Override
    public final void onClick(View it) {
        switch (this.branch) {
            case 0:
                Function1 function1 = this.handler;
                SolutionDetailFragment.Companion companion = SolutionDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(it);
                return;
            case 1:
                Function1 function12 = this.handler;
                KProperty[] delegatedProperties = ExpandableCardView.delegatedProperties;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(it);
                return;
            // Any branch value other than 0 or 1 lands here. Unlike those two, this path calls
            // handler without first checking it for null.
            default:
                Function1 function13 = this.handler;
                int i2 = ButtonSettingsItem.$stable;
                function13.invoke(it);
                return;
        }
    }
}
