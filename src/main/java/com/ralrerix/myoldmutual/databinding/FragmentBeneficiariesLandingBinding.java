/*
 * Gives typed access to views of the fragment_beneficiaries_landing layout, whose root must be a
 * CoordinatorLayout. The inflate overloads inflate that layout and hand its root to bind. bind
 * looks up fifteen views by id in a fixed order and throws on the first one it cannot find, so a
 * returned binding means every lookup succeeded. The constructor receives every looked-up view but
 * keeps only seven as public fields plus the root; the rest must exist but are not exposed.
 * Instances hold no state beyond these final references.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.NoteCard;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentBeneficiariesLandingBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the incoming view to CoordinatorLayout, so
   * a root of any other type fails with ClassCastException.
   */
  private final CoordinatorLayout rootView;

  public final LinearLayout activeBeneficiariesContainer;

  public final TextView activeBeneficiariesCount;

  public final SolidButton addBeneficiaryButton;

  public final NoteCard infoCard;

  public final Group infoCardGroup;

  public final IconButton kebabMenu;

  public final Group landingContentGroup;

  /**
   * Arguments arrive in bind's lookup order, with rootContainer, the root itself, placed before
   * topDivider. The flow, dividers, guidelines, layoutRoot, percentageTotal and rootContainer are
   * accepted but no reference to them is kept.
   */
  public FragmentBeneficiariesLandingBinding(CoordinatorLayout rootView,
      LinearLayout activeBeneficiariesContainer, TextView activeBeneficiariesCount,
      Flow activeBeneficiaryFlow, SolidButton addBeneficiaryButton, View bottomDivider,
      View cardDivider, Guideline contentMarginLeft, Guideline contentMarginRight,
      NoteCard infoCard, Group infoCardGroup, IconButton kebabMenu, Group landingContentGroup,
      ConstraintLayout layoutRoot, TextView percentageTotal, CoordinatorLayout rootContainer,
      View topDivider) {
    this.rootView = rootView;
    this.activeBeneficiariesContainer = activeBeneficiariesContainer;
    this.activeBeneficiariesCount = activeBeneficiariesCount;
    this.addBeneficiaryButton = addBeneficiaryButton;
    this.infoCard = infoCard;
    this.infoCardGroup = infoCardGroup;
    this.kebabMenu = kebabMenu;
    this.landingContentGroup = landingContentGroup;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each required view against rootView, setting id before every lookup so that the break
   * leaves id naming the view that came back null. Views after the first missing one are not
   * looked up. Example: if the first two lookups succeed and activeBeneficiaryFlow is null, the
   * block exits with id equal to R.id.activeBeneficiaryFlow. The thrown message then ends with a
   * resource name of the form package:id/activeBeneficiaryFlow.
   */
  public static FragmentBeneficiariesLandingBinding bind(View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.activeBeneficiariesContainer;
      LinearLayout activeBeneficiariesContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.activeBeneficiariesContainer);
      if (activeBeneficiariesContainer == null) {
        break missingId;
      }

      id = R.id.activeBeneficiariesCount;
      TextView activeBeneficiariesCount = AppHelpers.findViewByIdRecursive(rootView, R.id.activeBeneficiariesCount);
      if (activeBeneficiariesCount == null) {
        break missingId;
      }

      id = R.id.activeBeneficiaryFlow;
      Flow activeBeneficiaryFlow = AppHelpers.findViewByIdRecursive(rootView, R.id.activeBeneficiaryFlow);
      if (activeBeneficiaryFlow == null) {
        break missingId;
      }

      id = R.id.addBeneficiaryButton;
      SolidButton addBeneficiaryButton = AppHelpers.findViewByIdRecursive(rootView, R.id.addBeneficiaryButton);
      if (addBeneficiaryButton == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cardDivider;
      View cardDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.cardDivider);
      if (cardDivider == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.infoCard;
      NoteCard infoCard = AppHelpers.findViewByIdRecursive(rootView, R.id.infoCard);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.infoCardGroup;
      Group infoCardGroup = AppHelpers.findViewByIdRecursive(rootView, R.id.infoCardGroup);
      if (infoCardGroup == null) {
        break missingId;
      }

      id = R.id.kebabMenu;
      IconButton kebabMenu = AppHelpers.findViewByIdRecursive(rootView, R.id.kebabMenu);
      if (kebabMenu == null) {
        break missingId;
      }

      id = R.id.landingContentGroup;
      Group landingContentGroup = AppHelpers.findViewByIdRecursive(rootView, R.id.landingContentGroup);
      if (landingContentGroup == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.percentageTotal;
      TextView percentageTotal = AppHelpers.findViewByIdRecursive(rootView, R.id.percentageTotal);
      if (percentageTotal == null) {
        break missingId;
      }

      // The root itself serves as rootContainer without a lookup, so id is not updated here. If
      // the root is not a CoordinatorLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.topDivider;
      View topDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.topDivider);
      if (topDivider == null) {
        break missingId;
      }

      return new FragmentBeneficiariesLandingBinding((CoordinatorLayout) rootView,
          activeBeneficiariesContainer, activeBeneficiariesCount, activeBeneficiaryFlow,
          addBeneficiaryButton, bottomDivider, cardDivider, contentMarginLeft, contentMarginRight,
          infoCard, infoCardGroup, kebabMenu, landingContentGroup, layoutRoot, percentageTotal,
          rootContainer, topDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id
    // has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  public static FragmentBeneficiariesLandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBeneficiariesLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; parent is passed only so the root's
    // layout params are generated from it, and attaching is done separately below. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_beneficiaries_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws while the root is already attached to
    // parent.
    return bind(root);
  }
}
