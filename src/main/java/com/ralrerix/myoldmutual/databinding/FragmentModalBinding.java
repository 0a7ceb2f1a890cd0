/*
 * Binds the fragment_modal layout to a typed reference rooted in a NestedScrollView. inflate
 * creates the tree and passes the root to bind, which requires twelve child views, from the close
 * button and icon to the two action buttons and three text views, before building the binding. No
 * views are exposed as fields: only getRoot is reachable, so any other view must be found from
 * that root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Holds nothing but the root, so a binding returned by bind shows only that all twelve required
 * views were present when bind ran.
 */
public final class FragmentModalBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * All twelve views are accepted and none is stored.
   */
  public FragmentModalBinding(NestedScrollView rootView,
      ImageView bottomPattern, LinearLayout buttonContainer,
      IconButton closeButton, LinearLayout contentContainer,
      AppCompatImageView modalIcon, GradientButton modalPrimaryButton,
      SolidButton modalSecondaryButton, Group pageContent,
      TextView primaryContentTextView, TextView primaryHeadingTextView,
      ConstraintLayout rootLayout, TextView secondaryContentTextView) {
    this.rootView = rootView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentModalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails in addView. The inflater never attaches, so it
   * returns the layout root for bind; parent only supplies layout params, and attaching follows.
   */
  public static FragmentModalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result is cast to the local's declared type, so a view under a required ID but
   * of another class, say a TextView under modalIcon, throws ClassCastException rather than the
   * missing-view error.
   */
  public static FragmentModalBinding bind(View rootView) {
    // Every view is required; the first one not found is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      IconButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.modalIcon;
      AppCompatImageView modalIcon = ViewBindings.findChildViewById(rootView, id);
      if (modalIcon == null) {
        break missingId;
      }

      id = R.id.modalPrimaryButton;
      GradientButton modalPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (modalPrimaryButton == null) {
        break missingId;
      }

      id = R.id.modalSecondaryButton;
      SolidButton modalSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (modalSecondaryButton == null) {
        break missingId;
      }

      id = R.id.pageContent;
      Group pageContent = ViewBindings.findChildViewById(rootView, id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.primaryContentTextView;
      TextView primaryContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryContentTextView == null) {
        break missingId;
      }

      id = R.id.primaryHeadingTextView;
      TextView primaryHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryHeadingTextView == null) {
        break missingId;
      }

      // rootLayout is a ConstraintLayout found below the root, not the root itself, which must be
      // the NestedScrollView.
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.secondaryContentTextView;
      TextView secondaryContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContentTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the NestedScrollView cast is the last check
      // and fails with ClassCastException for any other root type.
      return new FragmentModalBinding((NestedScrollView) rootView, bottomPattern, buttonContainer,
          closeButton, contentContainer, modalIcon, modalPrimaryButton, modalSecondaryButton,
          pageContent, primaryContentTextView, primaryHeadingTextView, rootLayout,
          secondaryContentTextView);
    }
    // The reported name has the form package:id/entry, for example
    // com.ralrerix.myoldmutual:id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
