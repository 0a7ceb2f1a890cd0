/*
 * Binds a contact detail section with two required children, a container LinearLayout and a title
 * text view, which bind looks up by id and inflate reaches by inflating into a required parent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewContactDetailBinding implements ViewBinding {
  private final View rootView;


    public final LinearLayout contactGroupView;

    public final AppCompatTextView sectionTitle;

    public ViewContactDetailBinding(View rootView,
            LinearLayout contactGroupView,
            AppCompatTextView sectionTitle) {

      this.rootView = rootView;
        this.contactGroupView = contactGroupView;
        this.sectionTitle = sectionTitle;
    }

  @Override
  public View getRoot() {
    return rootView;
  }

    /**
     * Two lookups run in order, contactGroupView before sectionTitle, and whichever comes back
     * null first is named in the exception.
     */
    public static ViewContactDetailBinding bind(View rootView) {

        int id = R.id.contactGroupView;
        missingId: {
            LinearLayout contactGroupView = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.contactGroupView);
            if (contactGroupView == null) {
                break missingId;
            }

            id = R.id.sectionTitle;
            // An AppCompatTextView or subclass passes this cast, but a plain TextView raises
            // ClassCastException.
            AppCompatTextView sectionTitle = (AppCompatTextView) AppHelpers.findViewByIdRecursive(rootView, R.id.sectionTitle);
            if (sectionTitle == null) {
                break missingId;
            }

            return new ViewContactDetailBinding(rootView, contactGroupView, sectionTitle);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Throws NullPointerException with message "parent" before any inflation when parent is null.
     */
    public static ViewContactDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_contact_detail, parent);
        return bind(parent);
    }
}
