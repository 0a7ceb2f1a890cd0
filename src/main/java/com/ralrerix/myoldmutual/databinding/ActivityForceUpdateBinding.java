/*
 * Binds the force-update screen, whose root is a ConstraintLayout holding a heading, instructions,
 * an update button and version text. bind checks seven IDs in order, including two guidelines and
 * an Earmark view that the binding exposes no field for, and casts the root only after all seven
 * are found. The inflate overloads inflate the layout without attaching it, optionally add the
 * root to a parent, and call bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.util.AppHelpers;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.Earmark;

import androidx.viewbinding.ViewBinding;

public final class ActivityForceUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final GradientButton updateButton;

  @NonNull
  public final TextView versionText;

  /**
   * The guidelines and omEarmark are taken only so that their presence is checked. Only the root
   * and four views are stored, and root is exposed both as a public field and through getRoot.
   */
  public ActivityForceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView heading, @NonNull TextView instructions, @NonNull Earmark omEarmark,
      @NonNull GradientButton updateButton, @NonNull TextView versionText) {
    this.root = rootView;
    this.heading = heading;
    this.instructions = instructions;
    this.updateButton = updateButton;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a null result reports the right ID. For example, if heading
    // and instructions exist but omEarmark does not, the message names omEarmark and the button is
    // never looked up.
    int id;
    missingId: {
      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
      if (heading == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = AppHelpers.findViewByIdRecursive(rootView, R.id.instructions);
      if (instructions == null) {
        break missingId;
      }

      // A layout lacking this view makes the whole bind fail, even though the binding does not
      // keep it.
      id = R.id.omEarmark;
      Earmark omEarmark = AppHelpers.findViewByIdRecursive(rootView, R.id.omEarmark);
      if (omEarmark == null) {
        break missingId;
      }

      id = R.id.updateButton;
      GradientButton updateButton = AppHelpers.findViewByIdRecursive(rootView, R.id.updateButton);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = AppHelpers.findViewByIdRecursive(rootView, R.id.versionText);
      if (versionText == null) {
        break missingId;
      }

      // The cast comes last, so a missing ID is reported before a wrong root type. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      return new ActivityForceUpdateBinding((ConstraintLayout) rootView, contentMarginLeft,
          contentMarginRight, heading, instructions, omEarmark, updateButton, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent supplies layout params but the view is not added to it. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
