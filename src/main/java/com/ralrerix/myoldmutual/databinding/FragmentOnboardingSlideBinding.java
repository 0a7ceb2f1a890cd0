/*
 * Binds the onboarding slide layout: inflate builds the tree from
 * R.layout.fragment_onboarding_slide, and bind resolves nineteen required child views by id before
 * calling the constructor. Fourteen of them, plus the root, are kept as public fields: the slide's
 * buttons, texts, background, first three images, icon carousel and terms checkbox. The other five
 * are only required to exist. Lookups run in a fixed order, and the first missing id stops binding
 * with a NullPointerException, so any instance returned by bind has every field set.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ralrerix.commonui.view.SeparableCheckBox;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.budgeting.views.AnnotatedImageView;

import app.util.AppHelpers;

/**
 * Holds references only; it adds no listeners and changes no view state, so all behaviour is wired
 * by whoever uses the fields.
 */
public final class FragmentOnboardingSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButton closeButton;

  @NonNull
  public final GradientButton getStartedButton;

  /**
   * Typed as MotionLayout, so the view with id iconCarousel must be a MotionLayout (or a subclass)
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final MotionLayout iconCarousel;

  /**
   * image1 to image3 are exposed, but image4 is only resolved in bind, so callers that need it
   * must look it up themselves.
   */
  @NonNull
  public final AnnotatedImageView image1;

  @NonNull
  public final AnnotatedImageView image2;

  @NonNull
  public final AnnotatedImageView image3;

  @NonNull
  public final SolidButton nextButton;

  @NonNull
  public final LinearLayout poweredBy;

  @NonNull
  public final TextView skipButton;

  /**
   * Kept alongside slideHeading and slideText so the slide's background image can be set together
   * with its texts.
   */
  @NonNull
  public final ImageView slideBackground;

  @NonNull
  public final TextView slideHeading;

  @NonNull
  public final TextView slideText;

  @NonNull
  public final SeparableCheckBox termsAndConditionsCheckBox;

  @NonNull
  public final TextView watchVideoButton;

  /**
   * Takes all nineteen views bind found, in bind's lookup order. contentMarginLeft,
   * contentMarginRight, image4, middle and slideContent are accepted but not assigned to any
   * field.
   */
  public FragmentOnboardingSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton closeButton, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull GradientButton getStartedButton,
      @NonNull MotionLayout iconCarousel, @NonNull AnnotatedImageView image1,
      @NonNull AnnotatedImageView image2, @NonNull AnnotatedImageView image3,
      @NonNull AnnotatedImageView image4, @NonNull Guideline middle,
      @NonNull SolidButton nextButton, @NonNull LinearLayout poweredBy,
      @NonNull TextView skipButton, @NonNull ImageView slideBackground,
      @NonNull FrameLayout slideContent, @NonNull TextView slideHeading,
      @NonNull TextView slideText, @NonNull SeparableCheckBox termsAndConditionsCheckBox,
      @NonNull TextView watchVideoButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.getStartedButton = getStartedButton;
    this.iconCarousel = iconCarousel;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.nextButton = nextButton;
    this.poweredBy = poweredBy;
    this.skipButton = skipButton;
    this.slideBackground = slideBackground;
    this.slideHeading = slideHeading;
    this.slideText = slideText;
    this.termsAndConditionsCheckBox = termsAndConditionsCheckBox;
    this.watchVideoButton = watchVideoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout, the same object bind received as rootView.
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it. Attaching
    // happens separately below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSlideBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block can name the one that failed.
    int id;
    // Every lookup breaks out of this block on null, so the code after it runs only when some id
    // was not found. The ids are checked in the order listed, and a later missing id is not
    // reported while an earlier one is missing.
    missingId: {
      id = R.id.closeButton;
      IconButton closeButton = (IconButton) AppHelpers.findViewByIdRecursive(rootView, R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.getStartedButton;
      GradientButton getStartedButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.getStartedButton);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.iconCarousel;
      MotionLayout iconCarousel = (MotionLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.iconCarousel);
      if (iconCarousel == null) {
        break missingId;
      }

      id = R.id.image1;
      AnnotatedImageView image1 = (AnnotatedImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.image1);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      AnnotatedImageView image2 = (AnnotatedImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.image2);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      AnnotatedImageView image3 = (AnnotatedImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.image3);
      if (image3 == null) {
        break missingId;
      }

      // image4 must be present even though the binding does not keep it: a layout without it fails
      // here with a NullPointerException.
      id = R.id.image4;
      AnnotatedImageView image4 = (AnnotatedImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.image4);
      if (image4 == null) {
        break missingId;
      }

      // The middle guideline and the two margin guidelines are checked for presence only. Removing
      // any of them from the layout breaks bind.
      id = R.id.middle;
      Guideline middle = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.middle);
      if (middle == null) {
        break missingId;
      }

      id = R.id.nextButton;
      SolidButton nextButton = (SolidButton) AppHelpers.findViewByIdRecursive(rootView, R.id.nextButton);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.poweredBy;
      LinearLayout poweredBy = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.poweredBy);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.skipButton);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.slideBackground;
      ImageView slideBackground = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.slideBackground);
      if (slideBackground == null) {
        break missingId;
      }

      // slideContent must be a FrameLayout; a view with this id of another class throws
      // ClassCastException rather than the missing-view error.
      id = R.id.slideContent;
      FrameLayout slideContent = (FrameLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.slideContent);
      if (slideContent == null) {
        break missingId;
      }

      id = R.id.slideHeading;
      TextView slideHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.slideHeading);
      if (slideHeading == null) {
        break missingId;
      }

      id = R.id.slideText;
      TextView slideText = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.slideText);
      if (slideText == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsCheckBox;
      // The checkbox type comes from the shared UI module; the cast requires that exact class or a
      // subclass.
      SeparableCheckBox termsAndConditionsCheckBox = (SeparableCheckBox) AppHelpers.findViewByIdRecursive(rootView, R.id.termsAndConditionsCheckBox);
      if (termsAndConditionsCheckBox == null) {
        break missingId;
      }

      id = R.id.watchVideoButton;
      TextView watchVideoButton = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.watchVideoButton);
      if (watchVideoButton == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null views. The root must be a
      // ConstraintLayout for this cast to succeed.
      return new FragmentOnboardingSlideBinding((ConstraintLayout) rootView, closeButton,
          contentMarginLeft, contentMarginRight, getStartedButton, iconCarousel, image1, image2,
          image3, image4, middle, nextButton, poweredBy, skipButton, slideBackground, slideContent,
          slideHeading, slideText, termsAndConditionsCheckBox, watchVideoButton);
    }
    // Example: with closeButton absent, the first check breaks at once, id equals
    // R.id.closeButton, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
