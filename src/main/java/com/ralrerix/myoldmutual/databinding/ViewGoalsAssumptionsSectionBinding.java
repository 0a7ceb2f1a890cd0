/*
 * Inflates the assumptions section layout directly into a caller-supplied parent and checks that
 * its heading, its content text and its bottom guideline are present. Because the layout's views
 * become children of that parent, bind searches the parent and the binding's root is the parent
 * itself. Only the root is kept, so the text views must be found through it by callers that need
 * them.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewGoalsAssumptionsSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ViewGoalsAssumptionsSectionBinding(@NonNull View rootView,
      @NonNull TextView assumptionsSectionContent, @NonNull TextView assumptionsSectionHeading,
      @NonNull Guideline contentMarginBottom) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoalsAssumptionsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent"; with a null parent the inflated views would stay
    // unattached and bind would receive null.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the views are searched there; a view with
    // the same id already inside parent could be found in place of the new one.
    inflater.inflate(R.layout.view_goals_assumptions_section, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGoalsAssumptionsSectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.assumptionsSectionContent;
      TextView assumptionsSectionContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assumptionsSectionContent == null) {
        break missingId;
      }

      id = R.id.assumptionsSectionHeading;
      TextView assumptionsSectionHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assumptionsSectionHeading == null) {
        break missingId;
      }

      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginBottom == null) {
        break missingId;
      }

      // The root is passed on without a cast, since here it is the caller's parent and can be any
      // view type.
      return new ViewGoalsAssumptionsSectionBinding(rootView, assumptionsSectionContent,
          assumptionsSectionHeading, contentMarginBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
