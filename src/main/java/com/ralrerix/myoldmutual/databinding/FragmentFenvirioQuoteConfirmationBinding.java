/*
 * Binds the views of the quote confirmation layout to typed fields so a fragment can reach them
 * without repeated lookups. Callers either go through inflate, which inflates the layout and hands
 * its root to bind, or call bind directly on a root they already hold. bind looks up each required
 * ID under the root and stops at the first one that is absent, throwing an exception that names
 * it. Otherwise it passes every view to the constructor. Only some of those views are kept as
 * public fields; the rest are checked for presence only, so removing them from the layout makes
 * binding fail.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.fenvirio.views.MoneyCardView;
import com.ralrerix.myoldmutual.home.views.CascadingLinearLayout;
import com.ralrerix.myoldmutual.view.NoteCard;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentFenvirioQuoteConfirmationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as scrollRoot, because
   * bind sets both from the root itself.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SolidButton addCoverButton;

  /**
   * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
   * references; the same holds for directFamilyGroup, extendedFamilyGroup and parentsGroup.
   */
  @NonNull
  public final Group addCoverGroup;

  @NonNull
  public final GradientButton applyButton;

  @NonNull
  public final ImageView bottomPattern;

  @NonNull
  public final SolidButton renmeLixButton;

  @NonNull
  public final CascadingLinearLayout directFamilyCardContainer;

  @NonNull
  public final Group directFamilyGroup;

  @NonNull
  public final CascadingLinearLayout extendedFamilyCardContainer;

  @NonNull
  public final Group extendedFamilyGroup;

  @NonNull
  public final NoteCard maxCoveredNotice;

  @NonNull
  public final CascadingLinearLayout parentsCardContainer;

  @NonNull
  public final Group parentsGroup;

  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final MoneyCardView totalMoneyCard;

  @NonNull
  public final TextButton viewExtendedFamilyButton;

  @NonNull
  public final TextButton viewParentsButton;

  /**
   * Takes every view that bind found, including the guidelines, barrier, headings, step counter,
   * layout root and divider, but stores only those declared as fields; the others are dropped once
   * construction ends.
   */
  public FragmentFenvirioQuoteConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull SolidButton addCoverButton, @NonNull Group addCoverGroup,
      @NonNull GradientButton applyButton, @NonNull ImageView bottomPattern,
      @NonNull SolidButton renmeLixButton, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull Barrier coverBarrier,
      @NonNull CascadingLinearLayout directFamilyCardContainer, @NonNull Group directFamilyGroup,
      @NonNull TextView directFamilyHeading,
      @NonNull CascadingLinearLayout extendedFamilyCardContainer,
      @NonNull Group extendedFamilyGroup, @NonNull TextView extendedFamilyHeading,
      @NonNull TextView heading, @NonNull ConstraintLayout layoutRoot,
      @NonNull NoteCard maxCoveredNotice, @NonNull View moneyCardDivider,
      @NonNull TextView moreCoverHeading, @NonNull CascadingLinearLayout parentsCardContainer,
      @NonNull Group parentsGroup, @NonNull TextView parentsHeading,
      @NonNull NestedScrollView scrollRoot, @NonNull TextView stepCounter,
      @NonNull MoneyCardView totalMoneyCard, @NonNull TextButton viewExtendedFamilyButton,
      @NonNull TextButton viewParentsButton) {
    this.rootView = rootView;
    this.addCoverButton = addCoverButton;
    this.addCoverGroup = addCoverGroup;
    this.applyButton = applyButton;
    this.bottomPattern = bottomPattern;
    this.renmeLixButton = renmeLixButton;
    this.directFamilyCardContainer = directFamilyCardContainer;
    this.directFamilyGroup = directFamilyGroup;
    this.extendedFamilyCardContainer = extendedFamilyCardContainer;
    this.extendedFamilyGroup = extendedFamilyGroup;
    this.maxCoveredNotice = maxCoveredNotice;
    this.parentsCardContainer = parentsCardContainer;
    this.parentsGroup = parentsGroup;
    this.scrollRoot = scrollRoot;
    this.totalMoneyCard = totalMoneyCard;
    this.viewExtendedFamilyButton = viewExtendedFamilyButton;
    this.viewParentsButton = viewParentsButton;
  }

  /**
   * Satisfies ViewBinding; the value is the view that was passed to bind, not any parent it was
   * attached to.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentFenvirioQuoteConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is used to add
   * the root.
   */
  @NonNull
  public static FragmentFenvirioQuoteConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving attachment to the next step, so the returned view is the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_fenvirio_quote_confirmation, parent, false);
    // Attaching here, after inflation, means addView receives the layout root; bind then runs on
    // that same root in either case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvirioQuoteConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // Each break jumps past the return to the throw, and because id is assigned just before each
    // lookup it still holds the ID that failed; for example, if addCoverButton is found but
    // addCoverGroup is not, id is R.id.addCoverGroup when the throw runs.
    missingId: {
      id = R.id.addCoverButton;
      // A view with this ID but of another class fails the cast with a ClassCastException rather
      // than the missing-view message; the same applies to every cast lookup in this method.
      SolidButton addCoverButton = (SolidButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (addCoverButton == null) {
        break missingId;
      }

      id = R.id.addCoverGroup;
      Group addCoverGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
      if (addCoverGroup == null) {
        break missingId;
      }

      id = R.id.applyButton;
      GradientButton applyButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.renmeLixButton;
      SolidButton renmeLixButton = (SolidButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (renmeLixButton == null) {
        break missingId;
      }

      // The guidelines and the barrier are needed only for this presence check; none of them ends
      // up in a field.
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

      id = R.id.coverBarrier;
      Barrier coverBarrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, id);
      if (coverBarrier == null) {
        break missingId;
      }

      id = R.id.directFamilyCardContainer;
      CascadingLinearLayout directFamilyCardContainer = (CascadingLinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (directFamilyCardContainer == null) {
        break missingId;
      }

      id = R.id.directFamilyGroup;
      Group directFamilyGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
      if (directFamilyGroup == null) {
        break missingId;
      }

      id = R.id.directFamilyHeading;
      TextView directFamilyHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (directFamilyHeading == null) {
        break missingId;
      }

      id = R.id.extendedFamilyCardContainer;
      CascadingLinearLayout extendedFamilyCardContainer = (CascadingLinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (extendedFamilyCardContainer == null) {
        break missingId;
      }

      id = R.id.extendedFamilyGroup;
      Group extendedFamilyGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
      if (extendedFamilyGroup == null) {
        break missingId;
      }

      id = R.id.extendedFamilyHeading;
      TextView extendedFamilyHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (extendedFamilyHeading == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.maxCoveredNotice;
      NoteCard maxCoveredNotice = (NoteCard) AppHelpers.findViewByIdRecursive(rootView, id);
      if (maxCoveredNotice == null) {
        break missingId;
      }

      id = R.id.moneyCardDivider;
      // There is no cast here, so a view of any class with this ID is accepted.
      View moneyCardDivider = AppHelpers.findViewByIdRecursive(rootView, id);
      if (moneyCardDivider == null) {
        break missingId;
      }

      id = R.id.moreCoverHeading;
      TextView moreCoverHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (moreCoverHeading == null) {
        break missingId;
      }

      id = R.id.parentsCardContainer;
      CascadingLinearLayout parentsCardContainer = (CascadingLinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (parentsCardContainer == null) {
        break missingId;
      }

      id = R.id.parentsGroup;
      Group parentsGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
      if (parentsGroup == null) {
        break missingId;
      }

      id = R.id.parentsHeading;
      TextView parentsHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (parentsHeading == null) {
        break missingId;
      }

      // scrollRoot needs no lookup and cannot be missing, since it is the root itself cast to
      // NestedScrollView; a root of another type fails here with a ClassCastException.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.stepCounter;
      TextView stepCounter = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.totalMoneyCard;
      MoneyCardView totalMoneyCard = (MoneyCardView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (totalMoneyCard == null) {
        break missingId;
      }

      id = R.id.viewExtendedFamilyButton;
      TextButton viewExtendedFamilyButton = (TextButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (viewExtendedFamilyButton == null) {
        break missingId;
      }

      id = R.id.viewParentsButton;
      TextButton viewParentsButton = (TextButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (viewParentsButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed both as rootView and, through
      // scrollRoot, as the same object.
      return new FragmentFenvirioQuoteConfirmationBinding((NestedScrollView) rootView,
          addCoverButton, addCoverGroup, applyButton, bottomPattern, renmeLixButton,
          contentMarginLeft, contentMarginRight, coverBarrier, directFamilyCardContainer,
          directFamilyGroup, directFamilyHeading, extendedFamilyCardContainer, extendedFamilyGroup,
          extendedFamilyHeading, heading, layoutRoot, maxCoveredNotice, moneyCardDivider,
          moreCoverHeading, parentsCardContainer, parentsGroup, parentsHeading, scrollRoot,
          stepCounter, totalMoneyCard, viewExtendedFamilyButton, viewParentsButton);
    }
    // getResourceName gives the full package-qualified name of the numeric ID, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception here makes a missing required view fail at bind time, before any
    // @NonNull field could be left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
