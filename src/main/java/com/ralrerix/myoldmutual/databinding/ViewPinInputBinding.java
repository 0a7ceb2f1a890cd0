/*
 * Binds a PIN input block: a ConstraintLayout Flow helper that arranges the input fields, and a
 * message text. inflate adds the block's views into a caller-supplied parent and binds against it,
 * so the parent becomes the root. A missing view throws a NullPointerException naming its ID.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewPinInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow fieldFlow;

  @NonNull
  public final TextView pinMessage;

  public ViewPinInputBinding(@NonNull View rootView, @NonNull Flow fieldFlow,
      @NonNull TextView pinMessage) {

    this.rootView = rootView;
    this.fieldFlow = fieldFlow;
    this.pinMessage = pinMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinInputBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves the ID of the missing view.
    int id;
    missingId: {
      id = R.id.fieldFlow;
      // fieldFlow is the Flow helper that positions the fields; it must exist before the message
      // is checked.
      Flow fieldFlow = AppHelpers.findViewByIdRecursive(rootView, R.id.fieldFlow);
      if (fieldFlow == null) {
        break missingId;
      }

      id = R.id.pinMessage;
      TextView pinMessage = AppHelpers.findViewByIdRecursive(rootView, R.id.pinMessage);
      if (pinMessage == null) {
        break missingId;
      }

      // rootView stays a plain View, so no cast is applied to the parent.
      return new ViewPinInputBinding(rootView, fieldFlow, pinMessage);
    }
    // Example: when pinMessage is absent, the message ends in
    // "com.ralrerix.myoldmutual:id/pinMessage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPinInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_pin_input, parent);
    // The views were attached to parent by the call above, so parent serves as the binding root.
    return bind(parent);
  }
}
