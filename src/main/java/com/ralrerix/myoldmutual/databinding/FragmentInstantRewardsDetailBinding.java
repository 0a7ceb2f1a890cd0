/*
 * Wraps the instant-reward detail layout and exposes its phone input, claim button, accordion,
 * text views, logo and partner section as typed fields under a NestedScrollView root. bind looks
 * up thirteen ids in a fixed order and throws at the first one that is absent. inflate inflates
 * the layout, optionally attaches it to a parent, and then delegates to bind. Each kept view is
 * held in a final field assigned once, so the binding stays tied to the tree it was built from.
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

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.accordion.AccordionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInstantRewardsDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The public fields below are the only child views the binding keeps; callers read them directly
   * rather than calling findViewById.
   */
  @NonNull
  public final OMEditText cellphoneNumberInput;

  @NonNull
  public final GradientButton claimButton;

  @NonNull
  public final View divider;

  @NonNull
  public final AccordionView infoAccordion;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView omLogo;

  @NonNull
  public final TextView partner;

  @NonNull
  public final ConstraintLayout partnerDetails;

  @NonNull
  public final TextView voucher;

  /**
   * Receives all thirteen looked-up views plus the root. The background pattern, both guidelines
   * and layoutRoot are passed in but not stored.
   */
  public FragmentInstantRewardsDetailBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ImageView backgroundPattern,
      @NonNull final OMEditText cellphoneNumberInput,
      @NonNull final GradientButton claimButton,
      @NonNull final Guideline contentMarginEnd,
      @NonNull final Guideline contentMarginStart,
      @NonNull final View divider,
      @NonNull final AccordionView infoAccordion,
      @NonNull final ConstraintLayout layoutRoot,
      @NonNull final TextView message,
      @NonNull final ImageView omLogo,
      @NonNull final TextView partner,
      @NonNull final ConstraintLayout partnerDetails,
      @NonNull final TextView voucher) {
    this.rootView = rootView;
    this.cellphoneNumberInput = cellphoneNumberInput;
    this.claimButton = claimButton;
    this.divider = divider;
    this.infoAccordion = infoAccordion;
    this.message = message;
    this.omLogo = omLogo;
    this.partner = partner;
    this.partnerDetails = partnerDetails;
    this.voucher = voucher;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantRewardsDetailBinding bind(@NonNull final View rootView) {
    int id = R.id.backgroundPattern;
    ImageView backgroundPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (backgroundPattern != null) {
      id = R.id.cellphoneNumberInput;
      OMEditText cellphoneNumberInput = (OMEditText) ViewBindings.findChildViewById(rootView, id);
      if (cellphoneNumberInput != null) {
        id = R.id.claimButton;
        GradientButton claimButton = (GradientButton) ViewBindings.findChildViewById(rootView, id);
        if (claimButton != null) {
          id = R.id.contentMarginEnd;
          Guideline contentMarginEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
          if (contentMarginEnd != null) {
            id = R.id.contentMarginStart;
            Guideline contentMarginStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (contentMarginStart != null) {
              id = R.id.divider;
              // divider is looked up as a plain View with no cast, so any view type carrying that
              // id satisfies the check.
              View divider = ViewBindings.findChildViewById(rootView, id);
              if (divider != null) {
                id = R.id.infoAccordion;
                AccordionView infoAccordion = (AccordionView) ViewBindings.findChildViewById(rootView, id);
                if (infoAccordion != null) {
                  id = R.id.layoutRoot;
                  ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                  if (layoutRoot != null) {
                    id = R.id.message;
                    TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (message != null) {
                      id = R.id.omLogo;
                      ImageView omLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                      if (omLogo != null) {
                        id = R.id.partner;
                        TextView partner = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (partner != null) {
                          id = R.id.partnerDetails;
                          ConstraintLayout partnerDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                          if (partnerDetails != null) {
                            id = R.id.voucher;
                            TextView voucher = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (voucher != null) {
                              // Reached only after all thirteen lookups return views. A root that
                              // is not a NestedScrollView fails the cast with ClassCastException.
                              return new FragmentInstantRewardsDetailBinding(
                                  (NestedScrollView) rootView, backgroundPattern, cellphoneNumberInput,
                                  claimButton, contentMarginEnd, contentMarginStart, divider,
                                  infoAccordion, layoutRoot, message, omLogo, partner,
                                  partnerDetails, voucher);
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
    // The resource name of the failing id goes into the message, making a layout mismatch easy to
    // locate in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentInstantRewardsDetailBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantRewardsDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_instant_rewards_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
