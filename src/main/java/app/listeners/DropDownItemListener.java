/*
 * Bridges a list click to the drop-down by passing the clicked position to selectItem; the adapter
 * view, clicked view and row id are ignored.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;
import com.ralrerix.commonui.view.OMDropDown;

public final class DropDownItemListener implements AdapterView.OnItemClickListener {
    public final OMDropDown dropDown;

    public DropDownItemListener(OMDropDown dropDown) {
        this.dropDown = dropDown;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // A null drop-down fails here at click time, not at construction.
        Intrinsics.checkNotNullParameter(dropDown, "");
        dropDown.selectItem(position);
    }
}
