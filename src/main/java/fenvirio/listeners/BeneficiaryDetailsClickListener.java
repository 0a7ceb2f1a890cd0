package fenvirio.listeners;

import android.text.Editable;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.fenvirio.viewmodel.FenviRioApplicationViewModel;
import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import app.listeners.DatePickedListener;
import app.listeners.ValidatedTextField;
import mapping.BeneficiaryMapper;
import validation.DatePickerValidator;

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

import j$.time.LocalDate;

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
                    f.getBinding3().focusAnchor.requestFocus();
                    // Every validator runs before the results are combined, so each invalid field
                    // shows its error.
                    boolean titleOptionValid = f.validateTitle();
                    OMEditText editText = f.getBinding3().firstNameInput;
                    boolean firstNameValid = f.validateTextField(editText);
                    OMEditText editText2 = f.getBinding3().lastNameInput;
                    boolean lastNameValid = f.validateTextField(editText2);
                    boolean dateOfBirthValid = f.validateDateOfBirth();
                    boolean relationshipOptionValid = f.validateRelationship();
                    boolean contactDetailsValid = f.validateContactDetails();
                    NestedScrollView nestedScrollView = f.getBinding3().scrollRoot;
                    // The scroll goes to the first invalid entry in this order, from title down to
                    // email.
                    ValidatedTextField[] validatedTextFieldArr = new ValidatedTextField[7];
                    OMDropDown titleDropdown = f.getBinding3().titleDropdown;
                    validatedTextFieldArr[0] = titleDropdown;
                    OMEditText editText3 = f.getBinding3().firstNameInput;
                    // This stays true on the in-place replacement path, so that path always
                    // navigates. It is overwritten only when addBeneficiary is called.
                    boolean added = true;
                    validatedTextFieldArr[1] = editText3;
                    OMEditText editText4 = f.getBinding3().lastNameInput;
                    validatedTextFieldArr[2] = editText4;
                    OMEditText editText5 = f.getBinding3().dateOfBirthInput;
                    validatedTextFieldArr[3] = editText5;
                    OMDropDown oMDropDown = f.getBinding3().relationshipDropdown;
                    validatedTextFieldArr[4] = oMDropDown;
                    OMEditText editText6 = f.getBinding3().cellphoneInput;
                    validatedTextFieldArr[5] = editText6;
                    OMEditText editText7 = f.getBinding3().emailInput;
                    validatedTextFieldArr[6] = editText7;
                    BeneficiaryMapper.scrollToFirstInvalid(nestedScrollView, validatedTextFieldArr);
                    boolean isValid = titleOptionValid && firstNameValid && lastNameValid && dateOfBirthValid && relationshipOptionValid && contactDetailsValid;
                    if (isValid) {
                        // The relationship code and caption are both required, and a missing one
                        // throws. The title instead falls back to an empty string.
                        BasicInputOption temp = f.relationshipOption;
                        String code = temp == null ? null : temp.code;
                        if (code == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        String caption = temp == null ? null : temp.caption;
                        if (caption == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        BasicInputOption temp2 = f.titleOption;
                        // The title's code, not its caption, is stored as the title.
                        String caption2 = temp2 == null ? null : temp2.code;
                        if (caption2 == null) {
                            caption2 = "";
                        }
                        Editable text2 = f.getBinding3().firstNameInput.getText();
                        String caption3 = "";
                        if (text2 != null && text2 != null) {
                            caption3 = text2.toString();
                        }
                        Editable text3 = f.getBinding3().lastNameInput.getText();
                        String caption4 = "";
                        if (text3 != null && text3 != null) {
                            caption4 = text3.toString();
                        }
                        LocalDate dateOfBirth = f.dateOfBirth;
                        if (dateOfBirth == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        PersonalInformation personalInfo = new PersonalInformation(caption2, caption3, caption4, dateOfBirth);
                        Editable text4 = f.getBinding3().emailInput.getText();
                        String caption5 = text4 == null ? null : text4.toString();
                        // Lowercasing with Locale.ROOT keeps the email independent of the device
                        // language; a Turkish locale, for example, would map "I" to a dotless i.
                        String email = caption5 == null ? null : caption5.toLowerCase(Locale.ROOT);
                        String cellphone = f.getBinding3().cellphoneInput.getInputValue(true, true);
                        ContactDetails contactDetails = new ContactDetails(email, cellphone, null, 4);
                        Beneficiary beneficiary = f.getBeneficiary();
                        // A new beneficiary starts at 0 percent, and an edited one keeps its
                        // previous percentage.
                        int percentage = beneficiary == null ? 0 : beneficiary.percentage;
                        Object selectedItem = f.getBinding3().coveredMemberDropdown.getSelectedItem();
                        ApplicationBeneficiaryDetailsFragment.BeneficiaryOption option = selectedItem instanceof ApplicationBeneficiaryDetailsFragment.BeneficiaryOption
                                ? (ApplicationBeneficiaryDetailsFragment.BeneficiaryOption) selectedItem : null;
                        // The covered member is null when the dropdown selection is not a
                        // BeneficiaryOption.
                        CoveredMember coveredMember = option == null ? null : option.coveredMember;
                        // The age is derived from the date of birth rather than entered
                        // separately.
                        int age = UiExtensionsKt.calculateAge(personalInfo.dateOfBirth, null, 1);
                        Beneficiary beneficiaryData = new Beneficiary(code, age, personalInfo, contactDetails, percentage, caption, coveredMember);
                        Beneficiary beneficiary2 = f.getBeneficiary();
                        Boolean bool;
                        // A null result marks a new beneficiary, which is added below.
                        if (beneficiary2 == null) {
                            bool = null;
                        } else {
                            // Replace the edited beneficiary in place, or add it when it is no longer listed
                            FenviRioApplicationViewModel quoteViewModel = f.getQuoteViewModel();
                            int index = quoteViewModel.application.beneficiaries.indexOf(beneficiary2);
                            if (index >= 0) {
                                // Removing and adding at the same index keeps the position. This
                                // path saves and publishes the list itself because addBeneficiary
                                // is not called.
                                quoteViewModel.application.beneficiaries.remove(index);
                                quoteViewModel.application.beneficiaries.add(index, beneficiaryData);
                                quoteViewModel.saveApplication();
                                quoteViewModel.updateLiveData(quoteViewModel.beneficiariesLiveData, quoteViewModel.application.beneficiaries);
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
                    constraintsBuilder.b = System.currentTimeMillis();
                    constraintsBuilder.d = new DatePickerValidator();
                    CalendarConstraints constraints = constraintsBuilder.a();
                    MaterialDatePicker.Builder pickerBuilder = MaterialDatePicker.Builder.b();
                    pickerBuilder.b = constraints;
                    MaterialDatePicker build = pickerBuilder.a();
                    build.R1(f2.z1().n(), build.toString());
                    // The picked date reports back to the fragment through DatePickedListener.
                    build.z0.add(new DatePickedListener(f2));
                    return;
                }
        }
    }
}
