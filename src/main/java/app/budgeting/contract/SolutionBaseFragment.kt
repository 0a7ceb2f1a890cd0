package app.budgeting.contract

import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import app.animation.AnimationController
import app.animation.StaggeredIntroFragment
import app.feedback.ScreenTrackable
import app.home.sections.BaseProductCardView
import app.home.sections.DrilldownSectionView
import com.ralrerix.myoldmutual.home.model.BankDetailsTableCard
import com.ralrerix.myoldmutual.home.model.Button
import com.ralrerix.myoldmutual.home.model.Detail
import com.ralrerix.myoldmutual.home.model.Fund
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.model.ProductGroup
import com.ralrerix.myoldmutual.home.model.Section
import com.ralrerix.myoldmutual.home.model.Snapshot
import com.ralrerix.myoldmutual.home.model.TableSection

/**
 * Base of the contract and product detail screens: a top section ([getHeaderView]) with the
 * snapshot, details and buttons, and below it ([getContainer]) one DrilldownSectionView per group
 * of cards.
 */
abstract class SolutionBaseFragment(@LayoutRes contentLayoutId: Int) :
    StaggeredIntroFragment(contentLayoutId), ScreenTrackable {

    abstract fun getHeaderView(): BaseProductCardView<*>

    abstract fun getContainer(): LinearLayout

    /**
     * The sections below the top card, in display order: product groups, summary, tables, lists,
     * funds and bank details. Empty groups give no section.
     */
    fun createBenefits(
        solutionType: ProductCategory,
        contractName: String,
        productGroups: List<ProductGroup>,
        tables: List<TableSection>,
        lists: List<Section>,
        funds: List<Fund>,
        bankDetails: BankDetailsTableCard? = null
    ): List<DrilldownSectionView> {
        val context = requireContext()
        val sections = mutableListOf<DrilldownSectionView>()
        productGroups.filter { it.productSections.isNotEmpty() }.forEach { group ->
            sections += DrilldownSectionView(context, group.heading).apply {
                addProductSections(solutionType, contractName, group.productSections)
            }
        }
        tables.filter { it.cards.isNotEmpty() }.forEach { table ->
            sections += DrilldownSectionView(context, table.heading).apply { addTableCards(table.cards) }
        }
        lists.filter { it.cards.isNotEmpty() }.forEach { list ->
            sections += DrilldownSectionView(context, list.heading).apply { addCards(list.cards) }
        }
        if (funds.isNotEmpty()) {
            sections += DrilldownSectionView(context).apply { addFunds(funds) }
        }
        if (bankDetails != null) {
            sections += DrilldownSectionView(context).apply { addBankDetailsCard(bankDetails, solutionType) }
        }
        return sections
    }

    /**
     * Fills the top section: the solution icon, the snapshot (value, secondary value and note),
     * the detail rows and the action buttons.
     */
    fun createFuture(
        solutionType: ProductCategory,
        snapshot: Snapshot,
        details: List<Detail>,
        buttons: List<Button>,
        listener: BaseProductCardView.ButtonClickListener?
    ) {
        getHeaderView().apply {
            sectionHeading.text = null
            setIcon(solutionType)
            showProductSnapshot(snapshot.primary, snapshot.secondary, snapshot.note)
            showDetails(details)
            // Every screen shows exactly its buttons, so none stays from an earlier contract.
            addButtons(buttons, listener)
        }
    }

    /** Replaces the sections below the top card with [sections]. */
    fun updateView(sections: List<View>) {
        getContainer().apply {
            removeAllViews()
            sections.forEach { addView(it) }
        }
    }

    /** Registers [views] with [enter] so they appear one after another. */
    fun animateTogether(enter: AnimationController, views: Array<View>) {
        animateViews(enter, *views)
    }
}
