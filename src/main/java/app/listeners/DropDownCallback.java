package app.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.ralrerix.commonui.view.OMDropDown;

public final class DropDownCallback implements OMDropDown.OnItemSelectedListener {
    public final Function0 listener;

    public DropDownCallback(Function0 returningFunction0) {
        this.listener = returningFunction0;
    }

    @Override
    public final void onItemSelected(int previousPosition, int updatedPosition) {
        Function0 returningFunction0 = this.listener;
        int defaultIndex = OMDropDown.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(returningFunction0, "$listener");
        returningFunction0.invoke();
    }
}
