/*
 * Binds a tooltip-style layout whose root is a LinearLayout holding a title, a description and two
 * buttons, and exposes all five as public fields. The one-argument inflate builds a detached tree,
 * the three-argument form can also add it to a parent, and both finish in bind. bind checks the
 * four children in a fixed order, then casts the root and builds the binding.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewTooltipModalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final Button learnMoreButton;

  @NonNull
  public final TextView title;

  public ViewTooltipModalBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull Button gotItButton, @NonNull Button learnMoreButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.gotItButton = gotItButton;
    this.learnMoreButton = learnMoreButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTooltipModalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and nothing is attached; the
    // caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTooltipModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only uses parent for layout params; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tooltip_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTooltipModalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id naming the first missing child, and
    // the children after it are not looked up.
    missingId: {
      id = R.id.description;
      TextView description = AppHelpers.findViewByIdRecursive(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.gotItButton;
      Button gotItButton = AppHelpers.findViewByIdRecursive(rootView, R.id.gotItButton);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.learnMoreButton;
      Button learnMoreButton = AppHelpers.findViewByIdRecursive(rootView, R.id.learnMoreButton);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = AppHelpers.findViewByIdRecursive(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, and only after all four lookups have passed.
      return new ViewTooltipModalBinding((LinearLayout) rootView, description, gotItButton,
          learnMoreButton, title);
    }
    // getResourceName gives the package:id/name form, so a missing title is reported with its full
    // resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
