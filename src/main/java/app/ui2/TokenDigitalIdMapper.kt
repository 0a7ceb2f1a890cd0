/*
 * Builds a SurveyTask from a token and a digital ID, using the application's userModel or
 * CurrencyCode.ZAR when that is null.
 */
package app.ui2

import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.myoldmutual.MyRalreRixApplication

class TokenDigitalIdMapper(private val application: MyRalreRixApplication) : (String, String) -> SurveyTask {

    override fun invoke(token: String, digitalId: String): SurveyTask {
        return SurveyTask(token, digitalId, application.userModel ?: CurrencyCode.ZAR)
    }
}
