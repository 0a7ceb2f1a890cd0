/*
 * Handles clicks in the withdrawal flow, and the kind code passed with the target fragment picks
 * the action. Kind 0 opens the withdrawal terms and conditions, and kind 1 checks the terms
 * checkbox and then submits or shows the result. Kinds 2 and 3 and every higher value put the view
 * model into edit mode and go to the bank, cash-out or document upload step.
 */
package app.withdrawals.ui;

import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.ConfirmationFragment;
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.WithdrawalsFragment;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import loading.LoaderHolder;
import kotlin.Pair;
import kotlin.reflect.KProperty;
import app.util2.AppUtils;

public final class WithdrawalClickListener implements View.OnClickListener {
	/**
	 * 0 is terms, 1 is submit, 2 is bank selection, 3 is cash-out, and any other value is document
	 * upload.
	 */
	public final int kind;
	public final Object target;

	public WithdrawalClickListener(ConfirmationFragment fragment, int kind) {
		super();
		this.kind = kind;
		this.target = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				{
					ConfirmationFragment fragment = (ConfirmationFragment) this.target;
					KProperty<?>[] properties = ConfirmationFragment.delegatedProperties;
					Intrinsics.checkNotNullParameter(fragment, "");
					UiExtensionsKt.navigateWithDefaultOptions(FragmentUtilsKt.findNavController(fragment), R.id.acceptWithdrawalsTermsAndConditionsFragment,
							AppUtils.toBundle(new Pair<>("flowContentType", "withdrawal")), null, false, 12);
					return;
				}
			case 1:
				{
					ConfirmationFragment fragment = (ConfirmationFragment) this.target;
					KProperty<?>[] properties = ConfirmationFragment.delegatedProperties;
					// The click does nothing unless the terms checkbox passes its validation.
					if (fragment.getBinding().termsAndConditionsCheckBox.validate()) {
						LoaderHolder.Loader loader = LoaderHolder.loader;
						// The shared loader must be set before this click, or an
						// uninitialized-property exception is thrown before any submission.
						if (loader == null) {
							Intrinsics.throwUninitializedPropertyAccessException("loader");
							throw null;
						}
						loader.show();
						Integer status = fragment.getSubmissionStatus();
						// A null or 0 status starts a submission; any other value shows the result
						// again instead of submitting.
						if (status == null || status.intValue() == 0) {
							fragment.submitWithdrawal();
						} else {
							fragment.showSubmissionResult();
						}
						// Counted after either path, but only when the checkbox validated.
						fragment.submitCount++;
					}
					return;
				}
			case 2:
				{
					WithdrawalsFragment fragment = (WithdrawalsFragment) this.target;
					KProperty<?>[] properties = ConfirmationFragment.delegatedProperties;
					Intrinsics.checkNotNullParameter(fragment, "");
					// The edit flag is set before navigating here and after it in kinds 3 and 4;
					// in each case both happen in the same click.
					fragment.getViewModel().editMode = true;
					UiExtensionsKt.navigateToDestination(FragmentUtilsKt.findNavController(fragment), R.id.withdrawalSelectBankFragment, null, true, 2);
					return;
				}
			case 3:
				{
					WithdrawalsFragment fragment = (WithdrawalsFragment) this.target;
					KProperty<?>[] properties = ConfirmationFragment.delegatedProperties;
					Intrinsics.checkNotNullParameter(fragment, "");
					UiExtensionsKt.navigateToDestination(FragmentUtilsKt.findNavController(fragment), R.id.withdrawalCashOutFragment, null, true, 2);
					fragment.getViewModel().editMode = true;
					return;
				}
			default:
				{
					WithdrawalsFragment fragment = (WithdrawalsFragment) this.target;
					KProperty<?>[] properties = ConfirmationFragment.delegatedProperties;
					Intrinsics.checkNotNullParameter(fragment, "");
					UiExtensionsKt.navigateToDestination(FragmentUtilsKt.findNavController(fragment), R.id.withdrawalUploadDocumentsFragment, null, true, 2);
					fragment.getViewModel().editMode = true;
					return;
				}
		}
	}
}
