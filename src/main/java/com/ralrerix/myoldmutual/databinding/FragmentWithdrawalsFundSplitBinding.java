/*
 * Binds the views of the fragment_withdrawals_fund_split layout, including a nested binding for
 * its header. inflate creates the layout and delegates to bind, which resolves each required view
 * in a fixed order and throws naming the first one absent. The disinvestmentHeader view is not
 * kept as a plain view: bind wraps it in a PartialWithdrawalsAmountBinding, and the header's own
 * children are reached through that object. Once built, the binding's fields never change.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMRadioButton;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.withdrawals.views.FundListView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentWithdrawalsFundSplitBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to this type at construction, so the
   * layout root must be a NestedScrollView.
   */
  private final NestedScrollView rootView;

  /**
   * Holds the nested binding for the header rather than the header view itself; use it to reach
   * the header's children.
   */
  public final PartialWithdrawalsAmountBinding disinvestmentHeader;

  public final TextView errorMessage;

  /**
   * This is one of three FundListView containers looked up by distinct ids; all three must be
   * present for bind to succeed.
   */
  public final FundListView evenSplitFundListContainer;

  public final OMRadioButton evenSplitRadioButton;

  /**
   * A ConstraintLayout found by id under the root, so it is a different view from rootView, which
   * is the NestedScrollView.
   */
  public final ConstraintLayout layoutRoot;

  public final FundListView noEvenSplitFundListContainer;

  public final TextView noEvenSplitHeader;

  public final GradientButton primaryButton;

  public final FundListView specifyAmountFundListContainer;

  public final OMRadioButton specifyAmountRadioButton;

  public final TextView withdrawalOptionHeading;

  public final RadioGroup withdrawalOptionsContainer;

  /**
   * Takes each view bind resolves plus the header's nested binding; the two guidelines are
   * received but no field keeps them.
   */
  public FragmentWithdrawalsFundSplitBinding(NestedScrollView rootView, Guideline contentMarginEnd,
      Guideline contentMarginStart, PartialWithdrawalsAmountBinding disinvestmentHeader,
      TextView errorMessage, FundListView evenSplitFundListContainer,
      OMRadioButton evenSplitRadioButton, ConstraintLayout layoutRoot,
      FundListView noEvenSplitFundListContainer, TextView noEvenSplitHeader,
      GradientButton primaryButton, FundListView specifyAmountFundListContainer,
      OMRadioButton specifyAmountRadioButton, TextView withdrawalOptionHeading,
      RadioGroup withdrawalOptionsContainer) {

    this.rootView = rootView;
    this.disinvestmentHeader = disinvestmentHeader;
    this.errorMessage = errorMessage;
    this.evenSplitFundListContainer = evenSplitFundListContainer;
    this.evenSplitRadioButton = evenSplitRadioButton;
    this.layoutRoot = layoutRoot;
    this.noEvenSplitFundListContainer = noEvenSplitFundListContainer;
    this.noEvenSplitHeader = noEvenSplitHeader;
    this.primaryButton = primaryButton;
    this.specifyAmountFundListContainer = specifyAmountFundListContainer;
    this.specifyAmountRadioButton = specifyAmountRadioButton;
    this.withdrawalOptionHeading = withdrawalOptionHeading;
    this.withdrawalOptionsContainer = withdrawalOptionsContainer;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, each nested inside the previous null check, so construction
   * happens only when all are found and any null falls through to the throw below.
   */
  public static FragmentWithdrawalsFundSplitBinding bind(View rootView) {
    // id is updated before every lookup so the final message names the first view that was
    // missing.
    int id = R.id.contentMarginEnd;
    // Both guidelines must exist for bind to succeed even though the binding exposes neither.
    Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
    if (contentMarginEnd != null) {
      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
      if (contentMarginStart != null) {
        id = R.id.disinvestmentHeader;
        // Looked up as a plain View because the nested binding below, not this method, gives it a
        // concrete shape.
        View disinvestmentHeader = AppHelpers.findViewByIdRecursive(rootView, R.id.disinvestmentHeader);
        if (disinvestmentHeader != null) {
          // The nested bind runs before errorMessage is looked up; if it throws, that exception
          // leaves this method directly, with id still at R.id.disinvestmentHeader, and the
          // message below is never built.
          PartialWithdrawalsAmountBinding disinvestmentHeaderBinding = PartialWithdrawalsAmountBinding.bind(disinvestmentHeader);
          id = R.id.errorMessage;
          TextView errorMessage = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.errorMessage);
          if (errorMessage != null) {
            id = R.id.evenSplitFundListContainer;
            FundListView evenSplitFundListContainer = (FundListView) AppHelpers.findViewByIdRecursive(rootView, R.id.evenSplitFundListContainer);
            if (evenSplitFundListContainer != null) {
              id = R.id.evenSplitRadioButton;
              OMRadioButton evenSplitRadioButton = (OMRadioButton) AppHelpers.findViewByIdRecursive(rootView, R.id.evenSplitRadioButton);
              if (evenSplitRadioButton != null) {
                id = R.id.layoutRoot;
                // Looked up by id like any child, unlike the root, which is only cast when the
                // binding is constructed.
                ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
                if (layoutRoot != null) {
                  id = R.id.noEvenSplitFundListContainer;
                  FundListView noEvenSplitFundListContainer = (FundListView) AppHelpers.findViewByIdRecursive(rootView, R.id.noEvenSplitFundListContainer);
                  if (noEvenSplitFundListContainer != null) {
                    id = R.id.noEvenSplitHeader;
                    TextView noEvenSplitHeader = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.noEvenSplitHeader);
                    if (noEvenSplitHeader != null) {
                      id = R.id.primaryButton;
                      GradientButton primaryButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.primaryButton);
                      if (primaryButton != null) {
                        id = R.id.specifyAmountFundListContainer;
                        FundListView specifyAmountFundListContainer = (FundListView) AppHelpers.findViewByIdRecursive(rootView, R.id.specifyAmountFundListContainer);
                        if (specifyAmountFundListContainer != null) {
                          id = R.id.specifyAmountRadioButton;
                          OMRadioButton specifyAmountRadioButton = (OMRadioButton) AppHelpers.findViewByIdRecursive(rootView, R.id.specifyAmountRadioButton);
                          if (specifyAmountRadioButton != null) {
                            id = R.id.withdrawalOptionHeading;
                            TextView withdrawalOptionHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.withdrawalOptionHeading);
                            if (withdrawalOptionHeading != null) {
                              id = R.id.withdrawalOptionsContainer;
                              RadioGroup withdrawalOptionsContainer = (RadioGroup) AppHelpers.findViewByIdRecursive(rootView, R.id.withdrawalOptionsContainer);
                              if (withdrawalOptionsContainer != null) {
                                // A root that is not a NestedScrollView passes every lookup and
                                // fails only at this cast, with ClassCastException rather than the
                                // missing-view message.
                                return new FragmentWithdrawalsFundSplitBinding((NestedScrollView) rootView, contentMarginEnd, contentMarginStart, disinvestmentHeaderBinding, errorMessage, evenSplitFundListContainer, evenSplitRadioButton, layoutRoot, noEvenSplitFundListContainer, noEvenSplitHeader, primaryButton, specifyAmountFundListContainer, specifyAmountRadioButton, withdrawalOptionHeading, withdrawalOptionsContainer);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if evenSplitFundListContainer is found but evenSplitRadioButton is not, id was last
    // set to R.id.evenSplitRadioButton, so the message ends with that id's full resource name even
    // if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentWithdrawalsFundSplitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWithdrawalsFundSplitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params and attaching
    // happens below.
    View root = inflater.inflate(R.layout.fragment_withdrawals_fund_split, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
