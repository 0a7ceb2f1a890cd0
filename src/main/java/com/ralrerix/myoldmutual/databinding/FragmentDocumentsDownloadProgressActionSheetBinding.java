/*
 * Wraps the inflated download-progress action sheet layout and keeps its progress bar, progress
 * text and tick icon as public fields, with the ConstraintLayout root behind getRoot. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * tree to bind. Both paths end in bind, which looks up each required view by ID and throws if one
 * is absent, so a returned binding never holds a null view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentDocumentsDownloadProgressActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView tickIcon;

  public FragmentDocumentsDownloadProgressActionSheetBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull Barrier progressIconBarrier,
      @NonNull TextView progressText,
      @NonNull ImageView tickIcon) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.tickIcon = tickIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsDownloadProgressActionSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsDownloadProgressActionSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater so it can build matching layout params, but attaching is
    // done by hand below; if attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_documents_download_progress_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsDownloadProgressActionSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching, so a break out of this labeled block leaves
    // id naming the first view that was not found, and the lines after the block report exactly
    // that one.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) AppHelpers.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressIconBarrier;
      Barrier progressIconBarrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, id);
      if (progressIconBarrier == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tickIcon;
      ImageView tickIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (tickIcon == null) {
        break missingId;
      }

      // If the layout's top view is not a ConstraintLayout, this cast throws ClassCastException
      // rather than the missing-view error below.
      return new FragmentDocumentsDownloadProgressActionSheetBinding((ConstraintLayout) rootView,
          progressBar, progressIconBarrier, progressText, tickIcon);
    }
    // getResourceName returns the full name, for example package:id/tickIcon, so the exception
    // names the exact view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
