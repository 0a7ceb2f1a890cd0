package app.rewards.redeem

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.rewards.model.spend.donate.DonationLanding

class DonatePointsViewModel(application:Application):SpendBaseViewModel(application) {
	val donationLanding:LiveData<Resource<DonationLanding>> = MutableLiveData()
	
	fun loadLanding() {
		// The loading state is set first so the screen shows progress until the assignment below
		// replaces it.
		showLoading(donationLanding)
		launch {
			val liveData = donationLanding
			val response = api.getDonationLanding()
			val result = ApiResult.parse(response)
			(liveData as MutableLiveData<Resource<DonationLanding>>).value = if(result.isSuccessful) Resource(
				data = response.body(),
				result = result,
			) else Resource(
				data = response.errorBody()?.let {
					try {
						ApiClient.retrofit.responseBodyConverter<DonationLanding>(
							DonationLanding::class.java,
							DonationLanding::class.java.annotations
						).convert(it)
					} catch(e:Exception) {
						Log.w(logTag, "The below is non-critical unless using the response as an error object.")
						Logger2.log("Failed to parse error body: ", e.message, level = Logger2.Level.WARNING, tag = logTag)
						null
					}
				},
				result = result,
			)
		}
	}
}
