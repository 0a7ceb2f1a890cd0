package app.budgeting.contract;

import app.feedback.MessageHost;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.fragments.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a login decision on the UI. Branch 0 shows the approval success banner, and any other
 * value shows the decline info banner. Both then pause the message queue.
 */
public final class ApprovalResultRunnable implements Runnable {
    public final int branch;
    public final HomeFragment fragment;

    public ApprovalResultRunnable(HomeFragment homeFragment, int i) {
        this.branch = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        // The fragment must still be attached when this runs, because getString needs a context
        // and throws without one.
        switch (this.branch) {
            case 0: {
                HomeFragment this$0 = this.fragment;
                String str = HomeFragment.TAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String message = this$0.getString(R.string.bannerSuccess_approveLogin);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.bannerSuccess_approveLogin)");
                MessageHost.MessageExtensionsKt.showTextSimpleAlt(this$0, this$0, message, null, 2, null);
                MessageHost.MessageExtensionsKt.pauseQueue(this$0, this$0);
                return;
            }
            default: {
                HomeFragment this$0 = this.fragment;
                String str = HomeFragment.TAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String message = this$0.getString(R.string.bannerInfo_declineLogin);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.bannerInfo_declineLogin)");
                MessageHost.MessageExtensionsKt.showTextSimple$default(this$0, this$0, message, null, 2, null);
                MessageHost.MessageExtensionsKt.pauseQueue(this$0, this$0);
                return;
            }
        }
    }
}
