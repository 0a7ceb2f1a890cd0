/*
 * Binds a layout whose root view is the RecyclerView for disclaimers, exposing it both as the root
 * and as disclaimersContent. inflate passes the root straight to bind, which needs no id lookups.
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

public final class FragmentTermsConditionsDisclaimerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView disclaimersContent;

  public FragmentTermsConditionsDisclaimerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView disclaimersContent) {
    this.rootView = rootView;
    this.disclaimersContent = disclaimersContent;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsConditionsDisclaimerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsConditionsDisclaimerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_terms_conditions_disclaimer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsConditionsDisclaimerViewBinding bind(@NonNull View rootView) {
    // Annotations alone do not stop a null argument at runtime, so this check fails fast with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root directly means the layout's top element must be a RecyclerView; otherwise
    // this throws ClassCastException.
    RecyclerView disclaimersContent = (RecyclerView) rootView;

    // Both fields end up holding the same RecyclerView, so scrolling or adapter changes made
    // through either one affect a single list.
    return new FragmentTermsConditionsDisclaimerViewBinding((RecyclerView) rootView,
        disclaimersContent);
  }
}
