/*
 * Holds typed references to a confirmation modal: a heading, a message, and primary and secondary
 * Buttons, laid out against three margin Guidelines inside a ConstraintLayout root. Callers can
 * inflate it, which builds the layout detached and optionally adds it to a parent, or they can
 * bind a view that is already inflated. All seven ids must resolve. bind checks them in a fixed
 * order, and the first failure ends the search with an exception naming that id.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewModalBasicConfirmationBinding implements ViewBinding {
  /**
   * The same ConstraintLayout that getRoot returns; bind casts the view it is given to get it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView modalHeading;

  @NonNull
  public final TextView modalMessage;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  public ViewModalBasicConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentMarginBottom, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull TextView modalHeading,
      @NonNull TextView modalMessage, @NonNull Button primaryButton,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.modalHeading = modalHeading;
    this.modalMessage = modalMessage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModalBasicConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModalBasicConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the returned view is the
    // layout root and not parent. The addView call below does the attaching.
    View root = inflater.inflate(R.layout.view_modal_basic_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModalBasicConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup gives null and control breaks out,
    // the failing id is still available for the message. The three Guidelines come first, then the
    // heading, the message and the buttons. A layout lacking only secondaryButton passes six
    // checks before it breaks out.
    missingId: {
      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginBottom == null) {
        break missingId;
      }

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

      id = R.id.modalHeading;
      TextView modalHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalHeading == null) {
        break missingId;
      }

      id = R.id.modalMessage;
      TextView modalMessage = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalMessage == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = (Button) AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = (Button) AppHelpers.findViewByIdRecursive(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast of rootView to ConstraintLayout can
      // still throw here.
      return new ViewModalBasicConfirmationBinding((ConstraintLayout) rootView, contentMarginBottom,
          contentMarginEnd, contentMarginStart, modalHeading, modalMessage, primaryButton,
          secondaryButton);
    }
    // getResourceName gives the package:type/entry form of the id, which is joined into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
