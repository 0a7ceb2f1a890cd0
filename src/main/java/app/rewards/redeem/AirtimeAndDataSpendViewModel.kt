/*
 * Drives the airtime and data screens. Each load starts a main-dispatcher coroutine that runs a
 * lambda object, and that object writes its Resource into one of the two LiveData fields here.
 * getLanding marks the landing as loading first, but loadDataBundles does not.
 */
package app.rewards.redeem

import kotlinx.coroutines.Dispatchers
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.result.Resource
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.NetworkProvidersLanding
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.FixedValueVoucher
import app.fragment.ext.getRemoteInt

class AirtimeAndDataSpendViewModel(application:Application):SpendBaseViewModel(application) {
	/**
	 * Declared as LiveData but built as MutableLiveData, so the lambdas can cast it back and set
	 * it while observers only read.
	 */
	val networkLanding:LiveData<Resource<NetworkProvidersLanding>> = MutableLiveData()
	val voucherList:LiveData<Resource<List<FixedValueVoucher>>> = MutableLiveData()
	var providerCode:String? = null
	
	/** The landing under the name the providers screen uses. */
	val landingResult get() = networkLanding
	
	/**
	 * The default limit is read from the remote flag on each call that omits the argument.
	 */
	fun getLanding(previousPurchases:Int = MyRalreRixApplication.remoteFlags.getRemoteInt("mom_rewards_previousPurchaseLimit")) {
		setLoading(networkLanding)
		launch(Dispatchers.Main) {
			AirtimeLandingLambda(this@AirtimeAndDataSpendViewModel, previousPurchases).invoke()
		}
	}
	
	fun loadDataBundles(providerCode:String) {
		launch(Dispatchers.Main) {
			AirtimeDataBundlesLambda(this@AirtimeAndDataSpendViewModel, providerCode).invoke()
		}
	}
	
	/**
	 * True only when the voucher list holds a value and the last requested provider code equals
	 * the argument. For example, after bundles load for one code, asking about a different code
	 * returns false.
	 */
	fun hasVouchersFor(providerCode:String) = voucherList.value?.hasValue == true && this.providerCode == providerCode
}
