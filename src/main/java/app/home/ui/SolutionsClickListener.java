/*
 * Routes a click to one of three behaviours, chosen by the constructor that built the listener: a
 * fullscreen modal button, a solutions tab or a product info card. Each constructor stores a fixed
 * kind code, a receiver, an integer index and an extra argument. onClick then casts the receiver
 * and argument back to the types that its kind implies. A modal click is handed to the button, a
 * tab click may log an analytics event, and a card click opens a budgeting detail, rewards or
 * contract detail screen.
 */
package app.home.ui;

import android.view.View;

import androidx.navigation.NavController;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.fragment.modal.FullscreenModalFragment;
import com.ralrerix.myoldmutual.home.fragments.BudgetingContractDetailFragment;
import com.ralrerix.myoldmutual.home.fragments.ContractDetailsFragment;
import com.ralrerix.myoldmutual.home.model.ContractCard;
import com.ralrerix.myoldmutual.home.model.ProductCategory;
import com.ralrerix.myoldmutual.rewards.fragments.RewardsFragment;
import com.ralrerix.myoldmutual.albera.fragments.UnpersonalizedSolutionsFragment;

import app.ui.cards.ProductInfoCard;
import app.fragment.ext.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import analytics.Analytics;
import app.analytics.AnalyticsParams;
import kotlin.Pair;
import app.util2.AppUtils;

import java.util.Objects;

public final class SolutionsClickListener implements View.OnClickListener {
   /**
    * Picks the branch in onClick: 0 is a modal button, 1 is a tab and 2 is a product card; any
    * value other than 0 or 1 takes the card branch.
    */
   public final int kind;
   /**
    * Typed as Object so that one class can serve all three constructors; the casts in onClick hold
    * only for the pairing that the matching constructor stored.
    */
   public final Object receiver;
   /**
    * Position of the button or the tab; for a card it is the position, and 3 selects the rewards
    * screen when the contract is not a budgeting one.
    */
   public final int index;
   /**
    * Holds the fragment for a modal button, the tab for a tab and the product category for a card.
    */
   public final Object argument;

   public SolutionsClickListener(UnpersonalizedSolutionsFragment fragment, int position, TabLayout.Tab tab) {
      super();
      this.kind = 1;
      this.receiver = fragment;
      this.index = position;
      this.argument = tab;
   }

   public SolutionsClickListener(ModalButton button, int position, FullscreenModalFragment fragment) {
      super();
      this.kind = 0;
      this.receiver = button;
      this.index = position;
      this.argument = fragment;
   }

   public SolutionsClickListener(ProductInfoCard card, ProductCategory category, int position) {
      super();
      this.kind = 2;
      this.receiver = card;
      this.argument = category;
      this.index = position;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            {
               ModalButton button = (ModalButton) this.receiver;
               FullscreenModalFragment fragment = (FullscreenModalFragment) this.argument;
               Intrinsics.checkNotNullParameter(button, "$button");
               Intrinsics.checkNotNullParameter(fragment, "$this_setButtons");
               // The button gets both its own position and the hosting fragment, and it decides
               // what the click does.
               button.handleClick(index, fragment);
               return;
            }
         case 1:
            {
               UnpersonalizedSolutionsFragment fragment = (UnpersonalizedSolutionsFragment) this.receiver;
               TabLayout.Tab tab = (TabLayout.Tab) this.argument;
               UnpersonalizedSolutionsFragment.Companion companion = UnpersonalizedSolutionsFragment.Companion;
               Intrinsics.checkNotNullParameter(fragment, "");
               Intrinsics.checkNotNullParameter(tab, "");
               // Logs only when the clicked index differs from the tab that is already selected,
               // so tapping the current tab again logs nothing; for example, with tab 0 selected
               // and index 2 the event is sent.
               if (fragment.getBinding().tabLayout.getSelectedTabPosition() != index) {
                  FirebaseAnalytics analytics = MyRalreRixApplication.Companion.getAnalytics();
                  AnalyticsParams params = new AnalyticsParams();
                  params.param("content_type", "unpersonalizedAlbeRa_tab");
                  // The item name is looked up by the tab's own position rather than by index.
                  Analytics.putParam(params, "item_id", fragment.getTabItems().get(tab.getPosition()).getName());
                  analytics.logEvent("select_content", params.getBundle());
               }
               return;
            }
         default:
            {
               ProductInfoCard card = (ProductInfoCard) this.receiver;
               ProductCategory category = (ProductCategory) this.argument;
               KProperty[] properties = ProductInfoCard.delegatedProperties;
               Intrinsics.checkNotNullParameter(card, "");
               ContractCard contractCard = card.getContract();
               // A card with no contract counts as not budgeting, so it falls through to the index
               // checks below.
               if (Analytics.isTrue(contractCard == null ? null : Boolean.valueOf(contractCard.isBudgeting()))) {
                  NavController controller = androidx.navigation.Navigation.findNavController(card);
                  BudgetingContractDetailFragment.Companion companion = BudgetingContractDetailFragment.Companion;
                  ContractCard selectedCard = card.getContract();
                  // The contract is read again here, and a null value throws instead of
                  // navigating.
                  if (selectedCard == null) {
                     throw new IllegalArgumentException("Required value was null.".toString());
                  }
                  Objects.requireNonNull(companion);
                  Intrinsics.checkNotNullParameter(category, "solutionType");
                  // The budgeting screen receives the category's enum name under "solutionType"
                  // and the contract itself under "contractCard".
                  Pair[] arguments = new Pair[2];
                  String name = category.name();
                  arguments[0] = new Pair<>("solutionType", name);
                  arguments[1] = new Pair<>("contractCard", selectedCard);
                  UiExtensionsKt.navigateWithDefaultOptions(controller, R.id.budgetingContractDetailFragment, androidx.core.os.BundleKt.bundleOf(arguments), null, false, 12);
               } else if (index == 3) {
                  UiExtensionsKt.navigateWithDefaultOptions(androidx.navigation.Navigation.findNavController(card), R.id.rewardsFragment, RewardsFragment.Companion.createArguments(false, false),
                        null, false, 12);
               } else {
                  NavController controller = androidx.navigation.Navigation.findNavController(card);
                  ContractDetailsFragment.Companion companion = ContractDetailsFragment.Companion;
                  ContractCard selectedCard = card.getContract();
                  if (selectedCard == null) {
                     throw new IllegalArgumentException("Required value was null.".toString());
                  }
                  UiExtensionsKt.navigateWithDefaultOptions(controller, R.id.contractDetailFragment, companion.createArguments(category, selectedCard), null, false, 12);
               }
               return;
            }
      }
   }
}
