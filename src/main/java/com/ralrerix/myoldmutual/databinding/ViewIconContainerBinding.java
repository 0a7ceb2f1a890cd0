/*
 * Binds a layout containing two ConstraintLayout Flow helpers, one horizontal and one vertical, to
 * typed fields. inflate merges the layout into a given parent, and bind then resolves both Flows
 * under that parent, throwing if either ID cannot be found.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewIconContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow horizontalFlow;

  @NonNull
  public final Flow verticalFlow;

  public ViewIconContainerBinding(@NonNull View rootView, @NonNull Flow horizontalFlow,
      @NonNull Flow verticalFlow) {

    this.rootView = rootView;
    this.horizontalFlow = horizontalFlow;
    this.verticalFlow = verticalFlow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on failure it still holds the ID that was not found.
    // verticalFlow is only searched for after horizontalFlow is found.
    missingId: {
      id = R.id.horizontalFlow;
      Flow horizontalFlow = AppHelpers.findViewByIdRecursive(rootView, R.id.horizontalFlow);
      if (horizontalFlow != null) {
        id = R.id.verticalFlow;
        Flow verticalFlow = AppHelpers.findViewByIdRecursive(rootView, R.id.verticalFlow);
        if (verticalFlow != null) {
          return new ViewIconContainerBinding(rootView, horizontalFlow, verticalFlow);
        }
      }
      break missingId;
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewIconContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_icon_container, parent);
    return bind(parent);
  }
}
