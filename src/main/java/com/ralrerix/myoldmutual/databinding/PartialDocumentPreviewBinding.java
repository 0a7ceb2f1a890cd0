/*
 * Wraps the partial_document_preview layout so callers get typed references to its root
 * LinearLayout, the preview icon and the preview name label. Both inflate overloads build the view
 * tree and hand it to bind. bind looks up each required child by ID, casts the root and passes
 * everything to the constructor. A missing child ends in a NullPointerException that names the
 * absent ID. The root stays private and is reached through getRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class PartialDocumentPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView documentPreviewIcon;

  @NonNull
  public final TextView documentPreviewName;

  public PartialDocumentPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout documentPreviewContainer, @NonNull ImageView documentPreviewIcon,
      @NonNull TextView documentPreviewName) {

    this.rootView = rootView;
    this.documentPreviewIcon = documentPreviewIcon;
    this.documentPreviewName = documentPreviewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout parameters suited to it;
    // attaching stays false here and is done by addView below.
    View root = inflater.inflate(R.layout.partial_document_preview, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialDocumentPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before the null check. A break jumps past the
    // return with id naming the first view not found, so only that first gap is reported, for
    // example the icon's ID when both children are missing.
    missingId: {
      // The root itself serves as the container, so a root that is not a LinearLayout fails here
      // with a ClassCastException before any lookup runs.
      LinearLayout documentPreviewContainer = (LinearLayout) rootView;

      id = R.id.documentPreviewIcon;
      ImageView documentPreviewIcon = AppHelpers.findViewByIdRecursive(rootView, id);
      if (documentPreviewIcon == null) {
        break missingId;
      }

      id = R.id.documentPreviewName;
      TextView documentPreviewName = AppHelpers.findViewByIdRecursive(rootView, id);
      if (documentPreviewName == null) {
        break missingId;
      }

      return new PartialDocumentPreviewBinding((LinearLayout) rootView, documentPreviewContainer,
          documentPreviewIcon, documentPreviewName);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
