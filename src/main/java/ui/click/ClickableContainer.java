/*
 * Pairs a view group with the click listener meant for it; both fields are mutable and may be
 * reassigned.
 */
package ui.click;

import android.view.View;
import android.view.ViewGroup;

public final class ClickableContainer {
    public ViewGroup container;
    public View.OnClickListener clickListener;

    public ClickableContainer(ViewGroup container, View.OnClickListener clickListener) {
        this.container = container;
        this.clickListener = clickListener;
    }
}
