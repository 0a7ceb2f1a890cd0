/*
 * Binds one rainy-day savings slide, whose root is a ConstraintLayout, to its heading, content
 * text and tipPattern image. inflate creates the tree and hands it to bind, and bind works on any
 * tree that contains all five required ids. If one is absent, bind throws and names the first
 * missing id in lookup order.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentRainyDaySavingsSlideBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView content;

  public final TextView heading;

  public final ImageView tipPattern;

  public FragmentRainyDaySavingsSlideBinding(ConstraintLayout rootView, TextView content,
      Guideline contentMarginEnd, Guideline contentMarginStart, TextView heading,
      ImageView tipPattern) {
    this.rootView = rootView;
    this.content = content;
    this.heading = heading;
    this.tipPattern = tipPattern;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentRainyDaySavingsSlideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRainyDaySavingsSlideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater, and the root is attached by addView
    // afterwards. For that reason attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.fragment_rainy_day_savings_slide, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);}
  public static FragmentRainyDaySavingsSlideBinding bind(View rootView) {
    int id;
    // The id is updated before each lookup, so a break leaves id naming the view that was not
    // found. The two guidelines are checked as well, although no field exposes them.
    missingId: {
      id = R.id.content;
      TextView content = AppHelpers.findViewByIdRecursive(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.tipPattern;
      ImageView tipPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (tipPattern == null) {
        break missingId;
      }

      // Unlike the premium and carousel bindings, the root here must be a ConstraintLayout;
      // another root type throws ClassCastException at this cast.
      return new FragmentRainyDaySavingsSlideBinding((ConstraintLayout) rootView, content,
          contentMarginEnd, contentMarginStart, heading, tipPattern);
    }
    // Only a failed lookup reaches this line; getResourceName supplies the readable id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
