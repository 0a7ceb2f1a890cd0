/*
 * Builds a vertical column of partner card sections, one view per category pair, and passes clicks
 * to the given listener.
 */
package com.ralrerix.myoldmutual.rewards.views.partner

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.rewards.partners.PartnerCardsViewFactory
import com.ralrerix.myoldmutual.rewards.model.spend.common.Partner

class PartnersListView
    constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
        init {
            orientation = VERTICAL
        }

        /** One section of partner cards per category, in the given order. */
        fun addPartnersForViewing(items: List<Pair<String, List<Partner>>>, clickListener: (Partner) -> Unit) {
            // Existing children are kept, so calling this again appends new sections below the
            // earlier ones.
            items.map(PartnerCardsViewFactory(this, clickListener)).forEach { addView(it) }
        }
    }
