package app.listeners;

import app.functions.ReturningFunction0;
import app.functional.Intrinsics;
import com.ralrerix.commonui.view.OMDropDown;

public final class DropDownCallback implements OMDropDown.OnItemSelectedListener {
    public final ReturningFunction0 listener;

    public DropDownCallback(ReturningFunction0 returningFunction0) {
        this.listener = returningFunction0;
    }

    @Override
    public final void onItemSelected(int previousPosition, int updatedPosition) {
        ReturningFunction0 returningFunction0 = this.listener;
        int defaultIndex = OMDropDown.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(returningFunction0, "$listener");
        returningFunction0.invoke();
    }
}
