package app.budgeting.contract;

import android.os.CountDownTimer;

/**
 * The countdown that closes HomeFragment's login approval dialog; ApprovalClickListener cancels it
 * when the customer answers.
 */
public abstract class HomeLogoutTimer extends CountDownTimer {

    public HomeLogoutTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
