/*
 * Binds a contract cards section whose root must be a CascadingLinearLayout holding a card
 * container and a heading. inflate builds the section detached, adds it to the parent only when
 * asked, and binds against the inflated view itself.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.CascadingLinearLayout;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewContractCardsSectionBinding implements ViewBinding {
  private final CascadingLinearLayout rootView;


    public final CascadingLinearLayout cardContainer;

    public final TextView heading;

    public ViewContractCardsSectionBinding(CascadingLinearLayout rootView,
            CascadingLinearLayout cardContainer,
            TextView heading) {

      this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.heading = heading;
    }

  @Override
  public CascadingLinearLayout getRoot() {
    return rootView;
  }

    public static ViewContractCardsSectionBinding bind(View rootView) {

        int id = R.id.cardContainer;
        missingId: {
            CascadingLinearLayout cardContainer = (CascadingLinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.cardContainer);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.heading;
            TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
            if (heading == null) {
                break missingId;
            }

            // The root is cast after both lookups, so a missing child is reported first, and a
            // root of another class raises ClassCastException.
            return new ViewContractCardsSectionBinding((CascadingLinearLayout) rootView,
                    cardContainer, heading);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewContractCardsSectionBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater creates no layout params for the section root from its
        // XML attributes.
        return inflate(inflater, null, false);
    }

    public static ViewContractCardsSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false means the parent only supplies layout params and addView does the
        // attaching. A true attachToParent with a null parent throws from addView.
        View view = inflater.inflate(R.layout.view_contract_cards_section, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
