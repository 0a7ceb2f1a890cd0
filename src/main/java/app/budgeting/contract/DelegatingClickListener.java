/*
 * Forwards a click to a Kotlin function, passing it the clicked view; all three branches make the
 * same call.
 */
package app.budgeting.contract;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int branch;
    public final Function1 handler;

    public DelegatingClickListener(Function1 handler, int branch) {
        this.branch = branch;
        this.handler = handler;
    }

    @Override
    public final void onClick(View it) {
        switch (this.branch) {
            case 0:
                // Branches 0 and 1 reject a null handler with an explicit check, and the default
                // branch reaches the same failure when invoke is called on null.
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(it);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(it);
                return;
            default:
                handler.invoke(it);
                return;
        }
    }
}
