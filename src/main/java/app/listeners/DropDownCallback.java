/*
 * Adapts a no-argument Kotlin function to the drop-down's item-selected callback, invoking it on
 * every selection and ignoring both positions passed in.
 */
package app.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.ralrerix.commonui.view.OMDropDown;

public final class DropDownCallback implements OMDropDown.OnItemSelectedListener {
    public final Function0 listener;

    public DropDownCallback(Function0 listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemSelected(int previousPosition, int updatedPosition) {
        // A null function fails here at selection time rather than when the callback is
        // constructed.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.invoke();
    }
}
