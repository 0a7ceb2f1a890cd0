/*
 * Binds the splash layout, a ConstraintLayout root with a heading, a message, an image and two
 * actions: a get-started SolidButton and a plain TextView that leads to the dashboard. Both
 * inflate overloads end in bind, which verifies eight child ids in a fixed order. If one is
 * missing, bind throws a NullPointerException carrying the resource name of the first missing id.
 * Only after every check passes does bind call the constructor, so a binding built through bind
 * has all its required views present.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SolidButton getStartedButton;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView primarySolutionImage;

  @NonNull
  public final TextView toDashboardButton;

  /**
   * Arguments follow bind's order. heading, message and toDashboardButton are all TextViews, so
   * their order is kept only by bind passing them correctly.
   */
  public FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull SolidButton getStartedButton, @NonNull TextView heading, @NonNull TextView message,
      @NonNull ImageView primarySolutionImage, @NonNull FrameLayout primarySolutionImageContainer,
      @NonNull TextView toDashboardButton) {
    this.rootView = rootView;
    this.getStartedButton = getStartedButton;
    this.heading = heading;
    this.message = message;
    this.primarySolutionImage = primarySolutionImage;
    this.toDashboardButton = toDashboardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come from defaults rather than from a parent's
    // type, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    // attachToParent true requires a non-null parent, and the view is added only after inflation
    // finishes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The two guidelines are checked first, so a layout missing contentMarginLeft fails there even
    // if every other view is also absent, and the message names contentMarginLeft.
    missingId: {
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

      id = R.id.getStartedButton;
      SolidButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.primarySolutionImage;
      ImageView primarySolutionImage = ViewBindings.findChildViewById(rootView, id);
      if (primarySolutionImage == null) {
        break missingId;
      }

      // The image container is required too: if the image is present but its container is not,
      // bind still fails with this id.
      id = R.id.primarySolutionImageContainer;
      FrameLayout primarySolutionImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (primarySolutionImageContainer == null) {
        break missingId;
      }

      id = R.id.toDashboardButton;
      TextView toDashboardButton = ViewBindings.findChildViewById(rootView, id);
      if (toDashboardButton == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException for any other root
      // type.
      return new FragmentSplashBinding((ConstraintLayout) rootView, contentMarginLeft,
          contentMarginRight, getStartedButton, heading, message, primarySolutionImage,
          primarySolutionImageContainer, toDashboardButton);
    }
    // Reached only by break. getResourceName turns the int id into a readable name, ending in
    // :id/toDashboardButton when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
