/*
 * Routes a click to one of fourteen handlers, chosen by the integer kind that each constructor
 * sets. Each constructor stores its two arguments as owner and payload, and onClick casts them
 * back to the types that constructor took. Depending on the branch, a click calls a callback,
 * updates a fragment's view model and then navigates, or logs an analytics event and then
 * navigates. Where a view model is written before navigating, that write happens before the
 * navigation call. The argument types given at construction fix which branch every later click
 * takes.
 */
package vouchers;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.goals.fragments.GoalDetailsFragment;
import com.ralrerix.myoldmutual.goals.model.drilldown.Drilldown;
import com.ralrerix.myoldmutual.rewards.fragments.spend.vouchers.VouchersFragment;
import com.ralrerix.myoldmutual.rewards.fragments.wallet.WalletVoucherListFragment;
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionCard;
import com.ralrerix.myoldmutual.rewards.model.spend.common.Partner;
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.FixedValueVoucher;
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.VariableValueVoucher;
import com.ralrerix.myoldmutual.rewards.model.wallet.WalletVoucher;
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedProductsFragment;
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedSolutionsFragment;
import com.ralrerix.myoldmutual.albera.model.PersonalizedSolution;
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.PlanSelectionFragment;
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.ConfirmationFragment;
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.TypesFragment;
import com.ralrerix.myoldmutual.withdrawals.model.Product;
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType;
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsData;

import app.ui.cards.GoalDrilldownCard;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.rewards.partners.PartnerCardsView;

import app.ui.views.CheckableTypeView;

import app.withdrawals.ContractManagementViewModel;

import transactionhistory.NoOpAction;

import withdrawal.WithdrawalNoOpAction;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;

import rewards.promotions.video.LoyaltyNumberInputView;

import refresh.SwipeLayoutUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

/**
 * All three fields are final and set once in a constructor. How owner and payload should be cast
 * depends only on kind.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Constructors set 0 to 13; onClick sends any value other than 0 to 12 to the default branch,
     * which expects the kind 13 types.
     */
    public final int kind;
    /**
     * Usually the fragment or view the handler acts on. Kind 7 is the exception: there owner is
     * the PersonalizedSolution and payload is the fragment.
     */
    public final Object owner;
    /**
     * The item being clicked (voucher, partner, product, type) or a callback; its cast in onClick
     * must match the constructor that stored it.
     */
    public final Object payload;

    /**
     * Clicking opens the fixed-value voucher's details through
     * VouchersFragment.navigateToVoucherDetails.
     */
    public ActionClickListener(VouchersFragment vouchersFragment, FixedValueVoucher fixedValueVoucher) {
        this.kind = 0;
        this.owner = vouchersFragment;
        this.payload = fixedValueVoucher;
    }

    /**
     * Same navigation as kind 0, but for a variable-value voucher.
     */
    public ActionClickListener(VouchersFragment fragment, VariableValueVoucher voucher) {
        this.kind = 1;
        this.owner = fragment;
        this.payload = voucher;
    }

    /**
     * Clicking stores the voucher in the fragment's view model and opens the wallet voucher
     * details destination.
     */
    public ActionClickListener(WalletVoucherListFragment walletVoucherListFragment, WalletVoucher walletVoucher) {
        this.kind = 2;
        this.owner = walletVoucherListFragment;
        this.payload = walletVoucher;
    }

    /**
     * This and the PromotionCard constructor both take an Function1 owner. Only the payload type decides
     * between kind 3 and kind 6.
     */
    public ActionClickListener(Function1 onListItemClicked, WalletVoucher walletVoucher) {
        this.kind = 3;
        this.owner = onListItemClicked;
        this.payload = walletVoucher;
    }

    /**
     * Clicking forwards the partner to the view's partnerClickListener, if one is set at click
     * time.
     */
    public ActionClickListener(PartnerCardsView partnerCardsView, Partner partner) {
        this.kind = 4;
        this.owner = partnerCardsView;
        this.payload = partner;
    }

    /**
     * Clicking delegates to LoyaltyNumberInputView.onActionClick along with the clicked view.
     */
    public ActionClickListener(LoyaltyNumberInputView loyaltyNumberInputView, Function2 callback) {
        this.kind = 5;
        this.owner = loyaltyNumberInputView;
        this.payload = callback;
    }

    /**
     * The promotion card is passed to the action when the view is clicked.
     */
    public ActionClickListener(Function1 action, PromotionCard promotionCard) {
        this.kind = 6;
        this.owner = action;
        this.payload = promotionCard;
    }

    /**
     * Argument order is reversed relative to the other constructors. Neither argument is checked
     * here; onClick checks only the fragment.
     */
    public ActionClickListener(PersonalizedSolution personalizedSolution, PersonalizedSolutionsFragment personalizedSolutionsFragment) {
        this.kind = 7;
        this.owner = personalizedSolution;
        this.payload = personalizedSolutionsFragment;
    }

    /**
     * Clicking logs an analytics event and then opens goal details for this drilldown.
     */
    public ActionClickListener(GoalDrilldownCard goalDrilldownCard, Drilldown drilldown) {
        this.kind = 8;
        this.owner = goalDrilldownCard;
        this.payload = drilldown;
    }

    /**
     * Takes the plan-cancellation PlanSelectionFragment. Kind 11 takes a same-named class from the
     * withdrawals package, so the import decides which constructor applies.
     */
    public ActionClickListener(PlanSelectionFragment planSelectionFragment, Product product) {
        this.kind = 9;
        this.owner = planSelectionFragment;
        this.payload = product;
    }

    /**
     * Clicking puts the withdrawal flow into edit mode and sends the user back to an earlier step.
     */
    public ActionClickListener(ConfirmationFragment confirmationFragment, WithdrawalsData withdrawalsData) {
        this.kind = 10;
        this.owner = confirmationFragment;
        this.payload = withdrawalsData;
    }

    /**
     * Withdrawals-package counterpart of kind 9; the click handling differs in the action
     * dispatched and the destination.
     */
    public ActionClickListener(com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.PlanSelectionFragment planSelectionFragment, Product product) {
        this.kind = 11;
        this.owner = planSelectionFragment;
        this.payload = product;
    }

    /**
     * Clicking records the chosen withdrawal type and moves on to plan selection or plan split.
     */
    public ActionClickListener(TypesFragment typesFragment, WithdrawalType withdrawalType) {
        this.kind = 12;
        this.owner = typesFragment;
        this.payload = withdrawalType;
    }

    /**
     * Clicking is delegated to CheckableTypeView.onTypeClick, which receives the wrapped listener
     * and the clicked view.
     */
    public ActionClickListener(CheckableTypeView checkableTypeView, View.OnClickListener onClickListener) {
        this.kind = 13;
        this.owner = checkableTypeView;
        this.payload = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        // Assigned and read only in the kind 10 branch.
        int destinationId;
        switch (this.kind) {
            case 0:
                VouchersFragment vouchersFragment = (VouchersFragment) this.owner;
                FixedValueVoucher fixedValueVoucher = (FixedValueVoucher) this.payload;
                // These checks throw if owner or payload is null. A null therefore fails at click
                // time, not at construction.
                Intrinsics.checkNotNullParameter(vouchersFragment, "this$0");
                Intrinsics.checkNotNullParameter(fixedValueVoucher, "$voucher");
                VouchersFragment.navigateToVoucherDetails(vouchersFragment, fixedValueVoucher);
                return;
            case 1:
                VouchersFragment fragment = (VouchersFragment) this.owner;
                VariableValueVoucher voucher = (VariableValueVoucher) this.payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(voucher, "$voucher");
                VouchersFragment.navigateToVoucherDetails(fragment, voucher);
                return;
            case 2:
                WalletVoucherListFragment walletVoucherListFragment = (WalletVoucherListFragment) this.owner;
                WalletVoucher walletVoucher = (WalletVoucher) this.payload;
                Intrinsics.checkNotNullParameter(walletVoucherListFragment, "this$0");
                Intrinsics.checkNotNullParameter(walletVoucher, "$voucher");
                // The voucher goes to the view model, not into a navigation argument; the
                // navigation call below passes null arguments.
                walletVoucherListFragment.getViewModel().selectedVoucher = walletVoucher;
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(walletVoucherListFragment), R.id.rewardsWalletVoucherDetailsFragment, null, false, 6);
                return;
            case 3:
                Function1 onListItemClicked = (Function1) this.owner;
                WalletVoucher walletVoucher2 = (WalletVoucher) this.payload;
                Intrinsics.checkNotNullParameter(onListItemClicked, "$onListItemClicked");
                Intrinsics.checkNotNullParameter(walletVoucher2, "$voucher");
                // No navigation here; what happens next is up to the supplied callback.
                onListItemClicked.invoke(walletVoucher2);
                return;
            case 4:
                PartnerCardsView partnerCardsView = (PartnerCardsView) this.owner;
                Partner partner = (Partner) this.payload;
                Intrinsics.checkNotNullParameter(partnerCardsView, "this$0");
                Intrinsics.checkNotNullParameter(partner, "$partner");
                // The listener is read at click time, so one set after construction still applies.
                // If it is null, the click does nothing.
                Function1 partnerClickListener = partnerCardsView.partnerClickListener;
                if (partnerClickListener != null) {
                    partnerClickListener.invoke(partner);
                    return;
                }
                return;
            case 5:
                // The clicked view is passed on; this branch does no null checks of its own.
                LoyaltyNumberInputView.onActionClick((LoyaltyNumberInputView) this.owner, (Function2) this.payload, view);
                return;
            case 6:
                Function1 action = (Function1) this.owner;
                PromotionCard promotionCard = (PromotionCard) this.payload;
                Intrinsics.checkNotNullParameter(action, "$action");
                Intrinsics.checkNotNullParameter(promotionCard, "$promotion");
                action.invoke(promotionCard);
                return;
            case 7:
                PersonalizedSolution personalizedSolution = (PersonalizedSolution) this.owner;
                PersonalizedSolutionsFragment personalizedSolutionsFragment = (PersonalizedSolutionsFragment) this.payload;
                // Only the fragment is checked. A null solution is allowed and just skips
                // navigation.
                Intrinsics.checkNotNullParameter(personalizedSolutionsFragment, "this$0");
                if (personalizedSolution != null) {
                    // The solution travels to the products screen inside arguments built by
                    // createArguments, with false as its second value.
                    UiExtensionsKt.navigateWithDefaultOptions(FragmentUtilsKt.getNavController(personalizedSolutionsFragment), R.id.personalizedProductsFragment,
                            PersonalizedProductsFragment.Companion.createArguments(personalizedSolution, false), null,
                            false, 12);
                    return;
                }
                return;
            case 8:
                GoalDrilldownCard card = (GoalDrilldownCard) this.owner;
                Drilldown drilldown = (Drilldown) this.payload;
                Intrinsics.checkNotNullParameter(card, "this$0");
                Intrinsics.checkNotNullParameter(drilldown, "$drilldown");
                // Logging comes before navigation. If drilldown.value is null, the check below
                // throws, and neither the event is logged nor the navigation happens.
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(card.getContext());
                Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(context)");
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "goals_detailCard");
                String itemId = drilldown.value;
                Intrinsics.checkNotNullParameter(itemId, "value");
                // The event carries content_type "goals_detailCard" and item_id equal to the
                // drilldown's value.
                bundle.putString("item_id", itemId);
                analytics.logEvent("select_content", bundle);
                // The controller is found from the card view itself, not from a fragment, so the
                // card must be attached inside a navigation host.
                NavController navController = Navigation.findNavController(card);
                Objects.requireNonNull(GoalDetailsFragment.Companion);
                // The whole drilldown is passed as the "drilldown" argument of the goal details
                // destination.
                UiExtensionsKt.navigateWithDefaultOptions(navController, R.id.goalDetailsFragment, androidx.core.os.BundleKt.bundleOf(new Pair<>("drilldown", drilldown)), null, false, 12);
                return;
            case 9:
                PlanSelectionFragment planSelectionFragment = (PlanSelectionFragment) this.owner;
                Product product = (Product) this.payload;
                Intrinsics.checkNotNullParameter(planSelectionFragment, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                // The selection is replaced by a single-element list holding just the clicked
                // product.
                planSelectionFragment.getWithdrawalsViewModel().setSelectedProducts(CollectionsKt.listOf(product));
                // Only when the fragment reports a refresh is needed: the swipe layout is
                // attached, then NoOpAction is dispatched and flushed on the products view model.
                if (planSelectionFragment.shouldRefreshProducts()) {
                    SwipeLayoutUtils.attach(FragmentUtilsKt.getSwipeLayout(planSelectionFragment), planSelectionFragment, false, null, 4);
                    FragmentUtilsKt.getProductsViewModel(planSelectionFragment).dispatch(NoOpAction.INSTANCE);
                    FragmentUtilsKt.getProductsViewModel(planSelectionFragment).flush();
                }
                // The hasNavigated flag picks the target: true goes to the cancellation
                // confirmation screen, false to the select-bank screen.
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(planSelectionFragment), planSelectionFragment.getWithdrawalsViewModel().hasNavigated ? R.id.planCancellationConfirmationFragment : R.id.planCancellationSelectBankFragment, null, false, 6);
                return;
            case 10:
                ConfirmationFragment confirmationFragment = (ConfirmationFragment) this.owner;
                WithdrawalsData withdrawalsData = (WithdrawalsData) this.payload;
                Intrinsics.checkNotNullParameter(confirmationFragment, "this$0");
                Intrinsics.checkNotNullParameter(withdrawalsData, "$withdrawalsData");
                // Edit mode is set before navigating, so it is already true when the earlier step
                // opens.
                confirmationFragment.getWithdrawalsViewModel().editMode = true;
                NavController navController2 = FragmentUtilsKt.getNavController(confirmationFragment);
                // More than one withdrawal type goes to the type picker. For example, with two
                // types the user goes to withdrawalTypesFragment. With one type, the user goes to
                // plan selection if canSelectPlan() is true, and to plan split otherwise.
                if (withdrawalsData.policyData.withdrawalTypes.size() > 1) {
                    destinationId = R.id.withdrawalTypesFragment;
                } else if (confirmationFragment.getWithdrawalsViewModel().canSelectPlan()) {
                    destinationId = R.id.withdrawalPlanSelectionFragment;
                } else {
                    destinationId = R.id.withdrawalPlanSplitFragment;
                }
                // Unlike the other branches, this passes true as the fourth argument.
                UiExtensionsKt.navigateToDestination(navController2, destinationId, null, true, 2);
                return;
            case 11:
                com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.PlanSelectionFragment planSelectionFragment2 = (com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.PlanSelectionFragment) this.owner;
                Product product2 = (Product) this.payload;
                Intrinsics.checkNotNullParameter(planSelectionFragment2, "this$0");
                Intrinsics.checkNotNullParameter(product2, "$product");
                // Same steps as kind 9, but the refresh dispatches WithdrawalNoOpAction.
                planSelectionFragment2.getWithdrawalsViewModel().setSelectedProducts(CollectionsKt.listOf(product2));
                if (planSelectionFragment2.shouldRefreshProducts()) {
                    SwipeLayoutUtils.attach(FragmentUtilsKt.getSwipeLayout(planSelectionFragment2), planSelectionFragment2, false, null, 4);
                    FragmentUtilsKt.getProductsViewModel(planSelectionFragment2).dispatch(WithdrawalNoOpAction.INSTANCE);
                    FragmentUtilsKt.getProductsViewModel(planSelectionFragment2).flush();
                }
                // Always goes to plan split. The fourth argument follows the view model's
                // isEditing() instead of a fixed value.
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(planSelectionFragment2), R.id.withdrawalPlanSplitFragment, null, planSelectionFragment2.getWithdrawalsViewModel().isEditing(), 2);
                return;
            case 12:
                TypesFragment typesFragment = (TypesFragment) this.owner;
                WithdrawalType withdrawalType = (WithdrawalType) this.payload;
                Intrinsics.checkNotNullParameter(typesFragment, "this$0");
                Intrinsics.checkNotNullParameter(withdrawalType, "$type");
                // The type is recorded first; requiresPlanSelection and getSelectedTypes are read
                // only after this call.
                typesFragment.onTypeSelected(withdrawalType);
                // When no plan selection is needed, products are picked automatically from the
                // policy data instead of by the user.
                if (!typesFragment.getWithdrawalsViewModel().requiresPlanSelection()) {
                    ContractManagementViewModel viewModel = typesFragment.getWithdrawalsViewModel();
                    WithdrawalsData withdrawalsData2 = typesFragment.getWithdrawalsViewModel().getWithdrawalsData();
                    // Throws if the view model holds no withdrawals data, so this path needs that
                    // data loaded beforehand.
                    Intrinsics.checkNotNull(withdrawalsData2);
                    Iterable<Product> products = withdrawalsData2.policyData.products;
                    ArrayList matchingProducts = new ArrayList();
                    // keep only the products that allow at least one of the selected withdrawal types
                    for (Product candidate : products) {
                        Iterable allowableTransactions = candidate.allowableTransactions;
                        boolean allowsSelectedType = false;
                        // An empty Collection of allowable transactions leaves allowsSelectedType
                        // false, so that product is dropped. Any other Iterable is walked until
                        // the first match.
                        // For example, with {A} selected, a product allowing {B, A} is kept and
                        // one allowing {} is not.
                        if (!(allowableTransactions instanceof Collection) || !((Collection) allowableTransactions).isEmpty()) {
                            Iterator it = allowableTransactions.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    // Each allowable transaction is tested against the fragment's
                                    // selected types; the first hit is enough.
                                    if (typesFragment.getSelectedTypes().contains((WithdrawalType) it.next())) {
                                        allowsSelectedType = true;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        if (allowsSelectedType) {
                            matchingProducts.add(candidate);
                        }
                    }
                    // The list may be empty if no product allows a selected type. It is still set,
                    // replacing any earlier selection.
                    viewModel.setSelectedProducts(matchingProducts);
                }
                // requiresPlanSelection is read again, after onTypeSelected, to choose between
                // plan selection and plan split.
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(typesFragment), typesFragment.getWithdrawalsViewModel().requiresPlanSelection() ? R.id.withdrawalPlanSelectionFragment : R.id.withdrawalPlanSplitFragment, null, typesFragment.getWithdrawalsViewModel().isEditing(), 2);
                return;
            default:
                // Reached by kind 13 and by any other value outside 0 to 12.
                CheckableTypeView.onTypeClick((CheckableTypeView) this.owner, (View.OnClickListener) this.payload, view);
                return;
        }
    }
}
