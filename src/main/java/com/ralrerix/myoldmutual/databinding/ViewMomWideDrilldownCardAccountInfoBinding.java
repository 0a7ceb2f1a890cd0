/*
 * Binds four text views for account details: a name, an account-number label, a masked number and
 * a note, which the layout places directly into a parent supplied by the caller. Because inflate
 * attaches the views to that parent and then binds the parent, getRoot returns the caller's own
 * ViewGroup rather than a new view. bind resolves the four ids in order and throws an exception
 * naming the first one that is absent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewMomWideDrilldownCardAccountInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNumberLabel;

  @NonNull
  public final TextView maskedNumber;

  @NonNull
  public final TextView note;

  public ViewMomWideDrilldownCardAccountInfoBinding(@NonNull View rootView,
      @NonNull TextView accountName, @NonNull TextView accountNumberLabel,
      @NonNull TextView maskedNumber, @NonNull TextView note) {

    this.rootView = rootView;
    this.accountName = accountName;
    this.accountNumberLabel = accountNumberLabel;
    this.maskedNumber = maskedNumber;
    this.note = note;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMomWideDrilldownCardAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the name "parent", since both the inflation and the lookups
    // depend on it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, and its return value, which is parent itself,
    // is not needed.
    inflater.inflate(R.layout.view_mom_wide_drilldown_card_account_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMomWideDrilldownCardAccountInfoBinding bind(@NonNull View rootView) {
    int id;
    // Example: if maskedNumber is missing, accountName and accountNumberLabel are found, the third
    // lookup returns null, and the exception names maskedNumber without note ever being looked up.
    missingId: {
      id = R.id.accountName;
      TextView accountName = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.accountNumberLabel;
      TextView accountNumberLabel = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (accountNumberLabel == null) {
        break missingId;
      }

      id = R.id.maskedNumber;
      TextView maskedNumber = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (maskedNumber == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (note == null) {
        break missingId;
      }

      return new ViewMomWideDrilldownCardAccountInfoBinding(rootView, accountName,
          accountNumberLabel, maskedNumber, note);
    }
    // id still holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
