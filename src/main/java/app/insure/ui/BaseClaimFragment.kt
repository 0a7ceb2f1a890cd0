package app.insure.ui

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.home.ui.DefaultModalConfig
import app.home.ui.NavButton
import app.home.ui.TextAppearance
import app.home.ui.TextBlock
import app.result.StatusObserver
import app.fragment.ext.getStepIndicator
import app.fragment.ext.getCustomer
import app.interop.htmlStringToSpanned
import app.modal.showModal
import app.core.LoaderHolder
import app.lifecycle.SmartBindingGroupBase
import app.livedata.createCombinedLiveData
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.insure.model.ClaimNotificationRequest
import com.ralrerix.myoldmutual.insure.model.SubClaimType
import insure.viewmodel.InsureClaimsNotificationViewModel

/**
 * Base for claim-notification steps. It shares the activity-scoped claim view model, submits the
 * claim, shows the result modal and shows or hides the step indicator as the back stack changes.
 */
abstract class BaseClaimFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId),
    FragmentManager.OnBackStackChangedListener {
    /**
     * Scoped to the activity, so values entered in earlier steps are visible here.
     */
    private val viewModel: InsureClaimsNotificationViewModel by activityViewModels()

    abstract fun getStepId(): Int

    val visibleWhenActive: Boolean = true

    val stepIndex: Int = 3

    /**
     * The placeholder is replaced before the HTML is parsed, so any markup in replacementText is
     * parsed too.
     */
    fun formatTemplate(template: String, targetText: String, replacementText: String): CharSequence {
        return template.replace(targetText, replacementText).htmlStringToSpanned(requireContext())
    }

    fun submitClaimNotification(
        policyNumber: String,
        saidNumber: String?,
        registrationNumber: String?,
        vinNumber: String?,
        photos: List<String>?
    ) {
        // Shown before the request is built and hidden again in actionHandler once submitStatus
        // reports.
        LoaderHolder.loader.show()
        val state = viewModel.claimValues
        // Nothing is sent when no claim type is set. phoneNumber, email and dateOfIncident must
        // already be filled in, or the !! throws.
        state.claimType?.let { claimType ->
            viewModel.submitClaim(
                ClaimNotificationRequest(
                    claimType.toString(),
                    policyNumber,
                    state.phoneNumber!!,
                    state.email!!,
                    state.dateOfIncident!!,
                    state.poNumber,
                    state.reason,
                    saidNumber,
                    registrationNumber,
                    vinNumber,
                    photos,
                    viewModel.referenceData.value?.content?.introTextId.toString(),
                    state.vehicleClaimType?.subClaimId?.let {
                        // A sub-claim is attached only when the vehicle claim type has a
                        // subClaimId.
                        SubClaimType(claimType.name, it, "0")
                    },
                    getCustomer().customerId,
                    null,
                    null
                )
            )
        }
    }

    override fun onBackStackChanged() {
        // The last fragment in the parent manager is taken as the visible step. A fragment of
        // another type, or a lookup that throws, hides the indicator.
        val currentVisibleFragment: BaseClaimFragment? = try {
            parentFragmentManager.fragments.lastOrNull() as? BaseClaimFragment
        } catch (exception: Exception) {
            null
        }

        if (currentVisibleFragment != null && currentVisibleFragment == this) {
            getStepIndicator().setStep(getStepId(), stepIndex)
            getStepIndicator().visibility = if (visibleWhenActive) View.VISIBLE else View.GONE
        } else {
            getStepIndicator().visibility = View.GONE
        }
    }

    /**
     * On error both LiveData values are cleared before the failure modal. On success they are
     * cleared only after the modal is built, because the success texts read referenceData.value.
     */
    private val actionHandler = StatusObserver { status ->
        if (status.isError()) {
            with(viewModel) {
                clear(referenceData)
                clear(submitStatus)
            }
            showModal(
                DefaultModalConfig(
                    icon = R.drawable.ic_modal_fail,
                    heading = TextBlock(
                        text = getString(R.string.rewards_failureModal_heading),
                        appearance = TextAppearance(
                            fontId = R.font.montserrat_light,
                            sizeId = R.dimen.text_xx_large,
                            lineSpacingId = R.dimen.text_lineSpacingExtra
                        )
                    ),
                    body = listOf(
                        TextBlock(
                            text = getString(R.string.sendContractDocument_secondaryContent),
                            appearance = TextAppearance(
                                fontId = R.font.montserrat_regular,
                                sizeId = R.dimen.text_medium,
                                lineSpacingId = R.dimen.text_lineSpacingExtra
                            )
                        )
                    ),
                    actions = listOf(NavButton(R.string.button_ok, R.id.homeFragment))
                )
            )
        } else {
            with(viewModel) {
                showModal(
                    DefaultModalConfig(
                        icon = R.drawable.ic_modal_success,
                        heading = referenceData.value?.content?.let {
                            TextBlock(
                                text = formatTemplate(it.successHeading, "\${USERNAME}", getCustomer().name).toString(),
                                appearance = TextAppearance(
                                    fontId = R.font.montserrat_light,
                                    sizeId = R.dimen.text_xx_large,
                                    lineSpacingId = R.dimen.text_lineSpacingExtra
                                )
                            )
                        },
                        body = listOf(
                            TextBlock(
                                text = referenceData.value?.content?.let {
                                    // Only the last four digits are kept, and the rest is padded
                                    // to full length with '*'. For example, "0821234567" becomes
                                    // "******4567". The number must have at least four characters.
                                    formatTemplate(
                                        it.successMessage, "\${CELLPHONE_NUMBER}",
                                        getCustomer().cellphoneNumber
                                            .subSequence(
                                                getCustomer().cellphoneNumber.length - 4,
                                                getCustomer().cellphoneNumber.length
                                            )
                                            .padStart(getCustomer().cellphoneNumber.length, '*')
                                            .toString()
                                    )
                                },
                                appearance = TextAppearance(
                                    fontId = R.font.montserrat_regular,
                                    sizeId = R.dimen.text_medium,
                                    lineSpacingId = R.dimen.text_lineSpacingExtra
                                )
                            ),
                            TextBlock(
                                text = referenceData.value?.content?.let {
                                    it.successDetails.htmlStringToSpanned(requireContext())
                                },
                                appearance = TextAppearance(
                                    fontId = R.font.montserrat_regular,
                                    sizeId = R.dimen.text_medium,
                                    lineSpacingId = R.dimen.text_lineSpacingExtra
                                )
                            )
                        ),
                        actions = listOf(NavButton(R.string.button_done, R.id.homeFragment))
                    )
                )
                clear(referenceData)
                clear(submitStatus)
            }
        }
        // Runs for both error and success.
        LoaderHolder.loader.hide()
    }

    inner class UiStateObserver : SmartBindingGroupBase(
        viewLifecycleOwner,
        createCombinedLiveData(actionHandler, viewModel.submitStatus)
    )

    /**
     * Bound in onStart because viewLifecycleOwner is available only once the view has been
     * created.
     */
    override fun onStart() {
        super.onStart()
        UiStateObserver().bind()
    }
}
