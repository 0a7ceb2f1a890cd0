/*
 * Binds one contact item row: an icon, a title and a value, plus a text barrier whose presence
 * bind also requires. bind finds the four views in order and throws naming the first absent id.
 * inflate inflates the row into a required parent and binds from that parent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewContactItemBinding implements ViewBinding {
  private final View rootView;


    /**
     * Public final references, set once by the constructor from the results of bind.
     */
    public final AppCompatImageView contactIcon;

    public final AppCompatTextView contactTitle;

    public final AppCompatTextView contactValue;

    public ViewContactItemBinding(View rootView, AppCompatImageView contactIcon,
            AppCompatTextView contactTitle,
            AppCompatTextView contactValue,
            Barrier textBarrier) {

      this.rootView = rootView;
        this.contactIcon = contactIcon;
        this.contactTitle = contactTitle;
        this.contactValue = contactValue;
    }

  @Override
  public View getRoot() {
    return rootView;
  }

    public static ViewContactItemBinding bind(View rootView) {

        // Example: if contactIcon and contactTitle are found but contactValue is not, id was set
        // to R.id.contactValue just before that lookup, so the exception names contactValue.
        int id = R.id.contactIcon;
        missingId: {
            AppCompatImageView contactIcon = (AppCompatImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.contactIcon);
            if (contactIcon == null) {
                break missingId;
            }

            id = R.id.contactTitle;
            AppCompatTextView contactTitle = (AppCompatTextView) AppHelpers.findViewByIdRecursive(rootView, R.id.contactTitle);
            if (contactTitle == null) {
                break missingId;
            }

            id = R.id.contactValue;
            AppCompatTextView contactValue = (AppCompatTextView) AppHelpers.findViewByIdRecursive(rootView, R.id.contactValue);
            if (contactValue == null) {
                break missingId;
            }

            id = R.id.textBarrier;
            // A Barrier is a ConstraintLayout helper view, and it must still carry this id in the
            // layout or bind throws.
            Barrier textBarrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, R.id.textBarrier);
            if (textBarrier == null) {
                break missingId;
            }

            return new ViewContactItemBinding(rootView, contactIcon, contactTitle, contactValue, textBarrier);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * parent may not be null; Objects.requireNonNull throws with message "parent" before any
     * inflation.
     */
    public static ViewContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_contact_item, parent);
        return bind(parent);
    }
}
