/*
 * Binds the budgeting icon carousel partial, a layout whose root view is itself a ConstraintLayout
 * Carousel with no child lookups. bind checks for null and casts, and inflate loads the layout and
 * routes it through bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Carousel;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class PartialBudgetingIconCarouselBinding implements ViewBinding {
  @NonNull
  public final Carousel rootView;

  /**
   * carousel and rootView refer to the same object, because bind casts the single root view for
   * both.
   */
  @NonNull
  public final Carousel carousel;

  public PartialBudgetingIconCarouselBinding(@NonNull Carousel rootView,
      @NonNull Carousel carousel) {
    this.rootView = rootView;
    this.carousel = carousel;
  }

  @Override
  @NonNull
  public Carousel getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialBudgetingIconCarouselBinding bind(@NonNull View rootView) {
    // This guard reports a null argument as NullPointerException with the message rootView, before
    // any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Carousel throws ClassCastException here; bind has no missing-view
    // message because there is no child to look up.
    Carousel carousel = (Carousel) rootView;

    return new PartialBudgetingIconCarouselBinding((Carousel) rootView, carousel);
  }

  @NonNull
  public static PartialBudgetingIconCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialBudgetingIconCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the Carousel root rather than the parent.
    View root = inflater.inflate(R.layout.partial_budgeting_icon_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
