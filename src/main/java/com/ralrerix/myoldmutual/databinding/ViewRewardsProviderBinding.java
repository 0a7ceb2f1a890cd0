/*
 * Wraps the provider layout's root ConstraintLayout and its image and label children in typed
 * fields. Both inflate overloads build the view tree and pass its root to bind. bind looks each
 * child up by id and either returns the binding or throws, naming the first id it could not find.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewRewardsProviderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView providerImage;

  public final TextView providerLabel;

  public ViewRewardsProviderBinding(ConstraintLayout rootView,
      ImageView providerImage, TextView providerLabel) {

    this.rootView = rootView;
    this.providerImage = providerImage;
    this.providerLabel = providerLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewRewardsProviderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewRewardsProviderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root rather than the parent, which is
    // what bind needs. Attaching is then done by hand, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_rewards_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewRewardsProviderBinding bind(View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.providerImage;
      ImageView providerImage = AppHelpers.findViewByIdRecursive(rootView, R.id.providerImage);

      if (providerImage != null) {
        id = R.id.providerLabel;
        TextView providerLabel = AppHelpers.findViewByIdRecursive(rootView, R.id.providerLabel);

        if (providerLabel != null) {
          // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException.
          return new ViewRewardsProviderBinding((ConstraintLayout) rootView, providerImage,
              providerLabel);
        }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
