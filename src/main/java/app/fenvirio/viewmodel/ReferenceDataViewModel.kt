/*
 * Holds quote and application reference data and answers lookups against the quote data. refresh
 * and getReferenceData launch the fetch classes, which post into the two LiveData fields.
 * buildCoverOptions and findRatePremium read quoteReferenceData.value, so until the quote fetch
 * has posted, they see no plans and return an empty list or null.
 */
package app.fenvirio.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.fragment.ext.addIfNotNull
import app.fragment.ext.findCoverOption
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverOption
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverageLimit
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.RelationType
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationReferenceData
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioQuoteReferenceData
import fenvirio.FenviRioService
import kotlinx.coroutines.Dispatchers

class ReferenceDataViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each view model builds its own service proxy from the shared Retrofit instance, and the
     * fetch classes call the service through this field.
     */
    val apiService = ApiClient.retrofit.create(FenviRioService::class.java)

    /**
     * Declared as LiveData but created as MutableLiveData, which the fetch classes cast back to in
     * order to post.
     */
    val quoteReferenceData: LiveData<Resource<FenviRioQuoteReferenceData>> = MutableLiveData()
    val applicationReferenceData: LiveData<Resource<FenviRioApplicationReferenceData>> = MutableLiveData()

    fun resetReferenceData(vararg liveData: LiveData<*>) = clearLiveData(*liveData)

    /** Fetches the quote reference data again. */
    fun refresh() = launch(Dispatchers.Main) { QuoteReferenceDataFetch(this@ReferenceDataViewModel).run() }

    /** Fetches the application reference data. */
    fun getReferenceData() = launch(Dispatchers.Main) { ApplicationReferenceDataFetch(this@ReferenceDataViewModel).run() }

    fun buildCoverOptions(relationType: RelationType): List<CoverOption> {
        val coverOptions = mutableListOf<CoverOption>()

        val options = quoteReferenceData.value?.value?.plans?.firstOrNull {
            it.details.planType == CoverageLimit.DIRECT_FAMILY
        }?.details?.coverOptions ?: emptyList()
        // Individual is always tried first. For a Family label the order is therefore Individual,
        // SingleFamily, Family, with any option that findCoverOption does not return left out.
        coverOptions.addIfNotNull(options.findCoverOption("Individual"))

        // Any label other than SingleFamily or Family adds nothing beyond Individual.
        when (relationType.label) {
            "SingleFamily" -> {
                coverOptions.addIfNotNull(options.findCoverOption("SingleFamily"))
            }
            "Family" -> {
                coverOptions.addIfNotNull(options.findCoverOption("SingleFamily"))
                coverOptions.addIfNotNull(options.findCoverOption("Family"))
            }
        }

        return coverOptions.toList()
    }

    // Relation type with the lowest code among the members that have one
    fun findCoverTypeForMembers(members: List<CoveredMember>): RelationType {
        // minOf throws NoSuchElementException when no member has a direct family type. With codes
        // 3, 1 and 1 it picks 1.
        val lowestCode = members
            .filter { it.directFamilyType != null }
            .minOf { it.directFamilyType!!.code }
        // first throws if no RelationType has the chosen code.
        return RelationType.values().first { it.code == lowestCode }
    }

    fun findRatePremium(
        coverageLimit: CoverageLimit,
        coverOption: CoverOption,
        age: Int,
        coverAmount: Int
    ) : Int? {
        return quoteReferenceData
            .value
            ?.value
            ?.plans
            ?.firstOrNull { it.details.planType == coverageLimit }
            ?.rates
            ?.firstOrNull {
                // Product codes match case-insensitively, the age must fall within the rate's
                // range, and the cover amount must be equal. The first matching rate wins, and
                // missing data or no match gives null.
                it.productCode.equals(coverOption.productCode, ignoreCase = true) && it.ageRange.contains(age) && it.coverAmount == coverAmount
            }?.premium
    }
}
