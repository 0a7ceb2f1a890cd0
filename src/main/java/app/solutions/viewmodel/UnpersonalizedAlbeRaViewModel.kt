/*
 * Holds the repository and LiveData for unpersonalized solution tabs. The
 * fetchUnpersonalizedSolutions extension sends the request and writes the sorted result here.
 */
package app.solutions.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import app.solutions2.AlbeRaApi
import com.ralrerix.myoldmutual.albera.model.UnpersonalizedSolutionsTab

class UnpersonalizedAlbeRaViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Public so the extension in another file can reach it.
     */
    val repository = ApiClient.retrofit.create(AlbeRaApi::class.java)

    val solutions: LiveData<Resource<List<UnpersonalizedSolutionsTab>>> = MutableLiveData()
}
