/*
 * Wraps the inflated fragment_modal_upsell layout behind the ViewBinding interface and exposes
 * only its root. inflate builds the layout, optionally attaches it to a parent, and passes it to
 * bind. bind checks that each required child exists, in a fixed order, and throws naming the first
 * one missing. Since the instance holds no child references, beyond getRoot its effect is that a
 * layout lacking any of these views fails at bind time rather than later.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.CascadingLinearLayout;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentModalUpsellBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Arguments come in bind's lookup order. Only rootView is assigned, so getRoot returns exactly
   * the first argument.
   */
  public FragmentModalUpsellBinding(final NestedScrollView rootView,
      final ImageView bottomPattern, final LinearLayout buttonContainer,
      final CascadingLinearLayout cardContainer, final IconButton closeButton,
      final LinearLayout contentContainer, final Guideline contentLeftMargin,
      final Guideline contentRightMargin, final View divider, final AppCompatImageView modalIcon,
      final GradientButton modalPrimaryButton, final SolidButton modalSecondaryButton,
      final Group pageContent, final TextView primaryContentTextView,
      final TextView primaryHeadingTextView, final ConstraintLayout rootLayout,
      final TextView secondaryContentTextView, final Group upsellContent,
      final TextView upsellHeading) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModalUpsellBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // Every null check breaks out of this block to the throw below, while success returns from
    // inside it. The statements after the block therefore run only for a missing view, and id then
    // holds that view's id.
    missingId: {
      id = R.id.bottomPattern;
      final ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomPattern);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      final LinearLayout buttonContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.buttonContainer);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      final CascadingLinearLayout cardContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.cardContainer);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      final IconButton closeButton = AppHelpers.findViewByIdRecursive(rootView, R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      final LinearLayout contentContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.contentContainer);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentLeftMargin;
      final Guideline contentLeftMargin = AppHelpers.findViewByIdRecursive(rootView, R.id.contentLeftMargin);
      if (contentLeftMargin == null) {
        break missingId;
      }

      id = R.id.contentRightMargin;
      final Guideline contentRightMargin = AppHelpers.findViewByIdRecursive(rootView, R.id.contentRightMargin);
      if (contentRightMargin == null) {
        break missingId;
      }

      // Held as a plain View, and only its presence is checked.
      id = R.id.divider;
      final View divider = AppHelpers.findViewByIdRecursive(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.modalIcon;
      final AppCompatImageView modalIcon = AppHelpers.findViewByIdRecursive(rootView, R.id.modalIcon);
      if (modalIcon == null) {
        break missingId;
      }

      id = R.id.modalPrimaryButton;
      final GradientButton modalPrimaryButton = AppHelpers.findViewByIdRecursive(rootView, R.id.modalPrimaryButton);
      if (modalPrimaryButton == null) {
        break missingId;
      }

      id = R.id.modalSecondaryButton;
      final SolidButton modalSecondaryButton = AppHelpers.findViewByIdRecursive(rootView, R.id.modalSecondaryButton);
      if (modalSecondaryButton == null) {
        break missingId;
      }

      id = R.id.pageContent;
      final Group pageContent = AppHelpers.findViewByIdRecursive(rootView, R.id.pageContent);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.primaryContentTextView;
      final TextView primaryContentTextView = AppHelpers.findViewByIdRecursive(rootView, R.id.primaryContentTextView);
      if (primaryContentTextView == null) {
        break missingId;
      }

      id = R.id.primaryHeadingTextView;
      final TextView primaryHeadingTextView = AppHelpers.findViewByIdRecursive(rootView, R.id.primaryHeadingTextView);
      if (primaryHeadingTextView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      final ConstraintLayout rootLayout = AppHelpers.findViewByIdRecursive(rootView, R.id.rootLayout);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.secondaryContentTextView;
      final TextView secondaryContentTextView = AppHelpers.findViewByIdRecursive(rootView, R.id.secondaryContentTextView);
      if (secondaryContentTextView == null) {
        break missingId;
      }

      id = R.id.upsellContent;
      final Group upsellContent = AppHelpers.findViewByIdRecursive(rootView, R.id.upsellContent);
      if (upsellContent == null) {
        break missingId;
      }

      // Checked last, so a layout missing only upsellHeading reaches the throw with id equal to
      // R.id.upsellHeading after all earlier lookups succeed.
      id = R.id.upsellHeading;
      final TextView upsellHeading = AppHelpers.findViewByIdRecursive(rootView, R.id.upsellHeading);
      if (upsellHeading == null) {
        break missingId;
      }

      // The NestedScrollView cast runs here, after every lookup, so a layout with both a wrong
      // root type and a missing child reports the missing child.
      return new FragmentModalUpsellBinding((NestedScrollView) rootView, bottomPattern, buttonContainer, cardContainer, closeButton, contentContainer, contentLeftMargin, contentRightMargin, divider, modalIcon, modalPrimaryButton, modalSecondaryButton, pageContent, primaryContentTextView, primaryHeadingTextView, rootLayout, secondaryContentTextView, upsellContent, upsellHeading);
    }
    // For example, if cardContainer is absent, bottomPattern and buttonContainer pass and id
    // becomes R.id.cardContainer. getResourceName then turns that int into its package:type/entry
    // name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentModalUpsellBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the view gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModalUpsellBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. When attachToParent is true, the view is added afterwards,
    // and that requires a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_modal_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
