/*
 * Provides the shared base for the claim-notification step screens, all reading one
 * activity-scoped view model that holds the claim values entered so far. A subclass supplies its
 * step id, which is pushed to the step indicator when that subclass is the top claim fragment
 * after a back-stack change. submitClaimNotification shows the loader, builds a
 * ClaimNotificationRequest from the stored values and the given images, and hands it to the view
 * model. From onStart, the submit status is routed to actionHandler, which shows a failure or
 * success modal, clears the reference data and status, and hides the loader.
 */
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
import markup.htmlStringToSpanned
import app.modal.showModal
import loading.LoaderHolder
import app.feedback.SmartBindingGroup
import app.interop.createCombinedLiveData
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.insure.model.ClaimNotificationRequest
import com.ralrerix.myoldmutual.insure.model.SubClaimType
import insure.viewmodel.InsureClaimsNotificationViewModel

abstract class BaseClaimFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId),
    FragmentManager.OnBackStackChangedListener {
    /**
     * Scoped to the activity, so values collected by earlier step fragments are read back here
     * when the request is built.
     */
    private val viewModel: InsureClaimsNotificationViewModel by activityViewModels()

    abstract fun getStepId(): Int

    /**
     * Fixed at true, so onBackStackChanged shows the indicator whenever this fragment is the top
     * claim step.
     */
    val visibleWhenActive: Boolean = true

    /**
     * Passed as the second argument to setProgress, next to this step's id.
     */
    val stepIndex: Int = 3

    /**
     * String.replace swaps every literal occurrence, not a regex match, before the HTML is parsed.
     * For example, "Hi ${USERNAME}" with replacement "Sam" becomes "Hi Sam". The fragment must be
     * attached for requireContext.
     */
    fun formatTemplate(template: String, targetText: String, replacementText: String): CharSequence {
        return template.replace(targetText, replacementText).htmlStringToSpanned(requireContext())
    }

    fun submitClaimNotification(
        policyNumber: String,
        driverLicenseImage: String?,
        licenseDiskImage: String?,
        odometerImage: String?,
        damageImages: List<String>?
    ) {
        // The loader is hidden only at the end of actionHandler, once a submit status arrives.
        LoaderHolder.loader.show()
        val state = viewModel.claimValues
        // Nothing is sent when no claim type is set. cellNumber and dateOfLossValue must
        // already be filled in, or the !! throws.
        state.claimType?.let { claimType ->
            viewModel.submitClaim(
                ClaimNotificationRequest(
                    claimType = claimType.name,
                    policyNumber = policyNumber,
                    cellphoneNumber = state.cellNumber!!,
                    dateOfLoss = state.dateOfLossValue!!,
                    description = state.descriptionOfLossValue.orEmpty(),
                    isRecovered = state.recovered,
                    isDrivable = state.drivable,
                    driverLicenseImageBase64 = driverLicenseImage,
                    licenseDiskImageBase64 = licenseDiskImage,
                    odometerImageBase64 = odometerImage,
                    damagesImagesBase64 = damageImages,
                    productType = viewModel.referenceData.value?.value?.productType?.name.orEmpty(),
                    subClaimType = state.vehicleClaimType?.let {
                        // A sub-claim is attached only when a vehicle claim type was chosen.
                        SubClaimType(claimType.name, it.description, "0")
                    },
                    userName = getCustomer()!!.displayName,
                    policyItem = null,
                    suburbOfLoss = null
                )
            )
        }
    }

    override fun onBackStackChanged() {
        // Only the last fragment in the parent manager counts. A non-claim fragment on top casts
        // to null, and any exception, such as a detached fragment having no parent manager, is
        // also treated as null, so both cases hide the indicator.
        val currentVisibleFragment: BaseClaimFragment? = try {
            parentFragmentManager.fragments.lastOrNull() as? BaseClaimFragment
        } catch (exception: Exception) {
            null
        }

        if (currentVisibleFragment != null && currentVisibleFragment == this) {
            getStepIndicator().setProgress(getStepId(), stepIndex)
            getStepIndicator().visibility = if (visibleWhenActive) View.VISIBLE else View.GONE
        } else {
            getStepIndicator().visibility = View.GONE
        }
    }

    /**
     * Error branch: clears before building the failure modal, which uses only fixed strings.
     * Success branch: reads its texts from referenceData first and clears it afterwards, so the
     * modal still has the values. Both modals lead to homeFragment.
     */
    private val actionHandler = StatusObserver { status ->
        if (status.isError()) {
            with(viewModel) {
                clear(referenceData)
                clear(submitStatus)
            }
            showModal(
                DefaultModalConfig(
                    iconRes = R.drawable.ic_modal_fail,
                    heading = TextBlock(
                        text = getString(R.string.rewards_failureModal_heading),
                        appearance = TextAppearance(
                            fontRes = R.font.montserrat_light,
                            textSizeRes = R.dimen.text_xx_large,
                            lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                        )
                    ),
                    body = listOf(
                        TextBlock(
                            text = getString(R.string.sendContractDocument_secondaryContent),
                            appearance = TextAppearance(
                                fontRes = R.font.montserrat_regular,
                                textSizeRes = R.dimen.text_medium,
                                lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                            )
                        )
                    ),
                    buttons = listOf(NavButton(R.string.button_ok, R.id.homeFragment))
                )
            )
        } else {
            with(viewModel) {
                showModal(
                    DefaultModalConfig(
                        iconRes = R.drawable.ic_modal_success,
                        heading = referenceData.value?.value?.let {
                            // The heading is null when referenceData holds no value. The escaped
                            // "\${USERNAME}" is the literal placeholder text, not a Kotlin
                            // template, and toString drops any spans.
                            TextBlock(
                                text = formatTemplate(it.successScreenHeaderText, "\${USERNAME}", getCustomer()!!.displayName).toString(),
                                appearance = TextAppearance(
                                    fontRes = R.font.montserrat_light,
                                    textSizeRes = R.dimen.text_xx_large,
                                    lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                                )
                            )
                        },
                        body = listOf(
                            TextBlock(
                                text = referenceData.value?.value?.let {
                                    // Keeps the last four characters and pads on the left with '*'
                                    // back to the full length, so a 10-character "abcdefghij"
                                    // becomes "******ghij". This needs at least four characters,
                                    // or subSequence gets a negative start.
                                    formatTemplate(
                                        it.successScreenContentText, "\${CELLPHONE_NUMBER}",
                                        getCustomer()!!.contactNumber
                                            .subSequence(
                                                getCustomer()!!.contactNumber.length - 4,
                                                getCustomer()!!.contactNumber.length
                                            )
                                            .padStart(getCustomer()!!.contactNumber.length, '*')
                                            .toString()
                                    )
                                },
                                appearance = TextAppearance(
                                    fontRes = R.font.montserrat_regular,
                                    textSizeRes = R.dimen.text_medium,
                                    lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                                )
                            ),
                            TextBlock(
                                text = referenceData.value?.value?.let {
                                    // Parsed as HTML with no placeholder replacement.
                                    it.successScreenFooterText.htmlStringToSpanned(requireContext())
                                },
                                appearance = TextAppearance(
                                    fontRes = R.font.montserrat_regular,
                                    textSizeRes = R.dimen.text_medium,
                                    lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                                )
                            )
                        ),
                        buttons = listOf(NavButton(R.string.button_done, R.id.homeFragment))
                    )
                )
                // Runs only after showModal has read referenceData above.
                clear(referenceData)
                clear(submitStatus)
            }
        }
        LoaderHolder.loader.hide()
    }

    /**
     * Reads viewLifecycleOwner when constructed, so it can only be created while the view exists.
     */
    inner class UiStateObserver : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(actionHandler, viewModel.submitStatus)
    )

    override fun onStart() {
        super.onStart()
        /**
         * A new observer is created on every onStart, which comes after the view is created.
         */
        UiStateObserver().onFetchEnd()
    }
}
