/*
 * Wraps the inflated fragment_modal_qr layout so callers get its root and two of its child views
 * without doing their own lookups. Both inflate overloads inflate the layout and end in bind; the
 * second can also add the result to a parent. bind looks up each required child by id in a fixed
 * order and stops at the first one that comes back null, throwing with that view's resource name.
 * If every child is found, bind casts the root to NestedScrollView and builds the instance, whose
 * fields are all final afterwards.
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
import com.ralrerix.myoldmutual.rewards.views.QRCodeView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentModalQrBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  public final QRCodeView qrCodeView;

  /**
   * Looked up last in bind, so it can be reported as missing only after every other view in this
   * layout has been found.
   */
  public final TextView secondaryContentTextView;

  /**
   * Keeps only the root and the two views exposed as fields, and nothing here rejects null, so
   * only instances made by bind carry the guarantee that these views are non-null.
   */
  public FragmentModalQrBinding(final NestedScrollView rootView, final ImageView bottomPattern,
      final LinearLayout buttonContainer, final IconButton closeButton,
      final LinearLayout contentContainer, final Guideline contentLeftMargin,
      final Guideline contentRightMargin, final AppCompatImageView modalIcon,
      final GradientButton modalPrimaryButton, final SolidButton modalSecondaryButton,
      final Group pageContent, final TextView primaryContentTextView,
      final TextView primaryHeadingTextView, final QRCodeView qrCodeView,
      final ConstraintLayout rootLayout, final TextView secondaryContentTextView) {
    this.rootView = rootView;
    this.qrCodeView = qrCodeView;
    this.secondaryContentTextView = secondaryContentTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first absent child rather than returning a partly
   * filled binding. If every child is present but the root is not a NestedScrollView, it throws
   * ClassCastException instead, because that cast runs only at construction.
   */
  @NonNull
  public static FragmentModalQrBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // The block is left early only by a break after a null lookup, and its last statement returns,
    // so the code after it runs only when a view is missing and id holds that view's id.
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

      id = R.id.qrCodeView;
      final QRCodeView qrCodeView = AppHelpers.findViewByIdRecursive(rootView, R.id.qrCodeView);
      if (qrCodeView == null) {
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

      // The root cast happens here, after all lookups, so a wrongly typed root that is also
      // missing a child reports the missing child first.
      return new FragmentModalQrBinding((NestedScrollView) rootView, bottomPattern, buttonContainer, closeButton, contentContainer, contentLeftMargin, contentRightMargin, modalIcon, modalPrimaryButton, modalSecondaryButton, pageContent, primaryContentTextView, primaryHeadingTextView, qrCodeView, rootLayout, secondaryContentTextView);
    }
    // For example, if bottomPattern and buttonContainer are found but closeButton is not, id is
    // R.id.closeButton at the break, and the message ends with that resource's package:type/entry
    // name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentModalQrBinding inflate(@NonNull final LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModalQrBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates detached, so bind receives the layout's own root rather than the parent, and
    // the parent, when given, only supplies layout params. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    final View root = inflater.inflate(R.layout.fragment_modal_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
