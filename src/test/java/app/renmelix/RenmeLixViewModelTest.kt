/*
 * Sends call-back requests through RenmeLixViewModel and reads back what the backend stored. Every
 * call writes its outcome to the shared renmeLixResult. send clears that value before each call so
 * that an equal enum from the previous call is not taken as the new result. storedCallBacks lists
 * the kind of each stored call-back in the order it was stored. idAged builds ID numbers that
 * carry a valid check digit for a chosen age.
 */
package app.renmelix

import app.network.ApiResult
import backend.BackendServer
import com.ralrerix.myoldmutual.renmelix.model.IncompleteApplicationRenmeLixRequest
import com.ralrerix.myoldmutual.renmelix.model.InsureRenmeLix
import com.ralrerix.myoldmutual.renmelix.model.RenmeLix
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.FenviRioRenmeLixRequest
import com.ralrerix.myoldmutual.renmelix.model.omf.EmploymentType
import com.ralrerix.myoldmutual.renmelix.model.omf.OmfRenmeLixRequest
import com.ralrerix.myoldmutual.renmelix.model.omf.WageFrequency
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StartedApp
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Call me back and the loans enquiry: RenmeLixViewModel → RenmeLixApi → the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RenmeLixViewModelTest {
    private lateinit var model: RenmeLixViewModel

    @Before
    fun signIn() {
        StartedApp.signIn()
        model = RenmeLixViewModel(RuntimeEnvironment.getApplication())
    }

    /** Sends one request (the result is an enum, so the last one is cleared first). */
    private fun send(call: () -> Unit): ApiResult {
        // ApiResult is an enum, so a second OK is the same object as the first; clearing the value
        // lets await see the new one.
        model.clearLiveData(model.renmeLixResult)
        // Runs the main looper so that the clear has taken effect before the call starts.
        StartedApp.idle()
        return StartedApp.await(model.renmeLixResult, call)
    }

    private fun storedCallBacks() =
        (BackendServer.state.demo.store["profile.callBacks"] as JsonArray).map { it.jsonObject["kind"]!!.jsonPrimitive.content }

    /** An ID number of someone aged [years], with a valid check digit (as the loans form accepts it). */
    private fun idAged(years: Long): String {
        // The date of birth is the first six digits, formatted yyMMdd; the fixed six digits after
        // it complete the twelve.
        val first12 = LocalDate.now().minusYears(years).format(DateTimeFormatter.ofPattern("yyMMdd")) + "500908"
        // The Luhn sum: the 0 placeholder is added before reversing, so every odd index, counted
        // from the right, is a payload digit that gets doubled. A doubled value over 9 loses 9, so
        // 7 becomes 14 and then 5.
        val sum = (first12 + "0").reversed().mapIndexed { i, c ->
            val d = c.digitToInt(); if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        // The check digit rounds the sum up to a multiple of 10. A sum of 47 gives 3, and a sum of
        // 50 gives (10 - 0) % 10 = 0.
        return first12 + (10 - sum % 10) % 10
    }

    @Test
    fun leavingAnIncompleteApplicationAsksForACallBack() {
        val result = send {
            model.runIncompleteApplicationCall(IncompleteApplicationRenmeLixRequest("Thandi", "Demo", "+27821234567"))
        }
        assertEquals(ApiResult.OK, result)
        assertEquals(listOf("INCOMPLETE_APPLICATION"), storedCallBacks())
    }

    @Test
    fun callMeBackForALeadInsuranceAndTheFuneralPlan() {
        // As SubmitRenmeLixFragment.submitRenmeLix builds them for its three flows.
        val lead = send {
            model.submitRenmeLix(RenmeLix("Thandi", "Demo", "+27821234567", "contact-us-general"))
        }
        assertEquals(ApiResult.OK, lead)
        val insure = send {
            model.submitInsureRenmeLix(InsureRenmeLix(idAged(40), "Thandi", "Demo", "+27821234567", "thandi@example.com",
                "Morning", "I want to add my car", "Car",
                attachments = listOf(InsureRenmeLix.Attachment("aGVsbG8=", "licence.pdf"))))
        }
        assertEquals(ApiResult.OK, insure)
        val funeral = send {
            model.submitFenviRioRenmeLix(FenviRioRenmeLixRequest("Thandi", "Demo", "+27821234567", true, emptyList()))
        }
        assertEquals(ApiResult.OK, funeral)
        // Each of the three flows stores one call-back, in the order sent.
        assertEquals(listOf("GENERAL", "INSURE", "FENVIRIO"), storedCallBacks())
    }
}
