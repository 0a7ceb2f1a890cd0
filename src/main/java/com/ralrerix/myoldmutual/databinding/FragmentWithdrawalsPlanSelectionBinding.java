/*
 * Binds the views of the fragment_withdrawals_plan_selection layout to typed fields, so callers do
 * not have to look them up again. A caller either uses inflate, which builds the view tree and
 * passes it to bind, or calls bind on a tree it already has. bind looks up eleven child IDs in a
 * fixed order and throws as soon as one is absent, so a returned binding never holds a null view.
 * Only seven of those views become fields, and the NestedScrollView root is exposed through
 * getRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentWithdrawalsPlanSelectionBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and handed out only by getRoot. bind casts the incoming view to
   * NestedScrollView, so a layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LinearLayout planSelectionContainer;

  @NonNull
  public final GradientButton primaryButton;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final TextView withdrawalOptionHeader;

  /**
   * Receives every view that bind resolved, including bottomSection, both guidelines and
   * planSelectionTopContent, but stores only the ones that have fields. The rest serve only as
   * presence checks inside bind.
   */
  public FragmentWithdrawalsPlanSelectionBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bottomSection, @NonNull TextView content,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView errorMessage, @NonNull TextView heading,
      @NonNull LinearLayout planSelectionContainer,
      @NonNull LinearLayout planSelectionTopContent, @NonNull GradientButton primaryButton,
      @NonNull TextView subheading, @NonNull TextView withdrawalOptionHeader) {

    this.rootView = rootView;
    this.content = content;
    this.errorMessage = errorMessage;
    this.heading = heading;
    this.planSelectionContainer = planSelectionContainer;
    this.primaryButton = primaryButton;
    this.subheading = subheading;
    this.withdrawalOptionHeader = withdrawalOptionHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentWithdrawalsPlanSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalsPlanSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's LayoutParams
    // from that parent, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_withdrawals_plan_selection, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The view is added before bind runs, so it is already attached even if
    // bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalsPlanSelectionBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step sets id, looks up the child and breaks on null, so the first absent ID in this
    // order is the one reported. For example, if bottomSection and content exist but
    // contentMarginLeft does not, the break leaves id equal to R.id.contentMarginLeft and the
    // later IDs are never checked.
    missingId: {
      id = R.id.bottomSection;
      // Each cast assumes the layout declares this type under the ID. A view of a different type
      // with the same ID throws ClassCastException rather than taking the missing-view path.
      LinearLayout bottomSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.planSelectionContainer;
      LinearLayout planSelectionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (planSelectionContainer == null) {
        break missingId;
      }

      id = R.id.planSelectionTopContent;
      LinearLayout planSelectionTopContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (planSelectionTopContent == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      GradientButton primaryButton = (GradientButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.withdrawalOptionHeader;
      TextView withdrawalOptionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (withdrawalOptionHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root is cast here, after the child
      // checks have passed.
      return new FragmentWithdrawalsPlanSelectionBinding((NestedScrollView) rootView, bottomSection,
          content, contentMarginLeft, contentMarginRight, errorMessage, heading,
          planSelectionContainer, planSelectionTopContent, primaryButton, subheading,
          withdrawalOptionHeader);
    }
    // Reached only through a break. The numeric ID becomes its resource name, such as
    // com.ralrerix.myoldmutual:id/heading.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing with the resolved name makes a layout that drops or renames a required ID fail at
    // bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
