/*
 * Binds the spend-in-store instruction layout. It inflates the layout into a required parent and
 * then finds two ConstraintLayout Flow helpers from that parent, the steps flow first and then the
 * text flow. If either is missing, bind throws with its resource name; otherwise the binding holds
 * both flows and the root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewSpendInStoreInstructionBinding implements ViewBinding {
  private final View rootView;

  public final Flow stepsFlow;

  public final Flow textFlow;

  public ViewSpendInStoreInstructionBinding(View rootView, Flow stepsFlow,
      Flow textFlow) {

    this.rootView = rootView;
    this.stepsFlow = stepsFlow;
    this.textFlow = textFlow;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSpendInStoreInstructionBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The inflated views join the parent, and the parent is passed to bind as the root, so getRoot
    // returns the caller's own parent.
    inflater.inflate(R.layout.view_spend_in_store_instruction, parent);
    return bind(parent);
  }

  public static ViewSpendInStoreInstructionBinding bind(View rootView) {
    int id;
    id = R.id.stepsFlow;
    Flow stepsFlow = (Flow) AppHelpers.findViewByIdRecursive(rootView, R.id.stepsFlow);
    if (stepsFlow != null) {
      id = R.id.textFlow;
      Flow textFlow = (Flow) AppHelpers.findViewByIdRecursive(rootView, R.id.textFlow);
      if (textFlow != null) {
        return new ViewSpendInStoreInstructionBinding(rootView, stepsFlow, textFlow);
      }
    }
    // If stepsFlow is absent, id still holds R.id.stepsFlow and textFlow is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
