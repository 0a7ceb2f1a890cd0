/*
 * Forwards a click to an owner callback along with the Button it was built with. Both kinds behave
 * the same apart from the parameter name reported by the null check, and both skip the callback
 * when the owner is null.
 */
package app.home.sections;

import android.view.View;

import com.ralrerix.myoldmutual.home.model.Button;
import com.ralrerix.myoldmutual.home.views.DarkProductInformationTopSection;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * May be null, in which case a click does nothing beyond checking that button is non-null.
     */
    public final BaseProductCardView.ButtonClickListener owner;
    public final Button button;

    public ButtonClickListener(BaseProductCardView.ButtonClickListener owner, Button button, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int i = DarkProductInformationTopSection.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(button, "$buttonData");
                if (owner != null) {
                    owner.onButtonClick(button);
                }
                return;

            default:
                Intrinsics.checkNotNullParameter(button, "$data");
                if (owner != null) {
                    owner.onButtonClick(button);
                }
                return;
        }
    }
}
