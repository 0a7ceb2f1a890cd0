/*
 * Turns an inflated fragment_albera_personalized_landing tree into a holder of typed child views.
 * Both inflate methods create that tree and pass it to bind. bind checks six child ids in a fixed
 * order and casts each hit to its widget class. It then builds the holder, or, at the first id
 * that matches nothing, stops and throws NullPointerException naming that id. Callers that already
 * hold an inflated tree can call bind directly.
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

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * Typed view references for fragment_albera_personalized_landing. After bind, the three
 * fields are never null.
 */
public final class FragmentAlberaPersonalizedLandingBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout and handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final TextView greetingMessage;

  @NonNull
  public final ImageView primarySolutionImage;

  /**
   * Reached through bind only after every lookup has succeeded, so each argument arrives non-null.
   */
  public FragmentAlberaPersonalizedLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView greeting, @NonNull TextView greetingMessage,
      @NonNull ImageView primarySolutionImage, @NonNull FrameLayout primarySolutionImageContainer) {

    this.rootView = rootView;
    this.greeting = greeting;
    this.greetingMessage = greetingMessage;
    this.primarySolutionImage = primarySolutionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlberaPersonalizedLandingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlberaPersonalizedLandingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // left to the next step. With attachToParent true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_albera_personalized_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlberaPersonalizedLandingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out past the return while id still holds the failing id. For
    // example, if greeting is found but greetingMessage is not, the exception names
    // greetingMessage and primarySolutionImage is never checked.
    missingId: {
      id = R.id.contentMarginLeft;
      // A view with this id but another type fails the cast with ClassCastException rather than
      // the missing-view error.
      Guideline contentMarginLeft = (Guideline)AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline)AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.greeting;
      TextView greeting = (TextView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.greetingMessage;
      TextView greetingMessage = (TextView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (greetingMessage == null) {
        break missingId;
      }

      id = R.id.primarySolutionImage;
      ImageView primarySolutionImage = (ImageView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (primarySolutionImage == null) {
        break missingId;
      }

      id = R.id.primarySolutionImageContainer;
      FrameLayout primarySolutionImageContainer = (FrameLayout)AppHelpers.findViewByIdRecursive(rootView, id);
      if (primarySolutionImageContainer == null) {
        break missingId;
      }

      // Assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAlberaPersonalizedLandingBinding((ConstraintLayout) rootView,
          contentMarginLeft, contentMarginRight, greeting, greetingMessage, primarySolutionImage,
          primarySolutionImageContainer);
    }
    // The message carries the full resource name, for example
    // "com.ralrerix.myoldmutual:id/greeting".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
