/*
 * One click listener serves four screens. The private constructor stores a kind tag, a target and
 * a position, and each public constructor fixes the kind for its target type. onClick branches on
 * the kind and casts the target back, so kind and target must stay paired as the public
 * constructors set them. Depending on the branch, position is a bottom margin, a tab index, a
 * beneficiary list position or a fund index.
 */
package fenvirio.listeners

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiariesFragment
import com.ralrerix.myoldmutual.goals.fragments.GeneralSavingsInsightsContainerFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.ConfirmationFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.FundSplitFragment
import beneficiaries.BeneficiaryListAdapter
import beneficiaries.FetchFullBeneficiaryAction
import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import analytics.Analytics

class ClickHandler private constructor(
    private val kind: Int,
    private val target: Any,
    private val position: Int
) : View.OnClickListener {

    /**
     * Kind 0: position is the bottom margin, in pixels, placed between beneficiary cards.
     */
    constructor(fragment: ApplicationBeneficiariesFragment, position: Int) : this(0, fragment, position)

    constructor(fragment: GeneralSavingsInsightsContainerFragment, position: Int) : this(1, fragment, position)

    constructor(adapter: BeneficiaryListAdapter, position: Int) : this(2, adapter, position)

    constructor(fragment: ConfirmationFragment, position: Int) : this(3, fragment, position)

    /**
     * The clicked view is ignored; every branch acts on the stored target.
     */
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                val fragment = this.target as ApplicationBeneficiariesFragment
                val margin = this.position

                // Expansion is toggled before the loop, so visibility and margins below follow the
                // new state.
                fragment.expanded = !fragment.expanded
                fragment.updateViewMoreButton(fragment.expanded)

                val container = fragment.binding.cardContainer
                container.children.withIndex().forEach { (index, view) ->
                    val detection = when {
                        // While collapsed only indices 0 and 1 stay visible; when expanded every
                        // card is shown.
                        !fragment.expanded && index >= 2 -> false
                        else -> true
                    }
                    view.visibility = if (detection) View.VISIBLE else View.GONE

                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    // Space below every card but the last; while collapsed, only below the first one.
                    params.bottomMargin = when {
                        // The bound is the beneficiaries list's lastIndex, not the child count.
                        // With four beneficiaries (lastIndex 3) expanded, indices 0 to 2 get the
                        // margin and 3 gets 0; collapsed, only index 0 gets it.
                        index < fragment.beneficiaries.lastIndex && (fragment.expanded || index < 1) -> margin
                        else -> 0
                    }
                    // Reassigning layoutParams makes the view request a new layout, so the changed
                    // margin takes effect.
                    view.layoutParams = params
                }
                return
            }
            1 -> {
                val fragment = this.target as GeneralSavingsInsightsContainerFragment
                val tabPosition = this.position

                // Only a tap on a tab other than the selected one counts; tapping the current tab
                // logs nothing.
                val offFocus = when {
                    fragment.binding.contentTab.selectedTabPosition != tabPosition -> true
                    else -> false
                }
                when {
                    offFocus -> {
                        // The tab position indexes tabSections directly, so it must lie inside
                        // that list or this throws.
                        val item = fragment.drilldownData.tabSections[tabPosition]
                        val tabName = item.tabTitle
                        Analytics.logEvent(MyRalreRixApplication.analytics, "goals_generalSavingsTabSelected", tabName)
                    }
                }
                return
            }
            // Kind 2: position is the tapped entry in the adapter's beneficiary list.
            2 -> {
                val adapter = this.target as BeneficiaryListAdapter
                val beneficiaryPosition = this.position

                val fragment = adapter.fragment
                // fetchIfNeeded is a member extension of the fragment's fetcher interface
                with(fragment) {
                    // Passes an action to fetch the full beneficiary at that position, the
                    // fragment's banner id and a new BeneficiaryObserver on each click.
                    fragment.fetchIfNeeded(
                        FetchFullBeneficiaryAction(fragment, adapter.beneficiaries, beneficiaryPosition),
                        bannerId = fragment.bannerId,
                        callback = fragment.BeneficiaryObserver()
                    )
                }
                return
            }
            else -> {
                val fragment = this.target as ConfirmationFragment
                val fundIndex = this.position

                // Opens the fund split screen for the tapped fund index, handing its arguments
                // through createArgs.
                fragment.getNavController().navigateWithDefaultOptions(
                    R.id.withdrawalFundSplitFragment,
                    FundSplitFragment.createArgs(fundIndex),
                    passthroughExistingFromBs = true
                )
                // The flag is set after navigate returns, marking that this edit started from the
                // confirmation screen.
                fragment.viewModel.isEditingFromConfirmation = true
                return
            }
        }
    }
}
