/*
 * Forwards a check-state change of one box to the listener registered on its CheckBoxGroup,
 * passing the group and that box; the new checked value itself is not passed on.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import com.ralrerix.commonui.view.CheckBoxGroup;

public final class CheckBoxGroupListener implements CompoundButton.OnCheckedChangeListener {
    public final View checkBox;
    public final CheckBoxGroup group;

    public CheckBoxGroupListener(CheckBoxGroup group, View checkBox) {
        this.group = group;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(group, "");
        // The group's listener is read on every change, so one set or cleared after construction
        // takes effect; when none is set the change is dropped.
        CheckBoxGroup.OnCheckedChangeListener groupListener = group.onCheckedChangeListener;
        if (groupListener != null) {
            // The stored view is cast to CheckBox here, so building this listener with any other
            // view type fails at the first change with a ClassCastException.
            groupListener.onCheckedChanged(group, (CheckBox) checkBox);
        }
    }
}
