/*
 * Gives typed access to the fragment_beneficiary_type layout under a NestedScrollView root.
 * inflate builds the view tree and hands it to bind, which requires nine views by id. bind throws
 * a NullPointerException naming the first view that is absent. Only the heading and the two
 * AppCompatRadioButton views are stored with the root; the RadioGroup, beneficiaryTypeHeading,
 * guidelines, description and layoutRoot are checked but not kept.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentBeneficiaryTypeBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView heading;

  public final AppCompatRadioButton radioCompany;

  public final AppCompatRadioButton radioPerson;

  /**
   * Receives all nine looked-up views plus the root but keeps four references, so the RadioGroup
   * is not reachable from a binding instance.
   */
  public FragmentBeneficiaryTypeBinding(NestedScrollView rootView, RadioGroup beneficiaryTypeGroup,
      TextView beneficiaryTypeHeading, Guideline contentMarginEnd, Guideline contentMarginStart,
      TextView description, TextView heading, ConstraintLayout layoutRoot,
      AppCompatRadioButton radioCompany, AppCompatRadioButton radioPerson) {
    this.rootView = rootView;
    this.heading = heading;
    this.radioCompany = radioCompany;
    this.radioPerson = radioPerson;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order listed, with id set first each time. The first null ends the block
   * and later views are skipped; the cast to NestedScrollView happens only in the return. Example:
   * a layout lacking radioPerson passes eight lookups and fails the ninth, and the message names
   * radioPerson.
   */
  public static FragmentBeneficiaryTypeBinding bind(View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.beneficiaryTypeGroup;
      RadioGroup beneficiaryTypeGroup = AppHelpers.findViewByIdRecursive(rootView, R.id.beneficiaryTypeGroup);
      if (beneficiaryTypeGroup == null) {
        break missingId;
      }

      id = R.id.beneficiaryTypeHeading;
      TextView beneficiaryTypeHeading = AppHelpers.findViewByIdRecursive(rootView, R.id.beneficiaryTypeHeading);
      if (beneficiaryTypeHeading == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = AppHelpers.findViewByIdRecursive(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.radioCompany;
      AppCompatRadioButton radioCompany = AppHelpers.findViewByIdRecursive(rootView, R.id.radioCompany);
      if (radioCompany == null) {
        break missingId;
      }

      id = R.id.radioPerson;
      AppCompatRadioButton radioPerson = AppHelpers.findViewByIdRecursive(rootView, R.id.radioPerson);
      if (radioPerson == null) {
        break missingId;
      }

      return new FragmentBeneficiaryTypeBinding((NestedScrollView) rootView, beneficiaryTypeGroup,
          beneficiaryTypeHeading, contentMarginEnd, contentMarginStart, description, heading,
          layoutRoot, radioCompany, radioPerson);
    }
    // getResourceName converts id to its package:type/entry name for the message, and throws
    // Resources.NotFoundException if id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentBeneficiaryTypeBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so layout params from a parent are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static FragmentBeneficiaryTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; attaching is left to addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_beneficiary_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already attached to
    // parent.
    return bind(root);
  }
}
