/*
 * Binds the claims-notification image-upload screen, including four image-card and four
 * dashed-button included layouts wrapped in their own bindings. inflate builds the tree, and bind
 * looks up 25 child IDs in a fixed order, throwing on the first one that is absent. Each include
 * is checked for null and then wrapped by its layout's bind. The constructor keeps the button,
 * labels, some groups and the nested bindings. It also stores several of them twice under second
 * field names, so both names share one object.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInsureClaimsNotificationUploadImageBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final GradientButton continueButton;

  /**
   * Binding for the included card found under ID driversLicenceImageView; the field
   * driversLicenceImageView holds the same object.
   */
  public final DismissableImageCardLayoutBinding driversLicenceImage;

  /**
   * The LinearLayout with ID layout_horizontal; imageContainer refers to the same instance.
   */
  public final LinearLayout horizontalLayout;

  public final TextView imageInstructionLabel;

  /**
   * One of the two groups kept as fields; the liability, stolen-vehicle and windscreen groups are
   * required by bind but not stored.
   */
  public final Group leftOverClaimGroup;

  public final DismissableImageCardLayoutBinding licenceDiskImage;

  public final Group lostComponentGroup;

  public final DismissableImageCardLayoutBinding odometerImage;

  public final TextView pagerCounter;

  public final TextView screenSubHeading;

  /**
   * Bindings over the included dashed-button layouts, one per upload slot; each wraps the root
   * view of its include.
   */
  public final PartialDashedButtonBinding uploadButtonDriversLicence;

  public final PartialDashedButtonBinding uploadButtonLicenceDisk;

  public final PartialDashedButtonBinding uploadButtonOdometer;

  /**
   * vehicleDamageSection, declared next, is assigned this same binding, so either name reaches the
   * same views.
   */
  public final PartialDashedButtonBinding uploadButtonVehicleDamage;

  /** The same views under the names the image-removal listener uses. */
  public final PartialDashedButtonBinding vehicleDamageSection;

  /**
   * Assigned from the same constructor argument as horizontalLayout.
   */
  public final LinearLayout imageContainer;

  /**
   * Together with the two fields below, shares its binding object with driversLicenceImage,
   * licenceDiskImage and odometerImage in turn; changes made through either name affect the same
   * views.
   */
  public final DismissableImageCardLayoutBinding driversLicenceImageView;

  public final DismissableImageCardLayoutBinding licenceDiskImageView;

  public final DismissableImageCardLayoutBinding odometerImageView;

  /**
   * Parameters with no matching field, such as divider, layoutRoot, scrollH,
   * vehicleDamageImageLayout, the pattern, the guidelines and the heading, are required by bind
   * but not kept here.
   */
  public FragmentInsureClaimsNotificationUploadImageBinding(NestedScrollView rootView,
      ImageView bottomPattern, Guideline contentMarginEnd,
      Guideline contentMarginStart, GradientButton continueButton,
      View divider, DismissableImageCardLayoutBinding driversLicenceImageView,
      TextView imageInstructionLabel,
      LinearLayout layoutHorizontal,
      ConstraintLayout layoutRoot, Group leftOverClaimGroup,
      Group liabilityGroup, DismissableImageCardLayoutBinding licenceDiskImageView,
      Group lostComponentGroup,
      DismissableImageCardLayoutBinding odometerImageView, TextView pagerCounter,
      TextView screenHeading, TextView screenSubHeading,
      HorizontalScrollView scrollH, Group stolenMotorVehicleGroup,
      PartialDashedButtonBinding uploadButtonDriversLicence,
      PartialDashedButtonBinding uploadButtonLicenceDisk,
      PartialDashedButtonBinding uploadButtonOdometer,
      PartialDashedButtonBinding uploadButtonVehicleDamage,
      LinearLayout vehicleDamageImageLayout, Group windscreenDamageGroup) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.driversLicenceImage = driversLicenceImageView;
    this.imageInstructionLabel = imageInstructionLabel;
    this.horizontalLayout = layoutHorizontal;
    this.leftOverClaimGroup = leftOverClaimGroup;
    this.licenceDiskImage = licenceDiskImageView;
    this.lostComponentGroup = lostComponentGroup;
    this.odometerImage = odometerImageView;
    this.pagerCounter = pagerCounter;
    this.screenSubHeading = screenSubHeading;
    this.uploadButtonDriversLicence = uploadButtonDriversLicence;
    this.uploadButtonLicenceDisk = uploadButtonLicenceDisk;
    this.uploadButtonOdometer = uploadButtonOdometer;
    this.uploadButtonVehicleDamage = uploadButtonVehicleDamage;
    // Second reference to the vehicle-damage upload binding, not a separate lookup.
    this.vehicleDamageSection = uploadButtonVehicleDamage;
    this.imageContainer = layoutHorizontal;
    this.driversLicenceImageView = driversLicenceImageView;
    this.licenceDiskImageView = licenceDiskImageView;
    this.odometerImageView = odometerImageView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentInsureClaimsNotificationUploadImageBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInsureClaimsNotificationUploadImageBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the branch below attaches the root and needs a
    // non-null parent when attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.fragment_insure_claims_notification_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInsureClaimsNotificationUploadImageBinding bind(android.view.View rootView) {
    // Holds the ID of the lookup in progress so that the message after the block can report which
    // view was missing.
    int id;
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bottomPattern);
      if (bottomPattern == null) {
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

      id = R.id.continueButton;
      GradientButton continueButton = (GradientButton) ViewBindings.findChildViewById(rootView, R.id.continueButton);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View with no cast, so any view class under this ID passes; only its
      // absence fails.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.driversLicenceImageView;
      // The include's root is found like any other child and null-checked before being handed to
      // the included layout's own bind.
      View driversLicenceImageView = ViewBindings.findChildViewById(rootView, R.id.driversLicenceImageView);
      if (driversLicenceImageView == null) {
        break missingId;
      }
      // Wraps the include root in its binding; id already names this include, so a missing root is
      // reported by this method rather than by the nested bind.
      DismissableImageCardLayoutBinding binddriversLicenceImageView = DismissableImageCardLayoutBinding.bind(driversLicenceImageView);

      id = R.id.imageInstructionLabel;
      TextView imageInstructionLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.imageInstructionLabel);
      if (imageInstructionLabel == null) {
        break missingId;
      }

      // The layout ID is in underscore form while the local variable and the fields use camel
      // case, so the ID string cannot be inferred from the field names.
      id = R.id.layout_horizontal;
      LinearLayout horizontalLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_horizontal);
      if (horizontalLayout == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.leftOverClaimGroup;
      Group leftOverClaimGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.leftOverClaimGroup);
      if (leftOverClaimGroup == null) {
        break missingId;
      }

      id = R.id.liabilityGroup;
      Group liabilityGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.liabilityGroup);
      if (liabilityGroup == null) {
        break missingId;
      }

      id = R.id.licenceDiskImageView;
      View licenceDiskImageView = ViewBindings.findChildViewById(rootView, R.id.licenceDiskImageView);
      if (licenceDiskImageView == null) {
        break missingId;
      }
      DismissableImageCardLayoutBinding bindlicenceDiskImageView = DismissableImageCardLayoutBinding.bind(licenceDiskImageView);

      id = R.id.lostComponentGroup;
      Group lostComponentGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.lostComponentGroup);
      if (lostComponentGroup == null) {
        break missingId;
      }

      id = R.id.odometerImageView;
      View odometerImageView = ViewBindings.findChildViewById(rootView, R.id.odometerImageView);
      if (odometerImageView == null) {
        break missingId;
      }
      DismissableImageCardLayoutBinding bindodometerImageView = DismissableImageCardLayoutBinding.bind(odometerImageView);

      id = R.id.pagerCounter;
      TextView pagerCounter = (TextView) ViewBindings.findChildViewById(rootView, R.id.pagerCounter);
      if (pagerCounter == null) {
        break missingId;
      }

      id = R.id.screenHeading;
      TextView screenHeading = (TextView) ViewBindings.findChildViewById(rootView, R.id.screenHeading);
      if (screenHeading == null) {
        break missingId;
      }

      id = R.id.screenSubHeading;
      TextView screenSubHeading = (TextView) ViewBindings.findChildViewById(rootView, R.id.screenSubHeading);
      if (screenSubHeading == null) {
        break missingId;
      }

      id = R.id.scroll_h;
      HorizontalScrollView scrollH = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_h);
      if (scrollH == null) {
        break missingId;
      }

      id = R.id.stolenMotorVehicleGroup;
      Group stolenMotorVehicleGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.stolenMotorVehicleGroup);
      if (stolenMotorVehicleGroup == null) {
        break missingId;
      }

      id = R.id.uploadButtonDriversLicence;
      View uploadButtonDriversLicence = ViewBindings.findChildViewById(rootView, R.id.uploadButtonDriversLicence);
      if (uploadButtonDriversLicence == null) {
        break missingId;
      }
      // Same three steps as the image cards: look up the include root, null-check it, then wrap it
      // in PartialDashedButtonBinding.
      PartialDashedButtonBinding binduploadButtonDriversLicence = PartialDashedButtonBinding.bind(uploadButtonDriversLicence);

      id = R.id.uploadButtonLicenceDisk;
      View uploadButtonLicenceDisk = ViewBindings.findChildViewById(rootView, R.id.uploadButtonLicenceDisk);
      if (uploadButtonLicenceDisk == null) {
        break missingId;
      }
      PartialDashedButtonBinding binduploadButtonLicenceDisk = PartialDashedButtonBinding.bind(uploadButtonLicenceDisk);

      id = R.id.uploadButtonOdometer;
      View uploadButtonOdometer = ViewBindings.findChildViewById(rootView, R.id.uploadButtonOdometer);
      if (uploadButtonOdometer == null) {
        break missingId;
      }
      PartialDashedButtonBinding binduploadButtonOdometer = PartialDashedButtonBinding.bind(uploadButtonOdometer);

      id = R.id.uploadButtonVehicleDamage;
      View uploadButtonVehicleDamage = ViewBindings.findChildViewById(rootView, R.id.uploadButtonVehicleDamage);
      if (uploadButtonVehicleDamage == null) {
        break missingId;
      }
      PartialDashedButtonBinding binduploadButtonVehicleDamage = PartialDashedButtonBinding.bind(uploadButtonVehicleDamage);

      id = R.id.vehicleDamageImageLayout;
      LinearLayout vehicleDamageImageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vehicleDamageImageLayout);
      if (vehicleDamageImageLayout == null) {
        break missingId;
      }

      id = R.id.windscreenDamageGroup;
      Group windscreenDamageGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.windscreenDamageGroup);
      if (windscreenDamageGroup == null) {
        break missingId;
      }

      // The root is cast only here, so a root of the wrong type fails with ClassCastException only
      // after every child lookup has succeeded.
      return new FragmentInsureClaimsNotificationUploadImageBinding((NestedScrollView) rootView, bottomPattern,
          contentMarginEnd, contentMarginStart, continueButton, divider, binddriversLicenceImageView,
          imageInstructionLabel, horizontalLayout, layoutRoot, leftOverClaimGroup, liabilityGroup,
          bindlicenceDiskImageView, lostComponentGroup, bindodometerImageView, pagerCounter,
          screenHeading, screenSubHeading, scrollH, stolenMotorVehicleGroup,
          binduploadButtonDriversLicence, binduploadButtonLicenceDisk, binduploadButtonOdometer,
          binduploadButtonVehicleDamage, vehicleDamageImageLayout, windscreenDamageGroup);
    }
    // Example: a layout lacking only windscreenDamageGroup passes every earlier check, breaks with
    // id equal to R.id.windscreenDamageGroup, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
