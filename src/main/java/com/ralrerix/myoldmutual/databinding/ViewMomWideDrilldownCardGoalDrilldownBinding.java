/*
 * Gives typed access to the goal section of the wide card: a goal title, a status label, and a
 * cover amount shown as a label and a value. inflate places the layout's views into a required
 * parent and binds that parent, so the binding's root is the caller's ViewGroup. bind looks up
 * four ids in turn and throws an exception naming the first one it cannot find.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewMomWideDrilldownCardGoalDrilldownBinding implements ViewBinding {
  /**
   * The caller's parent when the binding is made through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView coverAmountLabel;

  @NonNull
  public final TextView coverAmountValue;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final TextView statusLabel;

  public ViewMomWideDrilldownCardGoalDrilldownBinding(@NonNull View rootView,
      @NonNull TextView coverAmountLabel, @NonNull TextView coverAmountValue,
      @NonNull TextView goalTitle, @NonNull TextView statusLabel) {

    this.rootView = rootView;
    this.coverAmountLabel = coverAmountLabel;
    this.coverAmountValue = coverAmountValue;
    this.goalTitle = goalTitle;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMomWideDrilldownCardGoalDrilldownBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is mandatory for this binding; a null one fails here with a message, before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    // Attaches the views into parent, so the bind call below finds them under it.
    inflater.inflate(R.layout.view_mom_wide_drilldown_card_goal_drilldown, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMomWideDrilldownCardGoalDrilldownBinding bind(@NonNull View rootView) {
    int id;
    // The order is coverAmountLabel, coverAmountValue, goalTitle, statusLabel. For example, if
    // only statusLabel is missing, three lookups succeed and the fourth breaks out naming
    // statusLabel.
    missingId: {
      id = R.id.coverAmountLabel;
      TextView coverAmountLabel = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (coverAmountLabel == null) {
        break missingId;
      }

      id = R.id.coverAmountValue;
      TextView coverAmountValue = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (coverAmountValue == null) {
        break missingId;
      }

      id = R.id.goalTitle;
      TextView goalTitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (goalTitle == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      return new ViewMomWideDrilldownCardGoalDrilldownBinding(rootView, coverAmountLabel,
          coverAmountValue, goalTitle, statusLabel);
    }
    // The name comes from the id that was still held in id when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
