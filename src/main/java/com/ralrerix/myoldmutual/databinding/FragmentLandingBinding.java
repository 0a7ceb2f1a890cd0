/*
 * Binds the landing-screen layout, which is rooted in a ConstraintLayout. Callers get typed access
 * to its login and register controls, the quick-access cards, the version text and a nested
 * binding for the included background. bind checks thirteen IDs in a fixed order. The background
 * view it finds is handed to PartialLandingBackgroundBinding.bind, so the result holds that
 * sub-binding rather than a bare view. Any ID that yields null ends the chain and is reported by
 * name through an exception, and both inflate overloads finish by calling bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;
import app.util.AppHelpers;

public final class FragmentLandingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Grouped declarations are still assigned one by one in the constructor. A new field here needs
   * a matching constructor parameter, an assignment and an argument in bind's call.
   */
  public final LinearLayout buttonContainer, quickAccess;

  public final MaterialButton contactUsCard, albeRaCard;

  public final TextView differentAccountLoginButton, heading, registerButton;

  public final PartialLandingBackgroundBinding landingBackground;

  public final GradientButton loginButton;

  public final TextView versionText;

  /**
   * The argument order must match bind's call exactly. With four TextView and two MaterialButton
   * parameters, a swapped pair still compiles and silently exchanges fields such as contactUsCard
   * and albeRaCard.
   */
  public FragmentLandingBinding(ConstraintLayout rootView, LinearLayout buttonContainer,
      MaterialButton contactUsCard, Guideline contentMarginLeft, Guideline contentMarginRight,
      TextView differentAccountLoginButton, TextView heading,
      PartialLandingBackgroundBinding landingBackground, GradientButton loginButton,
      LinearLayout quickAccess, TextView registerButton, MaterialButton albeRaCard,
      AppCompatTextView tableHeading, TextView versionText) {

    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.contactUsCard = contactUsCard;
    this.differentAccountLoginButton = differentAccountLoginButton;
    this.heading = heading;
    this.landingBackground = landingBackground;
    this.loginButton = loginButton;
    this.quickAccess = quickAccess;
    this.registerButton = registerButton;
    this.albeRaCard = albeRaCard;
    this.versionText = versionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentLandingBinding bind(View rootView) {
    // Every required view must be present; otherwise the missing ID is reported below.
    int id;
    // Lookups run until the first null, and id always names the view being sought, so the error
    // path below can report it.
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (buttonContainer != null) {
        id = R.id.contactUsCard;
        MaterialButton contactUsCard = AppHelpers.findViewByIdRecursive(rootView, id);
        if (contactUsCard != null) {
          id = R.id.contentMarginLeft;
          Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
          if (contentMarginLeft != null) {
            id = R.id.contentMarginRight;
            Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, id);
            if (contentMarginRight != null) {
              id = R.id.differentAccountLoginButton;
              TextView differentAccountLoginButton = AppHelpers.findViewByIdRecursive(rootView, id);
              if (differentAccountLoginButton != null) {
                id = R.id.heading;
                TextView heading = AppHelpers.findViewByIdRecursive(rootView, id);
                if (heading != null) {
                  // The background is fetched as a plain View because it serves only as the root
                  // for its own binding.
                  id = R.id.landingBackground;
                  View landingBackground = AppHelpers.findViewByIdRecursive(rootView, id);
                  if (landingBackground != null) {
                    // The nested bind runs before loginButton is looked up, so the background's
                    // own views are handled before the remaining IDs here are checked. On success,
                    // id then moves on to loginButton.
                    PartialLandingBackgroundBinding binding_landingBackground = PartialLandingBackgroundBinding.bind(landingBackground);
                    id = R.id.loginButton;
                    GradientButton loginButton = AppHelpers.findViewByIdRecursive(rootView, id);
                    if (loginButton != null) {
                      id = R.id.quickAccess;
                      LinearLayout quickAccess = AppHelpers.findViewByIdRecursive(rootView, id);
                      if (quickAccess != null) {
                        id = R.id.registerButton;
                        TextView registerButton = AppHelpers.findViewByIdRecursive(rootView, id);
                        if (registerButton != null) {
                          id = R.id.albeRaCard;
                          MaterialButton albeRaCard = AppHelpers.findViewByIdRecursive(rootView, id);
                          if (albeRaCard != null) {
                            id = R.id.tableHeading;
                            AppCompatTextView tableHeading = AppHelpers.findViewByIdRecursive(rootView, id);
                            if (tableHeading != null) {
                              id = R.id.versionText;
                              TextView versionText = AppHelpers.findViewByIdRecursive(rootView, id);
                              if (versionText != null) {
                                // The cast assumes a ConstraintLayout root. Another root type
                                // throws ClassCastException even when all thirteen views exist.
                                return new FragmentLandingBinding((ConstraintLayout) rootView, buttonContainer, contactUsCard, contentMarginLeft, contentMarginRight, differentAccountLoginButton, heading, binding_landingBackground, loginButton, quickAccess, registerButton, albeRaCard, tableHeading, versionText);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // This line is reached when any lookup returns null. For example, id is R.id.quickAccess if
      // the chain passed loginButton but failed at quickAccess.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentLandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLandingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout params at this point. The root is added by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
