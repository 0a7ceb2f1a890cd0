/*
 * Binds the carousel layout's views to typed references. inflate adds the layout's views into a
 * required parent, and bind then searches that parent for the indicator, two text views and the
 * snap scroll view, in that order. Every lookup must succeed or bind throws, naming the first
 * missing id. Only after all four are found is a binding built around the given root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrerix.commonui.view.snapscroll.HorizontalSnapScrollView;
import com.ralrerix.myoldmutual.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewAlberaCarouselBinding implements ViewBinding {
  private final View rootView;

  public final DotsIndicator carouselIndicator;

  public final HorizontalSnapScrollView snapScroll;

  public ViewAlberaCarouselBinding(View rootView,
      DotsIndicator carouselIndicator, TextView itemSubtitle,
      TextView itemTitle, HorizontalSnapScrollView snapScroll) {

    this.rootView = rootView;
    this.carouselIndicator = carouselIndicator;
    this.snapScroll = snapScroll;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewAlberaCarouselBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent fails here with the message "parent", because the layout is inflated straight
    // into it and the parent then serves as the binding's root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_albera_carousel, parent);
    return bind(parent);
  }

  public static ViewAlberaCarouselBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so that when a lookup returns null this value names
    // the view that was missing.
    int id;
    id = R.id.carouselIndicator;
    DotsIndicator carouselIndicator = (DotsIndicator) AppHelpers.findViewByIdRecursive(rootView, R.id.carouselIndicator);
    if (carouselIndicator != null) {
      id = R.id.itemSubtitle;
      TextView itemSubtitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.itemSubtitle);
      if (itemSubtitle != null) {
        id = R.id.itemTitle;
        TextView itemTitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.itemTitle);
        if (itemTitle != null) {
          id = R.id.snapScroll;
          HorizontalSnapScrollView snapScroll = (HorizontalSnapScrollView) AppHelpers.findViewByIdRecursive(rootView, R.id.snapScroll);
          if (snapScroll != null) {
            return new ViewAlberaCarouselBinding(rootView, carouselIndicator, itemSubtitle,
                itemTitle, snapScroll);
          }
        }
      }
    }
    // Example: if itemTitle is absent, id was last set to R.id.itemTitle, so the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
