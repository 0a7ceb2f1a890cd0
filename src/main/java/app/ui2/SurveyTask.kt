package app.ui2

import app.config.AppConfig
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.myoldmutual.customer.model.Customer
import com.ralrerix.myoldmutual.albera.model.PersonalizedSolution
import rewards2.CustomerRewards
import java.time.LocalDateTime
import java.util.SortedSet

class SurveyTask(title: String, description: String, var selectedCurrency: CurrencyCode) : AppConfig.AppConfigSource(
    title, description
) {
    var id: String? = null
    var customer: Customer? = null
    var customerRewards: CustomerRewards? = null
    var isCompleted: Boolean = false
    var surveyable: Boolean = false
    var goalsEnabled: Boolean = false
    var personalizedSolution: PersonalizedSolution? = null
    var scheduledAt: LocalDateTime? = null
    // The login identifier the customer signed in with.
    var username: String? = null
    // Set when this sign-in paired the device; the home screen shows the paired banner once and clears it.
    var devicePaired: Boolean = false
    var showWhatsNew: Boolean = false
    // Set from the customer's currencies: more than one lets the customer switch profile.
    var canSwitchProfile: Boolean = false
    // The currency the home screen filters by: the selected currency.
    var currencyFilter: CurrencyCode
        get() = selectedCurrency
        set(value) { selectedCurrency = value }
    val customerId: String
        get() = digitalId
    val surveyState: CustomerRewards?
        get() = customerRewards
    /**
     * Ignores the constructor title and returns the customer's identity name, or null while no
     * customer is set.
     */
    override val title
        get() = customer?.displayName

    override val gcsId
        get() = customer?.gcsId
    /**
     * Kept sorted and free of duplicates; addSurveyableTask returns false for a repeat.
     */
    val surveyableTasks: SortedSet<String> = sortedSetOf()

    fun addSurveyableTask(task: String) = surveyableTasks.add(task)
    /**
     * Throws IllegalArgumentException when no customer is set.
     */
    val requiredCustomer get() = requireNotNull(customer)
    val profile get() = requiredCustomer

    companion object {
        // Shared by all instances; CurrencyChangeHandler notifies each entry when the currency
        // changes.
        val listeners = mutableListOf<CurrencyChangeListener>()

        fun addListener(listener: CurrencyChangeListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: CurrencyChangeListener) {
            listeners.remove(listener)
        }
    }

    fun interface CurrencyChangeListener {
        fun onCurrencyChanged(currencyCode: CurrencyCode)
    }
}
