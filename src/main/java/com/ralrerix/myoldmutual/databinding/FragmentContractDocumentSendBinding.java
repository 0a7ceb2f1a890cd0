/*
 * Binds the contract-document send screen's layout to typed view references. inflate builds the
 * view tree and hands its root to bind. bind looks up each required id in a fixed order, then
 * either builds the binding or throws, naming the first id it could not find. The root must be a
 * NestedScrollView. Callers get the root, the email input, the save-email checkbox, the send
 * button, the layout root and a nested document-preview binding.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentContractDocumentSendBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Built in bind only after the preview view was found, so the nested binding is never created
   * over a null view.
   */
  @NonNull
  public final PartialDocumentPreviewBinding documentPreview;

  @NonNull
  public final OMEditText emailInput;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final CheckBox saveEmailCheckBox;

  @NonNull
  public final GradientButton sendButton;

  /**
   * The bottom pattern, both guidelines, the heading, the scroll root and the separator are
   * accepted but not stored, so their only effect is bind's presence check.
   */
  public FragmentContractDocumentSendBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull PartialDocumentPreviewBinding documentPreview,
      @NonNull OMEditText emailInput, @NonNull ConstraintLayout layoutRoot,
      @NonNull CheckBox saveEmailCheckBox, @NonNull TextView screenHeading,
      @NonNull NestedScrollView scrollRoot, @NonNull GradientButton sendButton,
      @NonNull View separator) {
    this.rootView = rootView;
    this.documentPreview = documentPreview;
    this.emailInput = emailInput;
    this.layoutRoot = layoutRoot;
    this.saveEmailCheckBox = saveEmailCheckBox;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractDocumentSendBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is never dereferenced, because attachToParent is false and addView is
    // skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractDocumentSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root, which bind
    // needs. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_contract_document_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractDocumentSendBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // Each break leaves the block with id still holding the missing view's id; reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline)ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline)ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.documentPreview;
      View documentPreview = ViewBindings.findChildViewById(rootView, id);
      if (documentPreview == null) {
        break missingId;
      }
      PartialDocumentPreviewBinding binding_documentPreview = PartialDocumentPreviewBinding.bind(documentPreview);

      id = R.id.emailInput;
      OMEditText emailInput = (OMEditText)ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.saveEmailCheckBox;
      CheckBox saveEmailCheckBox = (CheckBox)ViewBindings.findChildViewById(rootView, id);
      if (saveEmailCheckBox == null) {
        break missingId;
      }

      id = R.id.screenHeading;
      TextView screenHeading = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (screenHeading == null) {
        break missingId;
      }

      // The scroll root is the bound root itself, so it is cast rather than looked up, and a root
      // of any other type fails here with a ClassCastException.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.sendButton;
      GradientButton sendButton = (GradientButton)ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new FragmentContractDocumentSendBinding((NestedScrollView) rootView, bottomPattern,
          contentMarginLeft, contentMarginRight, binding_documentPreview, emailInput, layoutRoot,
          saveEmailCheckBox, screenHeading, scrollRoot, sendButton, separator);
    }
    // For example, if the send button is absent, id still equals R.id.sendButton, getResourceName
    // yields a name of the form package:id/sendButton, and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
