package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralrerix.myoldmutual.R;

import app.util.f_2;

import s2.a_2;

/**
 * Holds the two text views of view_value_description. The constructor takes rootView but does not
 * keep it.
 */
public final class ViewValueDescriptionBinding implements a_2 {
  public final AppCompatTextView primary;

  public final AppCompatTextView secondary;

  public ViewValueDescriptionBinding(View rootView, AppCompatTextView primary,
      AppCompatTextView secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }

  /**
   * Views are looked up in a fixed order, primary then secondary. If both are missing, the
   * exception names primary. A found view of another type fails the cast with ClassCastException.
   */
  public static ViewValueDescriptionBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.primary;
      AppCompatTextView primary = (AppCompatTextView) f_2.b(rootView, R.id.primary);
      if (primary == null) {
        break missingId;
      }

      id = R.id.secondary;
      AppCompatTextView secondary = (AppCompatTextView) f_2.b(rootView, R.id.secondary);
      if (secondary == null) {
        break missingId;
      }

      return new ViewValueDescriptionBinding(rootView, primary, secondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is inflated straight into parent and bound from parent, so parent is the view
   * searched and must not be null.
   */
  public static ViewValueDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.view_value_description, parent);
    return bind(parent);
  }
}
