/*
 * Shows the outcome banner of a login approval on the home fragment and then pauses the message
 * queue; branch 0 reports an approved login, and any other branch a declined one. It is built to
 * be posted to the main thread, as ApprovalCallback does for the approved case.
 */
package app.budgeting.contract;

import app.feedback.MessageHost;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.fragments.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ApprovalResultRunnable implements Runnable {
    /**
     * 0 selects the approve-success text shown through showTextSimpleAlt, and any other value
     * selects the decline info text.
     */
    public final int branch;
    public final HomeFragment fragment;

    public ApprovalResultRunnable(HomeFragment homeFragment, int branch) {
        this.branch = branch;
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String message = fragment.getString(R.string.bannerSuccess_approveLogin);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.bannerSuccess_approveLogin)");
                MessageHost.MessageExtensionsKt.showTextSimpleAlt(fragment, fragment, message, null, 2, null);
                MessageHost.MessageExtensionsKt.pauseQueue(fragment, fragment);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String message = fragment.getString(R.string.bannerInfo_declineLogin);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.bannerInfo_declineLogin)");
                // Unlike branch 0, the decline text goes through showTextSimple$default rather
                // than showTextSimpleAlt.
                MessageHost.MessageExtensionsKt.showTextSimple$default(fragment, fragment, message, null, 2, null);
                MessageHost.MessageExtensionsKt.pauseQueue(fragment, fragment);
                return;
            }
        }
    }
}
