/*
 * Emails one policy document to an address. sendDocument shows the shared loader, picks request
 * parameters by document name, and wraps them as a single-document array. It then launches the API
 * call in a coroutine and posts the parsed result to sendResult for observers.
 */
package home.viewmodel

import loading.LoaderHolder
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.home.PolicyDocumentApi
import app.network.ApiClient
import app.network.ApiResult
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.home.model.SendDocumentEmailRequest
import com.ralrerix.myoldmutual.home.model.SendEmailRequestDocument
import com.ralrerix.myoldmutual.home.model.SendEmailRequestParameters
import java.time.LocalDate
import ixdetix.PolicyValues

class SendContractDocumentViewModel(application: Application) : BaseViewModel(application) {

    private val emailApi = ApiClient.retrofit.create(PolicyDocumentApi::class.java)
    /**
     * Exposed read-only and written only through postResult when a request completes.
     */
    val sendResult: LiveData<ApiResult> = MutableLiveData()

    fun sendDocument(email: String, policyValues: PolicyValues, loggedInUser: String, ccedEmailFlag : Boolean?) {
        log("Requesting email for document")
        LoaderHolder.loader.show()

        // A null name is sent as an empty string. The when below sees the raw null and falls to
        // else.
        val documentName = policyValues.documentName ?: ""
        // borderLetter sends travel details, copySchedule sends the policy name or the user, and
        // each cover letter sends date, policy number and asset. Any other name, null included,
        // sends only an empty name.
        var params = when(policyValues.documentName){
            "borderLetter" -> {
                val countryOfTravel = policyValues.countryOfTravel
                // ISO-8601 local date from the device clock and time zone.
                val requestDate = LocalDate.now().toString()
                val idNumber = null
                val regNumber = policyValues.selectedAssetId
                val travelingDate = policyValues.travelingDate?.toString()
                val returnDate = policyValues.returnDate?.toString()
                SendEmailRequestParameters(loggedInUser, countryOfTravel, requestDate, idNumber, regNumber, travelingDate, returnDate)
            }
            "copySchedule" -> {
                SendEmailRequestParameters(policyValues.name ?: loggedInUser, null, null, null, null, null, null)
            }
            "CoverMotorcycleLetter", "CoverMotorLetter", "CoverBuildingLetter", "CoverTrailerLetter" -> {
                SendEmailRequestParameters(loggedInUser, null,
                    policyValues.date?.toString(), policyValues.policyNumber, policyValues.selectedAssetId, null, null)
            }
            else -> {
                SendEmailRequestParameters("", null, null, null, null, null, null)
            }
        }
        val requestDocument = arrayOf(
            SendEmailRequestDocument(
                documentName = documentName,
                parameters = params
            )
        )

        launch {
            val result = emailApi.sendDocumentEmail(
                SendDocumentEmailRequest(
                    requestDocument,
                    email,
                    policyValues.policyNumber?.toIntOrNull() ?: 0,
                    ccedEmailFlag
                )
            )

            postResult(sendResult, ApiResult.parse(result))
        }
    }
}
