package rewards;

import android.view.View;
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
        boolean clearGroupError = false;
        int errorMessageVisibility = View.GONE;
        if (listenerId != 0) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(checkBox, "$noName_1");
            fragment.getBinding().layoutRoot.requestFocus();
        } else {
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
            // The input is shown only while e-mail is checked.
            emailInput.setVisibility(isChecked ? View.VISIBLE : View.GONE);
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
            // With e-mail unchecked the message is hidden but keeps its space; with it checked the
            // message takes no space.
            fragment.getBinding().contactOptionsCheckBoxGroup.setErrorMessageVisibility(!isChecked ? View.INVISIBLE : errorMessageVisibility);
        }
    }
}
