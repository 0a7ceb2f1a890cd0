/*
 * Wraps the lives-covered application layout so a caller reaches its views through typed fields
 * instead of looking them up one by one. Both inflate methods build the layout and hand its root
 * to bind. Callers that already hold a root call bind directly. bind finds every required view
 * under that root, stops at the first one that is absent, and passes the views it found to the
 * constructor. The resulting object holds final references and adds no behaviour of its own, while
 * getRoot returns the scroll view at the top of the hierarchy.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.fenvirio.views.MoneyCardView;
import com.ralrerix.myoldmutual.home.views.CascadingLinearLayout;
import com.ralrerix.myoldmutual.view.NoteCard;
import com.ralrerix.myoldmutual.view.TextButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentFenvirioApplicationLivesCoveredBinding implements ViewBinding {
  /**
   * This is the same object as scrollRoot, because bind reuses the root itself for that field
   * rather than looking it up.
   */
  private final NestedScrollView rootView;


  /**
   * Only the public fields below stay reachable after binding. The pattern image, margin
   * guidelines, headings, layoutRoot, divider and step counter are checked for presence in bind
   * and then dropped.
   */
  public final GradientButton continueButton;
  public final CascadingLinearLayout directFamilyCardContainer;
  public final Group directFamilyGroup;
  public final CascadingLinearLayout extendedFamilyCardContainer;
  public final Group extendedFamilyGroup;
  public final NoteCard maxChildrenCoveredNotice;
  public final CascadingLinearLayout parentsCardContainer;
  public final Group parentsGroup;
  public final NestedScrollView scrollRoot;
  public final MoneyCardView totalMoneyCard;
  public final TextButton viewDirectFamilyButton;
  public final TextButton viewExtendedFamilyButton;
  public final TextButton viewParentsButton;

  /**
   * Takes every view bind resolved but keeps only the root and the thirteen views exposed as
   * fields. Arguments are matched by position, and the three CascadingLinearLayout containers
   * share a type, as do the three Groups and the three TextButtons. Swapping two of them would
   * compile and bind the wrong view.
   */
  public FragmentFenvirioApplicationLivesCoveredBinding(
      NestedScrollView rootView,
      ImageView bottomPattern,
      Guideline contentMarginLeft,
      Guideline contentMarginRight,
      GradientButton continueButton,
      CascadingLinearLayout directFamilyCardContainer,
      Group directFamilyGroup,
      TextView directFamilyHeading,
      CascadingLinearLayout extendedFamilyCardContainer,
      Group extendedFamilyGroup,
      TextView extendedFamilyHeading,
      TextView heading,
      ConstraintLayout layoutRoot,
      NoteCard maxChildrenCoveredNotice,
      View moneyCardDivider,
      CascadingLinearLayout parentsCardContainer,
      Group parentsGroup,
      TextView parentsHeading,
      NestedScrollView scrollRoot,
      TextView stepCounter,
      MoneyCardView totalMoneyCard,
      TextButton viewDirectFamilyButton,
      TextButton viewExtendedFamilyButton,
      TextButton viewParentsButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.directFamilyCardContainer = directFamilyCardContainer;
    this.directFamilyGroup = directFamilyGroup;
    this.extendedFamilyCardContainer = extendedFamilyCardContainer;
    this.extendedFamilyGroup = extendedFamilyGroup;
    this.maxChildrenCoveredNotice = maxChildrenCoveredNotice;
    this.parentsCardContainer = parentsCardContainer;
    this.parentsGroup = parentsGroup;
    this.scrollRoot = scrollRoot;
    this.totalMoneyCard = totalMoneyCard;
    this.viewDirectFamilyButton = viewDirectFamilyButton;
    this.viewExtendedFamilyButton = viewExtendedFamilyButton;
    this.viewParentsButton = viewParentsButton;
  }

  /**
   * Satisfies ViewBinding with the narrower NestedScrollView type, so callers need no cast.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Each step stores an id and then searches rootView's descendants for it. When a search returns
   * null, the break leaves the labelled block while id still names that view. For example, if the
   * first three views exist but continueButton does not, id is set to R.id.continueButton and the
   * break skips every later lookup. The exception then names continueButton. Views after the first
   * missing one are never checked, so a layout missing several views reports only one at a time.
   */
  public static FragmentFenvirioApplicationLivesCoveredBinding bind(View rootView) {
    int id;
    // The labelled block ends either in the return at its bottom or in a break, and a break falls
    // through to the exception below.
    missingId: {
      id = R.id.bottomPattern;
      // A view that has the right id but a different class fails here with ClassCastException
      // rather than with the missing-view message.
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.continueButton;
      GradientButton continueButton = (GradientButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.directFamilyCardContainer;
      CascadingLinearLayout directFamilyCardContainer = (CascadingLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (directFamilyCardContainer == null) {
        break missingId;
      }

      id = R.id.directFamilyGroup;
      Group directFamilyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (directFamilyGroup == null) {
        break missingId;
      }

      id = R.id.directFamilyHeading;
      TextView directFamilyHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (directFamilyHeading == null) {
        break missingId;
      }

      id = R.id.extendedFamilyCardContainer;
      CascadingLinearLayout extendedFamilyCardContainer = (CascadingLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extendedFamilyCardContainer == null) {
        break missingId;
      }

      id = R.id.extendedFamilyGroup;
      Group extendedFamilyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (extendedFamilyGroup == null) {
        break missingId;
      }

      id = R.id.extendedFamilyHeading;
      TextView extendedFamilyHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extendedFamilyHeading == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.maxChildrenCoveredNotice;
      NoteCard maxChildrenCoveredNotice = (NoteCard) ViewBindings.findChildViewById(rootView, id);
      if (maxChildrenCoveredNotice == null) {
        break missingId;
      }

      id = R.id.moneyCardDivider;
      // The divider has no cast, so any View type with this id is accepted.
      View moneyCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (moneyCardDivider == null) {
        break missingId;
      }

      id = R.id.parentsCardContainer;
      CascadingLinearLayout parentsCardContainer = (CascadingLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentsCardContainer == null) {
        break missingId;
      }

      id = R.id.parentsGroup;
      Group parentsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (parentsGroup == null) {
        break missingId;
      }

      id = R.id.parentsHeading;
      TextView parentsHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parentsHeading == null) {
        break missingId;
      }

      // The root serves as scrollRoot without a lookup or null check. If rootView is not a
      // NestedScrollView, this cast throws ClassCastException before stepCounter and the later ids
      // are checked.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.stepCounter;
      TextView stepCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.totalMoneyCard;
      MoneyCardView totalMoneyCard = (MoneyCardView) ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyCard == null) {
        break missingId;
      }

      id = R.id.viewDirectFamilyButton;
      TextButton viewDirectFamilyButton = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (viewDirectFamilyButton == null) {
        break missingId;
      }

      id = R.id.viewExtendedFamilyButton;
      TextButton viewExtendedFamilyButton = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (viewExtendedFamilyButton == null) {
        break missingId;
      }

      id = R.id.viewParentsButton;
      TextButton viewParentsButton = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (viewParentsButton == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly, because several neighbouring
      // arguments share a type.
      return new FragmentFenvirioApplicationLivesCoveredBinding((NestedScrollView) rootView,
          bottomPattern, contentMarginLeft, contentMarginRight, continueButton,
          directFamilyCardContainer, directFamilyGroup, directFamilyHeading,
          extendedFamilyCardContainer, extendedFamilyGroup, extendedFamilyHeading, heading,
          layoutRoot, maxChildrenCoveredNotice, moneyCardDivider, parentsCardContainer,
          parentsGroup, parentsHeading, scrollRoot, stepCounter, totalMoneyCard,
          viewDirectFamilyButton, viewExtendedFamilyButton, viewParentsButton);
    }
    // This line is reached only through a break. getResourceName turns the numeric id of the first
    // absent view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Without a parent, the inflated root gets no layout parameters from one and stays detached.
   */
  public static FragmentFenvirioApplicationLivesCoveredBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFenvirioApplicationLivesCoveredBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root. Attaching is
    // always false here, which makes inflate return the layout's own root rather than the parent,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_fenvirio_application_lives_covered, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    // Binding runs after the root is attached, so if bind throws, the root stays added to the
    // parent.
    return bind(root);
  }
}
