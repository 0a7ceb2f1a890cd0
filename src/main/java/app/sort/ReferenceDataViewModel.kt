/*
 * Holds the reference lists for registration, country phone codes and national registration types,
 * each as a Resource in LiveData. Requests run in launched coroutines, and each result is posted
 * through postResource. Loading national types is handed to NationalRegistrationTypesFetcher,
 * which calls back into this view model's api and postResource.
 */
package app.sort

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.registration.network.RegistrationApi
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode
import com.ralrerix.myoldmutual.registration.model.NationalRegistrationType

class ReferenceDataViewModel(application: Application): BaseViewModel(application) {
  val nationalRegistrationTypes: LiveData<app.result.Resource<List<NationalRegistrationType>>> = MutableLiveData()
    internal val api = ApiClient.retrofit.create(RegistrationApi::class.java)
  val countryPhoneCodes: LiveData<app.result.Resource<List<CountryPhoneCode>>> = MutableLiveData()

  fun getCountryPhoneCodes(comparator: Comparator<CountryPhoneCode>? = null) {
    log("Attempting to retrieve country phone codes...")

    // Cleared before the request so observers do not keep the previous list while this one loads.
    clear(countryPhoneCodes)

    launch {
      val response = api.getCountryPhoneCodes()

      val resource = app.result.Resource(
        response.body()?.let { it.sortedWith(comparator ?: countryNameComparator{ it.countryName }) },
        response.raw().code
      )

      postResource(countryPhoneCodes, resource)
    }
  }

  /** Loads both reference lists: the country phone codes and the national registration types. */
  fun getReferenceData() {
    getCountryPhoneCodes()
    loadNationalRegistrationTypes(null)
  }

  /** With no comparator, the types are sorted by country name. */
  fun loadNationalRegistrationTypes(comparator: Comparator<NationalRegistrationType>?) {
    launch { NationalRegistrationTypesFetcher(this@ReferenceDataViewModel, comparator).fetch() }
  }

  fun loadReferenceData() = getReferenceData()

  /**
   * False until a Resource has been posted, and while the last one posted is not successful.
   */
  fun isCountryPhoneCodesLoaded() = countryPhoneCodes.value?.let { it.isSuccessful } ?: false

  /**
   * A property named isCountryPhoneCodesLoaded would get a JVM getter with the same signature as
   * the function above; the JvmName keeps the two apart.
   */
  @get:JvmName("countryPhoneCodesLoaded")
  val isCountryPhoneCodesLoaded: Boolean get() = isCountryPhoneCodesLoaded()

  fun isNationalRegistrationTypesLoaded() = nationalRegistrationTypes.value?.let { it.isSuccessful } ?: false

  fun <T> postResource(liveData: LiveData<T>, value: T) = updateLiveData(liveData, value)

  companion object {
    // Matches runs of characters from the Unicode Combining Diacritical Marks block.
    @JvmField
    val diacriticsRegex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
  }
}

/** Orders by the selected country name, ignoring diacritics, with South Africa first. */
@Suppress("UNCHECKED_CAST")
fun <T> countryNameComparator(selector: (T) -> String): Comparator<T> = CountryNameComparator(selector) as Comparator<T>
