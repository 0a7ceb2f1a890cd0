/*
 * Builds a PartnerCardsView for a (header, partners) pair, using the list view's context and the
 * given click listener, then fills it through set(item).
 */
package app.rewards.partners

import com.ralrerix.myoldmutual.rewards.model.spend.common.Partner
import com.ralrerix.myoldmutual.rewards.views.partner.PartnersListView

class PartnerCardsViewFactory(
        private val view: PartnersListView,
        private val clickListener: (Partner) -> Unit

): (Pair<String, List<Partner>>) -> PartnerCardsView {

        override fun invoke(item: Pair<String, List<Partner>>): PartnerCardsView {
            return PartnerCardsView(view.context, null, clickListener)
                    .apply { set(item) }
        }
}
