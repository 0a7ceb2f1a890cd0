/*
 * Binds the contract-documents list screen's layout to typed view references. inflate builds the
 * tree and bind checks each required id in order, constructing the binding or throwing with the
 * first missing id's name. The root must be a CoordinatorLayout, and the scroll view is a
 * descendant found by id. Callers get the root, a current-year TextView, the documentsList
 * LinearLayout and the screenContent Group.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentContractDocumentsViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView currentYear;

  /**
   * Typed as LinearLayout; the cast in bind fails with a ClassCastException if the layout declares
   * this id on another view type.
   */
  @NonNull
  public final LinearLayout documentsList;

  /**
   * A ConstraintLayout Group carries no content of its own. Setting its visibility changes every
   * view it references together.
   */
  @NonNull
  public final Group screenContent;

  /**
   * The guidelines, layout root, root container, heading, scroll root and separator are accepted
   * but not stored; they matter only to bind's presence check.
   */
  public FragmentContractDocumentsViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull TextView currentYear,
      @NonNull LinearLayout documentsList, @NonNull ConstraintLayout layoutRoot,
      @NonNull CoordinatorLayout rootContainer, @NonNull Group screenContent,
      @NonNull TextView screenHeading, @NonNull NestedScrollView scrollRoot,
      @NonNull View separator) {
    this.rootView = rootView;
    this.currentYear = currentYear;
    this.documentsList = documentsList;
    this.screenContent = screenContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractDocumentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractDocumentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root. A true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_contract_documents_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractDocumentsViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // Each break exits with id set to the lookup that returned null, so the code after the block
    // reports exactly that view.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline)ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline)ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.currentYear;
      TextView currentYear = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (currentYear == null) {
        break missingId;
      }

      id = R.id.documentsList;
      LinearLayout documentsList = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      if (documentsList == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // rootContainer is the bound root itself, cast rather than looked up, so it is the same
      // object as rootView.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.screenContent;
      Group screenContent = (Group)ViewBindings.findChildViewById(rootView, id);
      if (screenContent == null) {
        break missingId;
      }

      id = R.id.screenHeading;
      TextView screenHeading = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (screenHeading == null) {
        break missingId;
      }

      // Unlike the root container, the scroll root must be a NestedScrollView carrying this id
      // somewhere below the root, or bind throws.
      id = R.id.scrollRoot;
      NestedScrollView scrollRoot = (NestedScrollView)ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new FragmentContractDocumentsViewBinding((CoordinatorLayout) rootView, bottomPattern,
          contentMarginLeft, contentMarginRight, currentYear, documentsList, layoutRoot,
          rootContainer, screenContent, screenHeading, scrollRoot, separator);
    }
    // For example, a missing separator leaves id equal to R.id.separator, and the exception
    // message ends with a name of the form package:id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
