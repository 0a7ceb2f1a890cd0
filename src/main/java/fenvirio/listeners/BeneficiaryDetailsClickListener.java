/*
 * Handles the two buttons on the beneficiary details form, chosen by mode. Mode 0 validates every
 * field and scrolls to the first invalid one. When all fields pass, it builds a Beneficiary from
 * the inputs and the fragment's chosen title, relationship and date of birth. It then either
 * replaces the beneficiary being edited in the view model's list or adds a new one, and returns to
 * the beneficiaries list only when that succeeds. Any other mode opens a date picker limited to
 * today or earlier, whose choice goes to a DatePickedListener for the fragment.
 */
package fenvirio.listeners;

import android.text.Editable;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.fenvirio.viewmodel.FenviRioApplicationViewModel;
import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import app.listeners.DatePickedListener;
import app.listeners.ValidatedTextField;
import com.google.android.material.datepicker.DateValidatorPointBackward;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember;
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.PersonalInformation;
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment;
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary;
import com.ralrerix.myoldmutual.model.BasicInputOption;
import com.ralrerix.myoldmutual.model.ContactDetails;

import java.time.LocalDate;

import java.util.Locale;

public final class BeneficiaryDetailsClickListener implements View.OnClickListener {
    public final ApplicationBeneficiaryDetailsFragment fragment;
    public final int mode;

    public BeneficiaryDetailsClickListener(ApplicationBeneficiaryDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    // Moving focus to the layout root takes it off whichever input was being
                    // edited before the validators read the fields.
                    fragment.getBinding().layoutRoot.requestFocus();
                    // Each check is stored before being combined, so all six run. Joining the
                    // calls with && would stop at the first failure.
                    boolean titleOptionValid = fragment.validateTitle();
                    OMEditText firstNameInput = fragment.getBinding().firstNameInput;
                    boolean firstNameValid = fragment.validateTextField(firstNameInput);
                    OMEditText lastNameInput = fragment.getBinding().lastNameInput;
                    boolean lastNameValid = fragment.validateTextField(lastNameInput);
                    boolean dateOfBirthValid = fragment.validateDateOfBirth();
                    boolean relationshipOptionValid = fragment.validateRelationship();
                    boolean contactDetailsValid = fragment.validateContactDetails();
                    NestedScrollView nestedScrollView = fragment.getBinding().scrollRoot;
                    // The array order decides which invalid field counts as first when scrolling:
                    // title, names, date of birth, relationship, then cellphone and email.
                    ValidatedTextField[] validatedTextFieldArr = new ValidatedTextField[7];
                    OMDropDown titleDropdown = fragment.getBinding().titleDropdown;
                    validatedTextFieldArr[0] = titleDropdown;
                    OMEditText firstNameField = fragment.getBinding().firstNameInput;
                    // Stays true unless addBeneficiary is called for an edited beneficiary that is
                    // no longer listed, so an in-place replacement always navigates.
                    boolean added = true;
                    validatedTextFieldArr[1] = firstNameField;
                    OMEditText lastNameField = fragment.getBinding().lastNameInput;
                    validatedTextFieldArr[2] = lastNameField;
                    OMEditText dateOfBirthInput = fragment.getBinding().dateOfBirthInput;
                    validatedTextFieldArr[3] = dateOfBirthInput;
                    OMDropDown relationshipDropdown = fragment.getBinding().relationshipDropdown;
                    validatedTextFieldArr[4] = relationshipDropdown;
                    OMEditText cellphoneInput = fragment.getBinding().cellphoneInput;
                    validatedTextFieldArr[5] = cellphoneInput;
                    OMEditText emailInput = fragment.getBinding().emailInput;
                    validatedTextFieldArr[6] = emailInput;
                    // Runs whether or not the form is valid; the save below runs only when all six
                    // checks passed.
                    FenviRioForms.scrollToFirstInvalid(nestedScrollView, validatedTextFieldArr);
                    boolean isValid = titleOptionValid && firstNameValid && lastNameValid && dateOfBirthValid && relationshipOptionValid && contactDetailsValid;
                    if (isValid) {
                        BasicInputOption relationship = fragment.relationshipOption;
                        // Validation has passed, yet the relationship code and description must
                        // still be present; either one null throws IllegalArgumentException. A
                        // missing title code instead falls back to an empty code.
                        String code = relationship == null ? null : relationship.getCode();
                        if (code == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        String caption = relationship == null ? null : relationship.getDescription();
                        if (caption == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        BasicInputOption title = fragment.titleOption;
                        String titleCode = title == null ? null : title.getCode();
                        if (titleCode == null) {
                            titleCode = "";
                        }
                        // Null editor text becomes an empty name rather than failing.
                        Editable firstNameText = fragment.getBinding().firstNameInput.getText();
                        String firstName = "";
                        if (firstNameText != null) {
                            firstName = firstNameText.toString();
                        }
                        Editable lastNameText = fragment.getBinding().lastNameInput.getText();
                        String lastName = "";
                        if (lastNameText != null) {
                            lastName = lastNameText.toString();
                        }
                        LocalDate dateOfBirth = fragment.dateOfBirth;
                        if (dateOfBirth == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        PersonalInformation personalInfo = new PersonalInformation(titleCode, firstName, lastName, dateOfBirth);
                        Editable emailText = fragment.getBinding().emailInput.getText();
                        String emailValue = emailText == null ? null : emailText.toString();
                        // Locale.ROOT keeps lowercasing independent of device language, so Turkish
                        // dotless-i rules never apply. Null text stays a null email.
                        String email = emailValue == null ? null : emailValue.toLowerCase(Locale.ROOT);
                        String cellphone = fragment.getBinding().cellphoneInput.buildValueString(true, true);
                        ContactDetails contactDetails = new ContactDetails(email, cellphone, null);
                        Beneficiary beneficiary = fragment.getBeneficiary();
                        // An edit keeps the beneficiary's existing split percentage, and a new
                        // beneficiary starts at 0.
                        int percentage = beneficiary == null ? 0 : beneficiary.getPercentage();
                        Object selectedItem = fragment.getBinding().existingMembersDropdown.getSelectedItem();
                        // Links a covered member only when the dropdown's selection is a
                        // BeneficiaryOption. Any other or absent selection leaves it null.
                        ApplicationBeneficiaryDetailsFragment.BeneficiaryOption option = selectedItem instanceof ApplicationBeneficiaryDetailsFragment.BeneficiaryOption
                                ? (ApplicationBeneficiaryDetailsFragment.BeneficiaryOption) selectedItem : null;
                        CoveredMember coveredMember = option == null ? null : option.getMember();
                        // The stored age is derived from the date of birth instead of being
                        // entered.
                        int age = UiExtensionsKt.calculateAge(personalInfo.getDateOfBirth(), null, 1);
                        Beneficiary beneficiaryData = new Beneficiary(code, age, personalInfo, contactDetails, percentage, caption, coveredMember);
                        Beneficiary editedBeneficiary = fragment.getBeneficiary();
                        // Three states: null means nothing was being edited, so the test below
                        // adds the new beneficiary; true or false reports how the edit was
                        // applied.
                        Boolean saved;
                        if (editedBeneficiary == null) {
                            saved = null;
                        } else {
                            // Replace the edited beneficiary in place, or add it when it is no longer listed
                            FenviRioApplicationViewModel quoteViewModel = fragment.getQuoteViewModel();
                            // Found through Beneficiary equality. Removing and inserting at the
                            // same index keeps the position, so editing the second of three
                            // beneficiaries leaves the new data second. The application is then
                            // saved and the list pushed to live data for observers.
                            int index = quoteViewModel.getApplicationData().getBeneficiaries().indexOf(editedBeneficiary);
                            if (index >= 0) {
                                quoteViewModel.getApplicationData().getBeneficiaries().remove(index);
                                quoteViewModel.getApplicationData().getBeneficiaries().add(index, beneficiaryData);
                                quoteViewModel.saveApplication();
                                quoteViewModel.updateLiveData(quoteViewModel.getBeneficiariesLiveData(), quoteViewModel.getApplicationData().getBeneficiaries());
                            } else {
                                added = quoteViewModel.addBeneficiary(beneficiaryData);
                            }
                            saved = added;
                        }
                        // Navigation happens only on a true result, so a false from addBeneficiary
                        // keeps the user on the form.
                        if (saved == null ? fragment.getQuoteViewModel().addBeneficiary(beneficiaryData) : saved.booleanValue()) {
                            UiExtensionsKt.navigateTo(FragmentUtilsKt.getNavController(fragment), R.id.fenvirioApplicationBeneficiariesFragment, null, false, 6);
                        }
                    }
                    return;
                }
            default:
                {
                    CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                    // Capping the calendar at now and disabling later days means no future date of
                    // birth can be picked.
                    constraintsBuilder.setEnd(System.currentTimeMillis());
                    constraintsBuilder.setValidator(DateValidatorPointBackward.now());
                    CalendarConstraints constraints = constraintsBuilder.build();
                    MaterialDatePicker.Builder<Long> pickerBuilder = MaterialDatePicker.Builder.datePicker();
                    pickerBuilder.setCalendarConstraints(constraints);
                    MaterialDatePicker<Long> build = pickerBuilder.build();
                    build.show(fragment.getParentFragmentManager(), build.toString());
                    // MaterialDatePicker reports the selection as a Long of UTC milliseconds,
                    // which the DatePickedListener receives.
                    build.addOnPositiveButtonClickListener(new DatePickedListener(fragment));
                    return;
                }
        }
    }
}
