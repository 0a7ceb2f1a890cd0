/*
 * Binds the service-provider login layout: a NestedScrollView root holding a ConstraintLayout
 * content root, the provider icon and message, a login form view, a privacy and security text with
 * its icon, and a link-account button. inflate creates the tree and calls bind, which must find
 * twelve ids under the root before any holder exists and throws on the first one it cannot find.
 * The holder keeps the scroll root and seven views, and getRoot returns the scroll root rather
 * than the inner layoutRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.util.AppHelpers;

import com.ralrerix.commonui.view.ClickableTextView;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.budgeting.views.ServiceProviderLoginFormView;

import androidx.viewbinding.ViewBinding;

public final class FragmentBudgetingLoginServiceProviderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found by id inside the scroll root, so it is a different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final GradientButton linkAccountButton;

  @NonNull
  public final ServiceProviderLoginFormView loginFieldForm;

  @NonNull
  public final ImageView privacyAndSecurityIcon;

  @NonNull
  public final ClickableTextView privacyAndSecurityText;

  @NonNull
  public final ImageView serviceProviderIcon;

  @NonNull
  public final TextView serviceProviderMessageText;

  /**
   * Does no validation; bind is the path that guarantees each argument was found.
   */
  public FragmentBudgetingLoginServiceProviderBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backgroundPatternBottom, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull ImageView footerIcon,
      @NonNull TextView footerText, @NonNull ConstraintLayout layoutRoot,
      @NonNull GradientButton linkAccountButton,
      @NonNull ServiceProviderLoginFormView loginFieldForm, @NonNull ImageView privacyAndSecurityIcon,
      @NonNull ClickableTextView privacyAndSecurityText, @NonNull ImageView serviceProviderIcon,
      @NonNull TextView serviceProviderMessageText) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.linkAccountButton = linkAccountButton;
    this.loginFieldForm = loginFieldForm;
    this.privacyAndSecurityIcon = privacyAndSecurityIcon;
    this.privacyAndSecurityText = privacyAndSecurityText;
    this.serviceProviderIcon = serviceProviderIcon;
    this.serviceProviderMessageText = serviceProviderMessageText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBudgetingLoginServiceProviderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, which leaves the root
    // detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBudgetingLoginServiceProviderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand means bind always receives the layout root
    // itself, whether or not a parent is attached.
    View root = inflater.inflate(R.layout.fragment_budgeting_login_service_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBudgetingLoginServiceProviderBinding bind(@NonNull View rootView) {
    int id;
    // Checks run one at a time and id is overwritten before each, so the value left after a break
    // is exactly the id whose lookup returned null.
    missingId: {
      id = R.id.backgroundPatternBottom;
      ImageView backgroundPatternBottom = AppHelpers.findViewByIdRecursive(rootView, id);
      if (backgroundPatternBottom == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.footerIcon;
      ImageView footerIcon = AppHelpers.findViewByIdRecursive(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = AppHelpers.findViewByIdRecursive(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // layoutRoot is looked up like any child; it is not the view passed to bind, which must be
      // the scroll root.
      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.linkAccountButton;
      GradientButton linkAccountButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (linkAccountButton == null) {
        break missingId;
      }

      id = R.id.loginFieldForm;
      ServiceProviderLoginFormView loginFieldForm = AppHelpers.findViewByIdRecursive(rootView, id);
      if (loginFieldForm == null) {
        break missingId;
      }

      id = R.id.privacyAndSecurityIcon;
      ImageView privacyAndSecurityIcon = AppHelpers.findViewByIdRecursive(rootView, id);
      if (privacyAndSecurityIcon == null) {
        break missingId;
      }

      id = R.id.privacyAndSecurityText;
      ClickableTextView privacyAndSecurityText = AppHelpers.findViewByIdRecursive(rootView, id);
      if (privacyAndSecurityText == null) {
        break missingId;
      }

      id = R.id.serviceProviderIcon;
      ImageView serviceProviderIcon = AppHelpers.findViewByIdRecursive(rootView, id);
      if (serviceProviderIcon == null) {
        break missingId;
      }

      id = R.id.serviceProviderMessageText;
      TextView serviceProviderMessageText = AppHelpers.findViewByIdRecursive(rootView, id);
      if (serviceProviderMessageText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null; the cast throws
      // ClassCastException if bind was given a root other than a NestedScrollView.
      return new FragmentBudgetingLoginServiceProviderBinding((NestedScrollView) rootView,
          backgroundPatternBottom, contentMarginLeft, contentMarginRight, footerIcon, footerText,
          layoutRoot, linkAccountButton, loginFieldForm, privacyAndSecurityIcon,
          privacyAndSecurityText, serviceProviderIcon, serviceProviderMessageText);
    }
    // Example: a layout without privacyAndSecurityText passes the first nine checks and breaks on
    // the tenth, so the message names that entry and the last two ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
