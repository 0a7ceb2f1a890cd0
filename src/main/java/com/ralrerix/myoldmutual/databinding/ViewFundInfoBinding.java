/*
 * Inflates the fund info layout into a required parent and binds the single Flow helper from it,
 * with the parent serving as the binding's root. bind throws NullPointerException, naming the ID,
 * if fundsFlow cannot be found.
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

public final class ViewFundInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow fundsFlow;

  public ViewFundInfoBinding(@NonNull View rootView, @NonNull Flow fundsFlow) {

    this.rootView = rootView;
    this.fundsFlow = fundsFlow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFundInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_fund_info, parent);
    // The inflate call above attaches the content to parent, so bind runs against parent and
    // getRoot returns it.
    return bind(parent);
  }

  @NonNull
  public static ViewFundInfoBinding bind(@NonNull View rootView) {
    // The ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fundsFlow;
      // A view with this ID that is not a Flow throws ClassCastException instead of reaching the
      // missing-ID path.
      Flow fundsFlow = (Flow) AppHelpers.findViewByIdRecursive(rootView, id);
      if (fundsFlow == null) {
        break missingId;
      }

      return new ViewFundInfoBinding(rootView, fundsFlow);
    }
    // This is only reached when fundsFlow's lookup returned null, so id is R.id.fundsFlow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
