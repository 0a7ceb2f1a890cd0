/*
 * Inflates the goals status layout, an indicator image, an item count and a status text, straight
 * into a given parent and returns a binding rooted at that parent. bind requires all three
 * children and reports the first absent one by resource name. The indicator and status are exposed
 * as fields; the item count is checked only.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewGoalsStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView status;

  public ViewGoalsStatusBinding(@NonNull View rootView, @NonNull ImageView indicator,
      @NonNull TextView itemCount, @NonNull TextView status) {

    this.rootView = rootView;
    this.indicator = indicator;
    this.status = status;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoalsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since the inflated views must land
    // in it for bind to find them.
    Objects.requireNonNull(parent, "parent");
    // Attaches to parent and then binds the parent, so the binding's root is that parent, not a
    // new view.
    inflater.inflate(R.layout.view_goals_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGoalsStatusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.indicator;
      ImageView indicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.itemCount;
      TextView itemCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // rootView goes in uncast because it is whatever parent the caller supplied.
      return new ViewGoalsStatusBinding(rootView, indicator, itemCount, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
