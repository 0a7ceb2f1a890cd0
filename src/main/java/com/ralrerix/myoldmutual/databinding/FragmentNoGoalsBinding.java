/*
 * Wraps the inflated fragment_no_goals layout and exposes its root plus four child views as
 * fields. inflate builds the layout and optionally attaches it, then bind checks each required
 * child by id in order and throws naming the first one missing. Otherwise bind casts the root to
 * NestedScrollView and builds the instance.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentNoGoalsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This and the other public view fields are non-null when the binding is built by bind, because
   * bind throws before construction if any of them is absent.
   */
  public final TextView contactAdviserDescription;

  public final LinearLayout contactAdviserDetailsContainer;

  public final TextView contactAdviserHeading;

  public final TextView noGoalDescription;

  /**
   * The two margin guidelines are accepted but not stored. bind still requires them, so a layout
   * lacking either one fails to bind.
   */
  public FragmentNoGoalsBinding(final NestedScrollView rootView,
      final TextView contactAdviserDescription,
      final LinearLayout contactAdviserDetailsContainer,
      final TextView contactAdviserHeading,
      final Guideline contentMarginLeft,
      final Guideline contentMarginRight,
      final TextView noGoalDescription) {
    this.rootView = rootView;
    this.contactAdviserDescription = contactAdviserDescription;
    this.contactAdviserDetailsContainer = contactAdviserDetailsContainer;
    this.contactAdviserHeading = contactAdviserHeading;
    this.noGoalDescription = noGoalDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoGoalsBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // Each break leads to the throw after this block; the return at its end is the only normal
    // exit.
    missingId: {
      id = R.id.contactAdviserDescription;
      final TextView contactAdviserDescription = AppHelpers.findViewByIdRecursive(rootView, R.id.contactAdviserDescription);
      if (contactAdviserDescription == null) {
        break missingId;
      }

      id = R.id.contactAdviserDetailsContainer;
      final LinearLayout contactAdviserDetailsContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.contactAdviserDetailsContainer);
      if (contactAdviserDetailsContainer == null) {
        break missingId;
      }

      id = R.id.contactAdviserHeading;
      final TextView contactAdviserHeading = AppHelpers.findViewByIdRecursive(rootView, R.id.contactAdviserHeading);
      if (contactAdviserHeading == null) {
        break missingId;
      }

      // The guideline lookups come after the adviser views and before noGoalDescription. So a
      // layout missing both contentMarginLeft and noGoalDescription reports contentMarginLeft,
      // because the first null stops the search.
      id = R.id.contentMarginLeft;
      final Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      final Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.noGoalDescription;
      final TextView noGoalDescription = AppHelpers.findViewByIdRecursive(rootView, R.id.noGoalDescription);
      if (noGoalDescription == null) {
        break missingId;
      }

      // The root cast comes only after all six lookups succeed, so a missing child is reported
      // before a wrong root type could throw ClassCastException.
      return new FragmentNoGoalsBinding((NestedScrollView) rootView, contactAdviserDescription, contactAdviserDetailsContainer, contactAdviserHeading, contentMarginLeft, contentMarginRight, noGoalDescription);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentNoGoalsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoGoalsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates detached so the returned view is this layout's root. Adding it afterwards needs a
    // non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_no_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
