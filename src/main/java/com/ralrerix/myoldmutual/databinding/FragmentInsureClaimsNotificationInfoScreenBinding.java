/*
 * Binds the claims-notification info-screen layout, exposing only its content text and continue
 * button. inflate creates the tree, and bind checks seven child IDs in order, throwing on the
 * first missing one. The root itself is cast rather than looked up. The constructor receives every
 * checked view but keeps only the root, the content and the button.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInsureClaimsNotificationInfoScreenBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot.
   */
  private final NestedScrollView rootView;

  public final TextView content;

  public final GradientButton continueButton;

  public FragmentInsureClaimsNotificationInfoScreenBinding(NestedScrollView rootView,
      ImageView bottomPattern, TextView content,
      Guideline contentMarginEnd, Guideline contentMarginStart,
      GradientButton continueButton, ConstraintLayout layoutRoot,
      TextView pageHeading, NestedScrollView scrollViewRoot) {

    this.rootView = rootView;
    this.content = content;
    this.continueButton = continueButton;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentInsureClaimsNotificationInfoScreenBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInsureClaimsNotificationInfoScreenBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the branch below, which needs a
    // non-null parent when attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.fragment_insure_claims_notification_info_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInsureClaimsNotificationInfoScreenBinding bind(android.view.View rootView) {
    // Set before each lookup so that the throw after the block can name the view whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bottomPattern);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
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

      id = R.id.continueButton;
      GradientButton continueButton = (GradientButton) ViewBindings.findChildViewById(rootView, R.id.continueButton);
      if (continueButton == null) {
        break missingId;
      }

      // This ID is expected to be a ConstraintLayout below the scroll root, not the root itself; a
      // view of another class here fails the cast.
      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.pageHeading;
      TextView pageHeading = (TextView) ViewBindings.findChildViewById(rootView, R.id.pageHeading);
      if (pageHeading == null) {
        break missingId;
      }

      // Same object as the cast rootView passed first to the constructor, so both arguments refer
      // to the scroll root.
      NestedScrollView scrollViewRoot = (NestedScrollView) rootView;

      return new FragmentInsureClaimsNotificationInfoScreenBinding((NestedScrollView) rootView, bottomPattern,
          content, contentMarginEnd, contentMarginStart, continueButton, layoutRoot, pageHeading,
          scrollViewRoot);
    }
    // Reached only by a break; the resource name of the last ID assigned is placed in the message,
    // for example the name of R.id.pageHeading if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
