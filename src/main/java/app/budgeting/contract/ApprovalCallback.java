/*
 * Links login approval back to the home screen: any reminder option dismisses the budgeting
 * banner, and when the PingOne SDK finishes an approval, this either logs the SDK's error or posts
 * the success banner to the main thread.
 */
package app.budgeting.contract;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import budgeting.reminder.ReminderDialog;

import com.ralrerix.myoldmutual.budgeting.model.ReminderOption;
import com.ralrerix.myoldmutual.home.fragments.HomeFragment;
import com.teltatec.pingidsdkv2.PingOne;
import com.teltatec.pingidsdkv2.PingOneSDKError;

import kotlin.jvm.internal.Intrinsics;

public final class ApprovalCallback implements ReminderDialog.OptionSelectedListener, PingOne.PingOneSDKCallback {
    public final HomeFragment fragment;

    public ApprovalCallback(HomeFragment homeFragment, int i) {
        this.fragment = homeFragment;
    }

    @Override
    public void onOptionSelected(ReminderOption option) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(option, "it");
        fragment.dismissBudgetingBanner();
    }

    @Override
    public void onComplete(PingOneSDKError pingOneSDKError) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A non-null error is only logged under the home fragment's tag, and no banner appears.
        if (pingOneSDKError != null) {
            String tag = HomeFragment.TAG;
            String message = "An error occurred approving the authentication request (error=" + pingOneSDKError.getMessage() + ')';
            Intrinsics.checkNotNullParameter(message, "message");
            Log.e(tag, message);
            return;
        }
        // Posting through the main looper keeps the banner work on the UI thread, whichever thread
        // the SDK calls back on; branch 0 of the runnable is the approval banner.
        new Handler(Looper.getMainLooper()).post(new ApprovalResultRunnable(fragment, 0));
    }
}
