/*
 * Packs thirty click behaviours into one View.OnClickListener: each constructor overload stores a
 * fixed action code with two untyped references, and onClick switches on that code, casts both
 * references back to the types that constructor took, and runs the matching handler. Most handlers
 * navigate through the owning fragment's NavController, often after storing the selection on a
 * view model or state holder, and many of those navigations pass no arguments. Some log
 * select_content analytics events or dismiss dialogs and sheets. The device-removal flow chains
 * two instances: action 6 builds a dialog whose confirm button gets an action-5 instance.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrerix.commonui.view.BannerView;
import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.renmelix.fragments.SubmitRenmeLixFragment;
import com.ralrerix.myoldmutual.renmelix.model.RenmeLixOutcome;
import com.ralrerix.myoldmutual.claims.fragments.LivesCoveredFragment;
import com.ralrerix.myoldmutual.databinding.PartialDashedButtonBinding;
import com.ralrerix.myoldmutual.databinding.ViewDeletionConfirmationModalBinding;
import com.ralrerix.myoldmutual.databinding.ViewFullscreenModalBinding;
import com.ralrerix.myoldmutual.devicemanagement.fragments.DeviceManagementFragment;
import com.ralrerix.myoldmutual.devicemanagement.model.Device;
import com.ralrerix.myoldmutual.goals.fragments.AdviserDetailsFragment;
import com.ralrerix.myoldmutual.goals.fragments.AssumptionsDetailsFragment;
import com.ralrerix.myoldmutual.goals.fragments.LinkedProductsFragment;
import com.ralrerix.myoldmutual.goals.fragments.RainyDaySavingsContainerFragment;
import com.ralrerix.myoldmutual.goals.model.Adviser;
import com.ralrerix.myoldmutual.goals.model.GeneralSavingsDrillDown;
import com.ralrerix.myoldmutual.goals.model.RainyDaySavingsDrillDown;
import com.ralrerix.myoldmutual.goals.model.TipsAndInsightsAdviserCard;
import com.ralrerix.myoldmutual.goals.model.TipsAndInsightsCard;
import com.ralrerix.myoldmutual.goals.model.TipsAndInsightsCardType;
import com.ralrerix.myoldmutual.goals.model.drilldown.InfoTip;
import com.ralrerix.myoldmutual.goals.model.drilldown.Product;
import com.ralrerix.myoldmutual.goals.views.GoalGraphView;
import com.ralrerix.myoldmutual.home.fragments.ContractDetailsFragment;
import com.ralrerix.myoldmutual.home.fragments.ViewContractDocumentsFragment;
import com.ralrerix.myoldmutual.home.model.ContractDocument;
import com.ralrerix.myoldmutual.home.model.ContractView;
import com.ralrerix.myoldmutual.login.fragments.LoginFragment;
import com.ralrerix.myoldmutual.premiummanagement.fragments.NoticeFragment;
import com.ralrerix.myoldmutual.premiummanagement.model.UnpaidPolicyData;
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiariesLandingFragment;
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary;
import com.ralrerix.myoldmutual.profile.model.LifeCovered;
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionDetailFragment;
import com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata.DataBundlesFragment;
import com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata.PrepaidOfferingsFragment;
import com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata.PrepaidProvidersFragment;
import com.ralrerix.myoldmutual.rewards.fragments.spend.donate.DonatePointsLandingFragment;
import com.ralrerix.myoldmutual.rewards.model.promotions.CallToAction;
import com.ralrerix.myoldmutual.rewards.model.promotions.CallToActionUrl;
import com.ralrerix.myoldmutual.rewards.model.promotions.Flow;
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionCard;
import com.ralrerix.myoldmutual.rewards.model.promotions.SolutionForYouInfo;
import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.Offering;
import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.PreviousPurchase;
import com.ralrerix.myoldmutual.rewards.model.spend.common.NetworkProvider;
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Charity;
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.FixedValueVoucher;
import com.ralrerix.myoldmutual.albera.fragments.ProductInfoFragment;

import java.math.BigDecimal;

import accordion.ExpandableView;
import app.analytics.AnalyticsParams;
import app.animation.AnimationUtilsKt;
import app.config.AppConfig;
import app.base.BaseViewModel;
import loading.LoaderHolder;
import beneficiaries.BeneficiaryActionSheet;
import app.renmelix.ui.ResetUploadAreaAction;
import app.ui.cards.FullscreenModalShowListener;
import app.ui.cards.FullscreenModalView;
import app.banking.ui.ConfirmationDialogFragment;
import app.budgeting.contract.ContractDocumentClick;
import app.budgeting.contract.CrossBorderDocumentClick;
import app.budgeting.contract.InsureClaimsActionSheet;
import app.budgeting.contract.RequestCoverClick;
import customer.viewmodel.CustomerViewModel;
import customer.viewmodel.DeleteLinkedDeviceContinuation;
import app.ui2.NavigationDrawerController;
import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import app.goals2.GoalsContactFragment;
import app.goals2.TipsAndInsightsFragment;
import app.interop.CommonUtilsKt;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ixdetix.PolicyValues;
import app.premium.view.ExpandablePremiumView;
import app.rewards.listeners.PromotionsTabFragment;
import app.rewards.clicks.RewardsBaseFragment;
import app.home.sections.SolutionCardView;
import norrivik.NorriVik;
import app.store.AppStore;
import analytics.Analytics;
import app.ui.ViewUtils;
import app.util2.AppUtils;

/**
 * Click listener that runs one of several handlers, chosen by the action code set in its constructor.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * The first constructor argument, kept as Object; its real type is fixed by whichever
     * constructor set action, and onClick casts it back by that code. It is not always the owning
     * fragment: codes 11, 18 and 25 put a data object here and the fragment in payload, and codes
     * 1, 2, 14, 20 and 22 put a callback here.
     */
    public final Object target;
    /**
     * The second constructor argument, cast back in onClick by action code; for codes 14, 20 and
     * 22 it is the sheet or dialog that is dismissed after the confirm callback runs.
     */
    public final Object payload;
    /**
     * Selects the onClick case. Each constructor writes a distinct literal from 0 to 29, so the
     * code always matches the types held in target and payload; 29 has no case of its own and is
     * served by default.
     */
    public final int action;

    /**
     * Code 0: the banner is the target and the button the payload; on click the button's action is
     * invoked with the banner.
     */
    public DispatchingClickListener(BannerView target, BannerView.Button button) {
        action = 0;
        this.target = target;
        this.payload = button;
    }

    /**
     * Codes 1 and 2 both take a Function1 first and are told apart only by the type of the second
     * parameter.
     */
    public DispatchingClickListener(Function1<? super View, Unit> listener, NavigationDrawerController drawerController1) {
        action = 1;
        target = listener;
        payload = drawerController1;
    }

    public DispatchingClickListener(Function1<? super ExpandableView, Unit> onHeaderClicked, ExpandableView expandableView1) {
        action = 2;
        target = onHeaderClicked;
        payload = expandableView1;
    }

    /**
     * Code 3: the click opens a full-screen modal asking whether to remove the document, and the
     * upload binding is handed to the reset action that runs on confirm.
     */
    public DispatchingClickListener(SubmitRenmeLixFragment submitRenmeLixFragment, PartialDashedButtonBinding uploadButtonBinding) {
        action = 3;
        target = submitRenmeLixFragment;
        payload = uploadButtonBinding;
    }

    public DispatchingClickListener(LivesCoveredFragment livesCoveredFragment, LifeCovered life) {
        action = 4;
        target = livesCoveredFragment;
        payload = life;
    }

    /**
     * Codes 5 and 6 share the fragment type and differ only by payload: a String id confirms
     * removal, a Device opens the confirmation.
     */
    public DispatchingClickListener(DeviceManagementFragment deviceManagementFragment, String deviceId) {
        action = 5;
        target = deviceManagementFragment;
        payload = deviceId;
    }

    public DispatchingClickListener(DeviceManagementFragment deviceManagementFragment, Device device) {
        action = 6;
        target = deviceManagementFragment;
        payload = device;
    }

    /**
     * Codes 7 and 8 share the fragment type and differ only by payload: a tooltip opens the
     * assumptions screen, a product opens its detail screen.
     */
    public DispatchingClickListener(LinkedProductsFragment linkedProductsFragment, InfoTip tooltipContent) {
        action = 7;
        target = linkedProductsFragment;
        payload = tooltipContent;
    }

    public DispatchingClickListener(LinkedProductsFragment linkedProductsFragment, Product product) {
        action = 8;
        target = linkedProductsFragment;
        payload = product;
    }

    public DispatchingClickListener(RainyDaySavingsContainerFragment rainyDaySavingsContainerFragment, TipsAndInsightsAdviserCard adviserCardData) {
        action = 9;
        target = rainyDaySavingsContainerFragment;
        payload = adviserCardData;
    }

    public DispatchingClickListener(GoalsContactFragment goalsContactFragment, Adviser adviser) {
        action = 10;
        target = goalsContactFragment;
        payload = adviser;
    }

    /**
     * Code 11: the card data comes first and the fragment second, the reverse of most
     * constructors.
     */
    public DispatchingClickListener(TipsAndInsightsCard tipsAndInsightsCard, TipsAndInsightsFragment tipsAndInsightsFragment) {
        action = 11;
        target = tipsAndInsightsCard;
        payload = tipsAndInsightsFragment;
    }

    public DispatchingClickListener(GoalGraphView goalGraphView, InfoTip tooltipContent) {
        action = 12;
        target = goalGraphView;
        payload = tooltipContent;
    }

    public DispatchingClickListener(ContractDetailsFragment contractDetailsFragment, ContractView contract) {
        action = 13;
        target = contractDetailsFragment;
        payload = contract;
    }

    /**
     * Code 14: the confirm callback may be null; the sheet is dismissed whether or not it is.
     */
    public DispatchingClickListener(Function0<Unit> onConfirmAction, InsureClaimsActionSheet insureClaimsActionSheet1) {
        action = 14;
        target = onConfirmAction;
        payload = insureClaimsActionSheet1;
    }

    public DispatchingClickListener(ViewContractDocumentsFragment viewContractDocumentsFragment, ContractDocument contractDocument) {
        action = 15;
        target = viewContractDocumentsFragment;
        payload = contractDocument;
    }

    public DispatchingClickListener(SolutionCardView solutionCardView, SolutionCardView.OnSolutionClickListener listener) {
        action = 16;
        target = solutionCardView;
        payload = listener;
    }

    public DispatchingClickListener(LoginFragment loginFragment, AlertDialog dialog) {
        action = 17;
        target = loginFragment;
        payload = dialog;
    }

    /**
     * Code 18: data first, fragment second; the data is not passed on to the destination.
     */
    public DispatchingClickListener(UnpaidPolicyData unpaidPolicyData, NoticeFragment noticeFragment) {
        action = 18;
        target = unpaidPolicyData;
        payload = noticeFragment;
    }

    public DispatchingClickListener(ExpandablePremiumView expandablePremiumView1, View.OnClickListener resetCheckBoxClickListener) {
        action = 19;
        target = expandablePremiumView1;
        payload = resetCheckBoxClickListener;
    }

    /**
     * Code 20 follows the same confirm-then-dismiss pattern as codes 14 and 22, here for a
     * beneficiary action sheet.
     */
    public DispatchingClickListener(Function0<Unit> onConfirmAction, BeneficiaryActionSheet beneficiaryActionSheet1) {
        action = 20;
        target = onConfirmAction;
        payload = beneficiaryActionSheet1;
    }

    public DispatchingClickListener(BeneficiariesLandingFragment beneficiariesLandingFragment, Beneficiary beneficiary) {
        action = 21;
        target = beneficiariesLandingFragment;
        payload = beneficiary;
    }

    public DispatchingClickListener(Function0<Unit> onConfirmAction, ConfirmationDialogFragment confirmationDialogFragment1) {
        action = 22;
        target = onConfirmAction;
        payload = confirmationDialogFragment1;
    }

    public DispatchingClickListener(PromotionDetailFragment promotionDetailFragment, CallToAction callToAction) {
        action = 23;
        target = promotionDetailFragment;
        payload = callToAction;
    }

    public DispatchingClickListener(PromotionsTabFragment promotionsTabFragment, PromotionCard promotion) {
        action = 24;
        target = promotionsTabFragment;
        payload = promotion;
    }

    /**
     * Code 25: voucher first, fragment second; the fragment supplies the points balance checked on
     * click.
     */
    public DispatchingClickListener(FixedValueVoucher voucher, DataBundlesFragment dataBundlesFragment) {
        action = 25;
        target = voucher;
        payload = dataBundlesFragment;
    }

    public DispatchingClickListener(PrepaidOfferingsFragment prepaidOfferingsFragment, Offering offering) {
        action = 26;
        target = prepaidOfferingsFragment;
        payload = offering;
    }

    public DispatchingClickListener(PrepaidProvidersFragment prepaidProvidersFragment, NetworkProvider provider) {
        action = 27;
        target = prepaidProvidersFragment;
        payload = provider;
    }

    /**
     * Code 28 shares the fragment type with 27 and is chosen by payload type; a previous purchase
     * goes straight to purchase details.
     */
    public DispatchingClickListener(PrepaidProvidersFragment prepaidProvidersFragment, PreviousPurchase previousPurchase) {
        action = 28;
        target = prepaidProvidersFragment;
        payload = previousPurchase;
    }

    /**
     * Code 29 has no explicit case in onClick; it is handled by the default branch.
     */
    public DispatchingClickListener(DonatePointsLandingFragment donatePointsLandingFragment, Charity charity) {
        action = 29;
        target = donatePointsLandingFragment;
        payload = charity;
    }

    @Override
    public final void onClick(View v) {
        // The casts in each case succeed because only the constructor that writes a code supplies
        // its pair of types. Every case ends in return, so none falls through into the next.
        switch (this.action) {
            case 0:
                BannerView bannerView = (BannerView) this.target;
                BannerView.Button button = (BannerView.Button) this.payload;

                // Both counters go up before the action is looked up, so they rise even for a
                // button whose action is null.
                bannerView.setActionCount(bannerView.getActionCount() + 1);
                button.index++;
                // The action receives the banner rather than the clicked view v.
                Function1<BannerView, Unit> onClick = button.getAction();
                if (onClick != null) {
                    onClick.invoke(bannerView);
                }
                return;
            case 1:
                // Only the raw Function1 type is checked by this cast; its generic arguments are
                // not, as with every Function cast in this method.
                Function1<View, Unit> listener = (Function1<View, Unit>) this.target;
                NavigationDrawerController drawerController = (NavigationDrawerController) this.payload;

                // The caller's listener runs, then the drawer closes over the screen it opened.
                listener.invoke(v);
                drawerController.closeDrawer();
                return;
            case 2:
                Function1<ExpandableView, Unit> onHeaderClicked = (Function1<ExpandableView, Unit>) this.target;
                ExpandableView expandableView = (ExpandableView) this.payload;

                // The callback gets the expandable view held in payload, not the clicked view v.
                onHeaderClicked.invoke(expandableView);
                return;
            case 3:
                SubmitRenmeLixFragment submitRenmeLixFragment = (SubmitRenmeLixFragment) this.target;
                PartialDashedButtonBinding uploadButtonBinding = (PartialDashedButtonBinding) this.payload;

                // A Config is assembled first, then the modal is built and filled from it, reading
                // icon, title, message and button text back out of the config.
                FullscreenModalView.Config config = new FullscreenModalView.Config(submitRenmeLixFragment.requireContext());

                Context context = config.context;
                config.icon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_modal_document);
                config.title = CommonUtilsKt.getFormattedTextMarkup(config.context, R.string.renmeLix_document_remove, new Object[0]);
                config.message = CommonUtilsKt.getTextMarkup(config.context, R.string.renmeLix_document_remove_secondary);
                config.showCloseButton = true;

                // The reset action is given the config itself as well as the fragment and the
                // upload binding; it becomes the confirm callback below.
                ResetUploadAreaAction resetAction = new ResetUploadAreaAction(submitRenmeLixFragment, uploadButtonBinding, config);
                config.buttonText = CommonUtilsKt.getTextMarkup(config.context, R.string.renmeLix_confirm);
                config.onButtonClick = resetAction;

                // The modal is attached to the fragment's root ConstraintLayout, so it is laid out
                // over the screen's existing content rather than in a separate window.
                ConstraintLayout container = FragmentUtilsKt.getRootLayout(submitRenmeLixFragment);
                FullscreenModalView modal = new FullscreenModalView(config.context);

                // bind maps the binding onto the children already inside the new modal view;
                // nothing is inflated here.
                ViewFullscreenModalBinding modalBinding = ViewFullscreenModalBinding.bind(modal);
                modalBinding.modalIcon.setImageDrawable(config.icon);
                // With no gravity, TextView falls back to its default top-start alignment.
                modalBinding.primaryHeadingTextView.setGravity(Gravity.NO_GRAVITY);
                modalBinding.primaryContentTextView.setGravity(Gravity.NO_GRAVITY);
                modalBinding.secondaryContentTextView.setGravity(Gravity.NO_GRAVITY);
                modalBinding.primaryHeadingTextView.setText(config.title);
                modalBinding.primaryContentTextView.setText(config.message);
                // The secondary text is cleared and hidden, so only the title and message show.
                modalBinding.secondaryContentTextView.setText(null);
                View secondaryContent = modalBinding.secondaryContentTextView;
                secondaryContent.setVisibility(View.GONE);
                CharSequence buttonText = config.buttonText;
                // With a null button text the button keeps the label from its layout.
                if (buttonText != null) {
                    modalBinding.modalPrimaryButton.setText(buttonText);
                }
                // The modal closes before the confirm callback runs, and onButtonClick is read
                // from config at click time, so a change to the config after this point still
                // applies.
                modalBinding.modalPrimaryButton.setOnClickListener(clicked -> { modal.dismiss(); if (config.onButtonClick != null) config.onButtonClick.invoke(); });
                // The secondary and close buttons only dismiss, so declining never runs the reset
                // action.
                modalBinding.modalSecondaryButton.setOnClickListener(clicked -> modal.dismiss());
                View closeButton = modalBinding.closeButton;
                // showCloseButton is set true above, so the close button is shown here.
                closeButton.setVisibility(config.showCloseButton ? View.VISIBLE : View.GONE);
                modalBinding.closeButton.setOnClickListener(clicked -> modal.dismiss());

                // A height of 0 in a ConstraintLayout means match constraints: the modal takes its
                // height from the top and bottom links made next.
                container.addView(modal, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0));

                androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();
                // Cloning first copies the constraints of the views already in the container into
                // the set, so applying it keeps their layout and adds the modal's two links.
                constraints.clone(container);
                constraints.connect(modal.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, androidx.constraintlayout.widget.ConstraintSet.TOP);
                constraints.connect(modal.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, androidx.constraintlayout.widget.ConstraintSet.BOTTOM);
                constraints.applyTo(container);

                // AppConfig.instance is a late-initialised property: the Intrinsics call always
                // throws UninitializedPropertyAccessException naming it, and the throw null after
                // it is never reached.
                AppConfig appConfig = AppConfig.instance;
                if (appConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                appConfig.addListener(modal);

                // Fades the modal to full opacity over 200 ms with a linear curve.
                Animator fadeIn = AnimationUtilsKt.fadeIn(modal, 200L, 1.0f, new android.view.animation.LinearInterpolator());
                Animator[] animators = {fadeIn};
                AnimatorSet animatorSet = ViewUtils.createAnimatorSet(animators, 0L, true);
                // The show listener is added before start so it receives the set's start and end
                // callbacks.
                animatorSet.addListener(new FullscreenModalShowListener(modal));
                animatorSet.start();
                return;
            case 4:
                LivesCoveredFragment livesCoveredFragment = (LivesCoveredFragment) this.target;
                LifeCovered life = (LifeCovered) this.payload;

                NavController navController = FragmentUtilsKt.getNavController(livesCoveredFragment);

                // The life covered goes into the bundle under the key galmeFen; a destination
                // reading it must use that same key.
                Pair[] argsPairs = {new Pair<>("galmeFen", life)};
                Bundle args = AppUtils.toBundle(argsPairs);
                UiExtensionsKt.navigateWithDefaultOptions(navController, R.id.claimsDeceasedDetailsFragment, args, null, false, 12);
                return;
            case 5:
                final DeviceManagementFragment deviceManagementFragment = (DeviceManagementFragment) this.target;
                String deviceId = (String) this.payload;

                // The global loader is checked in the same late-init way as case 3 and shown when
                // deletion starts; nothing in this handler hides it again.
                LoaderHolder.Loader loader = LoaderHolder.loader;
                if (loader == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loader");
                    throw null;
                }
                loader.show();

                AlertDialog confirmDialog = deviceManagementFragment.alertDialog;
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                CustomerViewModel viewModel = deviceManagementFragment.getViewModel();
                // The user id comes from the fragment and the device id from the payload; both go
                // into the deletion continuation launched below.
                String pingOneUserId = deviceManagementFragment.getPingOneUserId();

                viewModel.log("Attempting to delete a linked device");

                // The view model's delete-device result is cleared before the new deletion is
                // launched.
                viewModel.clearState(viewModel.getDeleteDeviceResult());

                viewModel.launch(new DeleteLinkedDeviceContinuation(
                        viewModel, pingOneUserId, deviceId, null));
                return;
            case 6:
                DeviceManagementFragment fragment2 = (DeviceManagementFragment) this.target;
                Device device = (Device) this.payload;

                // Only the id is kept; the confirm listener below carries it rather than the whole
                // Device.
                String deviceId2 = device.getId();

                ViewDeletionConfirmationModalBinding viewBinding = ViewDeletionConfirmationModalBinding.inflate(fragment2.getLayoutInflater());

                // The new dialog replaces whatever the fragment held in alertDialog before.
                fragment2.alertDialog = new AlertDialog.Builder(fragment2.requireContext()).setView(viewBinding.getRoot()).create();

                viewBinding.cancelButton.setOnClickListener(new ScreenClickListener(fragment2));

                // The confirm button gets a listener with action 5 that carries only the device
                // id. That handler later dismisses the dialog through fragment2.alertDialog, so
                // the dialog has to be stored on the fragment, which is done above.
                viewBinding.confirmButton.setOnClickListener(new DispatchingClickListener(fragment2, deviceId2));

                viewBinding.confirmButton.setText(fragment2.getString(R.string.button_remove));
                viewBinding.title.setText(fragment2.getString(R.string.mfa_removeConfirmation_heading));
                viewBinding.message.setText(fragment2.getString(R.string.mfa_removeConfirmation_message));

                AlertDialog alertDialog = fragment2.alertDialog;
                if (alertDialog != null) {
                    alertDialog.show();
                }
                return;
            case 7:
                LinkedProductsFragment fragment3 = (LinkedProductsFragment) this.target;
                InfoTip tooltipContent = (InfoTip) this.payload;

                // Any open confirmation dialog is dismissed and the field cleared before leaving
                // the screen, so the fragment keeps no stale dialog reference.
                AlertDialog confirmDialog2 = fragment3.getConfirmDialog();
                if (confirmDialog2 != null) {
                    confirmDialog2.dismiss();
                }

                fragment3.setConfirmDialog((AlertDialog) null);

                NavController navController2 = FragmentUtilsKt.getNavController(fragment3);

                // Only the tooltip's additional info page and the fragment's benchmark flag go to
                // the assumptions screen; the flag is a boxed Boolean passed on as is.
                final com.ralrerix.myoldmutual.goals.model.drilldown.GoalAssumptionsPage additionalInfo = tooltipContent.getAdditionalInfo();
                final Boolean benchmarked = fragment3.isBenchmarked();

                Bundle singletonArgs = AssumptionsDetailsFragment.Companion.createArguments(additionalInfo, benchmarked);

                UiExtensionsKt.navigateWithDefaultOptions(navController2, R.id.assumptionsDetailsFragment, singletonArgs, null, false, 12);
                return;
            case 8:
                LinkedProductsFragment fragment4 = (LinkedProductsFragment) this.target;
                Product product = (Product) this.payload;

                NavController navController3 = FragmentUtilsKt.getNavController(fragment4);

                // The product and its name travel under the keys product and title.
                Pair[] tuples = {new Pair<>("product", product), new Pair<>("title", product.getName())};
                Bundle args2 = AppUtils.toBundle(tuples);

                UiExtensionsKt.navigateWithDefaultOptions(navController3, R.id.linkedProductDetailsFragment, args2, null, false, 12);

                // Logging comes after navigation; the event's item_id is the product name.
                FirebaseAnalytics firebaseAnalytics = MyRalreRixApplication.globals.getAnalytics();

                Bundle linkedProductEvent = new Bundle();
                linkedProductEvent.putString("content_type", "goals_linkedProduct");
                String productName = product.getName();

                linkedProductEvent.putString("item_id", productName);
                firebaseAnalytics.logEvent("select_content", linkedProductEvent);
                return;
            case 9:
                RainyDaySavingsContainerFragment fragment5 = (RainyDaySavingsContainerFragment) this.target;
                TipsAndInsightsAdviserCard adviserCardData = (TipsAndInsightsAdviserCard) this.payload;

                FirebaseAnalytics firebaseAnalytics2 = MyRalreRixApplication.globals.getAnalytics();

                Bundle bundle = new Bundle();
                bundle.putString("content_type", "goals_adviser_details");
                // Cases 9 and 10 log the same content_type and component and differ only in
                // item_id, rainydaySavingsDetails here versus landingAdviserSection, which tells
                // the two entry points apart in analytics; both open the same adviser details
                // screen.
                bundle.putString("item_id", "rainydaySavingsDetails");
                bundle.putString("component", "adviserCard");
                firebaseAnalytics2.logEvent("select_content", bundle);

                NavController navController4 = FragmentUtilsKt.getNavController(fragment5);

                // The adviser is taken from the card here, whereas case 10 receives it directly.
                Bundle args3 = AdviserDetailsFragment.Companion.createArguments(adviserCardData.getAdviser());

                UiExtensionsKt.navigateWithDefaultOptions(navController4, R.id.adviserDetailsFragment, args3, null, false, 12);
                return;
            case 10:
                GoalsContactFragment fragment6 = (GoalsContactFragment) this.target;
                Adviser adviser2 = (Adviser) this.payload;

                FirebaseAnalytics firebaseAnalytics3 = MyRalreRixApplication.globals.getAnalytics();

                Bundle bundle2 = new Bundle();
                bundle2.putString("content_type", "goals_adviser_details");
                bundle2.putString("item_id", "landingAdviserSection");
                bundle2.putString("component", "adviserCard");
                firebaseAnalytics3.logEvent("select_content", bundle2);

                NavController navController5 = FragmentUtilsKt.getNavController(fragment6);

                Bundle args4 = AdviserDetailsFragment.Companion.createArguments(adviser2);

                UiExtensionsKt.navigateWithDefaultOptions(navController5, R.id.adviserDetailsFragment, args4, null, false, 12);
                return;
            case 11:
                TipsAndInsightsCard cardData = (TipsAndInsightsCard) this.target;
                TipsAndInsightsFragment tipsAndInsightsFragment = (TipsAndInsightsFragment) this.payload;

                TipsAndInsightsCardType tipsAndInsightsCardType = cardData.getTipsAndInsightsCardType();

                // A card opens a drill-down only when its type matches and the matching drill-down
                // data is present; any other type, or missing data, makes the click do nothing.
                if (tipsAndInsightsCardType == TipsAndInsightsCardType.RAINY_DAY_SAVINGS && cardData.getRainyDaySavingsDrillDown() != null) {
                    NavController navController6 = FragmentUtilsKt.getNavController(tipsAndInsightsFragment);

                    RainyDaySavingsDrillDown drilldownData = cardData.getRainyDaySavingsDrillDown();

                    // Both branches use the key drilldownData but pass different data types to
                    // different destinations.
                    Bundle args5 = AppUtils.toBundle(new Pair<>("drilldownData", drilldownData));

                    UiExtensionsKt.navigateWithDefaultOptions(navController6, R.id.rainyDaySavingsDetailsFragment, args5, null, false, 12);
                } else if (tipsAndInsightsCardType == TipsAndInsightsCardType.GENERAL_SAVINGS && cardData.getGeneralSavingsDrillDown() != null) {
                    NavController navController7 = FragmentUtilsKt.getNavController(tipsAndInsightsFragment);

                    GeneralSavingsDrillDown drilldownData2 = cardData.getGeneralSavingsDrillDown();

                    Bundle args6 = AppUtils.toBundle(new Pair<>("drilldownData", drilldownData2));

                    UiExtensionsKt.navigateWithDefaultOptions(navController7, R.id.generalSavingsInsightsFragment, args6, null, false, 12);
                }
                return;
            case 12:
                GoalGraphView graphView = (GoalGraphView) this.target;
                InfoTip tooltipContent2 = (InfoTip) this.payload;

                Context context2 = graphView.getContext();
                // This case gets analytics from the view's context through
                // FirebaseAnalytics.getInstance, unlike the other cases, which use the
                // application's shared instance.
                FirebaseAnalytics firebaseAnalytics4 = FirebaseAnalytics.getInstance(context2);

                Bundle tooltipEvent = new Bundle();
                tooltipEvent.putString("content_type", "goals_tooltip_learn_more");
                // item_id is the enum constant name of the tooltip type.
                String tooltipType = tooltipContent2.getType().name();

                tooltipEvent.putString("item_id", tooltipType);
                firebaseAnalytics4.logEvent("select_content", tooltipEvent);

                // The tooltip dialog is closed and its reference cleared before the handler runs.
                AlertDialog alertDialog2 = graphView.getDialog();
                if (alertDialog2 != null) {
                    alertDialog2.dismiss();
                }
                graphView.setDialog((AlertDialog) null);

                // With no handler set, the click only logs and closes the dialog.
                Function1 additionalInfoHandler = graphView.getAdditionalInfoEventHandler();
                if (additionalInfoHandler != null) {
                    additionalInfoHandler.invoke(tooltipContent2.getAdditionalInfo());
                }
                return;
            case 13:
                ContractDetailsFragment contractDetailsFragment = (ContractDetailsFragment) this.target;
                ContractView contract = (ContractView) this.payload;

                NavController navController8 = FragmentUtilsKt.getNavController(contractDetailsFragment);

                // The policy number comes from the fragment's contract card while the name comes
                // from the clicked contract, so the documents screen gets its two arguments from
                // different sources.
                String policyNumber = contractDetailsFragment.getContractCard().getPolicyNumber();

                String contractName = contract.getName();

                Bundle singletonArgs2 = AppUtils.toBundle(new Pair<>("policyNumber", policyNumber), new Pair<>("contractName", contractName));

                UiExtensionsKt.navigateWithDefaultOptions(navController8, R.id.viewContractDocumentsFragment, singletonArgs2, null, false, 12);
                return;
            case 14:
                Function0<Unit> onConfirmAction = (Function0<Unit>) this.target;
                InsureClaimsActionSheet insureClaimsActionSheet = (InsureClaimsActionSheet) this.payload;

                // The callback may be null; the sheet is dismissed either way, after the callback
                // has run.
                if (onConfirmAction != null) {
                    onConfirmAction.invoke();
                }
                insureClaimsActionSheet.dismiss();
                return;
            case 15:
                ViewContractDocumentsFragment fragment8 = (ViewContractDocumentsFragment) this.target;
                ContractDocument datum = (ContractDocument) this.payload;

                // The contract's policy values and the selected document are written to the view
                // model before the dialog is built and shown.
                PolicyValues policyValues = fragment8.getViewModel().getPolicyValues();

                // The elite flag is a case-insensitive substring test: a contract named "Classic
                // ELITE Plan" sets it true, "Classic Plan" sets it false.
                policyValues.setElite(StringsKt.contains(fragment8.getContractName(), "elite", true));
                policyValues.setPolicyNumber(fragment8.getPolicyNumber());

                fragment8.getViewModel().setSelectedDocument(datum);

                ContractDocumentClick onClickAction1;
                Function0<Unit> onClickAction2;
                // The mapping follows the declaration order of the form-type enum: ordinal 0 gets
                // RequestCoverClick and 1 gets CrossBorderDocumentClick as the second action, 2
                // gets ContractDocumentClick as the first, and any later constant gets neither.
                // Reordering that enum changes which action a document receives.
                switch (datum.getFormType().ordinal()) {
                    case 0:
                        onClickAction1 = null;
                        onClickAction2 = new RequestCoverClick(fragment8);
                        break;
                    case 1:
                        onClickAction1 = null;
                        onClickAction2 = new CrossBorderDocumentClick(datum, fragment8);
                        break;
                    case 2:
                        onClickAction1 = new ContractDocumentClick(fragment8, datum);
                        onClickAction2 = null;
                        break;
                    default:
                        onClickAction1 = null;
                        onClickAction2 = null;
                        break;
                }

                // Documents of content type FORM show the form icon; every other type shows the
                // PDF icon.
                ContractDocument.ContentType contentType = datum.getContentType();
                ConfirmationDialogFragment dialog2 = new ConfirmationDialogFragment(
                        datum.getName(),
                        onClickAction1,
                        null,
                        onClickAction2,
                        Integer.valueOf(contentType == ContractDocument.ContentType.FORM ? R.drawable.ic_form : R.drawable.ic_pdf)
                );

                androidx.fragment.app.FragmentManager childFragmentManager = fragment8.getChildFragmentManager();

                // The dialog is shown in the fragment's child fragment manager under
                // ConfirmationDialogFragment.TAG.
                dialog2.show(childFragmentManager, ConfirmationDialogFragment.TAG);
                return;
            case 16:
                SolutionCardView.OnSolutionClickListener listener2 = (SolutionCardView.OnSolutionClickListener) this.payload;

                // The click and its view are handed to the card's static handleClick together with
                // the supplied listener.
                SolutionCardView.handleClick((SolutionCardView) this.target, listener2, v);
                return;
            case 17:
                LoginFragment fragment9 = (LoginFragment) this.target;
                AlertDialog dialog3 = (AlertDialog) this.payload;

                NavController navController9 = FragmentUtilsKt.getNavController(fragment9);

                // Navigation to the forgot-details screen happens before the dialog is dismissed.
                UiExtensionsKt.navigateToDestination(navController9, R.id.forgotDetailsFragment, null, false, 6);
                dialog3.dismiss();
                return;
            case 18:
                UnpaidPolicyData unpaidPolicyData = (UnpaidPolicyData) this.target;
                NoticeFragment fragment10 = (NoticeFragment) this.payload;

                unpaidPolicyData.getUnpaidPolicies().size();
                // Navigates to the multiple-premiums screen without arguments; nothing from the
                // unpaid data is passed along.
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment10), R.id.premiumManagementMultiplePremiumsFragment, null, false, 6);
                return;
            case 19:
                ExpandablePremiumView expandablePremiumView = (ExpandablePremiumView) this.target;
                View.OnClickListener listener3 = (View.OnClickListener) this.payload;

                // Same delegation as case 16: the view's static handleClick receives the view, the
                // wrapped listener and the clicked view.
                ExpandablePremiumView.handleClick(expandablePremiumView, listener3, v);
                return;
            case 20:
                Function0<Unit> onConfirmAction2 = (Function0<Unit>) this.target;
                BeneficiaryActionSheet beneficiaryActionSheet = (BeneficiaryActionSheet) this.payload;

                // Same order as case 14: the optional callback runs first, then the beneficiary
                // sheet is dismissed.
                if (onConfirmAction2 != null) {
                    onConfirmAction2.invoke();
                }
                beneficiaryActionSheet.dismiss();
                return;
            case 21:
                BeneficiariesLandingFragment fragment11 = (BeneficiariesLandingFragment) this.target;
                Beneficiary beneficiary = (Beneficiary) this.payload;

                // The beneficiary is stored on the fragment first, since the navigation below
                // passes no arguments.
                fragment11.selectBeneficiary(beneficiary);

                NavController navController10 = FragmentUtilsKt.getNavController(fragment11);

                UiExtensionsKt.navigateToDestination(navController10, R.id.beneficiaryDetailsSummaryFragment, null, false, 6);
                return;
            case 22:
                Function0<Unit> onConfirmAction3 = (Function0<Unit>) this.target;
                ConfirmationDialogFragment confirmationDialogFragment = (ConfirmationDialogFragment) this.payload;

                // Same order as cases 14 and 20, here dismissing a confirmation dialog fragment.
                if (onConfirmAction3 != null) {
                    onConfirmAction3.invoke();
                }
                confirmationDialogFragment.dismiss();
                return;
            case 23:
                PromotionDetailFragment promotionDetailFragment = (PromotionDetailFragment) this.target;
                CallToAction callToAction = (CallToAction) this.payload;

                // Any flow other than NONE is routed by ordinal, so the case numbers follow the
                // declaration order of Flow; NONE takes the URL branch instead.
                final Flow flow = callToAction.getFlow();
                if (flow != Flow.NONE) {
                    switch (flow.ordinal()) {
                        case 0:
                            UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(promotionDetailFragment), R.id.rewardsVoucherPartnersFragment, null, false, 6);
                            break;
                        case 1:
                            UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(promotionDetailFragment), R.id.rewardsPrepaidProvidersFragment, null, false, 6);
                            break;
                        case 2:
                            UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(promotionDetailFragment), R.id.rewardsInvestmentAccountsFragment, null, false, 6);
                            break;
                        case 3:
                            UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(promotionDetailFragment), R.id.rewardsDonatePointsLandingFragment, null, false, 6);
                            break;
                        case 4:
                            UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(promotionDetailFragment), R.id.rewardsSpendInStoreLandingFragment, null, false, 6);
                            break;
                        case 5:
                            // unit records whether navigation happened: it stays null only when
                            // the promotion has no solution info, and then an error is logged
                            // instead.
                            Unit unit;
                            SolutionForYouInfo solutionInfo = callToAction.getSolutionForYouInfo();
                            if (solutionInfo != null) {
                                NavController navController11 = FragmentUtilsKt.getNavController(promotionDetailFragment);
                                int viewId = R.id.albeRaProductInfoFragment;

                                ProductInfoFragment.Companion factory = ProductInfoFragment.Companion;

                                RenmeLixOutcome outcome = RenmeLixOutcome.SOLUTIONS_FOR_YOU;
                                String solutionName = solutionInfo.getSolutionName();
                                String entryId = solutionInfo.getSolutionEntryId();

                                // The product info arguments carry the SOLUTIONS_FOR_YOU outcome
                                // with the solution's name and entry id.
                                Bundle args7 = factory.factory(outcome, solutionName, entryId);

                                UiExtensionsKt.navigateWithDefaultOptions(navController11, viewId, args7, null, false, 12);
                                unit = Unit.INSTANCE;
                            } else {
                                unit = null;
                            }
                            if (unit == null) {
                                Log.e(PromotionDetailFragment.TAG, "Solution information not found");
                                break;
                            }
                            break;
                        case 6:
                            UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(promotionDetailFragment), R.id.contactUsFragment, null, false, 6);
                            break;
                        case 7:
                            UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(promotionDetailFragment), R.id.viewDocumentsFragment, null, false, 6);
                            break;
                        default:
                            // A flow with no case here is only logged, as its name followed by
                            // "has not been implemented"; the click has no other effect.
                            String message = callToAction.getFlow() + " has not been implemented";

                            Log.e(PromotionDetailFragment.TAG, message);
                            break;
                    }
                } else {
                    // With flow NONE, a null URL object makes the click do nothing.
                    CallToActionUrl url = callToAction.getUrl();
                    if (url != null) {
                        String androidUrl = url.getAndroidUrl();
                        // An Android URL that is null or empty falls back to the default URL:
                        // androidUrl "" opens getDefaultUrl() through openUrl, while a non-empty
                        // one opens that Google Play store page.
                        boolean isNullOrEmpty = androidUrl == null || androidUrl.length() == 0;

                        if (isNullOrEmpty) {
                            UiExtensionsKt.openUrl(promotionDetailFragment.requireContext(), callToAction.getUrl().getDefaultUrl());
                        } else {
                            UiExtensionsKt.openStorePage(promotionDetailFragment.requireContext(), callToAction.getUrl().getAndroidUrl(), AppStore.GOOGLE_PLAY_STORE, null);
                        }
                    }
                }
                return;
            case 24:
                PromotionsTabFragment fragment12 = (PromotionsTabFragment) this.target;
                PromotionCard promotion = (PromotionCard) this.payload;

                // The selected promotion is stored on the view model first, since the navigation
                // arguments carry only the opt-in flag.
                fragment12.viewModel.getValue().setSelectedPromotion(promotion);

                FirebaseAnalytics firebaseAnalytics5 = MyRalreRixApplication.globals.getAnalytics();

                AnalyticsParams promotionEvent = new AnalyticsParams();
                promotionEvent.put("content_type", "rewards_promotionDetail");
                // item_id is the offer code; promotion_type is added through Analytics.addParam
                // instead of put.
                promotionEvent.put("item_id", promotion.getOfferCode());

                Analytics.addParam(promotionEvent, "promotion_type", promotion.getPromotionType());
                firebaseAnalytics5.logEvent("select_content", promotionEvent.getBundle());

                NavController navController12 = FragmentUtilsKt.getNavController(fragment12);

                int viewId2 = R.id.rewardsPromotionDetailFragment;

                PromotionDetailFragment.ArgsFactory factory3 = PromotionDetailFragment.companion;
                Bundle bundle3 = factory3.buildArguments(promotion.getHasOptIn());

                UiExtensionsKt.navigateWithDefaultOptions(navController12, viewId2, bundle3, null, false, 12);
                return;
            case 25:
                FixedValueVoucher voucher = (FixedValueVoucher) this.target;
                DataBundlesFragment dataBundlesFragment = (DataBundlesFragment) this.payload;

                // The voucher's point cost is compared with compareTo, so scale is ignored: 300.00
                // against 300 available counts as equal and the purchase goes ahead, while only a
                // cost strictly above the balance, such as 301 against 300, shows the
                // not-enough-points modal.
                BigDecimal amount = voucher.getPoints().getValue();

                if (amount.compareTo(dataBundlesFragment.getAvailablePoints()) > 0) {
                    dataBundlesFragment.showFailureModal(dataBundlesFragment.getString(R.string.rewardsSpend_error_notEnoughPoints_purchase),
                            dataBundlesFragment.okButton(null), null);
                } else {
                    // The chosen voucher is stored before navigation, and the destination gets no
                    // arguments. One bundle is bought: the flow is kept between purchases, and an
                    // airtime amount left in it failed the hidden amount field's check on submit.
                    dataBundlesFragment.getRewardsStatus().setVoucher(voucher);
                    dataBundlesFragment.getRewardsStatus().setAmount(BigDecimal.ONE);

                    int viewId3 = R.id.rewardsPrepaidPurchaseDetailsFragment;
                    NavController navController13 = FragmentUtilsKt.getNavController(dataBundlesFragment);

                    UiExtensionsKt.navigateToDestination(navController13, viewId3, null, false, 6);
                }
                return;
            case 26:
                PrepaidOfferingsFragment prepaidOfferingsFragment = (PrepaidOfferingsFragment) this.target;
                Offering offering = (Offering) this.payload;

                // The offering's voucher is written into the NorriVik state of the fragment's
                // state holder, and the purchase details screen is then opened without arguments.
                NorriVik norriVik = prepaidOfferingsFragment.getStateHolder().getNorriVik();
                norriVik.setVoucher(offering.getVoucher());

                int viewId4 = R.id.rewardsPrepaidPurchaseDetailsFragment;
                NavController navController14 = FragmentUtilsKt.getNavController(prepaidOfferingsFragment);

                UiExtensionsKt.navigateToDestination(navController14, viewId4, null, false, 6);
                return;
            case 27:
                PrepaidProvidersFragment fragment = (PrepaidProvidersFragment) this.target;
                NetworkProvider provider = (NetworkProvider) this.payload;

                // Choosing a provider sets it as partner and clears the code, so a number from an
                // earlier selection does not carry over to the new provider.
                fragment.getStateHolder().getNorriVik().setPartner(provider);
                fragment.getStateHolder().getNorriVik().setCode(null);
                NavController navController15 = FragmentUtilsKt.getNavController(fragment);
                int viewId5 = R.id.rewardsPrepaidOfferingsFragment;

                UiExtensionsKt.navigateToDestination(navController15, viewId5, null, false, 6);
                return;
            case 28:
                PrepaidProvidersFragment prepaidProvidersFragment = (PrepaidProvidersFragment) this.target;
                PreviousPurchase previousPurchase = (PreviousPurchase) this.payload;

                // Same strict points check as case 25, here against the previous purchase's cost.
                if (previousPurchase.getPoints().getValue().compareTo(prepaidProvidersFragment.getAvailablePoints()) > 0) {
                    prepaidProvidersFragment.showFailureModal(prepaidProvidersFragment.getString(R.string.rewardsSpend_error_notEnoughPoints_purchase),
                            prepaidProvidersFragment.okButton(null), null);
                } else {
                    // A repeat purchase refills partner, voucher and code (the cellphone number)
                    // from the earlier one, so the flow skips the provider and offering screens
                    // and opens purchase details directly.
                    NorriVik norriVik3 = prepaidProvidersFragment.getStateHolder().getNorriVik();
                    norriVik3.setPartner(previousPurchase.getProvider());
                    norriVik3.setVoucher(previousPurchase.getVoucher());
                    norriVik3.setCode(previousPurchase.getCellphoneNumber());

                    int viewId6 = R.id.rewardsPrepaidPurchaseDetailsFragment;
                    NavController navController16 = FragmentUtilsKt.getNavController(prepaidProvidersFragment);

                    UiExtensionsKt.navigateToDestination(navController16, viewId6, null, false, 6);
                }
                return;
            default:
                // The default branch serves code 29, the only code without its own case; the
                // charity is stored as the voucher in the rewards status before the donation
                // details screen opens without arguments.
                DonatePointsLandingFragment donatePointsLandingFragment = (DonatePointsLandingFragment) this.target;
                Charity charity = (Charity) this.payload;

                donatePointsLandingFragment.getRewardsStatus().setVoucher(charity);

                NavController navController17 = FragmentUtilsKt.getNavController(donatePointsLandingFragment);
                int viewId7 = R.id.rewardsDonatePointsDetailsFragment;

                UiExtensionsKt.navigateToDestination(navController17, viewId7, null, false, 6);
                return;
        }
    }
}
