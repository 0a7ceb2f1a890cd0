/*
 * Inflates the fund list layout into a required parent and binds a CascadingLinearLayout container
 * plus total and totalError text views. The parent becomes the binding's root. bind checks the
 * three IDs in order and throws NullPointerException naming the first missing one.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.CascadingLinearLayout;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewFundListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CascadingLinearLayout container;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalError;

  public ViewFundListBinding(@NonNull View rootView, @NonNull CascadingLinearLayout container,
      @NonNull TextView total, @NonNull TextView totalError) {

    this.rootView = rootView;
    this.container = container;
    this.total = total;
    this.totalError = totalError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFundListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message parent. This layout has no
    // detached inflate variant.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_fund_list, parent);
    // Each call attaches another copy of the layout's content to parent, because the inflate above
    // attaches. bind then resolves the IDs from parent.
    return bind(parent);
  }

  @NonNull
  public static ViewFundListBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // container is checked first. For example, if both container and total were missing, the
      // message would name container.
      id = R.id.container;
      CascadingLinearLayout container =
          (CascadingLinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalError;
      TextView totalError = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (totalError == null) {
        break missingId;
      }

      // Every looked-up view is stored. The root is kept as given, without a cast, so any View can
      // act as the root.
      return new ViewFundListBinding(rootView, container, total, totalError);
    }
    // At this point id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
