/*
 * Reacts to radio group changes on the cash-out screen: kind 0 handles the maturity cash-out
 * question and any other kind handles the stop-premium question. Each branch first notifies the
 * fragment and then stores the yes/no choice in its view model. It also shows or hides a note card
 * and the end spacer by comparing the checked id with the ids of the yes and no buttons.
 */
package app.withdrawals.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.CashOutFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CashOutRadioListener implements RadioGroup.OnCheckedChangeListener {
	/**
	 * 0 picks maturity handling, and every other value picks stop-premium handling.
	 */
	public final int kind;
	public final CashOutFragment fragment;

	public CashOutRadioListener(CashOutFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (kind) {
			case 0:
				{
					Intrinsics.checkNotNullParameter(fragment, "");
					fragment.onCashOutOptionChanged();
					View maturityNoteCard = fragment.getBinding().maturityNoteCard;
					Intrinsics.checkNotNullExpressionValue(maturityNoteCard, "binding.maturityNoteCard");
					// The maturity note shows only when "no" is checked. A cleared RadioGroup
					// reports -1, which matches neither id, so the card hides and the choice is
					// stored as false.
					maturityNoteCard.setVisibility(checkedId == fragment.getBinding().maturityNo.getId() ? View.VISIBLE : View.GONE);
					Boolean cashOutSelected = checkedId == fragment.getBinding().maturityYes.getId();
					fragment.getViewModel().setCashOutSelected(cashOutSelected);
					View stopPremiumSection = fragment.getBinding().stopPremiumSection;
					Intrinsics.checkNotNullExpressionValue(stopPremiumSection, "binding.stopPremiumSection");
					// The maturity answer sets the spacer only while the stop-premium section is
					// hidden; when that section is visible, the stop-premium branch sets the
					// spacer instead.
					if (stopPremiumSection.getVisibility() != View.VISIBLE) {
						View endSpacer = fragment.getBinding().endSpacer;
						Intrinsics.checkNotNullExpressionValue(endSpacer, "binding.endSpacer");
						endSpacer.setVisibility(checkedId == fragment.getBinding().maturityYes.getId() ? View.VISIBLE : View.GONE);
					}
					return;
				}
			default:
				{
					Intrinsics.checkNotNullParameter(fragment, "");
					fragment.onStopPremiumOptionChanged();
					View stopPremiumNoteCard = fragment.getBinding().stopPremiumNoteCard;
					Intrinsics.checkNotNullExpressionValue(stopPremiumNoteCard, "binding.stopPremiumNoteCard");
					// The stop-premium note shows only when "yes" is checked, the reverse of the
					// maturity branch.
					stopPremiumNoteCard.setVisibility(checkedId == fragment.getBinding().stopPremiumYes.getId() ? View.VISIBLE : View.GONE);
					Boolean stopPremiumSelected = checkedId == fragment.getBinding().stopPremiumYes.getId();
					fragment.getViewModel().setStopPremiumSelected(stopPremiumSelected);
					View endSpacer = fragment.getBinding().endSpacer;
					Intrinsics.checkNotNullExpressionValue(endSpacer, "binding.endSpacer");
					// The spacer shows when stop-premium "no" is chosen, and this replaces
					// whatever the maturity branch last set.
					endSpacer.setVisibility(checkedId == fragment.getBinding().stopPremiumNo.getId() ? View.VISIBLE : View.GONE);
					return;
				}
		}
	}
}
