/*
 * Binds a small layout with a LinearLayout root holding a label and an icon button, both exposed
 * as public fields. inflate builds the tree without attaching it, adds it to a parent on request,
 * and passes the root to bind, which finds the two children in order, casts the root and throws
 * naming the first child not found.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewTopSectionButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buttonLabel;

  @NonNull
  public final IconButton iconButton;

  public ViewTopSectionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonLabel, @NonNull IconButton iconButton) {
    this.rootView = rootView;
    this.buttonLabel = buttonLabel;
    this.iconButton = iconButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopSectionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is a standalone view the caller must
    // place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopSectionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the inflated root is added exactly
    // once, by the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_top_section_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopSectionButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the two lookups; if the label is missing the icon button is
    // never looked up.
    missingId: {
      id = R.id.buttonLabel;
      TextView buttonLabel = AppHelpers.findViewByIdRecursive(rootView, R.id.buttonLabel);
      if (buttonLabel == null) {
        break missingId;
      }

      id = R.id.iconButton;
      IconButton iconButton = AppHelpers.findViewByIdRecursive(rootView, R.id.iconButton);
      if (iconButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, otherwise ClassCastException is
      // thrown after both children were found.
      return new ViewTopSectionButtonBinding((LinearLayout) rootView, buttonLabel, iconButton);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
