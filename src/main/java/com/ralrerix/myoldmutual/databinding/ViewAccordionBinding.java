/*
 * Binds the view_accordion layout by inflating it straight into an existing parent and treating
 * that parent as the binding root. The recycler view is the only lookup, so a tree without
 * accordionRecyclerView makes bind throw.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.myoldmutual.R;

import java.util.Objects;

public final class ViewAccordionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView accordionRecyclerView;

  public ViewAccordionBinding(@NonNull View rootView,
      @NonNull RecyclerView accordionRecyclerView) {
    this.rootView = rootView;
    this.accordionRecyclerView = accordionRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * inflate(resource, parent) attaches the result to parent, and the binding is built on parent.
   * As a result getRoot returns the caller's view, and the id search covers everything under it. A
   * null parent fails early in requireNonNull with the message parent.
   */
  @NonNull
  public static ViewAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_accordion, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAccordionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accordionRecyclerView;
      RecyclerView accordionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accordionRecyclerView == null) {
        break missingId;
      }

      return new ViewAccordionBinding(rootView, accordionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
