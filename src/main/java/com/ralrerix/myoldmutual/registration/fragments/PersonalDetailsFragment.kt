/*
 * Runs the personal-details step of registration: it loads reference lists, checks the typed-in
 * fields and reacts to the status a submission produces. onViewCreated sets up the toolbar,
 * validators and listeners. After the first layout, it fills the ID type dropdown and shows or
 * hides fields for the chosen type. onStart fetches the country and registration-type lists only
 * when either is missing, then binds three observers through FlowObserversBinder; the two list
 * observers share populateDropdowns, which fills the dropdowns only once both lists have arrived.
 * The status observer turns each status into a banner, a field error or navigation to the
 * credentials step, then hides the loader.
 */
package com.ralrerix.myoldmutual.registration.fragments

import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import app.ui.list.DataAdapter
import app.animation.ThemedFragment
import app.fragment.ext.getMainActivity
import app.fragment.ext.getNavController
import app.fragment.ext.getToolbarController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.getStyledText as resolveText
import app.feedback.FeedbackHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.imagefilter.RequiredFieldsGate
import app.registration.CountryNameProperty
import app.registration.NationalTypeNameMapper
import app.registration.PersonalCountryLabelFormatter
import app.registration.PersonalDetailsClickHandler
import app.registration.PersonalDetailsCountryChangeListener
import com.ralrerix.myoldmutual.registration.fragments.PersonalDetailsInvalidContactHandler
import app.registration.PersonalDetailsRetryHandler
import app.interop.createCombinedLiveData
import app.interop.makeFocusable
import loading.LoaderHolder
import app.result.ResourceObserver
import app.validation2.LengthValidator
import app.validation2.TextMatchValidator
import app.sort.ReferenceDataViewModel
import app.sort.RegistrationViewModel
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRegistrationPersonalDetailsBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode
import com.ralrerix.myoldmutual.registration.model.Gender
import com.ralrerix.myoldmutual.registration.model.IdType
import com.ralrerix.myoldmutual.registration.model.NationalRegistrationType
import com.ralrerix.myoldmutual.registration.model.PersonalDetailsStatus
import java.time.LocalDate
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import app.feedback.showBanner
import app.feedback.showTextWithAction
import app.feedback.showErrorWithDuration
import app.feedback.showRetryBanner

class PersonalDetailsFragment : ThemedFragment(
    R.layout.fragment_registration_personal_details,
    R.style.AppTheme_Dark
), DataFetcher, ScreenTrackable, FeedbackHost {
    /**
     * The generated binding's static bind function is found by reflection when the fragment is
     * constructed; if no function with that name exists, construction fails with
     * NoSuchMethodException before any view is created.
     */
    val binding: FragmentRegistrationPersonalDetailsBinding by
        FragmentViewBindingDelegate(
            (FragmentRegistrationPersonalDetailsBinding::class.staticFunctions
                .firstOrNull { it.name == "bind" }
                as? KFunction<FragmentRegistrationPersonalDetailsBinding>)
                ?: throw NoSuchMethodException(
                    "No 'bind' function available to invoke."))
    /**
     * This RegistrationViewModel supplies personalDetailsStatus and its reset, and is scoped to
     * the hosting activity, so its state outlives this fragment.
     */
    val referenceDataViewModel
        by activityViewModels<RegistrationViewModel>()
    /**
     * This ReferenceDataViewModel, also activity-scoped, holds the country phone codes and
     * national registration types, so lists loaded once survive leaving and returning to this
     * screen.
     */
    private val personalDetailsViewModel
        by activityViewModels<ReferenceDataViewModel>()
    override var banner: BannerView? = null
    /**
     * Null until a gender radio button is checked; the listener maps femaleButton to FEMALE and
     * any other checked id to MALE.
     */
    var gender: Gender? = null
    @JvmField
    var dateOfBirth: LocalDate? = null
    var savedText: String? = null

    /**
     * Handled in two layers: a failed resource shows the service-down banner whatever it carries,
     * and a successful one is switched on its state. A null value or state falls into the empty
     * else branch, so only the loader is hidden.
     */
    private val statusObserver =
        ResourceObserver<PersonalDetailsStatus> { model ->
            if (!model.isSuccessful()) {
                showErrorWithDuration(this, R.string.bannerError_serviceCurrentlyDown, BannerView.Longevity.LONG)
                    .showBanner()
            } else {
                when (model.value?.state) {
                    PersonalDetailsStatus.State.UNKNOWN ->
                        showErrorWithDuration(this, R.string.bannerError_unknown, BannerView.Longevity.LONG)
                            .showBanner()
                    PersonalDetailsStatus.State.ID_REGISTERED ->
                        showErrorWithDuration(this, R.string.bannerError_idAlreadyRegistered, BannerView.Longevity.LONG)
                            .showBanner()
                    PersonalDetailsStatus.State.CELLPHONE_REGISTERED -> {
                        showErrorWithDuration(this, R.string.bannerError_cellNumberTaken, BannerView.Longevity.LONG)
                            .showBanner()
                        // Besides the banner, the cellphone field itself is marked with the same
                        // message.
                        binding.cellphoneNumberInput.setError(R.string.bannerError_cellNumberTaken)
                    }
                    PersonalDetailsStatus.State.CELLPHONE_MISMATCH -> {
                        showTextWithAction(
                            this,
                            R.string.bannerError_cellMismatched,
                            R.string.button_contactUs,
                            PersonalDetailsInvalidContactHandler(this))
                        showBanner()
                        binding.cellphoneNumberInput.setError(
                            R.string.error_cellMismatched)
                    }
                    PersonalDetailsStatus.State.INVALID_FIRST_NAME ->
                        binding.firstNameInput.setError(
                            R.string.error_invalidFirstName)
                    PersonalDetailsStatus.State.INVALID_SURNAME ->
                        binding.surnameInput.setError(
                            R.string.error_invalidSurname)
                    PersonalDetailsStatus.State.INVALID_ID_TYPE ->
                        binding.idTypeDropdown.setError(
                            R.string.error_invalidIdType)
                    // No gender chosen yet: the radio listener sets it only once one is tapped.
                    PersonalDetailsStatus.State.INVALID_GENDER ->
                        showErrorWithDuration(this, R.string.error_invalidGender, BannerView.Longevity.LONG)
                            .showBanner()
                    // Both fields are marked because updateIdFieldForType keeps only one of them
                    // visible at a time, so the visible one shows its error.
                    PersonalDetailsStatus.State.INVALID_ID_NUMBER -> {
                        binding.idNumberInput.setError(
                            R.string.error_invalidRsaId)
                        binding.passportInput.setError(
                            R.string.error_invalidPassport)
                    }
                    PersonalDetailsStatus.State.INVALID_ISSUER ->
                        binding.countryOfIssueDropdown.setError(R.string.error_invalidCountryOfIssue)
                    PersonalDetailsStatus.State.INVALID_DATE_OF_BIRTH ->
                        binding.dateOfBirthInput.setError(
                            R.string.error_invalidDateOfBirth)
                    PersonalDetailsStatus.State.INVALID_CELLPHONE ->
                        binding.cellphoneNumberInput.setError(
                            R.string.error_invalidPhoneNumber)
                    // Only this state moves on; every other state keeps the user here to correct
                    // input.
                    PersonalDetailsStatus.State.NOT_REGISTERED ->
                        getNavController().navigateToDestination(
                            R.id.registrationCredentialsInputFragment)
                    else -> {
                    }
                }
            }
            // Runs after every branch, including the failure banner, so the loader is cleared
            // whatever the outcome.
            LoaderHolder.hideLoader()
        }
    /**
     * Both list observers call populateDropdowns, which waits for both lists. For example, if the
     * countries arrive first, that call does nothing, and the later arrival of the types fills
     * both dropdowns.
     */
    private val countriesObserver =
        ResourceObserver<List<CountryPhoneCode>> {
            this.populateDropdowns()
        }
    private val nationalTypesObserver =
        ResourceObserver<List<NationalRegistrationType>> {
            this.populateDropdowns()
        }

    /**
     * Screen name exposed through ScreenTrackable.
     */
    override val screenName: String = "registration_personal_details"

    override fun onStart() {
        super.onStart()
        // shouldFetch is true when either list is missing, for example codes loaded but types not;
        // getReferenceData then requests only the missing one. A new FlowObserversBinder is built
        // on each start and tied to the view's lifecycle owner, which exists here because onStart
        // follows onViewCreated.
        fetchWithDefaults(
            fetchData = ::getReferenceData,
            callback = FlowObserversBinder(),
            shouldFetch = {
                !personalDetailsViewModel
                    .isNationalRegistrationTypesLoaded() ||
                !personalDetailsViewModel.isCountryPhoneCodesLoaded()
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Focus moves to the root layout, made focusable in onViewCreated, so no input field holds
        // focus when the screen returns.
        binding.layoutRoot.requestFocus()
        hideBanner()
        LoaderHolder.hideLoader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)
        getToolbarController().setToolbarVisible(true)
        getToolbarController().setTitleText(null)
        getToolbarController().applyStyling(ThemeMode.DARK, true)
        getToolbarController().updateMenuVisibility(false, false)
        getToolbarController().setNavigationListener {
            getNavController().navigateUp()
        }

        // Cleared before the observers attach in onStart. A status kept in the activity-scoped
        // model from an earlier submission, such as NOT_REGISTERED, is then not delivered again
        // and does not re-run navigation or banners.
        referenceDataViewModel.resetPersonalDetailsStatus()
        binding.heading.text = resolveText(R.string.registration_heading)

        // Configure the fields for text validation.
        binding.firstNameInput.setValidator(
            TextMatchValidator(
                "^(?=.{2,48}$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)$"
            )
        )
        // Same shape as the first-name pattern above, but 1 to 64 characters instead of 2 to 48.
        // Both allow leading ! or / characters, then require a letter (ASCII, the listed accented
        // Latin letters or dotless i), then optionally letters, spaces, !, -, ' and / ending on a
        // letter. So Anne-Marie passes, O' fails, and a single letter passes only as a surname.
        binding.surnameInput.setValidator(
            TextMatchValidator(
                "^(?=.{1,64}$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)$"
            )
        )
        // Thirteen digits: a YYMMDD date, then four digits, a 0 or 1, then two digits. Day 31 is
        // allowed only in 31-day months, days 29 and 30 in every month but February, and 0229 only
        // when YY is a multiple of four. For example, 8001015009087 passes, while 8102295009087
        // fails on its date.
        binding.idNumberInput.setValidator(
            TextMatchValidator("^(?:(?:\\d{2}(?:(?:(?:0[13578]|1[02])31)" +
                               "|(?:(?:0[13-9]|1[0-2])(?:29|30))))" +
                               "|(?:(?:0[048]|[2468][048]|[13579][26])0229)" +
                               "|(?:\\d{2}" +
                               "(?:(?:0[1-9])|(?:1[0-2]))(?:0[1-9]|1\\d|2[0-8]))" +
                               ")\\d{4}(?:0|1)\\d\\d$")
        )
        // Allows 3 to 20 letters, digits and hyphens, starting and ending on a letter or digit; A1
        // is too short, and -AB12 fails on its leading hyphen.
        binding.passportInput.setValidator(
            TextMatchValidator("^[A-Za-z\\d][-A-Za-z\\d]{1,18}[A-Za-z\\d]$")
        )
        // Checks only the dd/mm/yyyy shape, with days 01 to 31 in any month, so 31/02/1990 passes
        // here.
        binding.dateOfBirthInput.setValidator(
            TextMatchValidator(
                "^(3[01]|[12][0-9]|0[1-9])/(1[0-2]|0[1-9])/[0-9]{4}$"
            )
        )
        binding.idTypeDropdown.setValidator(
            LengthValidator(1, 1)
        )
        binding.countryOfIssueDropdown.setValidator(
            LengthValidator(1, 1)
        )
        binding.cellphoneNumberInput.configurePhoneFormat()

        // Configure the auto-enablement for the confirm button.
        RequiredFieldsGate(binding.submitButton,
                           binding.firstNameInput,
                           binding.surnameInput,
                           binding.idNumberInput,
                           binding.passportInput,
                           binding.dateOfBirthInput,
                           binding.cellphoneNumberInput)
        // Lets the root take focus, which onResume uses to pull focus off the inputs.
        binding.layoutRoot.makeFocusable()
        // This handler gets 0 as its second argument; the date-of-birth field gets one with 1 in
        // updateIdFieldForType.
        binding.submitButton.setOnClickListener(
            PersonalDetailsClickHandler(this, 0))

        // This code only runs after the view has been laid out at least
        // once.
        binding.layoutRoot.doOnLayout {
            // The dropdown is filled first so updateIdFieldForType sees its current selection.
            // With nothing selected that is null, which hides the country, gender and date fields
            // and leaves the ID fields as they are.
            populateIdTypes()
            updateIdFieldForType()
            // Now set the relevant listeners.
            binding.idTypeDropdown.setOnItemClickListener {
                // Each type change re-runs the field switch and replaces the ID validator.
                updateIdFieldForType()
            }
            val onGenderChange =
                RadioGroup.OnCheckedChangeListener { _, checkedId ->
                    gender = if (checkedId == R.id.femaleButton)
                        Gender.FEMALE else Gender.MALE
                }
            binding.genderRadioGroup.setOnCheckedChangeListener(onGenderChange)
        }
    }

    /**
     * Requests only the lists not yet loaded; results reach the list observers through the
     * LiveData bound by FlowObserversBinder.
     */
    fun getReferenceData() {
        // Fetch reference data if we don't already have it.
        if (!personalDetailsViewModel.isCountryPhoneCodesLoaded())
            personalDetailsViewModel.getCountryPhoneCodes()
        if (!personalDetailsViewModel.isNationalRegistrationTypesLoaded())
            personalDetailsViewModel.loadNationalRegistrationTypes(null)
    }

    /**
     * Visibility is set in two passes: first the extra fields, by whether a type other than RSA_ID
     * is chosen, then the ID fields, by the exact type. A null selection takes the empty else
     * branch and leaves the ID fields' visibility and validator as they were.
     */
    private fun updateIdFieldForType() {
        val idType = binding.idTypeDropdown.selectedItem as? IdType
        if (idType != null && idType != IdType.RSA_ID) {
            binding.countryOfIssueDropdown.visibility = View.VISIBLE
            binding.genderRadioGroup.visibility = View.VISIBLE
            binding.dateOfBirthInput.visibility = View.VISIBLE
            // A new click handler is attached on every switch to a type other than RSA_ID,
            // replacing the previous one.
            binding.dateOfBirthInput.editText.setOnClickListener(
                PersonalDetailsClickHandler(this, 1))
        } else {
            // Going back to RSA_ID or to no selection also clears any banner on show.
            hideBanner()
            binding.countryOfIssueDropdown.visibility = View.GONE
            binding.genderRadioGroup.visibility = View.GONE
            binding.dateOfBirthInput.visibility = View.GONE
        }
        when (idType) {
            IdType.RSA_ID -> {
                binding.idNumberInput.visibility = View.VISIBLE
                binding.passportInput.visibility = View.GONE
                // Same 13-digit, date-checked pattern as in onViewCreated, set again because
                // NON_RSA_ID and PASSPORT replace the validator on this field.
                binding.idNumberInput.setValidator(
                    TextMatchValidator(
                        "^(?:(?:\\d{2}(?:(?:(?:0[13578]|1[02])31)" +
                        "|(?:(?:0[13-9]|1[0-2])(?:29|30))))" +
                        "|(?:(?:0[048]|[2468][048]|[13579][26])0229)" +
                        "|(?:\\d{2}" +
                        "(?:(?:0[1-9])|(?:1[0-2]))(?:0[1-9]|1\\d|2[0-8]))" +
                        ")\\d{4}(?:0|1)\\d\\d$")
                )
                // Numeric input for the digits-only ID; NON_RSA_ID switches it back to text
                // because its pattern allows letters and hyphens.
                binding.idNumberInput.editText.inputType =
                    InputType.TYPE_CLASS_NUMBER
            }
            IdType.NON_RSA_ID -> {
                binding.idNumberInput.visibility = View.VISIBLE
                binding.passportInput.visibility = View.GONE
                binding.idNumberInput.setValidator(
                    TextMatchValidator("^[A-Za-z\\d][-A-Za-z\\d]{1,18}[A-Za-z\\d]$")
                )
                binding.idNumberInput.editText.inputType =
                    InputType.TYPE_CLASS_TEXT
            }
            IdType.PASSPORT -> {
                binding.idNumberInput.visibility = View.GONE
                binding.passportInput.visibility = View.VISIBLE
                binding.idNumberInput.setValidator(
                    TextMatchValidator("^[A-Za-z\\d][-A-Za-z\\d]{1,18}[A-Za-z\\d]$")
                )
            }
            else -> {
            }
        }
    }

    /**
     * Does nothing until both LiveData values are non-null, so the loader stays up while either
     * list is outstanding. Once both are present, it fills the dropdowns if both succeeded or
     * shows a retry banner if either failed, and hides the loader in both cases.
     */
    private fun populateDropdowns() {
        val countries = personalDetailsViewModel.countryPhoneCodes.value
        val regTypes = personalDetailsViewModel.nationalRegistrationTypes.value
        if (countries != null && regTypes != null) {
            if (countries.isSuccessful() && regTypes.isSuccessful()) {
                hideBanner()
                // The country-of-issue dropdown is filled from the registration types, each
                // labelled by CountryNameProperty, while the country-code dropdown below uses the
                // phone codes.
                binding.countryOfIssueDropdown.setAdapter(
                    createAdapter(regTypes.requireValue(),
                                  CountryNameProperty)
                )
                binding.countryCodeDropdown.setAdapter(
                    createAdapter(countries.requireValue(), PersonalCountryLabelFormatter)
                )
                val countryCodeDropdown = binding.countryCodeDropdown
                // Set after the adapter, so picking a code reaches
                // PersonalDetailsCountryChangeListener, which is handed the dropdown and this
                // fragment.
                countryCodeDropdown.setOnItemClickListener(PersonalDetailsCountryChangeListener(countryCodeDropdown, this))
            } else {
                showRetryBanner(
                    this,
                    R.string.bannerError_fetchFailed_countryList,
                    PersonalDetailsRetryHandler(this))
                showBanner()
            }
            LoaderHolder.hideLoader()
        }
    }

    /**
     * Lists every IdType constant in declaration order, each labelled through
     * NationalTypeNameMapper.
     */
    private fun populateIdTypes() {
        binding.idTypeDropdown.setAdapter(
            createAdapter(IdType.values().toList(), NationalTypeNameMapper(this))
        )
    }

    /**
     * Binds the status and reference data observers to their [LiveData].
     */
    inner class FlowObserversBinder : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(
            statusObserver,
            referenceDataViewModel.personalDetailsStatus),
        createCombinedLiveData(
            countriesObserver, personalDetailsViewModel.countryPhoneCodes),
        createCombinedLiveData(
            nationalTypesObserver,
            personalDetailsViewModel.nationalRegistrationTypes)
    )

    /**
     * Builds a DataAdapter over the items using view_spinner_dropdown_item, putting label(item)
     * into its itemLabel view; requireContext() throws if the fragment is detached when this runs.
     */
    private fun <T> createAdapter(
        itemList: List<T>,
        label: (T) -> String) =
        DataAdapter(
            requireContext(),
            itemList,
            R.layout.view_spinner_dropdown_item,
            R.id.itemLabel,
            label
        )

    companion object {
        /**
         * Tag for Log calls, taken from the class's simple name.
         */
        private val logTag = PersonalDetailsFragment::class.simpleName
    }
}
