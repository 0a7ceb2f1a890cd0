/*
 * Binds fragment_modal_fullscreen_prelogin the same way as the full-screen modal, but requires six
 * children and no bottom pattern image. inflate creates the tree and defers to bind, which walks
 * the IDs in order, stops at the first lookup that returns null, and reports that ID by resource
 * name in a NullPointerException. Only the NestedScrollView root is kept in the returned binding.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root; callers reach the children through getRoot.
 */
public final class FragmentModalFullscreenPreloginBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Parameters mirror the lookups in bind, and none except rootView are stored.
   */
  public FragmentModalFullscreenPreloginBinding(NestedScrollView rootView,
      Guideline contentMarginEnd, Guideline contentMarginStart, LinearLayout modalButtonContainer,
      LinearLayout modalContentContainer, ImageView modalIcon, ConstraintLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
  public static FragmentModalFullscreenPreloginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params;
    // addView below does the attach when asked.
    View root = inflater.inflate(R.layout.fragment_modal_fullscreen_prelogin, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which ID is reported when several are missing; for example, modal_icon is
   * reported ahead of rootLayout.
   */
  public static FragmentModalFullscreenPreloginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.modal_buttonContainer;
      LinearLayout modalButtonContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalButtonContainer == null) {
        break missingId;
      }

      id = R.id.modal_contentContainer;
      LinearLayout modalContentContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalContentContainer == null) {
        break missingId;
      }

      // Cast to ImageView; a view of another class at this ID throws ClassCastException rather
      // than the missing-view message.
      id = R.id.modal_icon;
      ImageView modalIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalIcon == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails here, after all the children were found.
      return new FragmentModalFullscreenPreloginBinding((NestedScrollView) rootView,
          contentMarginEnd, contentMarginStart, modalButtonContainer, modalContentContainer,
          modalIcon, rootLayout);
    }
    // Reached only by a break, so id holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shorthand for inflating with no parent and no attach.
   */
  public static FragmentModalFullscreenPreloginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
