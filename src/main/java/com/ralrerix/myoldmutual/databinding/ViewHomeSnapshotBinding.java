/*
 * Binds the home snapshot layout: a constraint layout root holding a shimmer placeholder and a
 * loaded container with primary, secondary and tertiary snapshots, each a row with a value and a
 * description, plus a tooltip group, icon and trigger for the primary row. Either inflate overload
 * loads the layout as a standalone view, optionally attaches it to a parent, and hands the root to
 * bind. bind checks all 21 required children in a fixed order and throws with the resource name of
 * the first one absent. The guideline, the guide text and the shimmer snapshot rows are checked
 * but not kept, so callers reach only the exposed fields.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewHomeSnapshotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the views shown once data has loaded, as distinct from shimmerContainer, which holds the
   * loading placeholder.
   */
  @NonNull
  public final ConstraintLayout loadedContainer;

  @NonNull
  public final TextView primaryDescription;

  @NonNull
  public final LinearLayout primarySnapshot;

  /**
   * A ConstraintLayout Group, so one visibility change shows or hides every view it references,
   * which can include the tooltip icon and trigger.
   */
  @NonNull
  public final Group primaryTooltip;

  @NonNull
  public final ImageView primaryTooltipIcon;

  /**
   * Typed as a plain View, so bind accepts any view type under this id without a cast.
   */
  @NonNull
  public final View primaryTooltipTrigger;

  @NonNull
  public final TextView primaryValue;

  /**
   * Typed as AppCompatTextView, so bind's cast fails unless the inflated view is that class or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatTextView secondaryDescription;

  @NonNull
  public final LinearLayout secondarySnapshot;

  /**
   * Also an AppCompatTextView, unlike the primary and tertiary values, which are plain TextViews.
   */
  @NonNull
  public final AppCompatTextView secondaryValue;

  /**
   * The ShimmerFrameLayout wrapping the placeholder rows; its shimmer children are required by
   * bind but not exposed.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * A plain View, so bind accepts any view type for it.
   */
  @NonNull
  public final View snapshotSeparatingLine;

  @NonNull
  public final TextView tertiaryDescription;

  @NonNull
  public final LinearLayout tertiarySnapshot;

  @NonNull
  public final TextView tertiaryValue;

  /**
   * Six checked children, the guide text, the screenMiddle guideline and the four shimmer rows,
   * are accepted as arguments but not stored.
   */
  public ViewHomeSnapshotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadedContainer, @NonNull TextView primaryDescription,
      @NonNull TextView primaryDescriptionGuide, @NonNull LinearLayout primarySnapshot,
      @NonNull Group primaryTooltip, @NonNull ImageView primaryTooltipIcon,
      @NonNull View primaryTooltipTrigger, @NonNull TextView primaryValue,
      @NonNull Guideline screenMiddle, @NonNull AppCompatTextView secondaryDescription,
      @NonNull LinearLayout secondarySnapshot, @NonNull AppCompatTextView secondaryValue,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull LinearLayout shimmerPrimarySnapshot,
      @NonNull LinearLayout shimmerSecondarySnapshot, @NonNull View shimmerSnapshotSeparatingLine,
      @NonNull LinearLayout shimmerTertiarySnapshot, @NonNull View snapshotSeparatingLine,
      @NonNull TextView tertiaryDescription, @NonNull LinearLayout tertiarySnapshot,
      @NonNull TextView tertiaryValue) {

    this.rootView = rootView;
    this.loadedContainer = loadedContainer;
    this.primaryDescription = primaryDescription;
    this.primarySnapshot = primarySnapshot;
    this.primaryTooltip = primaryTooltip;
    this.primaryTooltipIcon = primaryTooltipIcon;
    this.primaryTooltipTrigger = primaryTooltipTrigger;
    this.primaryValue = primaryValue;
    this.secondaryDescription = secondaryDescription;
    this.secondarySnapshot = secondarySnapshot;
    this.secondaryValue = secondaryValue;
    this.shimmerContainer = shimmerContainer;
    this.snapshotSeparatingLine = snapshotSeparatingLine;
    this.tertiaryDescription = tertiaryDescription;
    this.tertiarySnapshot = tertiarySnapshot;
    this.tertiaryValue = tertiaryValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes produce no layout params until the
    // caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent build layout params for the root
    // before it is added.
    View root = inflater.inflate(R.layout.view_home_snapshot, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeSnapshotBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This id is spelled loaded_container in the layout, unlike the camelCase ids around it, so
      // a rename there must be matched here or R.id.loaded_container no longer resolves.
      id = R.id.loaded_container;
      ConstraintLayout loadedContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadedContainer == null) {
        break missingId;
      }

      id = R.id.primaryDescription;
      TextView primaryDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryDescription == null) {
        break missingId;
      }

      id = R.id.primaryDescriptionGuide;
      // A required TextView that bind checks but the binding does not keep; its absence still
      // fails the whole bind.
      TextView primaryDescriptionGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryDescriptionGuide == null) {
        break missingId;
      }

      id = R.id.primarySnapshot;
      LinearLayout primarySnapshot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (primarySnapshot == null) {
        break missingId;
      }

      id = R.id.primaryTooltip;
      Group primaryTooltip = (Group) ViewBindings.findChildViewById(rootView, id);
      if (primaryTooltip == null) {
        break missingId;
      }

      id = R.id.primaryTooltipIcon;
      ImageView primaryTooltipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (primaryTooltipIcon == null) {
        break missingId;
      }

      id = R.id.primaryTooltipTrigger;
      View primaryTooltipTrigger = ViewBindings.findChildViewById(rootView, id);
      if (primaryTooltipTrigger == null) {
        break missingId;
      }

      id = R.id.primaryValue;
      TextView primaryValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryValue == null) {
        break missingId;
      }

      id = R.id.screenMiddle;
      // The screenMiddle guideline must exist for bind to succeed, even though no field exposes
      // it.
      Guideline screenMiddle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (screenMiddle == null) {
        break missingId;
      }

      id = R.id.secondaryDescription;
      AppCompatTextView secondaryDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryDescription == null) {
        break missingId;
      }

      id = R.id.secondarySnapshot;
      LinearLayout secondarySnapshot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondarySnapshot == null) {
        break missingId;
      }

      id = R.id.secondaryValue;
      AppCompatTextView secondaryValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryValue == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.shimmerPrimarySnapshot;
      // Each shimmer row is a LinearLayout; one missing, or of a different type, stops the bind as
      // for the loaded rows.
      LinearLayout shimmerPrimarySnapshot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerPrimarySnapshot == null) {
        break missingId;
      }

      id = R.id.shimmerSecondarySnapshot;
      LinearLayout shimmerSecondarySnapshot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerSecondarySnapshot == null) {
        break missingId;
      }

      id = R.id.shimmerSnapshotSeparatingLine;
      View shimmerSnapshotSeparatingLine = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSnapshotSeparatingLine == null) {
        break missingId;
      }

      id = R.id.shimmerTertiarySnapshot;
      LinearLayout shimmerTertiarySnapshot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerTertiarySnapshot == null) {
        break missingId;
      }

      id = R.id.snapshotSeparatingLine;
      View snapshotSeparatingLine = ViewBindings.findChildViewById(rootView, id);
      if (snapshotSeparatingLine == null) {
        break missingId;
      }

      id = R.id.tertiaryDescription;
      TextView tertiaryDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryDescription == null) {
        break missingId;
      }

      id = R.id.tertiarySnapshot;
      LinearLayout tertiarySnapshot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tertiarySnapshot == null) {
        break missingId;
      }

      id = R.id.tertiaryValue;
      TextView tertiaryValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here instead
      // of reaching the error path below.
      return new ViewHomeSnapshotBinding((ConstraintLayout) rootView, loadedContainer,
          primaryDescription, primaryDescriptionGuide, primarySnapshot, primaryTooltip,
          primaryTooltipIcon, primaryTooltipTrigger, primaryValue, screenMiddle, secondaryDescription,
          secondarySnapshot, secondaryValue, shimmerContainer, shimmerPrimarySnapshot,
          shimmerSecondarySnapshot, shimmerSnapshotSeparatingLine, shimmerTertiarySnapshot,
          snapshotSeparatingLine, tertiaryDescription, tertiarySnapshot, tertiaryValue);
    }
    // Resolves to package:type/entry, e.g. com.ralrerix.myoldmutual:id/tertiaryValue, so the
    // error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
