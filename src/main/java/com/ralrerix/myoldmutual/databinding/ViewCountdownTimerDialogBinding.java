/*
 * Binds the content of a countdown timer dialog: a title, a message, a timer text and a need-help
 * text button under a ConstraintLayout root, with two margin guidelines that must also be present.
 * bind finds six ids in order, throws on the first missing one, and casts the root last. inflate
 * can work detached or attach to a given parent, and it binds against the newly inflated view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewCountdownTimerDialogBinding implements ViewBinding {

    /**
     * Holds the root view under the name rootLayout; getRoot returns this same instance.
     */
    public final ConstraintLayout rootLayout;

    public final TextView message;

    public final TextButton needHelp;

    public final TextView timer;

    public final TextView title;

    public ViewCountdownTimerDialogBinding(ConstraintLayout rootView,
            Guideline contentMarginEnd,
            Guideline contentMarginStart,
            TextView message,
            TextButton needHelp,
            TextView timer,
            TextView title) {
        this.rootLayout = rootView;
        this.message = message;
        this.needHelp = needHelp;
        this.timer = timer;
        this.title = title;
    }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

    public static ViewCountdownTimerDialogBinding bind(View rootView) {

        // The guidelines come first in the lookup order, so when several ids are missing the
        // message names contentMarginEnd before any text view.
        int id = R.id.contentMarginEnd;
        missingId: {
            Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
            if (contentMarginEnd == null) {
                break missingId;
            }

            id = R.id.contentMarginStart;
            Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
            if (contentMarginStart == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.message);
            if (message == null) {
                break missingId;
            }

            id = R.id.needHelp;
            // The view with the needHelp id must be a TextButton or subclass, or the cast raises
            // ClassCastException.
            TextButton needHelp = (TextButton) AppHelpers.findViewByIdRecursive(rootView, R.id.needHelp);
            if (needHelp == null) {
                break missingId;
            }

            id = R.id.timer;
            TextView timer = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.timer);
            if (timer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all six children are found; a root that is not a
            // ConstraintLayout throws ClassCastException, not the missing-view error.
            return new ViewCountdownTimerDialogBinding((ConstraintLayout) rootView, contentMarginEnd,
                    contentMarginStart, message, needHelp, timer, title);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewCountdownTimerDialogBinding inflate(LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the root gets no layout params
        // from the inflater.
        return inflate(inflater, null, false);
    }

    public static ViewCountdownTimerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the layout's own root, so bind receives the
        // ConstraintLayout itself and not the parent.
        View view = inflater.inflate(R.layout.view_countdown_timer_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
