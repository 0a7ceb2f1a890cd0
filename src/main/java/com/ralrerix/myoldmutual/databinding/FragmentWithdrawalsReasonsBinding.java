/*
 * Binds the views of the fragment_withdrawals_reasons layout to typed fields: two drop-downs, a
 * free-text field, a heading and a button. inflate creates the tree and passes it to bind, which
 * checks seven child IDs in order and throws at the first one that is absent. The scroll root is
 * both the private rootView behind getRoot and the public rootLayout field, so it is one object
 * under two names.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentWithdrawalsReasonsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final OMEditText otherFreeText;

  @NonNull
  public final OMDropDown policyReasonDropdown;

  @NonNull
  public final GradientButton primaryButton;

  /**
   * The same object as rootView. bind fills it by casting the root rather than by a child lookup,
   * so it needs no ID check.
   */
  @NonNull
  public final NestedScrollView rootLayout;

  @NonNull
  public final OMDropDown withdrawalReasonDropdown;

  /**
   * The two guidelines are taken but not stored. bind requires them only as presence checks.
   */
  public FragmentWithdrawalsReasonsBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView heading, @NonNull OMEditText otherFreeText,
      @NonNull OMDropDown policyReasonDropdown, @NonNull GradientButton primaryButton,
      @NonNull NestedScrollView rootLayout, @NonNull OMDropDown withdrawalReasonDropdown) {

    this.rootView = rootView;
    this.heading = heading;
    this.otherFreeText = otherFreeText;
    this.policyReasonDropdown = policyReasonDropdown;
    this.primaryButton = primaryButton;
    this.rootLayout = rootLayout;
    this.withdrawalReasonDropdown = withdrawalReasonDropdown;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawalsReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalsReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that suit that
    // parent.
    View root = inflater.inflate(R.layout.fragment_withdrawals_reasons, parent, false);
    // This branch needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalsReasonsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the break reports the right view. For example, if
    // otherFreeText is absent, the break fires with id equal to R.id.otherFreeText, and
    // policyReasonDropdown and the later IDs are never looked up.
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

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.otherFreeText;
      OMEditText otherFreeText = (OMEditText) ViewBindings.findChildViewById(rootView, id);
      if (otherFreeText == null) {
        break missingId;
      }

      id = R.id.policyReasonDropdown;
      OMDropDown policyReasonDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, id);
      if (policyReasonDropdown == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      GradientButton primaryButton = (GradientButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // This cast of the root sits between lookups and does not change id. If the root is not a
      // NestedScrollView it throws ClassCastException, not the missing-view exception.
      NestedScrollView rootLayout = (NestedScrollView) rootView;

      id = R.id.withdrawalReasonDropdown;
      OMDropDown withdrawalReasonDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, id);
      if (withdrawalReasonDropdown == null) {
        break missingId;
      }

      return new FragmentWithdrawalsReasonsBinding((NestedScrollView) rootView, contentMarginLeft,
          contentMarginRight, heading, otherFreeText, policyReasonDropdown, primaryButton,
          rootLayout, withdrawalReasonDropdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break. The message names the resource that id held when the break
    // happened.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
