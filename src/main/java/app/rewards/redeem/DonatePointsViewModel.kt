/*
 * Loads the donation landing, doing the fetch inline instead of through a lambda class.
 * loadLanding first sets the LiveData to loading. A main-dispatcher coroutine then calls the API
 * and replaces that state with a Resource built from the body or, on failure, from the converted
 * error body.
 */
package app.rewards.redeem

import kotlinx.coroutines.Dispatchers
import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.rewards.model.spend.donate.DonationLanding

class DonatePointsViewModel(application:Application):SpendBaseViewModel(application) {
	/**
	 * Exposed read-only; the coroutine casts it back to MutableLiveData to set the value.
	 */
	val donationLanding:LiveData<Resource<DonationLanding>> = MutableLiveData()
	
	fun loadLanding() {
		setLoading(donationLanding)
		launch(Dispatchers.Main) {
			val liveData = donationLanding
			val response = api.getDonationLanding()
			val result = ApiResult.parse(response)
			(liveData as MutableLiveData<Resource<DonationLanding>>).value = if(result.isSuccessful) Resource(
				response.body(),
				result,
			) else Resource(
				response.errorBody()?.let {
					try {
						ApiClient.retrofit.responseBodyConverter<DonationLanding>(
							DonationLanding::class.java,
							DonationLanding::class.java.annotations
						).convert(it)
					} catch(e:Exception) {
						Log.w(tag, "The below is non-critical unless using the response as an error object.")
						Logger2.log("Failed to parse error body: ", e.message, level = Logger2.Level.WARNING, tag = tag)
						null
					}
				},
				result,
			)
		}
	}
}
