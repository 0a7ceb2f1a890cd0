/*
 * Wraps a provider list layout that holds a single RecyclerView. inflate adds the layout into a
 * caller-supplied parent and binds that parent, so the parent becomes the root. bind finds the
 * RecyclerView or throws, naming its resource.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewBudgetingProviderListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  public ViewBudgetingProviderListBinding(@NonNull View rootView,
      @NonNull RecyclerView contentRecyclerView) {

    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBudgetingProviderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required view. If it is absent, the block breaks with id set to it.
      id = R.id.contentRecyclerView;
      RecyclerView contentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.contentRecyclerView);
      if (contentRecyclerView == null) {
        break missingId;
      }

      return new ViewBudgetingProviderListBinding(rootView, contentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBudgetingProviderListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The parent is already checked for null, so this overload attaches the content to parent,
    // where bind then searches.
    inflater.inflate(R.layout.view_budgeting_provider_list, parent);
    return bind(parent);
  }
}
