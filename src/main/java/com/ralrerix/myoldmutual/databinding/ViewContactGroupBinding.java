/*
 * Binds a contact group layout with an operating-hours heading, a description, and two containers
 * for contact details and contact times, plus two guidelines that must also be present. bind
 * checks all six ids in order and throws on the first one missing. inflate inflates into a
 * required parent and binds from that parent. The four text and container views are public fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewContactGroupBinding implements ViewBinding {
  private final View rootView;


    /**
     * Bound from R.id.OperatingHoursHeading, whose id starts with a capital letter unlike the
     * field, so renaming the id in the layout means updating both lookups in bind.
     */
    public final AppCompatTextView operatingHoursHeading;

    public final LinearLayout contactUsDetailsContainer;

    public final LinearLayout contactUsTimesContainer;

    public final AppCompatTextView description;

    public ViewContactGroupBinding(View rootView,
            AppCompatTextView operatingHoursHeading,
            LinearLayout contactUsDetailsContainer,
            LinearLayout contactUsTimesContainer,
            Guideline contentMarginLeft,
            Guideline contentMarginRight,
            AppCompatTextView description) {

      this.rootView = rootView;
        this.operatingHoursHeading = operatingHoursHeading;
        this.contactUsDetailsContainer = contactUsDetailsContainer;
        this.contactUsTimesContainer = contactUsTimesContainer;
        this.description = description;
    }

  @Override
  public View getRoot() {
    return rootView;
  }

    public static ViewContactGroupBinding bind(View rootView) {

        // Starting with this id makes the first possible failure report the operating-hours
        // heading.
        int id = R.id.OperatingHoursHeading;
        missingId: {
            AppCompatTextView operatingHoursHeading = (AppCompatTextView) AppHelpers.findViewByIdRecursive(rootView, R.id.OperatingHoursHeading);
            if (operatingHoursHeading == null) {
                break missingId;
            }

            id = R.id.contactUsDetailsContainer;
            LinearLayout contactUsDetailsContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.contactUsDetailsContainer);
            if (contactUsDetailsContainer == null) {
                break missingId;
            }

            id = R.id.contactUsTimesContainer;
            LinearLayout contactUsTimesContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.contactUsTimesContainer);
            if (contactUsTimesContainer == null) {
                break missingId;
            }

            // The guidelines are looked up and null-checked like the other views, so a layout
            // without contentMarginLeft or contentMarginRight fails to bind even though no field
            // exposes them.
            id = R.id.contentMarginLeft;
            Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
            if (contentMarginLeft == null) {
                break missingId;
            }

            id = R.id.contentMarginRight;
            Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
            if (contentMarginRight == null) {
                break missingId;
            }

            id = R.id.description;
            AppCompatTextView description = (AppCompatTextView) AppHelpers.findViewByIdRecursive(rootView, R.id.description);
            if (description == null) {
                break missingId;
            }

            // Every argument is non-null here because each lookup above breaks out on null.
            return new ViewContactGroupBinding(rootView, operatingHoursHeading,
                    contactUsDetailsContainer, contactUsTimesContainer, contentMarginLeft,
                    contentMarginRight, description);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The layout is inflated with parent as root, so the same parent is searched for all six ids
     * and returned by getRoot.
     */
    public static ViewContactGroupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_contact_group, parent);
        return bind(parent);
    }
}
