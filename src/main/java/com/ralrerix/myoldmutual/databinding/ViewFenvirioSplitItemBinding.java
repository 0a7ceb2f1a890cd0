/*
 * Binds the split-item layout, inflated straight into a given parent, to its name label, its
 * percentage input and its error text. inflate attaches the views to parent and binds parent. bind
 * throws a NullPointerException naming the first of the three children it cannot find. The
 * percentage input is an OMEditText from the shared UI module.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewFenvirioSplitItemBinding implements ViewBinding {
  private final View rootView;

  public final TextView errorText;

  public final TextView name;

  public final OMEditText percentageInput;

  public ViewFenvirioSplitItemBinding(View rootView, TextView errorText, TextView name,
      OMEditText percentageInput) {

    this.rootView = rootView;
    this.errorText = errorText;
    this.name = name;
    this.percentageInput = percentageInput;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups go errorText, name, percentageInput. With name and percentageInput both missing, the
   * message ends in id/name because the block exits at the first null.
   */
  public static ViewFenvirioSplitItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.errorText;
      TextView errorText = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.percentageInput;
      // A view with this id that is not an OMEditText, such as a plain EditText, throws
      // ClassCastException rather than being reported as missing.
      OMEditText percentageInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (percentageInput == null) {
        break missingId;
      }

      // rootView is stored as given, which after inflate is the parent passed in.
      return new ViewFenvirioSplitItemBinding(rootView, errorText, name, percentageInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewFenvirioSplitItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent throws immediately, with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The views are added into parent and parent is returned. bind therefore searches parent along
    // with any children it already had.
    inflater.inflate(R.layout.view_fenvirio_split_item, parent);
    return bind(parent);
  }
}
