/*
 * Binds the views of the view_goal_graph layout to typed fields. The layout is inflated straight
 * into a caller's ViewGroup, and bind then runs on that ViewGroup, so the binding's root is the
 * caller's container rather than a view the layout created. bind requires all twenty-five ids and
 * keeps eighteen of the found views as fields; the rest are only checked for presence. The fields
 * come in difference, lower-item and upper-item sets, each with a Group, a text view, a node image
 * and a tooltip trigger.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewGoalGraphBinding implements ViewBinding {
  /**
   * Holds whatever View bind was given; after inflate(inflater, parent) this is parent itself.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group: a visibility set on it is applied to every view it references, so
   * the difference extras can be shown or hidden together.
   */
  public final Group differenceExtras;

  public final ImageView differenceNode;

  public final View differencePosition;

  public final ValueDescriptionTextView differenceText;

  public final View differenceTooltipTrigger;

  public final View fillPosition;

  public final ImageView graphDifference;

  public final ImageView graphFill;

  public final ValueDescriptionTextView leftFooter;

  /**
   * Same role as differenceExtras, for the lower item's set of views.
   */
  public final Group lowerItemExtras;

  public final ImageView lowerItemNode;

  public final ValueDescriptionTextView lowerItemText;

  public final View lowerItemTooltipTrigger;

  public final ValueDescriptionTextView statusText;

  /**
   * Same role as differenceExtras, for the upper item's set of views.
   */
  public final Group upperItemExtras;

  public final ImageView upperItemNode;

  public final ValueDescriptionTextView upperItemText;

  public final View upperItemTooltipTrigger;

  /**
   * Stores the arguments without checks. Eight of them, such as the barriers, nodeGuide and the
   * tooltip icons, are not kept, and bind is what makes sure each one was present.
   */
  public ViewGoalGraphBinding(View rootView, Group differenceExtras, ImageView differenceNode,
      View differencePosition, ValueDescriptionTextView differenceText,
      ImageView differenceTooltipIcon, View differenceTooltipTrigger, View fillPosition,
      Space graphBottomBarrier, ImageView graphDifference, ImageView graphFill,
      Barrier itemTextBarrier, ValueDescriptionTextView leftFooter, Group lowerItemExtras,
      ImageView lowerItemNode, ValueDescriptionTextView lowerItemText,
      ImageView lowerItemTooltipIcon, View lowerItemTooltipTrigger, View nodeGuide,
      ValueDescriptionTextView statusText, Barrier tooltipBarrier, Group upperItemExtras,
      ImageView upperItemNode, ValueDescriptionTextView upperItemText,
      ImageView upperItemTooltipIcon, View upperItemTooltipTrigger) {
    this.rootView = rootView;
    this.differenceExtras = differenceExtras;
    this.differenceNode = differenceNode;
    this.differencePosition = differencePosition;
    this.differenceText = differenceText;
    this.differenceTooltipTrigger = differenceTooltipTrigger;
    this.fillPosition = fillPosition;
    this.graphDifference = graphDifference;
    this.graphFill = graphFill;
    this.leftFooter = leftFooter;
    this.lowerItemExtras = lowerItemExtras;
    this.lowerItemNode = lowerItemNode;
    this.lowerItemText = lowerItemText;
    this.lowerItemTooltipTrigger = lowerItemTooltipTrigger;
    this.statusText = statusText;
    this.upperItemExtras = upperItemExtras;
    this.upperItemNode = upperItemNode;
    this.upperItemText = upperItemText;
    this.upperItemTooltipTrigger = upperItemTooltipTrigger;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Typed as a plain View, not a layout class, because the root is any container handed to
    // inflate or bind.
    return rootView;
  }

  @NonNull
  public static ViewGoalGraphBinding bind(@NonNull View rootView) {
    int viewId;
    // viewId is set before every lookup, so a break out of this labelled block leaves it holding
    // the first missing id, in the order below.
    missingId: {
    viewId = R.id.differenceExtras;
    Group differenceExtras = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (differenceExtras == null) {
      break missingId;
    }

    viewId = R.id.differenceNode;
    ImageView differenceNode = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (differenceNode == null) {
      break missingId;
    }

    viewId = R.id.differencePosition;
    View differencePosition = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (differencePosition == null) {
      break missingId;
    }

    viewId = R.id.differenceText;
    ValueDescriptionTextView differenceText = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (differenceText == null) {
      break missingId;
    }

    // The tooltip icons are required by bind, but only their matching triggers become fields.
    viewId = R.id.differenceTooltipIcon;
    ImageView differenceTooltipIcon = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (differenceTooltipIcon == null) {
      break missingId;
    }

    viewId = R.id.differenceTooltipTrigger;
    View differenceTooltipTrigger = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (differenceTooltipTrigger == null) {
      break missingId;
    }

    viewId = R.id.fillPosition;
    View fillPosition = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (fillPosition == null) {
      break missingId;
    }

    viewId = R.id.graphBottomBarrier;
    Space graphBottomBarrier = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (graphBottomBarrier == null) {
      break missingId;
    }

    viewId = R.id.graphDifference;
    ImageView graphDifference = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (graphDifference == null) {
      break missingId;
    }

    viewId = R.id.graphFill;
    ImageView graphFill = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (graphFill == null) {
      break missingId;
    }

    viewId = R.id.itemTextBarrier;
    Barrier itemTextBarrier = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (itemTextBarrier == null) {
      break missingId;
    }

    viewId = R.id.leftFooter;
    ValueDescriptionTextView leftFooter = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (leftFooter == null) {
      break missingId;
    }

    viewId = R.id.lowerItemExtras;
    Group lowerItemExtras = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (lowerItemExtras == null) {
      break missingId;
    }

    viewId = R.id.lowerItemNode;
    ImageView lowerItemNode = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (lowerItemNode == null) {
      break missingId;
    }

    viewId = R.id.lowerItemText;
    ValueDescriptionTextView lowerItemText = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (lowerItemText == null) {
      break missingId;
    }

    viewId = R.id.lowerItemTooltipIcon;
    ImageView lowerItemTooltipIcon = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (lowerItemTooltipIcon == null) {
      break missingId;
    }

    viewId = R.id.lowerItemTooltipTrigger;
    View lowerItemTooltipTrigger = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (lowerItemTooltipTrigger == null) {
      break missingId;
    }

    viewId = R.id.nodeGuide;
    View nodeGuide = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (nodeGuide == null) {
      break missingId;
    }

    viewId = R.id.statusText;
    ValueDescriptionTextView statusText = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (statusText == null) {
      break missingId;
    }

    viewId = R.id.tooltipBarrier;
    Barrier tooltipBarrier = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (tooltipBarrier == null) {
      break missingId;
    }

    viewId = R.id.upperItemExtras;
    Group upperItemExtras = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (upperItemExtras == null) {
      break missingId;
    }

    viewId = R.id.upperItemNode;
    ImageView upperItemNode = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (upperItemNode == null) {
      break missingId;
    }

    viewId = R.id.upperItemText;
    ValueDescriptionTextView upperItemText = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (upperItemText == null) {
      break missingId;
    }

    viewId = R.id.upperItemTooltipIcon;
    ImageView upperItemTooltipIcon = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (upperItemTooltipIcon == null) {
      break missingId;
    }

    viewId = R.id.upperItemTooltipTrigger;
    View upperItemTooltipTrigger = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (upperItemTooltipTrigger == null) {
      break missingId;
    }

    // rootView is passed uncast, unlike in the sibling bindings, so bind accepts any View that
    // contains all twenty-five ids.
    return new ViewGoalGraphBinding(rootView, differenceExtras, differenceNode, differencePosition, differenceText, differenceTooltipIcon, differenceTooltipTrigger, fillPosition, graphBottomBarrier, graphDifference, graphFill, itemTextBarrier, leftFooter, lowerItemExtras, lowerItemNode, lowerItemText, lowerItemTooltipIcon, lowerItemTooltipTrigger, nodeGuide, statusText, tooltipBarrier, upperItemExtras, upperItemNode, upperItemText, upperItemTooltipIcon, upperItemTooltipTrigger);
    }
    // Example: when tooltipBarrier is missing, every id up to statusText was found. viewId then
    // holds R.id.tooltipBarrier, and the thrown message ends with its resource name, of the form
    // package:id/tooltipBarrier.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates this layout into {@code parent} and binds {@code parent}.
   */
  @NonNull
  public static ViewGoalGraphBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent.
    inflater.inflate(R.layout.view_goal_graph, parent);
    // Binding parent rather than the inflated view means the ids are searched from parent, and
    // getRoot() later returns parent.
    return bind(parent);
  }
}
