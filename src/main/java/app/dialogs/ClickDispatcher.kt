/*
 * Routes View click events from many screens through one View.OnClickListener. Each public
 * constructor takes one screen or view and tags it with an integer kind, and onClick switches on
 * that kind, casts the stored target back to its type and runs that screen's click action. The
 * actions follow a few patterns: navigate to a fixed destination; validate a form, mark each
 * failing field, and only then show the shared LoaderHolder loader and start a view-model request;
 * or validate, write the results into a view model or state holder, and navigate. Kind and target
 * are fixed at construction, so an instance always acts on the same target.
 */
package app.dialogs

import android.telephony.PhoneNumberUtils
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.ui.ext.scrollToInvalidField
import app.sort.requestUsername
import app.sort.resendOtp
import app.beneficiary.ui.AccordionHeaderView
import app.beneficiary.ui.BaseFormView
import app.fenvirio.viewmodel.FenviRioApplicationViewModel
import app.feedback.dismissBanner
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateWithDefaultOptions
import app.fragment.ext.requireCustomerState
import app.fragment.ext.setTabs
import loading.LoaderHolder
import app.registration.BaseUpdatePasswordFragment
import app.rewards.clicks.VoucherDetailFragment
import app.albera.clicks.UnpersonalizedSolutionTabFragment
import app.ui.cards.FullscreenModalView
import app.ui.cards.InvestmentAccountInfoView
import com.ralrerix.core.authentication.model.ResendOneTimePinRequest
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.login.fragments.OtpModalFragment
import com.ralrerix.myoldmutual.onboarding.model.VideoSupportedCarouselSlide
import com.ralrerix.myoldmutual.premiummanagement.fragments.SinglePremiumFragment
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.AddExistingBeneficiaryFragment
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiaryDetailsSummaryFragment
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.EditBeneficiaryDetailsFragment
import com.ralrerix.myoldmutual.profile.beneficiaries.model.CompanyBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.OrganisationDetails
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PersonBeneficiary
import com.ralrerix.myoldmutual.profile.fragments.ChangeCellphoneNumberOtpFragment
import com.ralrerix.myoldmutual.profile.fragments.ValidateCellphoneNumberFragment
import com.ralrerix.myoldmutual.profile.view.BankItemView
import com.ralrerix.myoldmutual.registration.fragments.ForgotDetailsFragment
import com.ralrerix.myoldmutual.registration.fragments.OtpInputFragment
import com.ralrerix.myoldmutual.registration.fragments.TemporaryPasswordFragment
import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionDetailFragment
import com.ralrerix.myoldmutual.rewards.fragments.spend.SpendConfirmationFragment
import com.ralrerix.myoldmutual.rewards.fragments.spend.donate.DonatePointsDetailsFragment
import com.ralrerix.myoldmutual.rewards.fragments.spend.instore.QRCodeFragment
import com.ralrerix.myoldmutual.rewards.fragments.spend.invest.InvestPointsFragment
import com.ralrerix.myoldmutual.rewards.fragments.spend.vouchers.VouchersFragment
import com.ralrerix.myoldmutual.rewards.fragments.wallet.InstantRewardsDetailFragment
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedSolutionsFragment
import com.ralrerix.myoldmutual.albera.fragments.ProductInfoFragment
import com.ralrerix.myoldmutual.video.fragments.FullscreenVideoFragment
import com.ralrerix.myoldmutual.view.CurrencyListView
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ImplicationsFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.PlanSelectionFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ReasonsFragment
import com.ralrerix.myoldmutual.withdrawals.model.PlanType
import app.onboarding.OnboardingSlideFragment
import rewards.promotions.video.VideoPlayerView
import norrivik.InvestmentFlow
import termsandconditions.LegalTextFragment
import java.math.BigDecimal
import beneficiaries.sectionmodel.AddressDetails
import beneficiaries.sectionmodel.ContactDetails2
import beneficiaries.sectionmodel.PersonDetails
import navigation.NavAnimations

/**
 * The primary constructor is private, so kind can only be one of the codes 0 to 29 set by the
 * secondary constructors below, and target always has the type that onClick casts it to for that
 * code.
 */
class ClickDispatcher private constructor(val kind: Int, val target: Any) : View.OnClickListener {
    constructor(otpModalFragment: OtpModalFragment) : this(0, otpModalFragment)
    constructor(singlePremiumFragment: SinglePremiumFragment) : this(1, singlePremiumFragment)
    constructor(addExistingBeneficiaryFragment: AddExistingBeneficiaryFragment) : this(2, addExistingBeneficiaryFragment)
    constructor(editBeneficiaryDetailsFragment: EditBeneficiaryDetailsFragment) : this(3, editBeneficiaryDetailsFragment)
    constructor(changeCellphoneNumberOtpFragment: ChangeCellphoneNumberOtpFragment) : this(4, changeCellphoneNumberOtpFragment)
    constructor(validateCellphoneNumberFragment: ValidateCellphoneNumberFragment) : this(5, validateCellphoneNumberFragment)
    constructor(bankItemView: BankItemView) : this(6, bankItemView)
    constructor(forgotDetailsFragment: ForgotDetailsFragment) : this(7, forgotDetailsFragment)
    constructor(otpInputFragment: OtpInputFragment) : this(8, otpInputFragment)
    constructor(temporaryPasswordFragment: TemporaryPasswordFragment) : this(9, temporaryPasswordFragment)
    constructor(baseUpdatePasswordFragment: BaseUpdatePasswordFragment) : this(10, baseUpdatePasswordFragment)
    constructor(onboardingSlideFragment: OnboardingSlideFragment) : this(11, onboardingSlideFragment)
    constructor(promotionDetailFragment: PromotionDetailFragment) : this(12, promotionDetailFragment)
    constructor(voucherDetailFragment: VoucherDetailFragment) : this(13, voucherDetailFragment)
    constructor(donatePointsDetailsFragment: DonatePointsDetailsFragment) : this(14, donatePointsDetailsFragment)
    constructor(qRCodeFragment: QRCodeFragment) : this(15, qRCodeFragment)
    constructor(investPointsFragment: InvestPointsFragment) : this(16, investPointsFragment)
    constructor(vouchersFragment: VouchersFragment) : this(17, vouchersFragment)
    constructor(instantRewardsDetailFragment: InstantRewardsDetailFragment) : this(18, instantRewardsDetailFragment)
    constructor(videoPlayerView: VideoPlayerView) : this(19, videoPlayerView)
    constructor(personalizedSolutionsFragment: PersonalizedSolutionsFragment) : this(20, personalizedSolutionsFragment)
    constructor(productInfoFragment: ProductInfoFragment) : this(21, productInfoFragment)
    constructor(unpersonalizedSolutionTabFragment: UnpersonalizedSolutionTabFragment) : this(22, unpersonalizedSolutionTabFragment)
    constructor(legalTextFragment: LegalTextFragment) : this(23, legalTextFragment)
    constructor(currencyListView: CurrencyListView) : this(24, currencyListView)
    constructor(fullscreenModalView: FullscreenModalView) : this(25, fullscreenModalView)
    constructor(investmentAccountInfoView: InvestmentAccountInfoView) : this(26, investmentAccountInfoView)
    constructor(implicationsFragment: ImplicationsFragment) : this(27, implicationsFragment)
    constructor(planSelectionFragment: PlanSelectionFragment) : this(28, planSelectionFragment)
    constructor(reasonsFragment: ReasonsFragment) : this(29, reasonsFragment)

    /**
     * Uses the view argument only for kinds 19 and 24, which forward it to the target; every other
     * branch acts only on the stored target. Code 29 has no branch of its own and is handled by
     * the else branch at the end.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val otpModalFragment = target as OtpModalFragment;
                // The request is built only when an OTP response is present; without one, the else
                // branch logs under the fragment's TAG and nothing else happens.
                val accountInfo = otpModalFragment.modalConfig.otpResponse

                if (accountInfo != null) {
                    // The loader is shown before the callback runs; if resendCallback is null, the
                    // loader is still shown and no request is sent.
                    LoaderHolder.loader.show()
                    otpModalFragment.modalConfig.resendCallback?.invoke(
                        ResendOneTimePinRequest(null, otpModalFragment.modalConfig.otpResponse!!)
                    )
                } else {
                    Log.e(OtpModalFragment.TAG, "Cannot resend OTP without a valid otp response")
                }
            }
            1 -> {
                // Each of these single-line branches moves forward to a fixed destination through
                // the fragment's navigation controller, with no validation.
                val singlePremiumFragment = target as SinglePremiumFragment
                singlePremiumFragment.getNavController().navigateToDestination(R.id.premiumManagementConfirmationFragment)
            }
            2 -> {
                val addExistingBeneficiaryFragment = target as AddExistingBeneficiaryFragment;
                addExistingBeneficiaryFragment.getNavController().navigateToDestination(R.id.beneficiaryDetailsPreambleFragment)
            }
            3 -> {
                val editBeneficiaryDetailsFragment = target as EditBeneficiaryDetailsFragment;
                // Focus moves to a neutral view first, so any field still being edited loses focus
                // before the sections are validated.
                editBeneficiaryDetailsFragment.binding.focusTarget.requestFocus()

                // Every section is validated so that each header shows its own error
                val allValid = editBeneficiaryDetailsFragment.accordionSections.map {
                    // A section counts as valid only if its content is a BaseFormView and validate
                    // returns true; content of any other type counts as invalid. An invalid
                    // section gets the shared section-error string on its header, and a valid one
                    // has the error cleared with null.
                    val valid = (it.value.content as? BaseFormView<*, *>)?.validate() == true
                    val error = if (!valid) {
                        editBeneficiaryDetailsFragment.getString(R.string.beneficiaryDetails_helper_sectionErrors)
                    } else {
                        null
                    }
                    (it.value.header as? AccordionHeaderView)?.setError(error)
                    return@map valid
                }.all { it }

                if (allValid) {
                    val previousBeneficiary = editBeneficiaryDetailsFragment.beneficiary
                    // If the fragment has no beneficiary, updated stays null; otherwise each
                    // section's buildDetails result is cast to its expected type, and a missing
                    // section or a failed cast yields null for that part.
                    val updated = editBeneficiaryDetailsFragment.beneficiary?.let {
                        val organisation = (editBeneficiaryDetailsFragment.accordionSections[OrganisationDetails::class]
                            ?.content as? BaseFormView<*, *>)
                            ?.buildDetails(null) as? OrganisationDetails

                        val person = (editBeneficiaryDetailsFragment.accordionSections[PersonDetails::class]
                            ?.content as? BaseFormView<*, *>)
                            ?.buildDetails(null) as? PersonDetails

                        val contactDetails = (editBeneficiaryDetailsFragment.accordionSections[ContactDetails2::class]
                            ?.content as? BaseFormView<*, *>)
                            ?.buildDetails(null) as? ContactDetails2

                        val addressDetails = (editBeneficiaryDetailsFragment.accordionSections[AddressDetails::class]
                            ?.content as? BaseFormView<*, *>)
                            ?.buildDetails(null) as? AddressDetails

                        // The when is an expression, so these two types cover every case the
                        // compiler allows. A company takes the organisation section and ignores
                        // the person section; a person takes the person section and ignores the
                        // organisation one. Both take addresses and contact details from the same
                        // sections.
                        val beneficiary = when (it) {
                            is CompanyBeneficiary -> it.copy(
                                organisationDetails = organisation,
                                postalAddress = addressDetails?.postalAddress,
                                residentialAddress = addressDetails?.residentialAddress,
                                phoneNumber = contactDetails?.phoneNumber,
                                emailAddress = contactDetails?.email
                            )

                            is PersonBeneficiary -> it.copy(
                                personalDetails = person?.personalDetails,
                                postalAddress = addressDetails?.postalAddress,
                                residentialAddress = addressDetails?.residentialAddress,
                                phoneNumber = contactDetails?.phoneNumber,
                                emailAddress = contactDetails?.email,
                                relationship = person?.relationship ?: ""
                            )
                        }

                        // updateAction is set from the original after copy. A data-class copy
                        // carries only the primary-constructor fields passed through it, so
                        // setting it here keeps the value in either case.
                        beneficiary.updateAction = it.updateAction

                        beneficiary
                    }

                    // The edited beneficiary goes into the state holder, while the summary screen
                    // receives the copy captured before editing. This lets it compare the old and
                    // new values.
                    editBeneficiaryDetailsFragment.stateHolder.beneficiary = updated

                    editBeneficiaryDetailsFragment.getNavController().navigateWithDefaultOptions(
                        R.id.beneficiaryDetailsSummaryFragment,
                        BeneficiaryDetailsSummaryFragment.newInstance(false, previousBeneficiary),
                        returnTo = true
                    )
                }
            }
            4 -> {
                val changeCellphoneNumberOtpFragment = target as ChangeCellphoneNumberOtpFragment
                // The order is: clear any banner, drop focus, reset the OTP boxes and restore the
                // helper text, show the loader, then request a new OTP for the stored number.
                changeCellphoneNumberOtpFragment.dismissBanner()
                changeCellphoneNumberOtpFragment.binding.focusTarget.requestFocus()

                val otpInputView = changeCellphoneNumberOtpFragment.binding.otpInput;
                otpInputView.reset()
                otpInputView.setMessageResource(R.string.changeCellphoneNumber_otp_helperText, false)

                LoaderHolder.loader.show()
                changeCellphoneNumberOtpFragment.viewModel.resendOtp(changeCellphoneNumberOtpFragment.cellphoneNumber)
            }
            5 -> {
                val validateCellphoneNumberFragment = target as ValidateCellphoneNumberFragment
                validateCellphoneNumberFragment.binding.focusTarget.requestFocus()

                // The current-number check passes only if the field passes its own check and its
                // built value matches the profile's contact number under PhoneNumberUtils.compare.
                // A field that fails its own check gives false without comparing.
                val exportText = validateCellphoneNumberFragment.binding.currentCellphoneNumberInput.shouldShowError().let {
                    if (it) {
                        val new = validateCellphoneNumberFragment.binding.currentCellphoneNumberInput.buildValueString(true)
                        val old = validateCellphoneNumberFragment.requireCustomerState().profile.contactNumber
                        return@let PhoneNumberUtils.compare(new, old)
                    } else {
                        return@let false
                    }
                }

                // Throughout this class, a true result from shouldShowError is treated as the
                // field passing: the negation is passed as the error flag, and the request runs
                // only when every result is true.
                val existsCall = validateCellphoneNumberFragment.binding.countryCodeDropdown.shouldShowError()

                val existsEmail = validateCellphoneNumberFragment.binding.newCellphoneNumberInput.shouldShowError()

                validateCellphoneNumberFragment.binding.currentCellphoneNumberInput.setErrorText(
                    !exportText, validateCellphoneNumberFragment.getString(
                        R.string.changeCellphoneNumber_currentNumber_error, validateCellphoneNumberFragment.getObfuscatedPhoneNumber()
                    )
                )

                // One shared error on the new-number field covers both a failing country code and
                // a failing new number.
                validateCellphoneNumberFragment.binding.newCellphoneNumberInput.setErrorResource(
                    !existsCall || !existsEmail,
                    R.string.changeCellphoneNumber_error_invalidNewNumber
                )

                // The request runs only when all three checks pass. Every error flag has already
                // been set above, so a failed submit shows all problems at once.
                if (exportText && existsCall && existsEmail) {
                    LoaderHolder.loader.show()
                    validateCellphoneNumberFragment.dismissBanner()
                    // A null field text is sent as an empty string.
                    validateCellphoneNumberFragment.cellphoneViewModel.validate(
                        validateCellphoneNumberFragment.binding.newCellphoneNumberInput.text?.toString() ?: ""
                    )
                }
            }
            6 -> {
                val bankItemView = target as BankItemView
                // The whole item acts as a toggle, flipping its checked state on every click.
                bankItemView.isChecked = !bankItemView.isChecked
            }
            7 -> {
                val forgotDetailsFragment = target as ForgotDetailsFragment
                forgotDetailsFragment.binding.focusTarget.requestFocus()
                forgotDetailsFragment.hideBanner(false)

                // All three fields are checked on every submit, even though only one of username
                // and surname is sent, depending on the option chosen.
                val inquire = forgotDetailsFragment.binding.usernameInput.shouldShowError()
                val existsMessage = forgotDetailsFragment.binding.surnameInput.shouldShowError()
                val exportText = forgotDetailsFragment.binding.phoneNumberInput.shouldShowError()

                forgotDetailsFragment.binding.usernameInput.setErrorResource(!inquire, R.string.error_invalidUsername)
                forgotDetailsFragment.binding.surnameInput.setErrorResource(!existsMessage, R.string.error_forgotDetails_invalidSurname)
                forgotDetailsFragment.binding.phoneNumberInput.setErrorResource(!exportText, R.string.error_forgotDetails_invalidPhoneNumber)

                if (inquire && existsMessage && exportText) {
                    LoaderHolder.loader.show()

                    // The phone text is sent as entered. The calling code is null when the
                    // dropdown's selected item is not a CountryPhoneCode.
                    val trimmedValue = forgotDetailsFragment.binding.phoneNumberInput.text.toString()
                    val selectedItem = forgotDetailsFragment.binding.countryCodeDropdown.selectedItem as? CountryPhoneCode;

                    val callingCode = selectedItem?.callingCode;
                    forgotDetailsFragment.savedUsername = callingCode

                    // The checked option picks the request: the surname goes with a username
                    // request, otherwise the username goes with a temporary-password request. Both
                    // requests send the same phone text and calling code.
                    if (forgotDetailsFragment.binding.forgotUsernameOption.isChecked) {
                        forgotDetailsFragment.detailsViewModel.requestUsername(
                            forgotDetailsFragment.binding.surnameInput.text.toString(), trimmedValue, callingCode
                        )
                    } else {
                        forgotDetailsFragment.detailsViewModel.requestTempPassword(
                            forgotDetailsFragment.binding.usernameInput.text.toString(), trimmedValue, callingCode
                        )
                    }
                }
            }
            8 -> {
                val otpInputFragment = target as OtpInputFragment
                otpInputFragment.binding.focusTarget.requestFocus()

                otpInputFragment.dismissBanner()

                val otpInputView = otpInputFragment.binding.otpInput;
                // As in the cellphone OTP branch, the input is cleared and its helper text
                // restored before the loader shows and the registration view model resends the
                // code.
                otpInputView.reset()
                otpInputView.setMessageResource(R.string.registrationOtpInfo_enterOtp, false)

                LoaderHolder.loader.show()
                otpInputFragment.registrationViewModel.resendOtp()
            }
            9 -> {
                val temporaryPasswordFragment = target as TemporaryPasswordFragment
                temporaryPasswordFragment.binding.focusTarget.requestFocus()
                temporaryPasswordFragment.setTabs(temporaryPasswordFragment.bannerId)

                val username = temporaryPasswordFragment.binding.usernameInput.shouldShowError()
                val existsPassword = temporaryPasswordFragment.binding.passwordInput.shouldShowError()

                temporaryPasswordFragment.binding.usernameInput.setErrorResource(!username, R.string.error_invalidUsername)
                temporaryPasswordFragment.binding.passwordInput.setErrorResource(!existsPassword, R.string.error_invalidPassword)

                // Both values are trimmed only when sent, so leading or trailing spaces are still
                // part of what the field checks.
                if (username && existsPassword) {
                    LoaderHolder.loader.show()
                    temporaryPasswordFragment.viewModel.authenticate(
                        temporaryPasswordFragment.binding.usernameInput.text.toString().trim(),
                        temporaryPasswordFragment.binding.passwordInput.text.toString().trim()
                    )
                }
            }
            10 -> {
                val baseUpdatePasswordFragment = target as BaseUpdatePasswordFragment;
                // This branch only moves focus to the input; it makes no request.
                baseUpdatePasswordFragment.focusInput()
            }
            11 -> {
                val onboardingSlideFragment = target as OnboardingSlideFragment
                // The cast throws ClassCastException if the slide is not a video slide. A slide
                // with no video throws IllegalArgumentException before any navigation.
                val videoSupportedCarouselSlide = onboardingSlideFragment.slide as VideoSupportedCarouselSlide;
                val videoUrl = videoSupportedCarouselSlide.video;

                if (videoUrl == null) {
                    throw IllegalArgumentException("Required value was null.");
                }

                // The fullscreen player receives only the video's URL in its arguments and opens
                // with the vertical animation.
                onboardingSlideFragment.getNavController().navigateWithDefaultOptions(
                    R.id.fullscreenVideoFragment,
                    FullscreenVideoFragment.buildArguments(videoUrl.url),
                    NavAnimations.vertical
                )
            }
            12 -> {
                val promotionDetailFragment = target as PromotionDetailFragment
                promotionDetailFragment.getNavController().navigateToDestination(R.id.rewardsPromotionConfirmationFragment)
            }
            13 -> {
                val voucherDetailFragment = target as VoucherDetailFragment
                voucherDetailFragment.binding.focusTarget.requestFocus()

                // Both checks must pass; validateCellphone runs only when validateInput passes,
                // because && stops at the first false.
                if (voucherDetailFragment.validateInput() && voucherDetailFragment.validateCellphone()) {
                    val amount = voucherDetailFragment.readAmount()
                    // The amount read from the fragment is stored on norriVik as a BigDecimal. The
                    // value from pointsToRands for the same amount goes to setPoints, and
                    // norriVik's category then picks the confirmation screen's content.
                    voucherDetailFragment.norriVik.amount = BigDecimal.valueOf(amount)
                    voucherDetailFragment.norriVik.setPoints(voucherDetailFragment.pointsToRands(amount))

                    voucherDetailFragment.getNavController().navigateWithDefaultOptions(
                        R.id.rewardsSpendConfirmationFragment,
                        SpendConfirmationFragment.newInstance(voucherDetailFragment.norriVik.category)
                    )
                }
            }
            14 -> {
                val donatePointsDetailsFragment = target as DonatePointsDetailsFragment
                donatePointsDetailsFragment.getNavController().navigateToDestination(R.id.rewardsDonatePointsLandingFragment)
            }
            15 -> {
                val qRCodeFragment = target as QRCodeFragment
                qRCodeFragment.getNavController().navigateToDestination(R.id.rewardsSpendLandingFragment)
            }
            16 -> {
                val investPointsFragment = target as InvestPointsFragment
                investPointsFragment.binding.focusTarget.requestFocus()

                if (investPointsFragment.validateInput()) {
                    val amount = investPointsFragment.readAmount()
                    // The flow object is stored in the view model's session before navigating, so
                    // the confirmation screen can read it there. The category passed along comes
                    // from norriVik, not from the session.
                    investPointsFragment.investViewModel.session = InvestmentFlow(
                        investPointsFragment.investmentAccount, BigDecimal.valueOf(amount), investPointsFragment.pointsToRands(amount)
                    )

                    investPointsFragment.getNavController().navigateWithDefaultOptions(
                        R.id.rewardsSpendConfirmationFragment,
                        SpendConfirmationFragment.newInstance(investPointsFragment.norriVik.category)
                    )
                }
            }
            17 -> {
                val vouchersFragment = target as VouchersFragment
                vouchersFragment.getNavController().navigateToDestination(R.id.rewardsVoucherPartnersFragment)
            }
            18 -> {
                val instantRewardsDetailFragment = target as InstantRewardsDetailFragment
                instantRewardsDetailFragment.submitClaim()
            }
            19 -> {
                val videoPlayerView = target as VideoPlayerView
                // Playback handling stays inside the view; the clicked view is passed through
                // unchanged.
                videoPlayerView.onPlayClicked(view)
            }
            20 -> {
                val personalizedSolutionsFragment = target as PersonalizedSolutionsFragment
                personalizedSolutionsFragment.getNavController().navigateToDestination(R.id.unpersonalizedSolutionsFragment)
            }
            21 -> {
                val productInfoFragment = target as ProductInfoFragment
                val activity = productInfoFragment.requireActivity()
                // The factory is built on the activity, so this resolves the activity-scoped
                // instance shared with other fragments in the same activity, not one owned by this
                // fragment. It is cleared before the quote-details screen opens.
                ViewModelProvider(
                    activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
                ).get(FenviRioApplicationViewModel::class.java).clearApplication()

                productInfoFragment.getNavController().navigateToDestination(R.id.fenvirioQuoteDetailsFragment)
            }
            22 -> {
                val unpersonalizedSolutionTabFragment = target as UnpersonalizedSolutionTabFragment
                // The tab value and the spinner's current selection go under the keys solutionsTab
                // and currentFilter. The selection may be null, which bundleOf accepts.
                unpersonalizedSolutionTabFragment.getNavController().navigateWithDefaultOptions(
                    R.id.unpersonalizedProductsFragment,
                    bundleOf(
                        "solutionsTab" to unpersonalizedSolutionTabFragment.solutionsTab,
                        "currentFilter" to unpersonalizedSolutionTabFragment.binding.filterSpinner.selectedItem
                    )
                )
            }
            23 -> {
                val legalTextFragment = target as LegalTextFragment;
                // The accepted state for this terms section is stored before leaving, so it is
                // already in the view model when the previous screen resumes.
                legalTextFragment.viewModel.setState(true, legalTextFragment.termsSectionId)
                legalTextFragment.navigateUp()
            }
            24 -> {
                val currencyListView = target as CurrencyListView
                // Item selection is handled by the list view itself, using the clicked row view.
                currencyListView.handleItemClick(view)
            }
            25 -> {
                val fullscreenModalView = target as FullscreenModalView;
                fullscreenModalView.dismiss()
            }
            26 -> {
                val investmentAccountInfoView = target as InvestmentAccountInfoView
                // A view has no fragment helper, so the controller is found from the view tree. A
                // missing investment account throws IllegalArgumentException instead of navigating
                // with a null argument.
                investmentAccountInfoView.findNavController().navigateWithDefaultOptions(
                    R.id.rewardsInvestPointsFragment, bundleOf(
                        "investmentAccount" to (investmentAccountInfoView.investmentAccount
                            ?: throw IllegalArgumentException("Required value was null."))
                    )
                )
            }
            27 -> {
                val implicationsFragment = target as ImplicationsFragment
                implicationsFragment.getNavController().navigateToDestination(R.id.planCancellationReasonsFragment)
            }
            28 -> {
                val planSelectionFragment = target as PlanSelectionFragment;

                // Nothing happens when the selection is invalid; there is no error shown from this
                // branch.
                if (planSelectionFragment.isSelectionValid) {
                    planSelectionFragment.viewModel.setProducts(
                        planSelectionFragment.productItems.mapNotNull { item ->
                            return@mapNotNull if (item.selected) {
                                item.product
                            } else {
                                null
                            }
                        }.toList()
                    )

                    // busy is read after setProducts, and it picks the destination: when true, the
                    // user goes straight to confirmation; when false, to bank selection.
                    planSelectionFragment.getNavController().navigateToDestination(
                        if (planSelectionFragment.viewModel.busy) {
                            R.id.planCancellationConfirmationFragment
                        } else {
                            R.id.planCancellationSelectBankFragment
                        }
                    )
                }
            }
            else -> {
                val reasonsFragment = target as ReasonsFragment;
                // Focus moves to the root layout first, so any field still being edited loses
                // focus before checks run.
                reasonsFragment.binding.rootLayout.requestFocus()

                // The three checks are separate statements, so each one runs and can mark its own
                // field even when an earlier one fails.
                val validatePolicyReason = reasonsFragment.validatePolicyReason()
                val validateWithdrawalReason = reasonsFragment.validateWithdrawalReason()
                val validateOtherText = reasonsFragment.validateOtherText()

                // Scrolling runs on every submit, before the valid case is checked, so a failed
                // submit brings an invalid field into view.
                reasonsFragment.binding.rootLayout.scrollToInvalidField(
                    reasonsFragment.binding.policyReasonDropdown, reasonsFragment.binding.withdrawalReasonDropdown,
                    reasonsFragment.binding.otherFreeText
                )

                if (validatePolicyReason && validateWithdrawalReason && validateOtherText) {
                    // The casts throw ClassCastException if a dropdown's selected item is not a
                    // String.
                    reasonsFragment.viewModel.journeyData.policyReason = reasonsFragment.binding.policyReasonDropdown.selectedItem as String

                    // Choosing the withdrawal reason Other stores the free text instead of the
                    // dropdown label. Any other choice stores the label.
                    if (reasonsFragment.binding.withdrawalReasonDropdown.selectedItem == "Other") {
                        reasonsFragment.viewModel.journeyData.withdrawalReason = reasonsFragment.binding.otherFreeText.text.toString()
                    } else {
                        reasonsFragment.viewModel.journeyData.withdrawalReason = reasonsFragment.binding.withdrawalReasonDropdown.selectedItem as String
                    }

                    // When the view model has no plan data yet, it is filled from planData's
                    // products; planData must be non-null here or !! throws. hasPlanData is then
                    // checked again for the destination.
                    if (!reasonsFragment.viewModel.hasPlanData()) {
                        reasonsFragment.viewModel.setProducts(reasonsFragment.viewModel.planData!!.policyData.products)
                    }

                    reasonsFragment.getNavController().navigateToDestination(
                        if (reasonsFragment.planCancellationData!!.policyData.planType != PlanType.TWO_IN_ONE && reasonsFragment.viewModel.hasPlanData()) {
                            R.id.planCancellationPlanSelectionFragment
                        } else {
                            R.id.planCancellationSelectBankFragment
                        }
                    )
                }
            }
        }
    }
}
