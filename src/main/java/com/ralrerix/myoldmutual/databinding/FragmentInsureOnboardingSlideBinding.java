/*
 * Wraps an inflated onboarding-slide layout whose root is a ConstraintLayout and hands out typed
 * references to its buttons, heading, text and background image. The two inflate overloads create
 * the root and always finish in bind, and callers can also call bind on a view they already hold.
 * bind looks up twelve IDs in a fixed order and builds the object only when every lookup returns a
 * view. The first null stops the chain and becomes an exception that names that ID.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;
import app.util.AppHelpers;

public final class FragmentInsureOnboardingSlideBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout anotatedIconLayout;

  public final IconButton closeButton;

  public final SolidButton primaryButton;

  public final GradientButton secondaryButton;

  public final TextView skipButton;

  public final ImageView slideBackground;

  public final TextView slideHeading;

  public final TextView slideText;

  /**
   * bind passes all twelve looked-up views plus the root, in this exact parameter order. Three
   * parameters are TextViews and two are Guidelines, so swapping a pair, such as slideHeading and
   * slideText, still compiles but wires the wrong view to a public field.
   */
  public FragmentInsureOnboardingSlideBinding(ConstraintLayout rootView,
      LinearLayout anotatedIconLayout, IconButton closeButton, Guideline contentMarginLeft,
      Guideline contentMarginRight, Guideline middle, SolidButton primaryButton,
      GradientButton secondaryButton, TextView skipButton, ImageView slideBackground,
      FrameLayout slideContent, TextView slideHeading, TextView slideText) {
    this.rootView = rootView;
    this.anotatedIconLayout = anotatedIconLayout;
    this.closeButton = closeButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.skipButton = skipButton;
    this.slideBackground = slideBackground;
    this.slideHeading = slideHeading;
    this.slideText = slideText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentInsureOnboardingSlideBinding bind(View rootView) {
    // Every required view must be present; otherwise the missing ID is reported below.
    int id;
    // A complete set of views returns from inside this labelled block, and any failed null check
    // falls through to the break. id is overwritten before each lookup, so it always holds the ID
    // that was sought last.
    missingId: {
      // The lookup order decides which ID is reported when several views are absent. If both
      // closeButton and slideText are missing, the chain stops at closeButton and only that name
      // appears in the message.
      id = R.id.anotatedIconLayout;
      LinearLayout anotatedIconLayout = AppHelpers.findViewByIdRecursive(rootView, id);
      if (anotatedIconLayout != null) {
        id = R.id.closeButton;
        IconButton closeButton = AppHelpers.findViewByIdRecursive(rootView, id);
        if (closeButton != null) {
          id = R.id.contentMarginLeft;
          Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
          if (contentMarginLeft != null) {
            id = R.id.contentMarginRight;
            Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, id);
            if (contentMarginRight != null) {
              id = R.id.middle;
              Guideline middle = AppHelpers.findViewByIdRecursive(rootView, id);
              if (middle != null) {
                id = R.id.primaryButton;
                SolidButton primaryButton = AppHelpers.findViewByIdRecursive(rootView, id);
                if (primaryButton != null) {
                  id = R.id.secondaryButton;
                  GradientButton secondaryButton = AppHelpers.findViewByIdRecursive(rootView, id);
                  if (secondaryButton != null) {
                    id = R.id.skipButton;
                    TextView skipButton = AppHelpers.findViewByIdRecursive(rootView, id);
                    if (skipButton != null) {
                      id = R.id.slideBackground;
                      ImageView slideBackground = AppHelpers.findViewByIdRecursive(rootView, id);
                      if (slideBackground != null) {
                        id = R.id.slideContent;
                        FrameLayout slideContent = AppHelpers.findViewByIdRecursive(rootView, id);
                        if (slideContent != null) {
                          id = R.id.slideHeading;
                          TextView slideHeading = AppHelpers.findViewByIdRecursive(rootView, id);
                          if (slideHeading != null) {
                            id = R.id.slideText;
                            TextView slideText = AppHelpers.findViewByIdRecursive(rootView, id);
                            if (slideText != null) {
                              // The cast assumes the root is a ConstraintLayout. A root of another
                              // type with every ID present throws ClassCastException here instead
                              // of the missing-view error.
                              return new FragmentInsureOnboardingSlideBinding((ConstraintLayout) rootView, anotatedIconLayout, closeButton, contentMarginLeft, contentMarginRight, middle, primaryButton, secondaryButton, skipButton, slideBackground, slideContent, slideHeading, slideText);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // This line is reached only after some lookup returned null, and id still names that lookup.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception and never as a null binding, so callers need no
    // null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentInsureOnboardingSlideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInsureOnboardingSlideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so parent only supplies layout
    // params here. This also keeps the returned view as the layout's own root rather than parent,
    // which is what bind expects. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_insure_onboarding_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws even though the root has already
    // been added to parent.
    return bind(root);
  }
}
