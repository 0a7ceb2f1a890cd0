/*
 * Binds the views of the fragment_withdrawals_plan_split layout to typed fields, including a
 * nested summary section that has its own binding. inflate builds the tree and hands it to bind,
 * and bind can also wrap a tree that was inflated elsewhere. bind checks eleven IDs in order and
 * stops with an exception at the first absent one, so no field of a returned binding is null. The
 * summary view is turned into a PartialWithdrawalsSummaryBinding during that walk, and that object
 * is stored instead of the raw view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.CascadingLinearLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentWithdrawalsPlanSplitBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A child found by ID, distinct from the NestedScrollView root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final CheckBox maximumCheckbox;

  @NonNull
  public final TextView optionHeading;

  @NonNull
  public final CascadingLinearLayout planContainer;

  @NonNull
  public final GradientButton primaryButton;

  /**
   * Child binding for the summary section, so its inner views are reached through this object
   * rather than directly from this class.
   */
  @NonNull
  public final PartialWithdrawalsSummaryBinding summary;

  @NonNull
  public final TextView total;

  /**
   * divider, both guidelines and withdrawalAmountsContainer are accepted but not stored. bind
   * still requires each of them to exist.
   */
  public FragmentWithdrawalsPlanSplitBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull View divider, @NonNull ConstraintLayout layoutRoot,
      @NonNull CheckBox maximumCheckbox, @NonNull TextView optionHeading,
      @NonNull CascadingLinearLayout planContainer, @NonNull GradientButton primaryButton,
      @NonNull PartialWithdrawalsSummaryBinding summary, @NonNull TextView total,
      @NonNull ConstraintLayout withdrawalAmountsContainer) {

    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.maximumCheckbox = maximumCheckbox;
    this.optionHeading = optionHeading;
    this.planContainer = planContainer;
    this.primaryButton = primaryButton;
    this.summary = summary;
    this.total = total;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawalsPlanSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalsPlanSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false and attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_withdrawals_plan_split, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, before any binding is
    // made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalsPlanSplitBinding bind(@NonNull View rootView) {
    // Holds the ID of the current step, so the throw after the block can name whichever lookup
    // broke out.
    int id;
    // Lookups run in this fixed order and the first null ends the block. For example, if the
    // layout lacks total, every earlier lookup passes, summary is bound, and the break leaves id
    // as R.id.total.
    missingId: {
      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.divider;
      // There is no cast here, so a view of any View subclass under this ID satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.maximumCheckbox;
      CheckBox maximumCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (maximumCheckbox == null) {
        break missingId;
      }

      id = R.id.optionHeading;
      TextView optionHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionHeading == null) {
        break missingId;
      }

      id = R.id.planContainer;
      CascadingLinearLayout planContainer = (CascadingLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (planContainer == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      GradientButton primaryButton = (GradientButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.summary;
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      // The child binding is built as soon as summary is found, which is before total and
      // withdrawalAmountsContainer are checked, so its own lookups run first.
      PartialWithdrawalsSummaryBinding bindingSummary = PartialWithdrawalsSummaryBinding.bind(summary);

      id = R.id.total;
      TextView total = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.withdrawalAmountsContainer;
      ConstraintLayout withdrawalAmountsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAmountsContainer == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView only at this point, after every child check has
      // passed.
      return new FragmentWithdrawalsPlanSplitBinding((NestedScrollView) rootView, contentMarginLeft,
          contentMarginRight, divider, layoutRoot, maximumCheckbox, optionHeading, planContainer,
          primaryButton, bindingSummary, total, withdrawalAmountsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first absent ID, resolved by getResourceName from the int left in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
