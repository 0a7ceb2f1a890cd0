/*
 * Binds fragment_modal_fullscreen_upsell, which requires eleven children: the full-screen modal
 * set plus a divider, an upsell card container, a heading and an upsell content block. inflate
 * produces the tree and passes it to bind; bind checks the IDs one by one and, on the first
 * missing ID, throws a NullPointerException carrying that ID's resource name. The binding retains
 * only the NestedScrollView root, so callers find these children again through getRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * Holds just the root view, set once in the constructor.
 */
public final class FragmentModalFullscreenUpsellBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Takes every checked view so that bind can hand them over in one call; all except rootView are
   * discarded.
   */
  public FragmentModalFullscreenUpsellBinding(NestedScrollView rootView,
      Guideline contentMarginEnd, Guideline contentMarginStart, View divider,
      ImageView modalBottomPattern, LinearLayout modalButtonContainer,
      LinearLayout modalContentContainer, ImageView modalIcon,
      LinearLayout modalUpsellCardContainer, TextView modalUpsellHeading,
      ConstraintLayout rootLayout, LinearLayout upsellContent) {
    this.rootView = rootView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
  public static FragmentModalFullscreenUpsellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is consulted for layout params only; it must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_modal_fullscreen_upsell, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block exits to the error path on the first null lookup; id always names the ID
   * tried last.
   */
  public static FragmentModalFullscreenUpsellBinding bind(View rootView) {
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

      id = R.id.divider;
      // Looked up as a plain View, so any view class under this ID passes without a cast.
      View divider = AppHelpers.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.modal_bottomPattern;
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

      // These two upsell IDs come after modal_icon in the order, so a layout that has the upsell
      // parts but lacks modal_icon reports modal_icon.
      id = R.id.modal_upsellCardContainer;
      LinearLayout modalUpsellCardContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalUpsellCardContainer == null) {
        break missingId;
      }

      id = R.id.modal_upsellHeading;
      TextView modalUpsellHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalUpsellHeading == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.upsellContent;
      LinearLayout upsellContent = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (upsellContent == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast can still throw
      // ClassCastException if the root is not a NestedScrollView.
      return new FragmentModalFullscreenUpsellBinding((NestedScrollView) rootView,
          contentMarginEnd, contentMarginStart, divider, modalBottomPattern, modalButtonContainer,
          modalContentContainer, modalIcon, modalUpsellCardContainer, modalUpsellHeading, rootLayout,
          upsellContent);
    }
    // Builds the message from the resource name of the failed ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent and no attach; the root gets no parent-derived layout params.
   */
  public static FragmentModalFullscreenUpsellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
