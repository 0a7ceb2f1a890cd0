/*
 * Binds the upload-documents claim screen. inflate builds the layout tree, and bind confirms that
 * all eight required child ids are present, throwing a NullPointerException that names the first
 * absent one in alphabetical order. The resulting holder exposes only the content container and
 * the primary button as fields, plus the scroll-view root through getRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentClaimsUploadDocumentsBinding implements ViewBinding {
  /**
   * Returned by getRoot; cast from the view passed to bind, so that view must be a
   * NestedScrollView.
   */
  private final NestedScrollView rootView;

  /**
   * A LinearLayout, so any views added to it are laid out in a single row or column in insertion
   * order.
   */
  public final LinearLayout contentContainer;

  public final GradientButton primaryButton;

  /**
   * Receives all eight found views plus the root but keeps only the container and the button; the
   * rest are only required to exist.
   */
  public FragmentClaimsUploadDocumentsBinding(NestedScrollView rootView,
      LinearLayout contentContainer, Guideline contentMarginEnd,
      Guideline contentMarginStart, TextView description,
      View divider, TextView heading,
      ConstraintLayout layoutRoot, GradientButton primaryButton) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.primaryButton = primaryButton;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentClaimsUploadDocumentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentClaimsUploadDocumentsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. The parent, if any,
    // just supplies layout parameters, and a true flag then needs it to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_claims_upload_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts to the expected widget types, so a view found under a listed id but of another type
   * throws ClassCastException instead of NullPointerException.
   */
  public static FragmentClaimsUploadDocumentsBinding bind(View rootView) {
    // Declared outside the block so the last attempted id survives the break and can be named in
    // the error.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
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

      id = R.id.primaryButton;
      GradientButton primaryButton = (GradientButton) ViewBindings.findChildViewById(rootView, R.id.primaryButton);
      if (primaryButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new FragmentClaimsUploadDocumentsBinding((NestedScrollView) rootView, contentContainer,
          contentMarginEnd, contentMarginStart, description, divider, heading, layoutRoot,
          primaryButton);
    }
    // For example, a layout without the divider leaves id at R.id.divider, giving "Missing
    // required view with ID: <package>:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
