/*
 * Binds a layout whose root is itself the RecyclerView that shows the terms-and-conditions
 * content, so no child lookups are needed. bind only checks for null and casts the root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrerix.myoldmutual.R;

public final class FragmentTermsConditionsContentViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView termsAndConditionsContent;

  public FragmentTermsConditionsContentViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView termsAndConditionsContent) {
    this.rootView = rootView;
    this.termsAndConditionsContent = termsAndConditionsContent;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsConditionsContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsConditionsContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_terms_conditions_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsConditionsContentViewBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so this explicit check gives a null root
    // a NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the content list, and a root of any other type throws ClassCastException
    // here.
    RecyclerView termsAndConditionsContent = (RecyclerView) rootView;

    // As a result, rootView and termsAndConditionsContent refer to one object.
    return new FragmentTermsConditionsContentViewBinding((RecyclerView) rootView,
        termsAndConditionsContent);
  }
}
