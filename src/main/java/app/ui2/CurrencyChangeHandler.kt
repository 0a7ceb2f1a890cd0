/*
 * Applies a currency picked in the navigation drawer; null does nothing. When the app config
 * source is a SurveyTask, the currency is stored there and every registered listener is told. Then
 * the controller takes the currency, remote config is reapplied, and home is opened if
 * NotHomeDestinationCheck allows. Finally an analytics event logs the code and the drawer closes.
 */
package app.ui2

import app.config.AppConfig
import app.fragment.ext.navigateIfCondition
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R

internal class CurrencyChangeHandler(private val controller: NavigationDrawerController) : (CurrencyCode?) -> Unit {
    override fun invoke(currency: CurrencyCode?) {
        if (currency == null) return

        val t = AppConfig.instance.source
        if (t is SurveyTask) {
            t.selectedCurrency = currency
            SurveyTask.listeners.forEach { listener ->
                listener.onCurrencyChanged(currency)
            }
        }

        controller.currency = currency

        // Throws IllegalArgumentException when remote config is null, after the currency is
        // already set but before navigating or closing.
        val rc = requireNotNull(controller.remoteConfig)
        controller.applyRemoteConfig(rc)

        controller.navController.navigateIfCondition(R.id.homeFragment, NotHomeDestinationCheck(controller))

        val analytics = MyRalreRixApplication.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
            param(FirebaseAnalytics.Param.CONTENT_TYPE, "currency_selected")
            param(FirebaseAnalytics.Param.ITEM_ID, "${currency.name}")
        }

        controller.closeDrawer()
    }
}
