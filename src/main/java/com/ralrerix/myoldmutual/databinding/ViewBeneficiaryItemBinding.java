/*
 * Wraps a beneficiary list row whose root is a ConstraintLayout: an initials view, details and
 * split-info text views, start and end checkboxes, an add button and a kebab-menu button. inflate
 * builds a fresh row from the layout and can optionally add it to a parent before handing it to
 * bind. bind requires thirteen children, including four guidelines and two barriers that no field
 * exposes, and casts the root to ConstraintLayout. A binding therefore exists only for a row whose
 * full structure is present.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView;
import com.ralrerix.myoldmutual.view.InitialsView;
import com.ralrerix.myoldmutual.view.TextButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewBeneficiaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextButton addButton;

  @NonNull
  public final ValueDescriptionTextView beneficiaryDetails;

  @NonNull
  public final CheckBox endCheckbox;

  @NonNull
  public final InitialsView initialsView;

  @NonNull
  public final IconButton kebabMenu;

  @NonNull
  public final ValueDescriptionTextView splitInfo;

  @NonNull
  public final CheckBox startCheckbox;

  public ViewBeneficiaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextButton addButton, @NonNull ValueDescriptionTextView beneficiaryDetails,
      @NonNull Guideline contentMarginBottom, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull Guideline contentMarginTop,
      @NonNull CheckBox endCheckbox, @NonNull Barrier endContentBarrier,
      @NonNull InitialsView initialsView, @NonNull IconButton kebabMenu,
      @NonNull ValueDescriptionTextView splitInfo, @NonNull CheckBox startCheckbox,
      @NonNull Barrier startContentBarrier) {

    this.rootView = rootView;
    this.addButton = addButton;
    this.beneficiaryDetails = beneficiaryDetails;
    this.endCheckbox = endCheckbox;
    this.initialsView = initialsView;
    this.kebabMenu = kebabMenu;
    this.splitInfo = splitInfo;
    this.startCheckbox = startCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeneficiaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching. The row is then created without LayoutParams from any
    // container, and whoever adds it decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeneficiaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that root is always the row itself. Passing true would
    // make inflate return parent instead. Any given parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.view_beneficiary_item, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeneficiaryItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block ends at the first null lookup. id keeps the id that failed, and the
    // message is built from it below.
    missingId: {
      id = R.id.addButton;
      TextButton addButton = (TextButton) ViewBindings.findChildViewById(rootView, R.id.addButton);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.beneficiaryDetails;
      ValueDescriptionTextView beneficiaryDetails = (ValueDescriptionTextView) ViewBindings.findChildViewById(rootView, R.id.beneficiaryDetails);
      if (beneficiaryDetails == null) {
        break missingId;
      }

      // The four content-margin guidelines and the two content barriers further down are only
      // checked for presence. Removing any of them from the layout makes bind throw, although the
      // constructor does not keep them.
      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginBottom);
      if (contentMarginBottom == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginEnd);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginStart);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.contentMarginTop;
      Guideline contentMarginTop = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginTop);
      if (contentMarginTop == null) {
        break missingId;
      }

      id = R.id.endCheckbox;
      CheckBox endCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.endCheckbox);
      if (endCheckbox == null) {
        break missingId;
      }

      id = R.id.endContentBarrier;
      Barrier endContentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.endContentBarrier);
      if (endContentBarrier == null) {
        break missingId;
      }

      id = R.id.initialsView;
      InitialsView initialsView = (InitialsView) ViewBindings.findChildViewById(rootView, R.id.initialsView);
      if (initialsView == null) {
        break missingId;
      }

      id = R.id.kebabMenu;
      IconButton kebabMenu = (IconButton) ViewBindings.findChildViewById(rootView, R.id.kebabMenu);
      if (kebabMenu == null) {
        break missingId;
      }

      id = R.id.splitInfo;
      ValueDescriptionTextView splitInfo = (ValueDescriptionTextView) ViewBindings.findChildViewById(rootView, R.id.splitInfo);
      if (splitInfo == null) {
        break missingId;
      }

      id = R.id.startCheckbox;
      CheckBox startCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.startCheckbox);
      if (startCheckbox == null) {
        break missingId;
      }

      id = R.id.startContentBarrier;
      Barrier startContentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.startContentBarrier);
      if (startContentBarrier == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing child is reported before a
      // root that is not a ConstraintLayout. The wrong root type raises a ClassCastException.
      return new ViewBeneficiaryItemBinding((ConstraintLayout) rootView, addButton,
          beneficiaryDetails, contentMarginBottom, contentMarginEnd, contentMarginStart,
          contentMarginTop, endCheckbox, endContentBarrier, initialsView, kebabMenu, splitInfo,
          startCheckbox, startContentBarrier);
    }
    // The NullPointerException message is the prefix plus the full resource name of the first
    // child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
