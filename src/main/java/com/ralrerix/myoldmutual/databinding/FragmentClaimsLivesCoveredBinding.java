/*
 * Binds the lives-covered claim screen. inflate builds the layout tree and passes it to bind. bind
 * checks the twelve required child ids in alphabetical order and throws a NullPointerException
 * naming the first one missing. On success, the holder exposes the content container, the extras
 * group, and the stillborn button and note as public final fields, plus the scroll-view root
 * through getRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentClaimsLivesCoveredBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the view given to bind, so that view must be a
   * NestedScrollView.
   */
  private final NestedScrollView rootView;

  /**
   * A LinearLayout, so views added to it stack in one row or column in the order they are added.
   */
  public final LinearLayout contentContainer;

  /**
   * A ConstraintLayout Group; changing its visibility changes that of every view it references
   * together.
   */
  public final Group extrasGroup;

  public final SolidButton stillbornChildButton;

  public final TextView stillbornNote;

  /**
   * Takes every view bind verified but stores only four besides the root. The others, such as the
   * guidelines, dividers and heading, are only required to exist.
   */
  public FragmentClaimsLivesCoveredBinding(NestedScrollView rootView,
      View backgroundWhite, LinearLayout contentContainer,
      Guideline contentMarginEnd, Guideline contentMarginStart,
      TextView description, View dividerBottom, View dividerTop,
      Group extrasGroup, TextView heading,
      ConstraintLayout layoutRoot, SolidButton stillbornChildButton,
      TextView stillbornNote) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.extrasGroup = extrasGroup;
    this.stillbornChildButton = stillbornChildButton;
    this.stillbornNote = stillbornNote;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attachment, the root's layout parameters are left to whoever adds it
   * later.
   */
  public static FragmentClaimsLivesCoveredBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentClaimsLivesCoveredBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the inflated root, not the parent.
    // Attaching, when requested, happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_claims_lives_covered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a NestedScrollView or a found view has an
   * unexpected type, and NullPointerException if any required id is absent.
   */
  public static FragmentClaimsLivesCoveredBinding bind(View rootView) {
    // Kept outside the labelled block so the id of the failed lookup is still available for the
    // message below.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      id = R.id.backgroundWhite;
      View backgroundWhite = ViewBindings.findChildViewById(rootView, R.id.backgroundWhite);
      if (backgroundWhite == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.contentContainer);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginEnd);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginStart);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, R.id.dividerBottom);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, R.id.dividerTop);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.extrasGroup;
      Group extrasGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.extrasGroup);
      if (extrasGroup == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, R.id.heading);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.stillbornChildButton;
      SolidButton stillbornChildButton = (SolidButton) ViewBindings.findChildViewById(rootView, R.id.stillbornChildButton);
      if (stillbornChildButton == null) {
        break missingId;
      }

      id = R.id.stillbornNote;
      TextView stillbornNote = (TextView) ViewBindings.findChildViewById(rootView, R.id.stillbornNote);
      if (stillbornNote == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null views.
      return new FragmentClaimsLivesCoveredBinding((NestedScrollView) rootView, backgroundWhite,
          contentContainer, contentMarginEnd, contentMarginStart, description, dividerBottom,
          dividerTop, extrasGroup, heading, layoutRoot, stillbornChildButton, stillbornNote);
    }
    // For example, if the stillborn note is absent, id is R.id.stillbornNote and the exception
    // message ends with "<package>:id/stillbornNote".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
