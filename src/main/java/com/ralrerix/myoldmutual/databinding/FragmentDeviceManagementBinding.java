/*
 * Binds the device management screen's layout to typed references. inflate builds a tree with a
 * ScrollView root and bind checks each required id in order. bind then returns a binding that
 * exposes only the root and the deviceContainer LinearLayout, or throws naming the first missing
 * id.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentDeviceManagementBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only descendant view this binding keeps; the layout must declare it as a LinearLayout or
   * the cast in bind throws.
   */
  @NonNull
  public final LinearLayout deviceContainer;

  /**
   * The bottom pattern, both guidelines and the layout root are passed in but dropped, so they
   * only have to exist for bind to succeed.
   */
  public FragmentDeviceManagementBinding(@NonNull ScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull LinearLayout deviceContainer,
      @NonNull ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.deviceContainer = deviceContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_device_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceManagementBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // A null result from any lookup breaks out with id naming that view, skipping the later
    // lookups.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline)ViewBindings.findChildViewById(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline)ViewBindings.findChildViewById(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.deviceContainer;
      LinearLayout deviceContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      if (deviceContainer == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // A root that is not a ScrollView gets through every lookup and fails at this cast with a
      // ClassCastException.
      return new FragmentDeviceManagementBinding((ScrollView) rootView, bottomPattern,
          contentMarginEnd, contentMarginStart, deviceContainer, layoutRoot);
    }
    // If deviceContainer is missing, id is R.id.deviceContainer and the message ends with its
    // package:id/deviceContainer name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
