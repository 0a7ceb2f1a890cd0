/*
 * Binds the post-login update-password screen: inflate builds the tree from
 * R.layout.fragment_postlogin_update_password, and bind finds nine required children by id before
 * calling the constructor. The root is a NestedScrollView, and the inner ConstraintLayout is
 * exposed separately as layoutRoot. The fields are the heading, the two password inputs and the
 * password-rule list. The margin guidelines, the input container and the update button are checked
 * only for presence. The first missing id in lookup order raises a NullPointerException naming it.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.registration.views.PasswordRuleListView;

import app.util.AppHelpers;

public final class FragmentPostloginUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView heading;

  /**
   * layoutRoot is the ConstraintLayout inside the scroll view, found by id like any child; it is
   * not what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Both password inputs share the same OMEditText type, so only the field names tell apart the
   * confirmation entry from the first entry.
   */
  @NonNull
  public final OMEditText passwordConfirmationInput;

  @NonNull
  public final OMEditText passwordInput;

  @NonNull
  public final PasswordRuleListView passwordRulesContainer;

  /**
   * Takes all nine resolved views, but stores only five of them plus the root. inputContainer,
   * updateButton and both guidelines are not assigned to any field.
   */
  public FragmentPostloginUpdatePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView heading, @NonNull LinearLayout inputContainer,
      @NonNull ConstraintLayout layoutRoot, @NonNull OMEditText passwordConfirmationInput,
      @NonNull OMEditText passwordInput, @NonNull PasswordRuleListView passwordRulesContainer,
      @NonNull GradientButton updateButton) {
    this.rootView = rootView;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    this.passwordConfirmationInput = passwordConfirmationInput;
    this.passwordInput = passwordInput;
    this.passwordRulesContainer = passwordRulesContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Gives the outer scroll view, which is the view a fragment returns as its content.
    return rootView;
  }

  @NonNull
  public static FragmentPostloginUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostloginUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; attaching is then done by hand,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_postlogin_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostloginUpdatePasswordBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error below reports the id that was being searched when a
    // null came back.
    int id;
    // A null from any lookup leaves this block early and skips the constructor call. The checks
    // run in declaration order, so only the first absent id is reported.
    missingId: {
      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
      if (heading == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.inputContainer);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      // The inner layout is required by id as well, so renaming it in the layout breaks bind even
      // though the root view itself is fine.
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.passwordConfirmationInput;
      OMEditText passwordConfirmationInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.passwordConfirmationInput);
      if (passwordConfirmationInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      OMEditText passwordInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.passwordInput);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordRulesContainer;
      // The rule list must be a PasswordRuleListView; any other class with this id fails at the
      // cast with ClassCastException.
      PasswordRuleListView passwordRulesContainer = (PasswordRuleListView) AppHelpers.findViewByIdRecursive(rootView, R.id.passwordRulesContainer);
      if (passwordRulesContainer == null) {
        break missingId;
      }

      id = R.id.updateButton;
      GradientButton updateButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.updateButton);
      if (updateButton == null) {
        break missingId;
      }

      // This line is reached only when all nine views were found. The root itself must be a
      // NestedScrollView or the cast throws.
      return new FragmentPostloginUpdatePasswordBinding((NestedScrollView) rootView,
          contentMarginLeft, contentMarginRight, heading, inputContainer, layoutRoot,
          passwordConfirmationInput, passwordInput, passwordRulesContainer, updateButton);
    }
    // Example: if updateButton is missing, id holds R.id.updateButton, and its full resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
