/*
 * Binds the action sheet layout, which holds a provider icon, a title and three action buttons, to
 * typed view references. Callers either go through inflate, which builds the view tree and hands
 * its root to bind, or call bind on a root they already have. bind looks up every required id and
 * throws if any is absent, and only after all are found does it construct the holder. The holder
 * keeps the root plus the fields callers use, and getRoot returns that same root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppHelpers;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.ActionSheetButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentBudgetingContractDetailsActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionSheetButton changeLoginDetailsAction;

  @NonNull
  public final ImageView providerIcon;

  @NonNull
  public final ActionSheetButton refreshAccountAction;

  @NonNull
  public final ActionSheetButton removeAccountAction;

  @NonNull
  public final TextView title;

  /**
   * Expects views that bind has already found and does no lookup or null check of its own, so
   * passing views from different trees produces a mixed binding.
   */
  public FragmentBudgetingContractDetailsActionSheetBinding(
      @NonNull ConstraintLayout rootView, @NonNull Flow actionsFlow,
      @NonNull ActionSheetButton changeLoginDetailsAction, @NonNull View divider,
      @NonNull ConstraintLayout multiSelectBottomSheet, @NonNull ImageView providerIcon,
      @NonNull ActionSheetButton refreshAccountAction,
      @NonNull ActionSheetButton removeAccountAction, @NonNull TextView title) {
    this.rootView = rootView;
    this.changeLoginDetailsAction = changeLoginDetailsAction;
    this.providerIcon = providerIcon;
    this.refreshAccountAction = refreshAccountAction;
    this.removeAccountAction = removeAccountAction;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBudgetingContractDetailsActionSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBudgetingContractDetailsActionSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so attaching is done only by the addView below; a non-null parent
    // is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_budgeting_contract_details_action_sheet, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a lookup below fails, the new root is still left
      // inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBudgetingContractDetailsActionSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break out of this labeled block
    // leaves id naming the first view not found. For example, if divider is absent, the checks
    // stop there and the later ids are never tried.
    missingId: {
      id = R.id.actionsFlow;
      Flow actionsFlow = AppHelpers.findViewByIdRecursive(rootView, id);
      if (actionsFlow == null) {
        break missingId;
      }

      id = R.id.changeLoginDetailsAction;
      ActionSheetButton changeLoginDetailsAction = AppHelpers.findViewByIdRecursive(rootView, id);
      if (changeLoginDetailsAction == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = AppHelpers.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The bottom sheet container is the root itself, not a child, so no lookup is done; the cast
      // throws ClassCastException if the root passed in is not a ConstraintLayout.
      ConstraintLayout multiSelectBottomSheet = (ConstraintLayout) rootView;

      id = R.id.providerIcon;
      ImageView providerIcon = AppHelpers.findViewByIdRecursive(rootView, id);
      if (providerIcon == null) {
        break missingId;
      }

      id = R.id.refreshAccountAction;
      ActionSheetButton refreshAccountAction = AppHelpers.findViewByIdRecursive(rootView, id);
      if (refreshAccountAction == null) {
        break missingId;
      }

      id = R.id.removeAccountAction;
      ActionSheetButton removeAccountAction = AppHelpers.findViewByIdRecursive(rootView, id);
      if (removeAccountAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = AppHelpers.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same cast is applied again for the root
      // field.
      return new FragmentBudgetingContractDetailsActionSheetBinding((ConstraintLayout) rootView,
          actionsFlow, changeLoginDetailsAction, divider, multiSelectBottomSheet, providerIcon,
          refreshAccountAction, removeAccountAction, title);
    }
    // getResourceName gives the id in package:type/entry form, so the exception text names the
    // entry of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
