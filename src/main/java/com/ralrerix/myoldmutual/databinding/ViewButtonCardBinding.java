/*
 * Gives typed access to the heading, icon, text and dismiss views of the view_button_card layout,
 * whose root is a ConstraintLayout. Both inflate overloads end in bind, and a caller holding an
 * already inflated view can call bind directly. bind resolves the four children in a fixed order.
 * It then either builds the holder or throws on the first child it cannot find. The fields are
 * final, so a holder keeps the same view references for its whole life.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewButtonCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonHeading;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView dismissButton;

  public ViewButtonCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonHeading, @NonNull ImageView buttonIcon,
      @NonNull TextView buttonText, @NonNull ImageView dismissButton,
      @NonNull ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.buttonHeading = buttonHeading;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
    this.dismissButton = dismissButton;
  }

  /**
   * Returns the same ConstraintLayout that bind cast and passed in, so callers can add it to a
   * hierarchy or read its layout parameters.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the returned view is the layout's own root rather
    // than the parent. When attachment is requested, it is done by addView on the next lines,
    // after which bind runs on the inflated root.
    View root = inflater.inflate(R.layout.view_button_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonHeading;
      TextView buttonHeading = ViewBindings.findChildViewById(rootView, R.id.buttonHeading);
      if (buttonHeading == null) {
        break missingId;
      }

      id = R.id.buttonIcon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, R.id.buttonIcon);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, R.id.buttonText);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      ImageView dismissButton = ViewBindings.findChildViewById(rootView, R.id.dismissButton);
      if (dismissButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. This check comes
      // only after all four children have been found.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      return new ViewButtonCardBinding((ConstraintLayout) rootView, buttonHeading, buttonIcon,
          buttonText, dismissButton, parentLayout);
    }
    // This line is reached only through a break, when id holds the ID that was just tried. For
    // example, if buttonHeading and buttonIcon are found but buttonText is not, the message names
    // R.id.buttonText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
