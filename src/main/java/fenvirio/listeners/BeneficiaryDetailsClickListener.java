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

/**
 * Mode 0 validates and saves the beneficiary form. Every other mode opens the date of birth
 * picker.
 */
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
                    ApplicationBeneficiaryDetailsFragment f = this.fragment;
                    // Focus moves to the anchor before validating, which takes it off whichever
                    // input is being edited.
                    f.getBinding().layoutRoot.requestFocus();
                    // Every validator runs before the results are combined, so each invalid field
                    // shows its error.
                    boolean titleOptionValid = f.validateTitle();
                    OMEditText editText = f.getBinding().firstNameInput;
                    boolean firstNameValid = f.validateTextField(editText);
                    OMEditText editText2 = f.getBinding().lastNameInput;
                    boolean lastNameValid = f.validateTextField(editText2);
                    boolean dateOfBirthValid = f.validateDateOfBirth();
                    boolean relationshipOptionValid = f.validateRelationship();
                    boolean contactDetailsValid = f.validateContactDetails();
                    NestedScrollView nestedScrollView = f.getBinding().scrollRoot;
                    // The scroll goes to the first invalid entry in this order, from title down to
                    // email.
                    ValidatedTextField[] validatedTextFieldArr = new ValidatedTextField[7];
                    OMDropDown titleDropdown = f.getBinding().titleDropdown;
                    validatedTextFieldArr[0] = titleDropdown;
                    OMEditText editText3 = f.getBinding().firstNameInput;
                    // This stays true on the in-place replacement path, so that path always
                    // navigates. It is overwritten only when addBeneficiary is called.
                    boolean added = true;
                    validatedTextFieldArr[1] = editText3;
                    OMEditText editText4 = f.getBinding().lastNameInput;
                    validatedTextFieldArr[2] = editText4;
                    OMEditText editText5 = f.getBinding().dateOfBirthInput;
                    validatedTextFieldArr[3] = editText5;
                    OMDropDown oMDropDown = f.getBinding().relationshipDropdown;
                    validatedTextFieldArr[4] = oMDropDown;
                    OMEditText editText6 = f.getBinding().cellphoneInput;
                    validatedTextFieldArr[5] = editText6;
                    OMEditText editText7 = f.getBinding().emailInput;
                    validatedTextFieldArr[6] = editText7;
                    FenviRioForms.scrollToFirstInvalid(nestedScrollView, validatedTextFieldArr);
                    boolean isValid = titleOptionValid && firstNameValid && lastNameValid && dateOfBirthValid && relationshipOptionValid && contactDetailsValid;
                    if (isValid) {
                        // The relationship code and caption are both required, and a missing one
                        // throws. The title instead falls back to an empty string.
                        BasicInputOption temp = f.relationshipOption;
                        String code = temp == null ? null : temp.getCode();
                        if (code == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        String caption = temp == null ? null : temp.getDescription();
                        if (caption == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        BasicInputOption temp2 = f.titleOption;
                        // The title's code, not its caption, is stored as the title.
                        String caption2 = temp2 == null ? null : temp2.getCode();
                        if (caption2 == null) {
                            caption2 = "";
                        }
                        Editable text2 = f.getBinding().firstNameInput.getText();
                        String caption3 = "";
                        if (text2 != null && text2 != null) {
                            caption3 = text2.toString();
                        }
                        Editable text3 = f.getBinding().lastNameInput.getText();
                        String caption4 = "";
                        if (text3 != null && text3 != null) {
                            caption4 = text3.toString();
                        }
                        LocalDate dateOfBirth = f.dateOfBirth;
                        if (dateOfBirth == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        PersonalInformation personalInfo = new PersonalInformation(caption2, caption3, caption4, dateOfBirth);
                        Editable text4 = f.getBinding().emailInput.getText();
                        String caption5 = text4 == null ? null : text4.toString();
                        // Lowercasing with Locale.ROOT keeps the email independent of the device
                        // language; a Turkish locale, for example, would map "I" to a dotless i.
                        String email = caption5 == null ? null : caption5.toLowerCase(Locale.ROOT);
                        String cellphone = f.getBinding().cellphoneInput.buildValueString(true, true);
                        ContactDetails contactDetails = new ContactDetails(email, cellphone, null);
                        Beneficiary beneficiary = f.getBeneficiary();
                        // A new beneficiary starts at 0 percent, and an edited one keeps its
                        // previous percentage.
                        int percentage = beneficiary == null ? 0 : beneficiary.getPercentage();
                        Object selectedItem = f.getBinding().existingMembersDropdown.getSelectedItem();
                        ApplicationBeneficiaryDetailsFragment.BeneficiaryOption option = selectedItem instanceof ApplicationBeneficiaryDetailsFragment.BeneficiaryOption
                                ? (ApplicationBeneficiaryDetailsFragment.BeneficiaryOption) selectedItem : null;
                        // The covered member is null when the dropdown selection is not a
                        // BeneficiaryOption.
                        CoveredMember coveredMember = option == null ? null : option.getMember();
                        // The age is derived from the date of birth rather than entered
                        // separately.
                        int age = UiExtensionsKt.calculateAge(personalInfo.getDateOfBirth(), null, 1);
                        Beneficiary beneficiaryData = new Beneficiary(code, age, personalInfo, contactDetails, percentage, caption, coveredMember);
                        Beneficiary beneficiary2 = f.getBeneficiary();
                        Boolean bool;
                        // A null result marks a new beneficiary, which is added below.
                        if (beneficiary2 == null) {
                            bool = null;
                        } else {
                            // Replace the edited beneficiary in place, or add it when it is no longer listed
                            FenviRioApplicationViewModel quoteViewModel = f.getQuoteViewModel();
                            int index = quoteViewModel.getApplicationData().getBeneficiaries().indexOf(beneficiary2);
                            if (index >= 0) {
                                // Removing and adding at the same index keeps the position. This
                                // path saves and publishes the list itself because addBeneficiary
                                // is not called.
                                quoteViewModel.getApplicationData().getBeneficiaries().remove(index);
                                quoteViewModel.getApplicationData().getBeneficiaries().add(index, beneficiaryData);
                                quoteViewModel.saveApplication();
                                quoteViewModel.updateLiveData(quoteViewModel.getBeneficiariesLiveData(), quoteViewModel.getApplicationData().getBeneficiaries());
                            } else {
                                added = quoteViewModel.addBeneficiary(beneficiaryData);
                            }
                            bool = added;
                        }
                        // The form returns to the list only when the save went through: always
                        // after an in-place replacement, otherwise only when addBeneficiary
                        // returns true.
                        if (bool == null ? f.getQuoteViewModel().addBeneficiary(beneficiaryData) : bool.booleanValue()) {
                            UiExtensionsKt.navigateTo(FragmentUtilsKt.getNavController(f), R.id.fenvirioApplicationBeneficiariesFragment, null, false, 6);
                        }
                    }
                    return;
                }
            default:
                {
                    ApplicationBeneficiaryDetailsFragment f2 = this.fragment;
                    CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                    constraintsBuilder.setEnd(System.currentTimeMillis());
                    constraintsBuilder.setValidator(DateValidatorPointBackward.now());
                    CalendarConstraints constraints = constraintsBuilder.build();
                    MaterialDatePicker.Builder<Long> pickerBuilder = MaterialDatePicker.Builder.datePicker();
                    pickerBuilder.setCalendarConstraints(constraints);
                    MaterialDatePicker<Long> build = pickerBuilder.build();
                    build.show(f2.getParentFragmentManager(), build.toString());
                    // The picked date reports back to the fragment through DatePickedListener.
                    build.addOnPositiveButtonClickListener(new DatePickedListener(f2));
                    return;
                }
        }
    }
}
