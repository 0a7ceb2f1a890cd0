/*
 * Binds the heading, body text, document list container and button of the
 * fragment_withdrawals_upload_documents layout to typed fields. inflate builds the tree and passes
 * it to bind, which checks six child IDs in order and throws at the first absent one, so a
 * returned binding holds only non-null views. The two guidelines must be present but are not kept,
 * and getRoot returns the NestedScrollView root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.CascadingLinearLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentWithdrawalsUploadDocumentsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView contentBody;

  /**
   * bind casts to CascadingLinearLayout, so the layout must declare exactly that class, or a
   * subclass, under this ID.
   */
  @NonNull
  public final CascadingLinearLayout documentListContainer;

  @NonNull
  public final TextView heading;

  @NonNull
  public final GradientButton primaryButton;

  /**
   * contentMarginLeft and contentMarginRight are received but not stored, because bind needs them
   * only to confirm they exist.
   */
  public FragmentWithdrawalsUploadDocumentsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView contentBody, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight,
      @NonNull CascadingLinearLayout documentListContainer, @NonNull TextView heading,
      @NonNull GradientButton primaryButton) {

    this.rootView = rootView;
    this.contentBody = contentBody;
    this.documentListContainer = documentListContainer;
    this.heading = heading;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawalsUploadDocumentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalsUploadDocumentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching LayoutParams, and attaching
    // waits for the next step.
    View root = inflater.inflate(R.layout.fragment_withdrawals_upload_documents, parent, false);
    // If this flag is true, the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalsUploadDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before its lookup. For example, with contentBody present and
    // contentMarginLeft absent, the break leaves id as R.id.contentMarginLeft, and
    // documentListContainer onward are not checked.
    missingId: {
      id = R.id.contentBody;
      TextView contentBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentBody == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.documentListContainer;
      CascadingLinearLayout documentListContainer = (CascadingLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (documentListContainer == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      GradientButton primaryButton = (GradientButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Reached only after all six checks pass. The root is cast to NestedScrollView here.
      return new FragmentWithdrawalsUploadDocumentsBinding((NestedScrollView) rootView, contentBody,
          contentMarginLeft, contentMarginRight, documentListContainer, heading, primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing ID in lookup order is the one reported, turned into its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
