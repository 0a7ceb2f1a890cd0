/*
 * Binds the beneficiaries step of an application flow, whose root is a NestedScrollView. It
 * exposes the add, continue and view-more buttons, the card container, the maximum-beneficiaries
 * notice and the no-beneficiaries heading. It also keeps two groups that switch between the
 * has-beneficiaries and no-beneficiaries states. Both inflate methods hand the inflated tree to
 * bind, which looks up eighteen IDs in a fixed order and throws at the first one that is missing.
 * The root doubles as scrollRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.Bullet;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.CascadingLinearLayout;
import com.ralrerix.myoldmutual.view.NoteCard;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentFenvirioApplicationBeneficiariesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SolidButton addBeneficiaryButton;

  @NonNull
  public final CascadingLinearLayout cardContainer;

  @NonNull
  public final GradientButton continueButton;

  /**
   * Setting the visibility of a ConstraintLayout Group applies it to every view the group
   * references, so toggling hasBeneficiariesGroup and noBeneficiariesGroup switches the whole
   * content block between its two states.
   */
  @NonNull
  public final Group hasBeneficiariesGroup;

  @NonNull
  public final NoteCard maxBeneficiariesNotice;

  @NonNull
  public final Group noBeneficiariesGroup;

  @NonNull
  public final TextView noBeneficiariesHeading;

  /**
   * scrollRoot and the value returned by getRoot are the same object, because bind passes the root
   * view for both.
   */
  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final TextButton viewMoreButton;

  public FragmentFenvirioApplicationBeneficiariesBinding(@NonNull NestedScrollView rootView,
      @NonNull SolidButton addBeneficiaryButton, @NonNull ImageView bottomPattern,
      @NonNull CascadingLinearLayout cardContainer, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull GradientButton continueButton,
      @NonNull Group hasBeneficiariesGroup, @NonNull TextView heading,
      @NonNull Barrier mainContentBarrier, @NonNull NoteCard maxBeneficiariesNotice,
      @NonNull Bullet noBeneficiariesContent1, @NonNull Bullet noBeneficiariesContent2,
      @NonNull Group noBeneficiariesGroup, @NonNull TextView noBeneficiariesHeading,
      @NonNull NestedScrollView scrollRoot, @NonNull View separatorTop,
      @NonNull TextView stepCounter, @NonNull Barrier topContentBarrier,
      @NonNull TextButton viewMoreButton) {
    this.rootView = rootView;
    this.addBeneficiaryButton = addBeneficiaryButton;
    this.cardContainer = cardContainer;
    this.continueButton = continueButton;
    this.hasBeneficiariesGroup = hasBeneficiariesGroup;
    this.maxBeneficiariesNotice = maxBeneficiariesNotice;
    this.noBeneficiariesGroup = noBeneficiariesGroup;
    this.noBeneficiariesHeading = noBeneficiariesHeading;
    this.scrollRoot = scrollRoot;
    this.viewMoreButton = viewMoreButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvirioApplicationBeneficiariesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvirioApplicationBeneficiariesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false; otherwise the addView call below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fenvirio_application_beneficiaries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvirioApplicationBeneficiariesBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break out of this block leaves the ID of the first
    // missing view. For example, if heading and stepCounter are both absent, heading is checked
    // first and is the one named.
    missingId: {
      id = R.id.addBeneficiaryButton;
      SolidButton addBeneficiaryButton = (SolidButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (addBeneficiaryButton == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      CascadingLinearLayout cardContainer = (CascadingLinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardContainer == null) {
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

      id = R.id.continueButton;
      GradientButton continueButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.hasBeneficiariesGroup;
      Group hasBeneficiariesGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
      if (hasBeneficiariesGroup == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.mainContentBarrier;
      // Barriers are ConstraintLayout helpers, not drawn widgets, yet they are still required
      // here: a layout without mainContentBarrier or topContentBarrier fails to bind.
      Barrier mainContentBarrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, id);
      if (mainContentBarrier == null) {
        break missingId;
      }

      id = R.id.maxBeneficiariesNotice;
      NoteCard maxBeneficiariesNotice = (NoteCard) AppHelpers.findViewByIdRecursive(rootView, id);
      if (maxBeneficiariesNotice == null) {
        break missingId;
      }

      id = R.id.noBeneficiariesContent1;
      // Both Bullet views must be present for the binding to succeed.
      Bullet noBeneficiariesContent1 = (Bullet) AppHelpers.findViewByIdRecursive(rootView, id);
      if (noBeneficiariesContent1 == null) {
        break missingId;
      }

      id = R.id.noBeneficiariesContent2;
      Bullet noBeneficiariesContent2 = (Bullet) AppHelpers.findViewByIdRecursive(rootView, id);
      if (noBeneficiariesContent2 == null) {
        break missingId;
      }

      id = R.id.noBeneficiariesGroup;
      Group noBeneficiariesGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
      if (noBeneficiariesGroup == null) {
        break missingId;
      }

      id = R.id.noBeneficiariesHeading;
      TextView noBeneficiariesHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (noBeneficiariesHeading == null) {
        break missingId;
      }

      // The root is the scroll view, so this step has no ID check; the cast throws
      // ClassCastException if the layout's top view is some other class.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.separatorTop;
      // The separator is typed as a plain View, so any view class with this ID passes the check.
      View separatorTop = AppHelpers.findViewByIdRecursive(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.stepCounter;
      TextView stepCounter = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.topContentBarrier;
      Barrier topContentBarrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, id);
      if (topContentBarrier == null) {
        break missingId;
      }

      id = R.id.viewMoreButton;
      // Each cast throws ClassCastException if the view found under its ID is a different class,
      // which is a separate failure from a missing ID.
      TextButton viewMoreButton = (TextButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (viewMoreButton == null) {
        break missingId;
      }

      // The constructor takes its arguments by position, and several share a type: two Guidelines,
      // two Groups, two Barriers, two Bullets and several TextViews. A swapped pair still
      // compiles, so the argument order must match the constructor's parameter list.
      return new FragmentFenvirioApplicationBeneficiariesBinding((NestedScrollView) rootView,
          addBeneficiaryButton, bottomPattern, cardContainer, contentMarginEnd, contentMarginStart,
          continueButton, hasBeneficiariesGroup, heading, mainContentBarrier, maxBeneficiariesNotice,
          noBeneficiariesContent1, noBeneficiariesContent2, noBeneficiariesGroup,
          noBeneficiariesHeading, scrollRoot, separatorTop, stepCounter, topContentBarrier,
          viewMoreButton);
    }
    // For a missing viewMoreButton this produces a message ending in id/viewMoreButton, built from
    // the ID left in id when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
