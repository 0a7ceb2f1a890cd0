/*
 * Tab listener that converts a selected promotions tab into a PromotionType and hands it to the
 * fragment's view model, while unselect and reselect do nothing.
 */
package app.rewards.listeners

import com.google.android.material.tabs.TabLayout
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionsFragment
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionType

class PromotionTabSelectedListener(
    val promotionsFragment: PromotionsFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        promotionsFragment.apply {
            // Selections that fire before tabsInitialised is set are ignored, so building the tabs
            // pushes no type.
            if (tabsInitialised) {
                // The label is upper-cased and matched by name, so "Other" becomes OTHER, and a
                // label that matches no constant makes valueOf throw.
                tab?.text
                    ?.let { PromotionType.valueOf(it.toString().uppercase()) }
                    ?.also { viewModel.setPromotionType(it) }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
