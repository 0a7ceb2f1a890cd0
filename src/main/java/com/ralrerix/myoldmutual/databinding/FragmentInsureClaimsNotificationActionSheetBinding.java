/*
 * Wraps an action-sheet layout with a ConstraintLayout root and exposes its camera button, gallery
 * button and title through typed fields. bind looks up six ids in a fixed order and uses the root
 * itself as the multiSelectBottomSheet view. It throws at the first id missing. inflate inflates
 * the layout, optionally adds it to a parent, and then binds it. The root and the three kept views
 * are final and set once.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppHelpers;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.ActionSheetButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInsureClaimsNotificationActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionSheetButton openCameraButton;

  @NonNull
  public final ActionSheetButton openGalleryButton;

  @NonNull
  public final TextView title;

  /**
   * Keeps the root and three views; the flow, divider, bottom-sheet view and provider icon are
   * accepted but not stored.
   */
  public FragmentInsureClaimsNotificationActionSheetBinding(
      @NonNull final ConstraintLayout rootView, @NonNull final Flow actionsFlow,
      @NonNull final View divider,
      @NonNull final ConstraintLayout multiSelectBottomSheet,
      @NonNull final ActionSheetButton openCameraButton,
      @NonNull final ActionSheetButton openGalleryButton,
      @NonNull final ImageView providerIcon, @NonNull final TextView title) {
    this.rootView = rootView;
    this.openCameraButton = openCameraButton;
    this.openGalleryButton = openGalleryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsureClaimsNotificationActionSheetBinding bind(
      @NonNull final View rootView) {
    int id = R.id.actionsFlow;
    Flow actionsFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
    if (actionsFlow != null) {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider != null) {
        // The bottom-sheet view is the root itself, so it is cast without a lookup and id is not
        // changed. A root that is not a ConstraintLayout throws ClassCastException here, after the
        // first two lookups have already succeeded.
        ConstraintLayout multiSelectBottomSheet = (ConstraintLayout) rootView;
        id = R.id.openCameraButton;
        ActionSheetButton openCameraButton = (ActionSheetButton) ViewBindings.findChildViewById(rootView, id);
        if (openCameraButton != null) {
          id = R.id.openGalleryButton;
          ActionSheetButton openGalleryButton = (ActionSheetButton) ViewBindings.findChildViewById(rootView, id);
          if (openGalleryButton != null) {
            id = R.id.providerIcon;
            ImageView providerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (providerIcon != null) {
              id = R.id.title;
              TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (title != null) {
                return new FragmentInsureClaimsNotificationActionSheetBinding(
                    (ConstraintLayout) rootView, actionsFlow, divider, multiSelectBottomSheet,
                    openCameraButton, openGalleryButton, providerIcon, title);
              }
            }
          }
        }
      }
    }
    // Only reached after a null lookup. The message includes the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentInsureClaimsNotificationActionSheetBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsureClaimsNotificationActionSheetBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_insure_claims_notification_action_sheet, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
