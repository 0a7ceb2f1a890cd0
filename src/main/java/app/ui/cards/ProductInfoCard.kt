/*
 * Vertical card that shows a contract's amount, the amount description and two description lines.
 * All text is set once in init from the contract passed in. Reassigning contract or contractType
 * later does not update the views. The text views are grouped as primary, secondary and accent
 * through CardTextViews, so scrolling code can recolour each group.
 */
package app.ui.cards

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewMomWideDrilldownCardProductInfoBinding
import com.ralrerix.myoldmutual.home.model.ContractCard
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.commonui.delegates.viewBinding
import kotlin.reflect.KProperty

/**
 * A card containing information about the current user's cover.
 * Also handles populating colour changes when scrolling.
 */
class ProductInfoCard(
    context: Context,
    var contract: ContractCard,
    var contractType: ProductCategory
) : LinearLayout(context, null), CardTextViews {

    companion object {
        /**
         * Holds "ProductInfoCard"; simpleName is null only for anonymous classes.
         */
        internal val TAG = ProductInfoCard::class.simpleName

        /** The card's delegated properties, as the click listener reads them from Java. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(ProductInfoCard::binding)
    }

    /**
     * Must stay above the text-view lists, because their initialisers read binding during
     * construction. If it were moved below them, its delegate would not yet exist.
     */
    private val binding by viewBinding(ViewMomWideDrilldownCardProductInfoBinding::class)
    
    override val primaryTextViews: List<TextView> = listOf(
            binding.productAmount)

    override val secondaryTextViews: List<TextView> = listOf(
            binding.productAmountDescription,
            binding.descriptionLineOne
            )

    override val accentTextViews: List<TextView> = listOf(
            binding.descriptionLineTwo
            )

    override val rootLayoutId: Int = R.id.momWideDrilldownCardInfoRoot

    init {
        // Same value as rootLayoutId, so looking up that id on the card finds the card itself.
        id = R.id.momWideDrilldownCardInfoRoot
        orientation = VERTICAL

        binding.descriptionLineOne.text = contract.lineOne
        binding.descriptionLineTwo.text = contract.lineTwo
        binding.productAmount.text = contract.amount.text
        binding.productAmountDescription.text = contract.amountDescription
    }

}
