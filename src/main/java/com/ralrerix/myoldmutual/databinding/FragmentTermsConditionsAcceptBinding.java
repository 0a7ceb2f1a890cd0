/*
 * Binds the terms-and-conditions acceptance layout, a ConstraintLayout holding accept and cancel
 * buttons, a heading, an Earmark and a RecyclerView for the terms text. Inflation passes the root
 * to bind, which confirms seven child ids in order. bind throws on the first missing one with its
 * resource name, and otherwise builds the binding. The public fields expose acceptButton,
 * cancelButton and termsAndConditionsContent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.Earmark;

public final class FragmentTermsConditionsAcceptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradientButton acceptButton;

  @NonNull
  public final IconButton cancelButton;

  @NonNull
  public final RecyclerView termsAndConditionsContent;

  /**
   * Arguments come in bind's order. The two Guidelines share a type, so swapping them would still
   * compile.
   */
  public FragmentTermsConditionsAcceptBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientButton acceptButton, @NonNull IconButton cancelButton,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView heading, @NonNull Earmark omEarmark,
      @NonNull RecyclerView termsAndConditionsContent) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.termsAndConditionsContent = termsAndConditionsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsConditionsAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree inflated with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsConditionsAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root layout params suited to that
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.fragment_terms_conditions_accept, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsConditionsAcceptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // acceptButton is the first check, so a layout missing both buttons reports acceptButton; the
    // checks end with termsAndConditionsContent.
    missingId: {
      id = R.id.acceptButton;
      GradientButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      IconButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.omEarmark;
      Earmark omEarmark = ViewBindings.findChildViewById(rootView, id);
      if (omEarmark == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsContent;
      RecyclerView termsAndConditionsContent = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsContent == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new FragmentTermsConditionsAcceptBinding((ConstraintLayout) rootView, acceptButton,
          cancelButton, contentMarginLeft, contentMarginRight, heading, omEarmark,
          termsAndConditionsContent);
    }
    // Only the break path reaches here, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
