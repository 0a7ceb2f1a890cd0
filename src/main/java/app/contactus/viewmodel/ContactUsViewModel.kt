/*
 * Holds the contact-us screen's state as three LiveData streams (contact groups, MFA contact
 * details and the feedback result), which screens observe. Each public load or submit method
 * starts a coroutine on the main dispatcher that runs a suspend extension. That extension writes
 * its field by casting it back to MutableLiveData, so only code that makes the cast sets values.
 */
package app.contactus.viewmodel

import android.app.Application
import contactus.serializers.ContactUsItem
import kotlinx.coroutines.Dispatchers
import loading.LoaderHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contactus.api.ContactUsApi
import app.network.ApiClient
import app.result.Resource
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.contactus.model.ContactUsGroup
import com.ralrerix.myoldmutual.contactus.model.MfaContactUs
import com.ralrerix.myoldmutual.contactus.model.feedback.FeedbackResponse

class ContactUsViewModel(application: Application) : BaseViewModel(application) {

    val repository: ContactUsApi = ApiClient.retrofit.create(ContactUsApi::class.java)

    val contactUsGroups: LiveData<Resource<List<ContactUsGroup>>> = MutableLiveData<Resource<List<ContactUsGroup>>>()

    val mfaContactUs: LiveData<Resource<MfaContactUs>> = MutableLiveData<Resource<MfaContactUs>>()

    val feedbackResponse: LiveData<Resource<FeedbackResponse>> = MutableLiveData<Resource<FeedbackResponse>>()

    /** Shows the loader with [message] while contact information loads. */
    fun setLoadingMessage(message: String) = LoaderHolder.show(message)

    /**
     * The main dispatcher matters because the extensions assign LiveData.value, which must happen
     * on the main thread.
     */
    fun loadContactUsInformation() = launch(Dispatchers.Main) { getContactUsCoroutine() }

    fun getMfaContactUsInformation() = launch(Dispatchers.Main) { getMfaContactUsCoroutine() }

    fun submitFeedback(feedbackRequest: ContactUsItem) = launch(Dispatchers.Main) { sendFeedbackCoroutine(feedbackRequest) }

    fun resetFeedbackResponse() = clearLiveData(feedbackResponse)

}
