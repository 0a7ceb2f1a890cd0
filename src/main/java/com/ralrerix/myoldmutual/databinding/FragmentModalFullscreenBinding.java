/*
 * Inflates or wraps the fragment_modal_fullscreen layout and checks that seven named children are
 * present before returning a binding that exposes only the NestedScrollView root. bind tries each
 * ID in turn and throws a NullPointerException naming the first absent one, and inflate feeds bind
 * a freshly created tree.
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

public final class FragmentModalFullscreenBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * All child views are accepted and then dropped, so the only lasting effect of this constructor
   * is keeping the root.
   */
  public FragmentModalFullscreenBinding(NestedScrollView rootView,
      Guideline contentMarginEnd, Guideline contentMarginStart, ImageView modalBottomPattern,
      LinearLayout modalButtonContainer, LinearLayout modalContentContainer, ImageView modalIcon,
      ConstraintLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
  public static FragmentModalFullscreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_modal_fullscreen, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same labelled-block scheme: id tracks the current lookup, and a null result breaks to the
   * error path below. The guideline lookups come first, so a layout missing a guideline reports it
   * before any modal_ view.
   */
  public static FragmentModalFullscreenBinding bind(View rootView) {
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

      id = R.id.modal_bottomPattern;
      // A view present under this ID but not an ImageView throws ClassCastException rather than
      // the missing-view message.
      ImageView modalBottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalBottomPattern == null) {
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

      // The root is cast to NestedScrollView only once all seven lookups have passed.
      return new FragmentModalFullscreenBinding((NestedScrollView) rootView,
          contentMarginEnd, contentMarginStart, modalBottomPattern, modalButtonContainer,
          modalContentContainer, modalIcon, rootLayout);
    }
    // Names the ID that id held at the moment of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent for layout params and without attaching.
   */
  public static FragmentModalFullscreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
