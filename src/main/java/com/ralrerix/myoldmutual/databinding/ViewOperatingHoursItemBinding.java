/*
 * Binds one row of operating hours: two AppCompatTextViews, one for the day and one for the time.
 * inflate adds the row's views into a caller-supplied parent and binds against that parent, which
 * becomes the root. A missing view ends in a NullPointerException naming its ID.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewOperatingHoursItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView operatingDay;

  @NonNull
  public final AppCompatTextView operatingTime;

  public ViewOperatingHoursItemBinding(@NonNull View rootView,
      @NonNull AppCompatTextView operatingDay, @NonNull AppCompatTextView operatingTime) {

    this.rootView = rootView;
    this.operatingDay = operatingDay;
    this.operatingTime = operatingTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOperatingHoursItemBinding bind(@NonNull View rootView) {
    // Records the ID before each lookup, so a break leaves the ID that could not be found.
    int id;
    missingId: {
      id = R.id.operatingDay;
      AppCompatTextView operatingDay = AppHelpers.findViewByIdRecursive(rootView, R.id.operatingDay);
      if (operatingDay == null) {
        break missingId;
      }

      id = R.id.operatingTime;
      AppCompatTextView operatingTime = AppHelpers.findViewByIdRecursive(rootView, R.id.operatingTime);
      if (operatingTime == null) {
        break missingId;
      }

      // The day is checked before the time, so if both are absent the exception names
      // operatingDay.
      return new ViewOperatingHoursItemBinding(rootView, operatingDay, operatingTime);
    }
    // Example: "com.ralrerix.myoldmutual:id/operatingTime" ends the message when only the time
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOperatingHoursItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before any inflation.
    Objects.requireNonNull(parent, "parent");
    // The views are attached to parent, and bind below runs on parent rather than on a separate
    // row root.
    inflater.inflate(R.layout.view_operating_hours_item, parent);
    return bind(parent);
  }
}
