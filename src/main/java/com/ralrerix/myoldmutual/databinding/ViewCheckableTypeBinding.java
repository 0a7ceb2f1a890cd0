/*
 * Binds the view_checkable_type layout, whose root is a ConstraintLayout, and exposes an amount
 * label, a checkbox, and a type description and value. Both inflate overloads pass the inflated
 * root to bind. bind requires five children, including a details container, in a fixed order. All
 * five lookups must succeed before the root is cast and the holder built, and any miss throws with
 * the missing ID.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewCheckableTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableAmount;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView typeDescription;

  @NonNull
  public final TextView typeValue;

  public ViewCheckableTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableAmount, @NonNull CheckBox checkBox,
      @NonNull LinearLayout detailsContainer, @NonNull TextView typeDescription,
      @NonNull TextView typeValue) {
    this.rootView = rootView;
    this.availableAmount = availableAmount;
    this.checkBox = checkBox;
    this.typeDescription = typeDescription;
    this.typeValue = typeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckableTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout parameters; the caller attaches the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckableTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflated root the return value, and attaching is done afterwards only when
    // requested.
    View root = inflater.inflate(R.layout.view_checkable_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckableTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.availableAmount;
      TextView availableAmount = ViewBindings.findChildViewById(rootView, R.id.availableAmount);
      if (availableAmount == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      // The details container must be present for bind to succeed, like every other child in this
      // sequence.
      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, R.id.detailsContainer);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.typeDescription;
      TextView typeDescription = ViewBindings.findChildViewById(rootView, R.id.typeDescription);
      if (typeDescription == null) {
        break missingId;
      }

      id = R.id.typeValue;
      TextView typeValue = ViewBindings.findChildViewById(rootView, R.id.typeValue);
      if (typeValue == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five lookups pass. A root of another type
      // throws ClassCastException at this point.
      return new ViewCheckableTypeBinding((ConstraintLayout) rootView, availableAmount, checkBox,
          detailsContainer, typeDescription, typeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the ID of the failed step. For example, a layout with availableAmount
    // and checkBox but no detailsContainer reports R.id.detailsContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
