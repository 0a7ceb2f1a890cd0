/*
 * Binds a checkbox layout that has a label and a validation message and is merged into a given
 * parent. inflate adds the layout to the parent, then bind requires three views in order:
 * checkbox, label, validation text. The first missing view stops the search with a
 * NullPointerException that names its resource ID.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AppHelpers;

import com.ralrerix.myoldmutual.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewSeparableCheckBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView validationTextView;

  public ViewSeparableCheckBoxBinding(@NonNull View rootView, @NonNull CheckBox checkBox,
      @NonNull TextView textView, @NonNull TextView validationTextView) {

    this.rootView = rootView;
    this.checkBox = checkBox;
    this.textView = textView;
    this.validationTextView = validationTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeparableCheckBoxBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the failure path reports the ID whose lookup returned
    // null. For example, if checkboxBox is present but checkboxTextView is not, the message names
    // checkboxTextView and validation text is never looked up.
    int id;
    missingId: {
      id = R.id.checkboxBox;
      CheckBox checkBox = AppHelpers.findViewByIdRecursive(rootView, R.id.checkboxBox);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkboxTextView;
      TextView textView = AppHelpers.findViewByIdRecursive(rootView, R.id.checkboxTextView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.checkboxValidationTextView;
      TextView validationTextView = AppHelpers.findViewByIdRecursive(rootView, R.id.checkboxValidationTextView);
      if (validationTextView == null) {
        break missingId;
      }

      return new ViewSeparableCheckBoxBinding(rootView, checkBox, textView, validationTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSeparableCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with message parent, because the merge inflate below needs a parent to attach
    // into.
    Objects.requireNonNull(parent, "parent");
    // The inflated children become children of parent, so the returned binding's root is parent
    // itself.
    inflater.inflate(R.layout.view_separable_check_box, parent);
    return bind(parent);
  }
}
