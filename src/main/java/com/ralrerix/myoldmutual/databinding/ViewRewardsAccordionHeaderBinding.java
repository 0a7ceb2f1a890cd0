/*
 * Binds an accordion header layout that is inflated straight into a caller-supplied parent, which
 * then acts as the binding's root. bind requires four children: two dividers, a chevron image and
 * a header text view. It throws at the first missing child, naming its id.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the container and two child references, all fixed at construction.
 */
public final class ViewRewardsAccordionHeaderBinding implements ViewBinding {
  /**
   * This root is the container the header was inflated into, so getRoot returns the caller's own
   * view.
   */
  @NonNull
  private final View rootView;


    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView chevron;

    public ViewRewardsAccordionHeaderBinding(
        @NonNull View rootView,
        @NonNull View bottomDivider,
        @NonNull ImageView chevron,
        @NonNull TextView header,
        @NonNull View topDivider
    ) {

      this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.chevron = chevron;
    }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    /**
     * parent is required, because the layout is always inflated into it, and this class offers no
     * detached variant.
     */
    @NonNull
    public static ViewRewardsAccordionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // Inflating with a parent and no attach flag adds the header's views to parent, and the
        // next line searches parent for them.
        inflater.inflate(R.layout.view_rewards_accordion_header, parent);
        return bind(parent);
    }

    /**
     * Looks up four children below rootView in order. A child of the wrong class fails with
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static ViewRewardsAccordionHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        missingId: {
            id = R.id.bottomDivider;
            // Both dividers are plain View, so their lookups need no cast.
            View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottomDivider);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.chevron;
            ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, R.id.chevron);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = (TextView) ViewBindings.findChildViewById(rootView, R.id.header);
            if (header == null) {
                break missingId;
            }

            id = R.id.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, R.id.topDivider);
            if (topDivider != null) {
                return new ViewRewardsAccordionHeaderBinding(rootView, bottomDivider, chevron, header,
                    topDivider);
            }
        }
        // For example, if chevron is absent, id still holds R.id.chevron, giving a message ending
        // in package:id/chevron.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
