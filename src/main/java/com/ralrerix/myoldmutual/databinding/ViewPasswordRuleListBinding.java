/*
 * Binds a list of four PasswordRuleView children, one each for capital letters, character count,
 * sensitive info and special characters. inflate adds the list's views into a caller-supplied
 * parent and binds against it, so the parent becomes the root. bind checks the four IDs in a fixed
 * order and throws a NullPointerException naming the first one it cannot find. Callers reach each
 * rule view through its public field.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.registration.views.PasswordRuleView;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewPasswordRuleListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PasswordRuleView numberOfCapitalLettersRule;

  @NonNull
  public final PasswordRuleView numberOfCharactersRule;

  @NonNull
  public final PasswordRuleView sensitiveInfoRule;

  @NonNull
  public final PasswordRuleView specialCharacterRule;

  /**
   * Every rule view is stored, so the binding exposes all four lookups that bind performed.
   */
  public ViewPasswordRuleListBinding(@NonNull View rootView,
      @NonNull PasswordRuleView numberOfCapitalLettersRule,
      @NonNull PasswordRuleView numberOfCharactersRule,
      @NonNull PasswordRuleView sensitiveInfoRule,
      @NonNull PasswordRuleView specialCharacterRule) {

    this.rootView = rootView;
    this.numberOfCapitalLettersRule = numberOfCapitalLettersRule;
    this.numberOfCharactersRule = numberOfCharactersRule;
    this.sensitiveInfoRule = sensitiveInfoRule;
    this.specialCharacterRule = specialCharacterRule;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordRuleListBinding bind(@NonNull View rootView) {
    // Holds the ID of each lookup as it runs, so after a break it names the rule view that was
    // missing.
    int id;
    missingId: {
      // Each lookup expects a PasswordRuleView; the IDs are checked in the order capital letters,
      // characters, sensitive info, special character.
      id = R.id.numberOfCapitalLettersRule;
      PasswordRuleView numberOfCapitalLettersRule = AppHelpers.findViewByIdRecursive(rootView, R.id.numberOfCapitalLettersRule);
      if (numberOfCapitalLettersRule == null) {
        break missingId;
      }

      id = R.id.numberOfCharactersRule;
      PasswordRuleView numberOfCharactersRule = AppHelpers.findViewByIdRecursive(rootView, R.id.numberOfCharactersRule);
      if (numberOfCharactersRule == null) {
        break missingId;
      }

      id = R.id.sensitiveInfoRule;
      PasswordRuleView sensitiveInfoRule = AppHelpers.findViewByIdRecursive(rootView, R.id.sensitiveInfoRule);
      if (sensitiveInfoRule == null) {
        break missingId;
      }

      id = R.id.specialCharacterRule;
      PasswordRuleView specialCharacterRule = AppHelpers.findViewByIdRecursive(rootView, R.id.specialCharacterRule);
      if (specialCharacterRule == null) {
        break missingId;
      }

      // Only reached once all four lookups have returned non-null views.
      return new ViewPasswordRuleListBinding(rootView, numberOfCapitalLettersRule,
          numberOfCharactersRule, sensitiveInfoRule, specialCharacterRule);
    }
    // Example: a missing special character rule gives a message ending in
    // "com.ralrerix.myoldmutual:id/specialCharacterRule".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPasswordRuleListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" on null, before any views are added.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_password_rule_list, parent);
    // The rule views now sit inside parent, so bind searches parent and getRoot returns it.
    return bind(parent);
  }
}
