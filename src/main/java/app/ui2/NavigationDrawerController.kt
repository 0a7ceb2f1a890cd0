/*
 * Drives an end-edge side drawer: it sizes the drawer to three quarters of the screen width, keeps
 * it locked closed except while open, and wires sign-out, close, currency and menu clicks to
 * handlers given this controller. Sign-out tries two surveys in order and ends the session only
 * when neither is enabled. applyRemoteConfig stores the config so setUnpaidPolicyCount can reapply
 * it after setting onClose, which the unpaid-premiums item needs.
 */
package app.ui2

import android.view.View
import androidx.core.view.GravityCompat
import androidx.core.view.updateLayoutParams
import androidx.drawerlayout.widget.DrawerLayout
import androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED
import androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED
import androidx.navigation.NavController
import app.config.AppConfig
import app.fragment.ext.navigateWithDefaultOptions
import app.listeners.DispatchingClickListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.customer.model.Customer
import com.ralrerix.myoldmutual.garlato.fragments.GarlaToFragment
import com.ralrerix.myoldmutual.garlato.model.QuestionType
import com.ralrerix.myoldmutual.databinding.NavigationDrawerBinding

class NavigationDrawerController(val navController: NavController, val drawer: DrawerLayout) {

    /**
     * Decides whether a survey of a type and code is enabled for a source id; a null result, or no
     * selector at all, counts as disabled.
     */
    var surveySelector: ((QuestionType, String, String?) -> Boolean?)? = null
    /**
     * Set only by setUnpaidPolicyCount here; while null the unpaid-premiums item stays hidden.
     */
    var onClose: (() -> Unit)? = null
    /**
     * Last config passed to applyRemoteConfig, reused when the unpaid policy count arrives later.
     */
    var remoteConfig: FirebaseRemoteConfig? = null
    var currency: CurrencyCode = CurrencyCode.ZAR

    /**
     * Declared above the init block so it is bound before init sets its click listeners.
     */
    val binding = NavigationDrawerBinding.bind(drawer.findViewById(R.id.sideDrawerNavView)).apply {
        root.apply {
            updateLayoutParams {
                // For example a 1080-pixel-wide screen gives an 810-pixel drawer, truncated to an
                // Int.
                val drawerSize = ScreenMetrics.screenWidth * .75f
                width = drawerSize.toInt()
            }
        }
    }

    private fun isSurveyEnabled(type: QuestionType, code: String): Boolean {

        val selector = surveySelector ?: return false
        val sourceId = AppConfig.instance.source?.digitalId

        // Compared with true so a null answer counts as not enabled.
        return (selector(type, code, sourceId) == true)
    }

    init {
        drawer.apply {
            /* Closed initially. */
            setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED)
            /* Re-lock when closed. */
            addDrawerListener(DrawerLockListener())
        }

        /* Sign out... */
        binding.logOutButton.setOnClickListener(DispatchingClickListener({
            // The first enabled survey wins: VI_EXPERIENCE is checked before TC_SENTIMENT, and the
            // second is queried only if the first is off.
            when {
                isSurveyEnabled(QuestionType.VISITOR_INTENT, "VI_EXPERIENCE") -> {
                    // Opens the survey with session-invalidating arguments instead of ending the
                    // session here.
                    navController.navigateWithDefaultOptions(
                        R.id.action_global_garlaToFragment,
                        GarlaToFragment.createInvalidateSessionArguments(
                            "VI_EXPERIENCE", true
                        )
                    )
                }
                isSurveyEnabled(QuestionType.TASK_COMPLETION, "TC_SENTIMENT") -> {
                    navController.navigateWithDefaultOptions(
                        R.id.action_global_garlaToFragment,
                        GarlaToFragment.createInvalidateSessionArguments(
                            "TC_SENTIMENT", true
                        )
                    )
                }
                else -> {
                    // Reached only when neither survey is enabled, including when surveySelector
                    // is null.
                    AppConfig.instance.endSession(false, true)
                }
            }
        }, this))

        binding.closeButton.setOnClickListener(DispatchingClickListener(EmptyClickHandler, this))

        binding.currencyList.onCheckedChangedListener = CurrencyChangeHandler(this)

        binding.menuItemUnpaidPremiums.setOnClickListener(DispatchingClickListener(ButtonClickHandler(this), this))
        binding.menuItemDocuments.setOnClickListener(DispatchingClickListener(ViewDocumentsClickHandler(this), this))
        binding.menuItemContactUs.setOnClickListener(DispatchingClickListener(ContactUsClickHandler(this), this))
        binding.menuItemSettings.setOnClickListener(DispatchingClickListener(SettingsClickHandler(this), this))
        binding.menuItemTermsAndConditions.setOnClickListener(DispatchingClickListener(TermsClickHandler(this), this))

        (AppConfig.instance.source as? SurveyTask)?.let { showGreeting(it.customer) }
    }

    fun openDrawer() {
        /* Locked until opened; the drawer listener then unlocks it. */
        drawer.setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED)
        drawer.openDrawer(GravityCompat.END)
    }

    fun closeDrawer() {
        drawer.closeDrawer(GravityCompat.END)
    }

    /**
     * Opening unlocks the drawer and closing locks it closed again.
     */
    inner class DrawerLockListener : DrawerLayout.SimpleDrawerListener() {

        override fun onDrawerOpened(view: View) {
            drawer.setDrawerLockMode(LOCK_MODE_UNLOCKED)
        }

        override fun onDrawerClosed(view: View) {
            drawer.setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED)
        }
    }

    /**
     * A null customer or first name fills the greeting with an empty string.
     */
    fun showGreeting(customer: Customer?) {
        binding.welcomeMessage.text = drawer.context.getString(
            R.string.navDrawer_greeting, customer?.firstName ?: ""
        )
    }

    fun setCurrencies(currencies: List<CurrencyCode>) {
        // Falls back to ZAR when the source is not a SurveyTask or has no selected currency.
        val currencyCode = (AppConfig.instance.source as? SurveyTask)?.selectedCurrency ?: CurrencyCode.ZAR

        binding.currencyList.bindCurrencies(currencyCode, currencies)
        // A customer with products in more than one currency can switch between those profiles.
        (AppConfig.instance.source as? SurveyTask)?.canSwitchProfile = currencies.size > 1
    }

    /**
     * The unpaid premiums item opens the notice screen when there are unpaid policies, else the
     * no-unpaid-premiums screen; it is shown once the count is known.
     */
    fun setUnpaidPolicyCount(count: Int) {
        // Setting onClose first is what lets the reapplied config make the unpaid-premiums item
        // visible.
        onClose = PremiumManagementClickAction(count, this)
        // Skipped when no config has been applied yet; applyRemoteConfig will then check onClose
        // itself.
        remoteConfig?.let { applyRemoteConfig(it) }
    }

    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        this.remoteConfig = remoteConfig

        // A flag missing from remote config reads false, hiding the item.
        binding.menuItemDocuments.visibility = when {
            remoteConfig.getBoolean("documents") -> View.VISIBLE
            else -> View.GONE
        }
        // All three conditions must hold; with the flag on and currency ZAR, the item stays hidden
        // until setUnpaidPolicyCount has run.
        binding.menuItemUnpaidPremiums.visibility = when {
            remoteConfig.getBoolean("premiumManagement") &&
                    currency == CurrencyCode.ZAR &&
                    onClose != null -> View.VISIBLE
            else -> View.GONE
        }
    }
}
