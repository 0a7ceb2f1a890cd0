/*
 * Wraps one row of a beneficiary split editor: a beneficiary info view, a percentage input and an
 * error text view. bind resolves the three views under a root in that order and throws, naming the
 * first one absent. inflate adds the layout's views into a caller-supplied parent and binds that
 * parent, so the binding's root is the container, not a separate row view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewBeneficiarySplitItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ValueDescriptionTextView beneficiaryInfo;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final OMEditText percentageInput;

  public ViewBeneficiarySplitItemBinding(@NonNull View rootView,
      @NonNull ValueDescriptionTextView beneficiaryInfo, @NonNull TextView errorText,
      @NonNull OMEditText percentageInput) {

    this.rootView = rootView;
    this.beneficiaryInfo = beneficiaryInfo;
    this.errorText = errorText;
    this.percentageInput = percentageInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeneficiarySplitItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw below. id always holds the id that was
    // tried last.
    missingId: {
      id = R.id.beneficiaryInfo;
      ValueDescriptionTextView beneficiaryInfo = (ValueDescriptionTextView) ViewBindings.findChildViewById(rootView, R.id.beneficiaryInfo);
      if (beneficiaryInfo == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.errorText);
      if (errorText == null) {
        break missingId;
      }

      // Checked last, so it is named in the error only when beneficiaryInfo and errorText were
      // both found.
      id = R.id.percentageInput;
      OMEditText percentageInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.percentageInput);
      if (percentageInput == null) {
        break missingId;
      }

      return new ViewBeneficiarySplitItemBinding(rootView, beneficiaryInfo, errorText,
          percentageInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBeneficiarySplitItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The one-argument-parent overload of inflate attaches the content to parent. Because of that,
    // bind(parent) finds the three children inside it.
    inflater.inflate(R.layout.view_beneficiary_split_item, parent);
    return bind(parent);
  }
}
