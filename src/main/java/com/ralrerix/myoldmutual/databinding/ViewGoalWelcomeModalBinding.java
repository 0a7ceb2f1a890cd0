/*
 * Binds the welcome modal layout, a scroll view root holding a continue button, a title, a message
 * and two margin guidelines, to typed fields. Either inflate overload loads the layout as a
 * standalone view and hands its root to bind, and bind can also be called on a view inflated
 * elsewhere. bind looks up every required child by id and throws on the first one absent, so an
 * instance only exists once all five children were found. Only the root, the button and the two
 * text views are reachable through the instance.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewGoalWelcomeModalBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView welcomeMessage;

  @NonNull
  public final TextView welcomeTitle;

  public ViewGoalWelcomeModalBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull Button continueButton, @NonNull TextView welcomeMessage,
      @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.welcomeMessage = welcomeMessage;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoalWelcomeModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
    // params and the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoalWelcomeModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build layout params for the root
    // without adding it yet.
    View root = inflater.inflate(R.layout.view_goal_welcome_modal, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoalWelcomeModalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.contentMarginLeft;
      // A null result passes the cast unchanged and is caught by the check below, while a view of
      // another type under this id throws ClassCastException instead.
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.welcomeMessage;
      TextView welcomeMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      id = R.id.welcomeTitle;
      TextView welcomeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a NestedScrollView; any other root type
      // throws ClassCastException here rather than reaching the constructor.
      return new ViewGoalWelcomeModalBinding((NestedScrollView) rootView, contentMarginLeft,
          contentMarginRight, continueButton, welcomeMessage, welcomeTitle);
    }
    // Gives the full name, e.g. com.ralrerix.myoldmutual:id/continueButton, rather than the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
