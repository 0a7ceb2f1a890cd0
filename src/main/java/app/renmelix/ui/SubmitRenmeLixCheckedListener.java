/*
 * Reacts to checkbox changes on the submit fragment by enabling the submit button only while
 * isFormValid returns true. Index 0 just checks again, and any other index first records the
 * checked state in the profile view model.
 */
package app.renmelix.ui;

import android.widget.CompoundButton;

import com.ralrerix.myoldmutual.renmelix.fragments.SubmitRenmeLixFragment;


public final class SubmitRenmeLixCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final SubmitRenmeLixFragment fragment;

    public SubmitRenmeLixCheckedListener(SubmitRenmeLixFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.index) {
            case 0:
                this.fragment.getBinding().submitButton.setEnabled(this.fragment.isFormValid());
                return;
            default:
                // The state is stored before the check so that the validity test runs after the
                // view model has been updated.
                fragment.getProfileViewModel().setState(isChecked, null);
                fragment.getBinding().submitButton.setEnabled(fragment.isFormValid());
                return;
        }
    }
}
