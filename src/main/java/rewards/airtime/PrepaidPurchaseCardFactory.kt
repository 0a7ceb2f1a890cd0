/*
 * Builds a card for one previous prepaid purchase. Its localised title combines the provider name,
 * the cash value and the voucher title. It also shows the cellphone number in national format and
 * the points. The card has vertical margins and a click listener that dispatches the purchase to
 * the fragment.
 */
package rewards.airtime

import app.listeners.DispatchingClickListener
import app.phone.PhoneFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata.PrepaidProvidersFragment
import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.PreviousPurchase
import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendCategory
import instore.view.PurchaseItemView

internal class PrepaidPurchaseCardFactory(
    private val fragment: PrepaidProvidersFragment,
    private val margin: Int
) : (PreviousPurchase) -> PurchaseItemView {

    override fun invoke(purchase: PreviousPurchase): PurchaseItemView {
        val itemView = PurchaseItemView(fragment.requireContext())
        // Only airtime purchases show a cash value. Other categories pass an empty string. An
        // airtime purchase without a monetaryValue passes null as the format argument.
        val cashValue = if (purchase.voucher.rewardsType === SpendCategory.AIRTIME) {
            purchase.monetaryValue?.decoratedValue
        } else ""
        val title = fragment.getString(R.string.rewardsSpend_label_previousPurchase,
            purchase.provider.name, cashValue, purchase.voucher.title)
        itemView.bindItem(title, PhoneFormatter.format(purchase.cellphoneNumber,
            numberFormat = PhoneNumberFormat.NATIONAL), purchase.points.value)
        itemView.layoutParams = android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT).apply { setMargins(0, margin, 0, margin) }
        // Colour 0 leaves the card background transparent.
        itemView.setCardBackgroundColor(0)
        itemView.setOnClickListener(DispatchingClickListener(fragment, purchase))
        return itemView
    }
}
