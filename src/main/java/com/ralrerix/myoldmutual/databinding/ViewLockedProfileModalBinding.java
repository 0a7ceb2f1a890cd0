/*
 * Binds a locked-profile modal layout, whose root must be a ConstraintLayout, to typed fields for
 * its close icon, message text and unlock button. inflate creates the layout detached and
 * optionally adds it to a parent. bind then resolves four IDs under it and casts the root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewLockedProfileModalBinding implements ViewBinding {
  /**
   * Public here and typed as ConstraintLayout, so getRoot returns that type without a cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconButton closeModalIcon;

  @NonNull
  public final AppCompatTextView primaryMessage;

  @NonNull
  public final GradientButton unlockProfile;

  public ViewLockedProfileModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton closeModalIcon, @NonNull AppCompatImageView modalIcon,
      @NonNull AppCompatTextView primaryMessage, @NonNull GradientButton unlockProfile) {
    this.rootView = rootView;
    this.closeModalIcon = closeModalIcon;
    this.primaryMessage = primaryMessage;
    this.unlockProfile = unlockProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockedProfileModalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeModalIcon;
      IconButton closeModalIcon = AppHelpers.findViewByIdRecursive(rootView, R.id.closeModalIcon);
      if (closeModalIcon != null) {
        id = R.id.modalIcon;
        AppCompatImageView modalIcon = AppHelpers.findViewByIdRecursive(rootView, R.id.modalIcon);
        if (modalIcon != null) {
          id = R.id.primaryMessage;
          AppCompatTextView primaryMessage = AppHelpers.findViewByIdRecursive(rootView, R.id.primaryMessage);
          if (primaryMessage != null) {
            id = R.id.unlockProfile;
            GradientButton unlockProfile = AppHelpers.findViewByIdRecursive(rootView, R.id.unlockProfile);
            if (unlockProfile != null) {
              // The cast runs only after all four lookups succeed. A root of any other type throws
              // ClassCastException instead of the absent-view exception.
              return new ViewLockedProfileModalBinding((ConstraintLayout) rootView, closeModalIcon, modalIcon, primaryMessage, unlockProfile);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLockedProfileModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, giving a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockedProfileModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters for the root. Attachment is then done by addView below.
    View root = inflater.inflate(R.layout.view_locked_profile_modal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Binding the inflated root, not parent, keeps the lookups inside this modal's own views.
    return bind(root);
  }
}
