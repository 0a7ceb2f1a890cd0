/*
 * Binds an action sheet whose LinearLayout root holds two cards, one for downloading a document
 * and one for sending it by email. bind first casts the root, then requires both card IDs in
 * order, and reports the first missing one with a NullPointerException naming it. The inflate
 * overloads inflate without attaching, optionally add the sheet to a parent, and bind it.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class DocumentsActionSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialCardView downloadDocument;

  @NonNull
  public final MaterialCardView sendViaEmail;

  /**
   * bottomSheet is the root itself, passed by bind, and no field holds it; root is the only field
   * for that view.
   */
  public DocumentsActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull MaterialCardView downloadDocument,
      @NonNull MaterialCardView sendViaEmail) {
    this.root = rootView;
    this.downloadDocument = downloadDocument;
    this.sendViaEmail = sendViaEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DocumentsActionSheetBinding bind(@NonNull View rootView) {
    // The cast runs before any ID check, so a root that is not a LinearLayout throws
    // ClassCastException before a missing card can be reported.
    LinearLayout bottomSheet = (LinearLayout) rootView;

    // Names the card being looked up, so a missing downloadDocument is reported before
    // sendViaEmail is checked.
    int id;
    missingId: {
      id = R.id.downloadDocument;
      MaterialCardView downloadDocument = AppHelpers.findViewByIdRecursive(rootView, R.id.downloadDocument);
      if (downloadDocument == null) {
        break missingId;
      }

      id = R.id.sendViaEmail;
      MaterialCardView sendViaEmail = AppHelpers.findViewByIdRecursive(rootView, R.id.sendViaEmail);
      if (sendViaEmail == null) {
        break missingId;
      }

      return new DocumentsActionSheetBinding((LinearLayout) rootView, bottomSheet, downloadDocument,
          sendViaEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DocumentsActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentsActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. Attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.documents_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
