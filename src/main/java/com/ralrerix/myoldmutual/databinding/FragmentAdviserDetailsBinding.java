/*
 * Gives a fragment typed access to the views of the adviser details layout, whose root must be a
 * NestedScrollView. The inflate methods create the layout and pass its root to bind. bind looks up
 * each required view by id in a fixed order and either builds the binding or throws on the first
 * view it cannot find. The binding keeps the root and seven child views in final fields. The
 * bottom pattern and both margin guidelines must exist for bind to succeed, but they are not kept.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView;
import com.ralrerix.myoldmutual.view.InitialsView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentAdviserDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ValueDescriptionTextView adviserReviewDate;

  @NonNull
  public final View bottomSeparatingLine;

  @NonNull
  public final LinearLayout contactDetailsContainer;

  @NonNull
  public final InitialsView initialsView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final LinearLayout reviewDateContainer;

  @NonNull
  public final View topSeparatingLine;

  /**
   * Stores only the parameters that have a matching field and checks none of them, so
   * bottomPattern and both guidelines are dropped here.
   */
  public FragmentAdviserDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ValueDescriptionTextView adviserReviewDate, @NonNull ImageView bottomPattern,
      @NonNull View bottomSeparatingLine, @NonNull LinearLayout contactDetailsContainer,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull InitialsView initialsView, @NonNull TextView nameView,
      @NonNull LinearLayout reviewDateContainer, @NonNull View topSeparatingLine) {
    this.rootView = rootView;
    this.adviserReviewDate = adviserReviewDate;
    this.bottomSeparatingLine = bottomSeparatingLine;
    this.contactDetailsContainer = contactDetailsContainer;
    this.initialsView = initialsView;
    this.nameView = nameView;
    this.reviewDateContainer = reviewDateContainer;
    this.topSeparatingLine = topSeparatingLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdviserDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // A break skips the return and falls through to the throw below. For example, if
    // adviserReviewDate is found but bottomPattern is not, id is R.id.bottomPattern at the break,
    // and the message ends with its resource name, of the form package:id/bottomPattern.
    missingId: {
    id = R.id.adviserReviewDate;
    ValueDescriptionTextView adviserReviewDate = (ValueDescriptionTextView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (adviserReviewDate == null) {
      break missingId;
    }

    id = R.id.bottomPattern;
    ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (bottomPattern == null) {
      break missingId;
    }

    id = R.id.bottomSeparatingLine;
    View bottomSeparatingLine = AppHelpers.findViewByIdRecursive(rootView, id);
    if (bottomSeparatingLine == null) {
      break missingId;
    }

    id = R.id.contactDetailsContainer;
    LinearLayout contactDetailsContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
    if (contactDetailsContainer == null) {
      break missingId;
    }

    id = R.id.contentMarginLeft;
    Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
    if (contentMarginLeft == null) {
      break missingId;
    }

    id = R.id.contentMarginRight;
    Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
    if (contentMarginRight == null) {
      break missingId;
    }

    id = R.id.initialsView;
    InitialsView initialsView = (InitialsView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (initialsView == null) {
      break missingId;
    }

    id = R.id.nameView;
    TextView nameView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (nameView == null) {
      break missingId;
    }

    id = R.id.reviewDateContainer;
    LinearLayout reviewDateContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
    if (reviewDateContainer == null) {
      break missingId;
    }

    id = R.id.topSeparatingLine;
    View topSeparatingLine = AppHelpers.findViewByIdRecursive(rootView, id);
    if (topSeparatingLine == null) {
      break missingId;
    }

    // A root that is not a NestedScrollView fails this cast with a ClassCastException, even when
    // every child was found.
    return new FragmentAdviserDetailsBinding((NestedScrollView) rootView, adviserReviewDate,
        bottomPattern, bottomSeparatingLine, contactDetailsContainer, contentMarginLeft,
        contentMarginRight, initialsView, nameView, reviewDateContainer, topSeparatingLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentAdviserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdviserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build layout params. The view is
    // added below only when asked, and attachToParent true with a null parent throws a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_adviser_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
