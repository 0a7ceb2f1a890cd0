/*
 * Checks a table layout with a heading and a row container, inflated directly into a caller's
 * container, and exposes both as public fields. inflate adds the layout's views to parent and
 * binds parent itself, so getRoot returns that container. bind looks up the two ids in order and
 * throws naming the first one that finds no view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewTwoColumnTableWithoutBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final TextView tableHeading;

  public ViewTwoColumnTableWithoutBannerBinding(@NonNull View rootView,
      @NonNull LinearLayout rowContainer, @NonNull TextView tableHeading) {

    this.rootView = rootView;
    this.rowContainer = rowContainer;
    this.tableHeading = tableHeading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwoColumnTableWithoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are inflated straight into it; a null parent fails here
    // with an error naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this call attach, so the heading and row container end up as
    // descendants of parent, which bind then searches.
    inflater.inflate(R.layout.view_two_column_table_without_banner, parent);
    return ViewTwoColumnTableWithoutBannerBinding.bind(parent);
  }

  @NonNull
  public static ViewTwoColumnTableWithoutBannerBinding bind(@NonNull View rootView) {
    int id;
    // The row container is looked up before the heading; if both are absent, only rowContainer is
    // reported.
    missingId: {
      id = R.id.rowContainer;
      LinearLayout rowContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.rowContainer);
      if (rowContainer == null) {
        break missingId;
      }

      id = R.id.tableHeading;
      TextView tableHeading = AppHelpers.findViewByIdRecursive(rootView, R.id.tableHeading);
      if (tableHeading == null) {
        break missingId;
      }

      return new ViewTwoColumnTableWithoutBannerBinding(rootView, rowContainer, tableHeading);
    }
    // Reports the missing view by full resource name, e.g. <package>:id/tableHeading when only the
    // heading is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
