/*
 * Wraps a login-form layout whose one required child is a ConstraintLayout Flow helper, which
 * positions the views it references. inflate adds the layout into a caller-supplied parent and
 * then binds that parent as the root. bind returns the binding or throws, naming the Flow's
 * resource.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewBudgetingServiceProviderLoginFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow loginFieldFlow;

  public ViewBudgetingServiceProviderLoginFormBinding(@NonNull View rootView,
      @NonNull Flow loginFieldFlow) {

    this.rootView = rootView;
    this.loginFieldFlow = loginFieldFlow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBudgetingServiceProviderLoginFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Flow extends View, so findChildViewById can return it like any other view. Without it,
      // bind throws.
      id = R.id.loginFieldFlow;
      Flow loginFieldFlow = (Flow) ViewBindings.findChildViewById(rootView, R.id.loginFieldFlow);
      if (loginFieldFlow == null) {
        break missingId;
      }

      return new ViewBudgetingServiceProviderLoginFormBinding(rootView, loginFieldFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBudgetingServiceProviderLoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The content is attached to parent, so getRoot returns the caller's container and the Flow is
    // found inside it.
    inflater.inflate(R.layout.view_budgeting_service_provider_login_form, parent);
    return bind(parent);
  }
}
