package app.budgeting.contract;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralrerix.myoldmutual.home.fragments.HomeFragment;
import com.teltatec.pingidsdkv2.PingOne;
import com.teltatec.pingidsdkv2.PingOneSDKError;

/**
 * The deny counterpart of ApprovalCallback: once the SDK has sent the decline, the countdown is
 * stopped, the approval dialog closed and the decline banner posted (ApprovalResultRunnable branch 1).
 */
public final class DenyApprovalCallback implements PingOne.PingOneSDKCallback {
    public final HomeLogoutTimer timer;
    public final HomeFragment fragment;

    public DenyApprovalCallback(HomeLogoutTimer timer, HomeFragment fragment) {
        this.timer = timer;
        this.fragment = fragment;
    }

    @Override
    public void onComplete(PingOneSDKError pingOneSDKError) {
        timer.cancel();
        AlertDialog alertDialog = fragment.loginApprovalDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (pingOneSDKError != null) {
            Log.e(HomeFragment.TAG, "An error occurred declining the authentication request (error=" + pingOneSDKError.getMessage() + ')');
            return;
        }
        new Handler(Looper.getMainLooper()).post(new ApprovalResultRunnable(fragment, 1));
    }
}
