/*
 * Binds the documents action sheet layout, whose root must be a LinearLayout, to typed references.
 * inflate builds the tree and bind first casts the root, then looks up each remaining id in order,
 * throwing with the first missing id's name. Callers get the root, a nested document-preview
 * binding and the download, request and send-via-email cards.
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

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentDocumentsActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Created in bind only after its view was found, so the nested binding never wraps null.
   */
  @NonNull
  public final PartialDocumentPreviewBinding documentPreview;

  /**
   * Each action is a MaterialCardView; the cast in bind throws if the layout uses another view
   * type for these ids.
   */
  @NonNull
  public final MaterialCardView downloadDocument;

  @NonNull
  public final MaterialCardView requestDocument;

  @NonNull
  public final MaterialCardView sendViaEmail;

  /**
   * bottomSheet and separatingLine are accepted but not stored; the separator matters only to
   * bind's presence check.
   */
  public FragmentDocumentsActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull PartialDocumentPreviewBinding documentPreview,
      @NonNull MaterialCardView downloadDocument, @NonNull MaterialCardView requestDocument,
      @NonNull MaterialCardView sendViaEmail, @NonNull View separatingLine) {
    this.rootView = rootView;
    this.documentPreview = documentPreview;
    this.downloadDocument = downloadDocument;
    this.requestDocument = requestDocument;
    this.sendViaEmail = sendViaEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_documents_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsActionSheetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The bottom sheet is the root itself and is cast before any lookup. A root of the wrong
      // type therefore throws a ClassCastException before any missing-id check runs.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.documentPreview;
      View documentPreview = ViewBindings.findChildViewById(rootView, id);
      if (documentPreview == null) {
        break missingId;
      }
      // The preview's child views are resolved inside its own binding, separately from the lookups
      // in this method.
      PartialDocumentPreviewBinding binding_documentPreview = PartialDocumentPreviewBinding.bind(documentPreview);

      id = R.id.downloadDocument;
      MaterialCardView downloadDocument = (MaterialCardView)ViewBindings.findChildViewById(rootView, id);
      if (downloadDocument == null) {
        break missingId;
      }

      id = R.id.requestDocument;
      MaterialCardView requestDocument = (MaterialCardView)ViewBindings.findChildViewById(rootView, id);
      if (requestDocument == null) {
        break missingId;
      }

      id = R.id.sendViaEmail;
      MaterialCardView sendViaEmail = (MaterialCardView)ViewBindings.findChildViewById(rootView, id);
      if (sendViaEmail == null) {
        break missingId;
      }

      id = R.id.separatingLine;
      View separatingLine = ViewBindings.findChildViewById(rootView, id);
      if (separatingLine == null) {
        break missingId;
      }

      return new FragmentDocumentsActionSheetBinding((LinearLayout) rootView, bottomSheet,
          binding_documentPreview, downloadDocument, requestDocument, sendViaEmail, separatingLine);
    }
    // For example, if requestDocument is absent, id holds R.id.requestDocument, the later lookups
    // are skipped, and the message ends with package:id/requestDocument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
