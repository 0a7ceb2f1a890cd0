/*
 * Handles the two buttons of a reminder dialog. Kind 0 runs the action of whichever reminder
 * option is checked, then the close callback, then dismisses. Any other kind runs the dismiss
 * callback and then dismisses. On both paths dismissal comes last, after the callbacks have run.
 */
package budgeting.reminder;

import android.view.View;
import android.widget.RadioButton;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RadioDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final ReminderDialog owner;

    public RadioDialogClickListener(ReminderDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A null option list skips straight to the close action.
                Iterable iterable = owner.getReminderOptions();
                if (iterable != null) {
                    Object checkedOption = null;
                    Iterator it = iterable.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        RadioButton radioButton = ((ReminderDialog.ReminderOptionConfig) next).getView();
                        // An option with no view never matches. The first option whose view id
                        // equals the group's checked id wins, and if none matches, no option
                        // action runs.
                        boolean isChecked = radioButton != null && radioButton.getId() == owner.getBinding().reminderOptionsGroup.getCheckedRadioButtonId();
                        if (isChecked) {
                            checkedOption = next;
                            break;
                        }
                    }
                    ReminderDialog.ReminderOptionConfig reminderOptionConfig = (ReminderDialog.ReminderOptionConfig) checkedOption;
                    if (reminderOptionConfig != null) {
                        Function0<Unit> action = reminderOptionConfig.getAction();
                        if (action != null) {
                            action.invoke();
                        }
                    }
                }
                // The close callback runs whether or not an option was found.
                Function0<Unit> closeAction = this.owner.getOnCloseAction();
                if (closeAction != null) {
                    closeAction.invoke();
                }
                this.owner.getDialog().dismiss();
                return;

            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A null dismiss callback is skipped, but the dialog still closes.
                Function0<Unit> dismissAction = owner.getOnDismissAction();
                if (dismissAction != null) {
                    dismissAction.invoke();
                }
                owner.getDialog().dismiss();
                return;
        }
    }
}
