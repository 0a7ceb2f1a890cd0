/*
 * Binds a maintenance-reminder modal layout, rooted in a ConstraintLayout, to typed fields for its
 * message text and OK button. bind first confirms three guidelines, then the message, button,
 * title and top pattern image, in that order, throwing on the first one not found. inflate creates
 * the layout detached, optionally adds it to a parent and binds its own root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewMaintenaceReminderModalBinding implements ViewBinding {
  /**
   * Exposed publicly with its concrete type so callers can use ConstraintLayout methods directly.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView maintenanceMessage;

  @NonNull
  public final Button okButton;

  public ViewMaintenaceReminderModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentMarginBottom, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull TextView maintenanceMessage,
      @NonNull Button okButton, @NonNull TextView title, @NonNull ImageView topPattern) {
    this.rootView = rootView;
    this.maintenanceMessage = maintenanceMessage;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaintenaceReminderModalBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order, with id updated before each. For example, if title is
    // absent the message names title and topPattern is never searched.
    missingId: {
      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginBottom);
      if (contentMarginBottom != null) {
        id = R.id.contentMarginLeft;
        Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
        if (contentMarginLeft != null) {
          id = R.id.contentMarginRight;
          Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
          if (contentMarginRight != null) {
            id = R.id.maintenanceMessage;
            TextView maintenanceMessage = AppHelpers.findViewByIdRecursive(rootView, R.id.maintenanceMessage);
            if (maintenanceMessage != null) {
              id = R.id.okButton;
              Button okButton = AppHelpers.findViewByIdRecursive(rootView, R.id.okButton);
              if (okButton != null) {
                id = R.id.title;
                TextView title = AppHelpers.findViewByIdRecursive(rootView, R.id.title);
                if (title != null) {
                  id = R.id.topPattern;
                  ImageView topPattern = AppHelpers.findViewByIdRecursive(rootView, R.id.topPattern);
                  if (topPattern != null) {
                    // rootView is cast only here, after every lookup succeeds. If bind is handed
                    // another kind of view, the lookups can still pass and the cast then throws
                    // ClassCastException.
                    return new ViewMaintenaceReminderModalBinding((ConstraintLayout) rootView, contentMarginBottom, contentMarginLeft, contentMarginRight, maintenanceMessage, okButton, title, topPattern);
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewMaintenaceReminderModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a root with no parent, so it carries no parent-derived layout parameters until it is
    // placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaintenaceReminderModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater attaching. Attachment, when asked for, is done by addView, so the
    // same root is bound either way.
    View root = inflater.inflate(R.layout.view_maintenace_reminder_modal, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers must pair it with a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
