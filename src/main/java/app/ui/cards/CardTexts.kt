package app.ui.cards

import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.home.model.ContractCard

// The names the drilldown cards read a contract card and an amount by.

/** The card's first line: the product name. */
val ContractCard.lineOne: String
    get() = name

/** The card's second line: the policy number shown to the customer. */
val ContractCard.lineTwo: String
    get() = policyNumber

val ContractCard.amount: OMCurrency
    get() = totalValue

val ContractCard.amountDescription: String
    get() = description

/** A card fed from another provider (linked through TwentyTwoSeven) rather than held with us. */
val ContractCard.isExternalProvider: Boolean
    get() = isTwentyTwoSeven

/** The amount as shown on a card: with its currency symbol. */
val OMCurrency.text: String
    get() = decoratedValue

val OMCurrency.amountDescription: String
    get() = decoratedValue
