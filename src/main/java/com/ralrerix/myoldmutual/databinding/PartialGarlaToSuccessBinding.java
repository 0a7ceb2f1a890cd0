/*
 * Binds a success partial whose LinearLayout root must contain an appreciation heading and an
 * appreciation body text view. bind checks the body first, then the heading, and either returns
 * the binding or throws naming the first missing id. Only the root is kept, exposed through
 * getRoot. inflate loads R.layout.partial_customer_survey_success and routes it through bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class PartialGarlaToSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two text views arrive after bind has verified them, but only the root is assigned here.
   */
  public PartialGarlaToSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appreciationBody, @NonNull TextView appreciationHeading) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialGarlaToSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.appreciationBody;
      // The body is checked before the heading, so a layout missing both reports appreciationBody.
      TextView appreciationBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appreciationBody == null) {
        break missingId;
      }

      id = R.id.appreciationHeading;
      TextView appreciationHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appreciationHeading == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException once both lookups
      // have passed.
      return new PartialGarlaToSuccessBinding((LinearLayout) rootView, appreciationBody,
          appreciationHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartialGarlaToSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialGarlaToSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is partial_customer_survey_success; bind then checks it for the two
    // appreciation ids.
    View root = inflater.inflate(R.layout.partial_customer_survey_success, parent, false);
    // A true flag requires a non-null parent; the one-argument overload always passes null with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
