package app.insure.ui;

import android.view.View;

import yk.o_2;

/**
 * index picks the callback: 0 is positive, 1 negative and 2 neutral. Any other value runs close.
 */
public final class SectionClickListener implements View.OnClickListener {
    public final int index;

    public final OnboardingSlideFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                {
                    // Callbacks are read from the owner at click time, so a callback set after
                    // construction still fires. A null callback makes the click do nothing.
                    il.a_2<o_2> onPositiveClick = this.owner.onPositiveClick;
                    if (onPositiveClick != null) {
                        onPositiveClick.d();
                    }
                    return;
                }
            case 1:
                {
                    il.a_2<o_2> onNegativeClick = this.owner.onNegativeClick;
                    if (onNegativeClick != null) {
                        onNegativeClick.d();
                    }
                    return;
                }
            case 2:
                {
                    il.a_2<o_2> onNeutralClick = this.owner.onNeutralClick;
                    if (onNeutralClick != null) {
                        onNeutralClick.d();
                    }
                    return;
                }
            default:
                {
                    il.a_2<o_2> onCloseClick = this.owner.onCloseClick;
                    if (onCloseClick != null) {
                        onCloseClick.d();
                    }
                    return;
                }
        }
    }

    public SectionClickListener(OnboardingSlideFragment onboardingSlideFragment, int i) {
        this.index = i;
        this.owner = onboardingSlideFragment;
    }
}
