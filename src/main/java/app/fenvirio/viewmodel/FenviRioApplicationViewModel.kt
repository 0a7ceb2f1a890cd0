/*
 * Keeps one FenviRioApplicationData in memory, stores it as JSON under the "fenvirio_application"
 * preference key, and shows it to screens through three LiveData streams. The constructor restores
 * the saved data. The add, replace and delete methods change the member and beneficiary lists in
 * place, save the whole object and publish the changed list again. Limits per plan type, per
 * dependant relation and for beneficiaries are checked before anything is inserted.
 */
package app.fenvirio.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.fragment.ext.addFirstItem
import app.fragment.ext.findCoverOption
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverageLimit
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.PersonalInformation
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.RelationType
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationData
import serializers.SerializerHolder as JsonProvider

class FenviRioApplicationViewModel(androidApplication: Application) : BaseViewModel(androidApplication) {
    /**
     * This is lazy, so the preferences are fetched on the first getPreferences call. The
     * constructor makes that call, so they resolve during construction.
     */
    private val preferences = lazy { MyRalreRixApplication.preferences }

    /**
     * These are exposed read-only, and the code shown changes them only through updateLiveData and
     * clearLiveData. The payment details stream starts with no value.
     */
    val coveredMembersLiveData: LiveData<List<CoveredMember>> = MutableLiveData(emptyList())
    val beneficiariesLiveData: LiveData<List<Beneficiary>> = MutableLiveData(emptyList())
    val paymentDetailsLiveData: LiveData<FenviRioApplicationData.PaymentDetails> = MutableLiveData()

    @get:JvmName("getApplicationData")
    var application: FenviRioApplicationData
    var isModified = false

    init {
        // If no string is stored, a fresh application is used and nothing is published, so the
        // LiveData keep their initial values. If a stored string fails to decode, a fresh
        // application is also used, but that one is published.
        val eaiPlusApplication: FenviRioApplicationData =
            getPreferences().getString("fenvirio_application", null)?.let {
                try {
                    // Shared JSON instance, created on first use
                    val json = synchronized(JsonProvider.lock) {
                        if (JsonProvider.instance == null) {
                            JsonProvider.instance = JsonProvider.create()
                        }
                        requireNotNull(JsonProvider.instance)
                    }
                    json.decodeFromString(FenviRioApplicationData.serializer(), it)
                } catch (e: Exception) {
                    FenviRioApplicationData()
                }.also {
                    launch {
                        updateLiveData(paymentDetailsLiveData, it.paymentDetails)
                        updateLiveData(coveredMembersLiveData, it.coveredMembers)
                        updateLiveData(beneficiariesLiveData, it.beneficiaries)
                    }
                }
            } ?: run {
                FenviRioApplicationData()
            }

        application = eaiPlusApplication
    }

    fun getPreferences(): SharedPreferences {
        return preferences.value
    }

    /**
     * Clears the fields in memory and deletes the stored JSON. The three LiveData keep whatever
     * they last published.
     */
    fun clearApplication() {
        application.quoteNumber = null
        application.coveredMembers.clear()
        application.beneficiaries.clear()

        with(application.paymentDetails) {
            bank = null
            accountNumber = null
            accountType = null
            debitOrderDate = null
        }

        getPreferences().edit {
            remove("fenvirio_application")
            apply()
        }
    }

    /**
     * Empties the lists and payment fields and pushes empty values to the LiveData.
     * clearApplication then drops the quote number and removes the stored copy, so the next
     * constructor starts fresh.
     */
    fun resetApplication() {
        application.coveredMembers.clear()
        updateLiveData(coveredMembersLiveData, emptyList())

        application.beneficiaries.clear()
        updateLiveData(beneficiariesLiveData, emptyList())

        with(application.paymentDetails) {
            bank = null
            accountNumber = null
            accountType = null
            debitOrderDate = null
        }
        clearLiveData(paymentDetailsLiveData)

        clearApplication()
    }

    /**
     * Writes the whole application under the same key the constructor reads, so a later
     * constructor restores exactly this state.
     */
    fun saveApplication() {
        getPreferences().edit {
            val json = synchronized(JsonProvider.lock) {
                if (JsonProvider.instance == null) {
                    JsonProvider.instance = JsonProvider.create()
                }
                requireNotNull(JsonProvider.instance)
            }
            putString(
                "fenvirio_application",
                json.encodeToString(FenviRioApplicationData.serializer(), application)
            )
            apply()
        }
    }

    /**
     * Returns the first member in list order that still lacks personal information. Returns null
     * when every member has it or the list is empty.
     */
    fun findIncompleteMember(): CoveredMember? =
        application.coveredMembers.firstOrNull { it.personalInformation == null }

    /**
     * The dependant checks below look only at the main member; with none they return false. A
     * dependant is allowed only where the quoted cover asked for one (the spouse box gives the
     * "Family" option, the child box "SingleFamily"): one spouse and seven children at most; any
     * other relation is always refused. With seven children, 7 < 7 is false.
     */
    fun canAddDependantOfType(relationType: RelationType): Boolean {
        // When coverOptions is empty, the member's single coverOption is used for the relation
        // label lookup.
        return getMainMember()?.takeIf { member ->
            member.coverOptions.ifEmpty { listOf(member.coverOption) }.findCoverOption(relationType.label) != null
        }?.let { member ->
            member.relatedCoveredMembers.count {
                it.directFamilyType == relationType
            } < when (relationType) {
                RelationType.SPOUSE -> 1
                RelationType.CHILD -> 7
                else -> 0
            }
        } ?: run {
            false
        }
    }

    fun hasDependantOfType(relationType: RelationType): Boolean {
        return getMainMember()?.let {
            it.relatedCoveredMembers.any {
                it.directFamilyType == relationType
            }
        } ?: run {
            false
        }
    }

    /**
     * A refused member is not inserted, but saveApplication runs in both outcomes. The result
     * tells the caller whether the limit allowed the addition.
     */
    fun addCoveredMember(coveredMember: CoveredMember): Boolean {
        return if (canAddCoveredMemberOfType(coveredMember.planType)) {
            application.coveredMembers.addFirstItem(coveredMember)
            true.also {
                updateLiveData(
                    coveredMembersLiveData,
                    application.coveredMembers
                )
            }
        } else {
            false
        }.also {
            saveApplication()
        }
    }

    /**
     * Counts top-level members of this plan type against its limit. A second DIRECT_FAMILY member
     * gives 1 < 1 and is refused, and a fourth PARENTS member gives 3 < 4 and is allowed. A null
     * or any other type has limit 0 and is always refused.
     */
    fun canAddCoveredMemberOfType(type: CoverageLimit?): Boolean =
        application.coveredMembers.count { it.planType == type } <
            when (type) {
                CoverageLimit.DIRECT_FAMILY -> 1
                CoverageLimit.PARENTS -> 4
                CoverageLimit.EXTENDED_FAMILY -> 10
                else -> 0
        }

    /**
     * Finds old by equality and puts new at the same position, so list order is kept. When old is
     * absent, new goes through addCoveredMember and its plan-type limit, which may return false.
     */
    fun replaceCoveredMember(old: CoveredMember, new: CoveredMember) =
        application.coveredMembers.indexOf(old).let { index ->
            if (index >= 0) {
                application.coveredMembers.removeAt(index)
                application.coveredMembers.add(index, new)
                saveApplication()
                updateLiveData(
                    coveredMembersLiveData,
                    application.coveredMembers
                )
                true
            } else {
                addCoveredMember(new)
            }
        }

    /** The member who takes out the plan: the direct-family member, when one is covered. */
    fun getMainMember(): CoveredMember? = application.coveredMembers.firstOrNull { it.isDirectFamily }

    /** Removes [member] from the cover, then saves and publishes the list. */
    fun deleteMember(member: CoveredMember) {
        if (application.coveredMembers.remove(member)) {
            saveApplication()
            updateLiveData(coveredMembersLiveData, application.coveredMembers)
        }
    }

    /**
     * Stores the personal details entered for [coveredMember] with its chosen [coverAmount]. A
     * spouse or child of the main member is put in (or replaced within) the main member's list.
     */
    fun setCoveredMemberPersonalInformation(
        coveredMember: CoveredMember,
        title: CharSequence?,
        firstName: CharSequence?,
        surname: CharSequence?,
        dateOfBirth: LocalDate?,
        coverAmount: Float
    ) {
        val birthDate = requireNotNull(dateOfBirth)
        // Age counts whole years, so 33 years and 364 days gives 33. The cover amount is
        // truncated, so 1500.9 becomes 1500.
        val updated = CoveredMember(
            coveredMember,
            ChronoUnit.YEARS.between(birthDate, LocalDate.now()).toInt(),
            PersonalInformation(title.toString(), firstName.toString(), surname.toString(), birthDate),
            coverAmount.toInt(),
            null,
            null
        )
        val mainMember = getMainMember()
        // Without a main member, a spouse or child takes the top-level replace in the else branch,
        // where a new entry must pass the plan-type limit.
        if (mainMember != null && coveredMember.isDirectFamily && coveredMember.directFamilyType != RelationType.MYSELF) {
            val related = mainMember.relatedCoveredMembers.toMutableList()
            // indexOf matches the entry as it was before this update. The first save therefore
            // appends, and later saves overwrite in place.
            val index = related.indexOf(coveredMember)
            if (index >= 0) related[index] = updated else related.add(updated)
            // The main member is rebuilt with the new list and swapped for the old one. That
            // replace also saves and publishes the covered members.
            replaceCoveredMember(mainMember, CoveredMember(mainMember, relatedCoveredMembers = related))
        } else {
            replaceCoveredMember(coveredMember, updated)
        }
    }

    /**
     * At most ten beneficiaries are allowed. With ten present, 10 < 10 is false, and nothing is
     * changed or saved.
     */
    fun addBeneficiary(beneficiary: Beneficiary): Boolean {
        return if (application.beneficiaries.size < 10) {
            application.beneficiaries.addFirstItem(beneficiary)
            true.also {
                saveApplication()
                updateLiveData(
                    beneficiariesLiveData,
                    application.beneficiaries
                )
            }
        } else {
            false
        }
    }
}
