/*
 * Binds the views of the fragment_select_cross_border_vehicle layout to typed references, so a
 * screen can reach them without repeated lookups. Either inflate method builds the view tree and
 * passes its root to bind. bind can also be called directly on a tree that is already inflated. It
 * looks up each required view by id, throws if one is absent, and otherwise builds the binding.
 * The root must be a NestedScrollView, which getRoot returns, and only three child views are kept
 * as fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentSelectCrossBorderVehicleBinding implements ViewBinding {
  /**
   * This is the same object bind received and cast to NestedScrollView; getRoot hands it out so
   * callers can place or return the whole tree.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GradientButton coverContinue;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references, so changing this one
   * field shows or hides that set together.
   */
  @NonNull
  public final Group noVehicleGroup;

  @NonNull
  public final RadioGroup vehicleCoverRadioGroup;

  public FragmentSelectCrossBorderVehicleBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull GradientButton coverContinue,
      @NonNull ConstraintLayout layoutRoot, @NonNull Group noVehicleGroup,
      @NonNull TextView screenHeading, @NonNull NestedScrollView scrollRoot,
      @NonNull RadioGroup vehicleCoverRadioGroup,
      @NonNull TextView vehicleCoverRadioGroupHeading) {
    this.rootView = rootView;
    this.coverContinue = coverContinue;

    this.noVehicleGroup = noVehicleGroup;

    this.vehicleCoverRadioGroup = vehicleCoverRadioGroup;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCrossBorderVehicleBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // Each step stores the id before the lookup. On a null result the break leaves the block with
    // id naming the missing view, and only the final return skips the throw below.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.coverContinue;
      GradientButton coverContinue = AppHelpers.findViewByIdRecursive(rootView, id);
      if (coverContinue == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.no_vehicle_group;
      Group noVehicleGroup = AppHelpers.findViewByIdRecursive(rootView, id);
      if (noVehicleGroup == null) {
        break missingId;
      }

      id = R.id.screenHeading;
      TextView screenHeading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (screenHeading == null) {
        break missingId;
      }

      // The root itself is the scroll view, so it is cast rather than looked up. This line is
      // reached only once the views above were found, and a root of another type then fails with
      // ClassCastException instead of the missing-view exception.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.vehicleCoverRadioGroup;
      RadioGroup vehicleCoverRadioGroup = AppHelpers.findViewByIdRecursive(rootView, id);
      if (vehicleCoverRadioGroup == null) {
        break missingId;
      }

      id = R.id.vehicleCoverRadioGroupHeading;
      TextView vehicleCoverRadioGroupHeading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (vehicleCoverRadioGroupHeading == null) {
        break missingId;
      }

      return new FragmentSelectCrossBorderVehicleBinding((NestedScrollView) rootView, bottomPattern,
          contentMarginLeft, contentMarginRight, coverContinue, layoutRoot, noVehicleGroup,
          screenHeading, scrollRoot, vehicleCoverRadioGroup, vehicleCoverRadioGroupHeading);
    }
    // For example, if bottomPattern is present but contentMarginLeft is not, id still holds
    // R.id.contentMarginLeft here and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSelectCrossBorderVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCrossBorderVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // for root. Attaching is done by hand below, so passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_select_cross_border_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
