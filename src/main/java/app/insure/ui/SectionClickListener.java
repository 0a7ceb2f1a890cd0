/*
 * Forwards a click on an onboarding slide control to one of four optional callbacks held by the
 * owning slide fragment. The callback is fetched from the owner at click time, not at
 * construction. Whatever the getter returns at that moment is what runs.
 */
package app.insure.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * index picks the callback: 0 finish (close), 1 skip, 2 next. Any other value runs open/learn more.
 */
public final class SectionClickListener implements View.OnClickListener {
    public final int index;

    public final OnboardingSlideFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                {
                    Function0<Unit> onPositiveClick = this.owner.getOnClickFinish();
                    // A null callback makes the click a no-op, and the same guard sits in every
                    // branch.
                    if (onPositiveClick != null) {
                        onPositiveClick.invoke();
                    }
                    return;
                }
            case 1:
                {
                    Function0<Unit> onNegativeClick = this.owner.getOnClickSkip();
                    if (onNegativeClick != null) {
                        onNegativeClick.invoke();
                    }
                    return;
                }
            case 2:
                {
                    Function0<Unit> onNeutralClick = this.owner.getOnClickNext();
                    if (onNeutralClick != null) {
                        onNeutralClick.invoke();
                    }
                    return;
                }
            // Negative values and anything above 2 fall through to this branch.
            default:
                {
                    Function0<Unit> onCloseClick = this.owner.getOnClickOpenOrLearnMore();
                    if (onCloseClick != null) {
                        onCloseClick.invoke();
                    }
                    return;
                }
        }
    }

    /**
     * index and owner are final, so one listener serves one control for its lifetime.
     */
    public SectionClickListener(OnboardingSlideFragment onboardingSlideFragment, int i) {
        this.index = i;
        this.owner = onboardingSlideFragment;
    }
}
