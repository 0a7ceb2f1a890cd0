/*
 * Binds one password rule line, made of a guide text and a status icon. inflate adds these views
 * into a caller-supplied parent and binds against it, so the parent is the root. bind throws a
 * NullPointerException that names the first missing ID.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewPasswordRuleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ruleGuide;

  @NonNull
  public final ImageView ruleIcon;

  public ViewPasswordRuleBinding(@NonNull View rootView, @NonNull TextView ruleGuide,
      @NonNull ImageView ruleIcon) {

    this.rootView = rootView;
    this.ruleGuide = ruleGuide;
    this.ruleIcon = ruleIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordRuleBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.ruleGuide;
      TextView ruleGuide = AppHelpers.findViewByIdRecursive(rootView, R.id.ruleGuide);
      if (ruleGuide == null) {
        break missingId;
      }

      id = R.id.ruleIcon;
      ImageView ruleIcon = AppHelpers.findViewByIdRecursive(rootView, R.id.ruleIcon);
      if (ruleIcon == null) {
        break missingId;
      }

      // The guide text is checked before the icon, so when both are absent the error names
      // ruleGuide.
      return new ViewPasswordRuleBinding(rootView, ruleGuide, ruleIcon);
    }
    // Example: a missing icon gives a message ending in "com.ralrerix.myoldmutual:id/ruleIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPasswordRuleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the rule views to parent after a null parent has already failed with the message
    // "parent".
    inflater.inflate(R.layout.view_password_rule, parent);
    return bind(parent);
  }
}
