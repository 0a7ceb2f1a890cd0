package rewards;

import android.widget.CheckBox;

import com.ralrerix.commonui.view.CheckBoxGroup;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.rewards.fragments.onboarding.RewardsRegistrationFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Check box handling of the rewards registration screen: 0 shows or hides the e-mail input, any other id only moves the focus.
 */
public final class CheckBoxChangeListener
        implements CheckBoxGroup.OnCheckedChangeListener {
    public final int listenerId;
    public final RewardsRegistrationFragment fragment;

    public CheckBoxChangeListener(RewardsRegistrationFragment fragment, int listenerId) {
        this.listenerId = listenerId;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CheckBoxGroup checkBoxGroup, CheckBox checkBox) {
        int listenerId = this.listenerId;
        boolean clearGroupError = false;
        // 8 is View.GONE.
        int errorMessageVisibility = 8;
        if (listenerId != 0) {
            RewardsRegistrationFragment fragment = this.fragment;
            RewardsRegistrationFragment.Companion companion = RewardsRegistrationFragment.Companion;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(checkBox, "$noName_1");
            fragment.getBinding().layoutRoot.requestFocus();
        } else {
            RewardsRegistrationFragment fragment = this.fragment;
            RewardsRegistrationFragment.Companion companion = RewardsRegistrationFragment.Companion;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(checkBox, "$noName_1");
            fragment.getBinding().layoutRoot.requestFocus();
            boolean isChecked = fragment.getBinding().emailOption.isChecked();
            OMEditText emailInput = fragment.getBinding().emailInput;
            Intrinsics.checkNotNullExpressionValue(emailInput, "binding.emailInput");
            // On unchecking, the e-mail text is cleared and reset only when there is text to
            // clear.
            if (!isChecked && !emailInput.isEmpty()) {
                emailInput.setText(null);
                emailInput.reset();
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the input is shown only while e-mail is
            // checked.
            emailInput.setVisibility(isChecked ? 0 : 8);
            // A hidden input is made optional, so the form does not require an e-mail that cannot
            // be entered.
            emailInput.setOptional(!isChecked);
            CheckBoxGroup group = fragment.getBinding().contactOptionsCheckBoxGroup;
            // The group error is cleared when its message is showing or any box is checked.
            if (group.showErrorMessage || group.hasCheckedChild()) {
                clearGroupError = true;
            }
            if (clearGroupError) {
                group.setHasError(false);
            }
            // 4 is View.INVISIBLE and 8 is View.GONE. With e-mail unchecked the message is hidden
            // but keeps its space; with it checked the message takes no space.
            fragment.getBinding().contactOptionsCheckBoxGroup.setErrorMessageVisibility(!isChecked ? 4 : errorMessageVisibility);
        }
    }
}
