/*
 * Binds the reminder-dismiss alert layout, whose root is a ConstraintLayout, to typed fields. The
 * inflate methods build the tree and delegate to bind. bind requires eight children, including
 * constraint helpers and a radio group, and throws on the first missing one. Only the root, the
 * primary button and the message view are stored.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Holds immutable view references tied to one inflated alert.
 */
public final class ViewReminderAlertDismissBinding implements ViewBinding {

    /**
     * Here the root field is public, so callers can reach it directly as well as through getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button reminderDismissedAlertPrimaryButton;

    @NonNull
    public final TextView reminderMessage;

    /**
     * The three Guideline parameters sit next to each other, so their order must match the call in
     * bind or the arguments land in the wrong parameters without a compile error.
     */
    public ViewReminderAlertDismissBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Barrier contentBarrier,
        @NonNull Guideline contentMarginBottom,
        @NonNull Guideline contentMarginLeft,
        @NonNull Guideline contentMarginRight,
        @NonNull Button reminderDismissedAlertPrimaryButton,
        @NonNull TextView reminderHeading,
        @NonNull TextView reminderMessage,
        @NonNull RadioGroup reminderOptionsGroup
    ) {
        this.rootView = rootView;
        this.reminderDismissedAlertPrimaryButton = reminderDismissedAlertPrimaryButton;
        this.reminderMessage = reminderMessage;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static ViewReminderAlertDismissBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree whose root gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReminderAlertDismissBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so the alert's root is returned for bind. A non-null
        // parent still provides layout parameters.
        View root = inflater.inflate(R.layout.view_reminder_alert_dismiss, parent, false);
        // A true attachToParent needs a non-null parent, because the root is added to it manually.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs eight lookups below rootView. A child of the wrong class fails with ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public static ViewReminderAlertDismissBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        missingId: {
            id = R.id.contentBarrier;
            // The Barrier is fetched by id like a normal child, so the layout must declare it.
            Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.contentBarrier);
            if (contentBarrier == null) {
                break missingId;
            }

            id = R.id.contentMarginBottom;
            Guideline contentMarginBottom = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginBottom);
            if (contentMarginBottom == null) {
                break missingId;
            }

            id = R.id.contentMarginLeft;
            Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginLeft);
            if (contentMarginLeft == null) {
                break missingId;
            }

            id = R.id.contentMarginRight;
            Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginRight);
            if (contentMarginRight == null) {
                break missingId;
            }

            id = R.id.reminderDismissedAlertPrimaryButton;
            Button reminderDismissedAlertPrimaryButton = (Button) ViewBindings.findChildViewById(rootView, R.id.reminderDismissedAlertPrimaryButton);
            if (reminderDismissedAlertPrimaryButton == null) {
                break missingId;
            }

            id = R.id.reminderHeading;
            TextView reminderHeading = (TextView) ViewBindings.findChildViewById(rootView, R.id.reminderHeading);
            if (reminderHeading == null) {
                break missingId;
            }

            id = R.id.reminderMessage;
            TextView reminderMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.reminderMessage);
            if (reminderMessage == null) {
                break missingId;
            }

            id = R.id.reminderOptionsGroup;
            RadioGroup reminderOptionsGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.reminderOptionsGroup);
            // Success returns from inside the block. A null radio group falls through to the throw
            // with id set to R.id.reminderOptionsGroup.
            if (reminderOptionsGroup != null) {
                // The root is cast only after every child has been found, so a
                // non-ConstraintLayout root fails here with ClassCastException.
                return new ViewReminderAlertDismissBinding((ConstraintLayout) rootView,
                    contentBarrier, contentMarginBottom, contentMarginLeft, contentMarginRight,
                    reminderDismissedAlertPrimaryButton, reminderHeading, reminderMessage,
                    reminderOptionsGroup);
            }
        }
        // For example, a missing reminderHeading produces a message ending in
        // package:id/reminderHeading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
