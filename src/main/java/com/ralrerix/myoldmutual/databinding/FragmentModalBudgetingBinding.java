/*
 * Binds the fragment_modal_budgeting layout to typed references, rooted in a NestedScrollView. It
 * carries the same twelve views as the plain modal plus three guidelines, a footer text and a
 * footer icon, and bind requires all seventeen before it builds the binding. Only the root and the
 * clickable footer are kept for callers; the inflate methods feed the new root into bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.ClickableTextView;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes two references: the root through getRoot and footer, the one child view kept from bind's
 * lookups.
 */
public final class FragmentModalBudgetingBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ClickableTextView footer;

  /**
   * Seventeen views come in and only footer is stored; the guidelines, icons, buttons and text
   * views are reachable only by looking them up from the root.
   */
  public FragmentModalBudgetingBinding(NestedScrollView rootView,
      ImageView bottomPattern, LinearLayout buttonContainer,
      IconButton closeButton, Guideline contentBottomMargin,
      LinearLayout contentContainer, Guideline contentLeftMargin,
      Guideline contentRightMargin, ClickableTextView footer,
      ImageView footerIcon, AppCompatImageView modalIcon,
      GradientButton modalPrimaryButton, SolidButton modalSecondaryButton,
      Group pageContent, TextView primaryContentTextView,
      TextView primaryHeadingTextView, ConstraintLayout rootLayout,
      TextView secondaryContentTextView) {
    this.rootView = rootView;
    this.footer = footer;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has no parent-derived layout params and stays unattached.
   */
  public static FragmentModalBudgetingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since attaching calls addView on it.
   * The inflater itself never attaches, which makes it return the layout root rather than parent,
   * so bind receives the right view.
   */
  public static FragmentModalBudgetingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_modal_budgeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical ID order, which fixes which ID is named when several are missing:
   * without both footer and modalIcon, footer is reported. A view under an expected ID but of an
   * incompatible class throws ClassCastException instead.
   */
  public static FragmentModalBudgetingBinding bind(View rootView) {
    // Every view is required; the first one not found is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      IconButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentBottomMargin;
      Guideline contentBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomMargin == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentLeftMargin;
      Guideline contentLeftMargin = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftMargin == null) {
        break missingId;
      }

      id = R.id.contentRightMargin;
      Guideline contentRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (contentRightMargin == null) {
        break missingId;
      }

      // footer is the only view here that outlives bind as a field, so a layout change that drops
      // or retypes it breaks both bind and any caller reading the field.
      id = R.id.footer;
      ClickableTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footerIcon;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.modalIcon;
      AppCompatImageView modalIcon = ViewBindings.findChildViewById(rootView, id);
      if (modalIcon == null) {
        break missingId;
      }

      id = R.id.modalPrimaryButton;
      GradientButton modalPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (modalPrimaryButton == null) {
        break missingId;
      }

      id = R.id.modalSecondaryButton;
      SolidButton modalSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (modalSecondaryButton == null) {
        break missingId;
      }

      id = R.id.pageContent;
      Group pageContent = ViewBindings.findChildViewById(rootView, id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.primaryContentTextView;
      TextView primaryContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryContentTextView == null) {
        break missingId;
      }

      id = R.id.primaryHeadingTextView;
      TextView primaryHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryHeadingTextView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.secondaryContentTextView;
      TextView secondaryContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContentTextView == null) {
        break missingId;
      }

      // The NestedScrollView cast runs last, after all seventeen lookups, so a wrong root type is
      // only detected once every child view has been found.
      return new FragmentModalBudgetingBinding((NestedScrollView) rootView, bottomPattern,
          buttonContainer, closeButton, contentBottomMargin, contentContainer, contentLeftMargin,
          contentRightMargin, footer, footerIcon, modalIcon, modalPrimaryButton,
          modalSecondaryButton, pageContent, primaryContentTextView, primaryHeadingTextView,
          rootLayout, secondaryContentTextView);
    }
    // The reported name has the form package:id/entry, for example
    // com.ralrerix.myoldmutual:id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a binding with null views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
