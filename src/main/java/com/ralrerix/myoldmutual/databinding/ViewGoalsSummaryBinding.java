/*
 * Binds the goals summary layout: a radial status graph, a status list container, a shimmer
 * loading placeholder, groups for cached, graph and list content, goal counts, toggles and a
 * reload button. inflate adds the layout's views into the caller's parent and bind searches that
 * parent, so the parent becomes the binding's root. bind demands each required child in a fixed
 * order and throws with the first missing one's resource name, while four views are looked up
 * without a check and may be null in the result. Callers must null-check graphToggle,
 * listGoalsCount, listToggle and listViewContentGroup before use; the shimmer placeholders,
 * guidelines and cached data note are checked but not exposed.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.duartbreedt.radialgraph.view.RadialGraph;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewGoalsSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references at
   * once.
   */
  @NonNull
  public final Group cachedContentGroup;

  @NonNull
  public final TextView graphGoalsCount;

  /**
   * Null when the bound view tree has no view with this id; bind still succeeds in that case.
   */
  @Nullable
  public final TextView graphToggle;

  @NonNull
  public final Group graphViewContentGroup;

  /**
   * May be null for the same reason as graphToggle, so read it only after a null check.
   */
  @Nullable
  public final TextView listGoalsCount;

  @Nullable
  public final TextView listToggle;

  /**
   * A nullable Group; calling setVisibility on it without a null check throws when the tree lacks
   * it.
   */
  @Nullable
  public final Group listViewContentGroup;

  @NonNull
  public final TextView reloadButton;

  /**
   * The loading placeholder container from the shimmer library; the shimmer child views inside it
   * are checked by bind but not kept.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final LinearLayout statusContainer;

  /**
   * The RadialGraph view from the radialgraph library; bind casts to it, so a different view type
   * under this id throws ClassCastException.
   */
  @NonNull
  public final RadialGraph statusGraph;

  public ViewGoalsSummaryBinding(@NonNull View rootView, @NonNull Group cachedContentGroup,
      @NonNull TextView cachedDataNote, @NonNull Guideline contentMarginRight,
      @NonNull TextView graphGoalsCount, @Nullable TextView graphToggle,
      @NonNull Group graphViewContentGroup, @Nullable TextView listGoalsCount,
      @Nullable TextView listToggle, @Nullable Group listViewContentGroup,
      @NonNull TextView reloadButton, @NonNull View shimmerActiveGoalsText,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull Guideline shimmerContentMarginRight,
      @NonNull ImageView shimmerGraph, @NonNull View shimmerStatusCount,
      @NonNull View shimmerStatusIndicator, @NonNull View shimmerStatusText,
      @NonNull LinearLayout statusContainer, @NonNull RadialGraph statusGraph) {

    this.rootView = rootView;
    this.cachedContentGroup = cachedContentGroup;
    this.graphGoalsCount = graphGoalsCount;
    this.graphToggle = graphToggle;
    this.graphViewContentGroup = graphViewContentGroup;
    this.listGoalsCount = listGoalsCount;
    this.listToggle = listToggle;
    this.listViewContentGroup = listViewContentGroup;
    this.reloadButton = reloadButton;
    this.shimmerContainer = shimmerContainer;
    this.statusContainer = statusContainer;
    this.statusGraph = statusGraph;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoalsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent"; a null parent would leave the inflated views detached
    // and hand bind a null root.
    Objects.requireNonNull(parent, "parent");
    // This form attaches the layout's views to parent, so they end up beside any children parent
    // already has.
    inflater.inflate(R.layout.view_goals_summary, parent);
    // The parent itself is bound, which is why the root field is typed as a plain View.
    return bind(parent);
  }

  @NonNull
  public static ViewGoalsSummaryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    // The toggles, list count and list group may be absent and are not checked.
    int id;
    missingId: {
      id = R.id.cachedContentGroup;
      Group cachedContentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (cachedContentGroup == null) {
        break missingId;
      }

      id = R.id.cachedDataNote;
      TextView cachedDataNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cachedDataNote == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.graphGoalsCount;
      TextView graphGoalsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (graphGoalsCount == null) {
        break missingId;
      }

      // The id variable is not set here, so a failure at a later required lookup still names that
      // later view and never graphToggle.
      TextView graphToggle = (TextView) ViewBindings.findChildViewById(rootView, R.id.graphToggle);

      id = R.id.graphViewContentGroup;
      Group graphViewContentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (graphViewContentGroup == null) {
        break missingId;
      }

      // An absent listGoalsCount leaves null here and the binding is built anyway.
      TextView listGoalsCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.listGoalsCount);

      TextView listToggle = (TextView) ViewBindings.findChildViewById(rootView, R.id.listToggle);

      // Same optional pattern as graphToggle: no null check, so a missing group is stored as null
      // in the field.
      Group listViewContentGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.listViewContentGroup);

      id = R.id.reloadButton;
      TextView reloadButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.shimmerActiveGoalsText;
      // Looked up as a plain View with no cast, so any view type under this id satisfies the
      // check.
      View shimmerActiveGoalsText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerActiveGoalsText == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      // The cast requires a ShimmerFrameLayout; a view of another type under this id throws
      // ClassCastException rather than reaching the error path below.
      ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.shimmerContentMarginRight;
      Guideline shimmerContentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContentMarginRight == null) {
        break missingId;
      }

      id = R.id.shimmerGraph;
      ImageView shimmerGraph = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerGraph == null) {
        break missingId;
      }

      id = R.id.shimmerStatusCount;
      View shimmerStatusCount = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStatusCount == null) {
        break missingId;
      }

      id = R.id.shimmerStatusIndicator;
      View shimmerStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStatusIndicator == null) {
        break missingId;
      }

      id = R.id.shimmerStatusText;
      View shimmerStatusText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStatusText == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      LinearLayout statusContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.statusGraph;
      RadialGraph statusGraph = (RadialGraph) ViewBindings.findChildViewById(rootView, id);
      if (statusGraph == null) {
        break missingId;
      }

      // The four optional views are passed through as found, possibly null, matching their
      // Nullable parameters.
      return new ViewGoalsSummaryBinding(rootView, cachedContentGroup, cachedDataNote,
          contentMarginRight, graphGoalsCount, graphToggle, graphViewContentGroup, listGoalsCount,
          listToggle, listViewContentGroup, reloadButton, shimmerActiveGoalsText, shimmerContainer,
          shimmerContentMarginRight, shimmerGraph, shimmerStatusCount, shimmerStatusIndicator,
          shimmerStatusText, statusContainer, statusGraph);
    }
    // The name has the form package:type/entry, e.g. com.ralrerix.myoldmutual:id/statusGraph.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
