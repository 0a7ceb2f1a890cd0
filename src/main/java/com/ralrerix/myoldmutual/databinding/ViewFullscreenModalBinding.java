/*
 * Binds the fullscreen modal content to typed references for a close button, an icon, primary and
 * secondary buttons, and three text views. inflate adds the layout's content directly into a
 * required parent and then binds against that parent. The binding's root is therefore the caller's
 * ViewGroup, not a view created here. bind looks up nine IDs in a fixed order and throws
 * NullPointerException naming the first one not found.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/**
 * The root is typed as plain View because it is whatever view bind received. No cast is applied to
 * it, so any view type can serve as the root.
 */
public final class ViewFullscreenModalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IconButton closeButton;

  @NonNull
  public final AppCompatImageView modalIcon;

  @NonNull
  public final GradientButton modalPrimaryButton;

  @NonNull
  public final SolidButton modalSecondaryButton;

  @NonNull
  public final AppCompatTextView primaryContentTextView;

  @NonNull
  public final AppCompatTextView primaryHeadingTextView;

  @NonNull
  public final AppCompatTextView secondaryContentTextView;

  /**
   * Nine views follow the root. bottomPattern and contentContainer are passed in but not stored,
   * which leaves seven view fields.
   */
  public ViewFullscreenModalBinding(@NonNull View rootView, @NonNull ImageView bottomPattern,
      @NonNull IconButton closeButton, @NonNull LinearLayout contentContainer,
      @NonNull AppCompatImageView modalIcon, @NonNull GradientButton modalPrimaryButton,
      @NonNull SolidButton modalSecondaryButton,
      @NonNull AppCompatTextView primaryContentTextView,
      @NonNull AppCompatTextView primaryHeadingTextView,
      @NonNull AppCompatTextView secondaryContentTextView) {

    this.rootView = rootView;
    this.closeButton = closeButton;
    this.modalIcon = modalIcon;
    this.modalPrimaryButton = modalPrimaryButton;
    this.modalSecondaryButton = modalSecondaryButton;
    this.primaryContentTextView = primaryContentTextView;
    this.primaryHeadingTextView = primaryHeadingTextView;
    this.secondaryContentTextView = secondaryContentTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullscreenModalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before the inflater is used.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, the two-argument inflate attaches the inflated content to
    // parent. Calling this twice on the same parent adds the content twice.
    inflater.inflate(R.layout.view_fullscreen_modal, parent);
    // The parent, not an inflated child, is what bind searches and what getRoot later returns.
    return bind(parent);
  }

  @NonNull
  public static ViewFullscreenModalBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The order decides the reported ID. For example, if closeButton and modalIcon are both
      // missing, the message names closeButton.
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // The casts to the project's button classes throw ClassCastException if the layout declares
      // a different widget under the same ID.
      IconButton closeButton = (IconButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.modalIcon;
      AppCompatImageView modalIcon =
          (AppCompatImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalIcon == null) {
        break missingId;
      }

      id = R.id.modalPrimaryButton;
      GradientButton modalPrimaryButton =
          (GradientButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalPrimaryButton == null) {
        break missingId;
      }

      id = R.id.modalSecondaryButton;
      SolidButton modalSecondaryButton = (SolidButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalSecondaryButton == null) {
        break missingId;
      }

      id = R.id.primaryContentTextView;
      AppCompatTextView primaryContentTextView =
          (AppCompatTextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryContentTextView == null) {
        break missingId;
      }

      id = R.id.primaryHeadingTextView;
      AppCompatTextView primaryHeadingTextView =
          (AppCompatTextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryHeadingTextView == null) {
        break missingId;
      }

      id = R.id.secondaryContentTextView;
      AppCompatTextView secondaryContentTextView =
          (AppCompatTextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (secondaryContentTextView == null) {
        break missingId;
      }

      return new ViewFullscreenModalBinding(rootView, bottomPattern, closeButton, contentContainer,
          modalIcon, modalPrimaryButton, modalSecondaryButton, primaryContentTextView,
          primaryHeadingTextView, secondaryContentTextView);
    }
    // The failing ID is resolved through the root's resources to build a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
