/*
 * Binds the fragment_customer_survey layout to typed references for a question screen. inflate
 * builds the tree and bind checks each required id in order, either constructing the binding or
 * throwing with the first missing id's name. The root must be a NestedScrollView. Callers get the
 * answer container, the heading, the question TextView, the submit button and the layout root,
 * while the bottom pattern and guidelines only have to exist.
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
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentGarlaToBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as FrameLayout; if the layout declares this id on another view type, the cast in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout answerContainer;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView questionTextView;

  @NonNull
  public final GradientButton submitButton;

  /**
   * The bottom pattern and both margin guidelines are accepted but discarded, so a layout without
   * them still fails in bind.
   */
  public FragmentGarlaToBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout answerContainer, @NonNull ImageView bottomPattern,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView heading, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView questionTextView, @NonNull GradientButton submitButton) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    this.questionTextView = questionTextView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarlaToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarlaToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_customer_survey, so any layout swapped in here must carry
    // every id that bind looks up.
    View root = inflater.inflate(R.layout.fragment_customer_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Without attaching, the inflated view is returned as the layout root. With attaching, parent
    // must be non-null for addView.
    return bind(root);
  }

  @NonNull
  public static FragmentGarlaToBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // The first null lookup breaks out with id still naming that view, and none of the later views
    // are searched.
    missingId: {
      id = R.id.answerContainer;
      FrameLayout answerContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline)ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline)ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      TextView questionTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      GradientButton submitButton = (GradientButton)ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast without a check; a non-NestedScrollView root passes every lookup and then
      // fails here.
      return new FragmentGarlaToBinding((NestedScrollView) rootView, answerContainer,
          bottomPattern, contentMarginLeft, contentMarginRight, heading, layoutRoot, questionTextView,
          submitButton);
    }
    // For example, a missing submitButton leaves id equal to R.id.submitButton, and the thrown
    // NullPointerException's message ends with package:id/submitButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
