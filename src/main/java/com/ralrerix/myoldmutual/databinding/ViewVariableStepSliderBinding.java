/*
 * Wraps a slider layout that has decrement and increment icon buttons, a label, min and max text
 * views and a Material Slider. bind resolves all six children from a root and fails on the first
 * one it cannot find. inflate attaches the layout into a required parent and binds against that
 * parent. Callers reach the views through public final fields, which are set once in the
 * constructor.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewVariableStepSliderBinding implements ViewBinding {
  private final View rootView;

  public final IconButton btnDecrement;

  public final IconButton btnIncrement;

  public final TextView label;

  public final TextView max;

  public final TextView min;

  public final Slider slider;

  public ViewVariableStepSliderBinding(View rootView, IconButton btnDecrement,
      IconButton btnIncrement, TextView label, TextView max, TextView min, Slider slider) {

    this.rootView = rootView;
    this.btnDecrement = btnDecrement;
    this.btnIncrement = btnIncrement;
    this.label = label;
    this.max = max;
    this.min = min;
    this.slider = slider;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, btnDecrement first and slider last, and id is set before each
   * one. When several views are missing, only the first in that order is reported. Each cast
   * assumes the id names a view of the declared type; a view of another type under that id throws
   * ClassCastException instead of the NullPointerException below.
   */
  public static ViewVariableStepSliderBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnDecrement;
      IconButton btnDecrement = (IconButton) ViewBindings.findChildViewById(rootView, R.id.btnDecrement);
      if (btnDecrement == null) {
        break missingId;
      }

      id = R.id.btnIncrement;
      IconButton btnIncrement = (IconButton) ViewBindings.findChildViewById(rootView, R.id.btnIncrement);
      if (btnIncrement == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        break missingId;
      }

      id = R.id.max;
      TextView max = (TextView) ViewBindings.findChildViewById(rootView, R.id.max);
      if (max == null) {
        break missingId;
      }

      id = R.id.min;
      TextView min = (TextView) ViewBindings.findChildViewById(rootView, R.id.min);
      if (min == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = (Slider) ViewBindings.findChildViewById(rootView, R.id.slider);
      if (slider == null) {
        break missingId;
      }

      return new ViewVariableStepSliderBinding(rootView, btnDecrement, btnIncrement, label, max,
          min, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A null parent is rejected before inflation because the layout's views are added into parent
   * directly. bind then searches parent, so getRoot() returns the parent itself, which may also
   * hold children that are not from this layout.
   */
  public static ViewVariableStepSliderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.view_variable_step_slider, parent);
    return bind(parent);
  }
}
