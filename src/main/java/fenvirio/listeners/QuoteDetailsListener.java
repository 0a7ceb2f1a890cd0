/*
 * Forwards quote-details widget events to the fragment. Each slider step value goes to
 * refreshMoneyDisplay, and any change in the checkbox group triggers applyDirectFamilySelection.
 */
package fenvirio.listeners;

import android.widget.CheckBox;

import com.ralrerix.commonui.view.CheckBoxGroup;
import com.ralrerix.myoldmutual.fenvirio.fragments.QuoteDetailsFragment;
import com.ralrerix.myoldmutual.fenvirio.views.variablestepslider.VariableStepSlider;

public final class QuoteDetailsListener implements CheckBoxGroup.OnCheckedChangeListener, VariableStepSlider.StepValueListener {
    public final QuoteDetailsFragment fragment;

    // The mode argument is accepted but not used
    public QuoteDetailsListener(QuoteDetailsFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(float value) {
        fragment.refreshMoneyDisplay(value);
    }

    @Override
    public void onCheckedChanged(CheckBoxGroup checkBoxGroup, CheckBox checkBox) {
        fragment.applyDirectFamilySelection();
    }
}
