/*
 * Handles the two buttons on a covered life's details form. Mode 0 validates title, names and age,
 * and scrolls to the first invalid text field. When all pass, it recalculates the premium for the
 * slider age and writes a rebuilt CoveredMember back to the view model. The main life (MYSELF)
 * also passes the new age to every dependent when that age changed. A direct-family dependent
 * whose age or cover options changed rebuilds the main life's dependent list, and any other member
 * is rebuilt from the form alone. Every valid submit ends on the lives-covered screen. Any other
 * mode opens a date picker capped at today.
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
import kotlin.collections.CollectionsKt;
import com.google.android.material.datepicker.DateValidatorPointBackward;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember;
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.PersonalInformation;
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.RelationType;
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationLifeDetailsFragment;

import java.time.LocalDate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class LifeDetailsClickListener implements View.OnClickListener {
    public final ApplicationLifeDetailsFragment fragment;
    public final int mode;

    public LifeDetailsClickListener(ApplicationLifeDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    RelationType asYou = RelationType.MYSELF;
                    // Clearing focus from the active input before validating lets the validators
                    // read its final text.
                    fragment.getBinding().layoutRoot.requestFocus();
                    boolean titleOptionValid = fragment.validateTitle();
                    OMEditText firstNamesInput = fragment.getBinding().firstNamesInput;
                    boolean firstNameValid = fragment.validateTextInput(firstNamesInput);
                    OMEditText surnameInput = fragment.getBinding().surnameInput;
                    boolean secondNameValid = fragment.validateTextInput(surnameInput);
                    // Age has no entry in the scroll array below, so an invalid age alone does not
                    // scroll the form.
                    boolean ageValid = fragment.validateAge();
                    NestedScrollView nestedScrollView = fragment.getBinding().scrollRoot;
                    ValidatedTextField[] validatedTextFieldArr = new ValidatedTextField[3];
                    OMDropDown titleDropdown = fragment.getBinding().titleDropdown;
                    validatedTextFieldArr[0] = titleDropdown;
                    OMEditText firstNamesField = fragment.getBinding().firstNamesInput;
                    validatedTextFieldArr[1] = firstNamesField;
                    OMEditText surnameField = fragment.getBinding().surnameInput;
                    validatedTextFieldArr[2] = surnameField;
                    FenviRioForms.scrollToFirstInvalid(nestedScrollView, validatedTextFieldArr);
                    boolean isValid = titleOptionValid && firstNameValid && secondNameValid && ageValid;
                    if (isValid) {
                        // The slider's float value is truncated, so 34.0 or 34.9 both give age 34,
                        // and that age prices the premium.
                        int age = (int) fragment.getBinding().fenviRioSlider.getValue();
                        BigDecimal calculatePremium = fragment.calculatePremium(age);
                        CoveredMember incompleteMember = fragment.getQuoteViewModel().findIncompleteMember();
                        // The age is compared with the incomplete member's age, not the edited
                        // member's own, and having no incomplete member counts as a change.
                        // Objects.equals treats two null option sets as unchanged.
                        boolean ageChanged = incompleteMember == null || incompleteMember.getAge() != age;
                        boolean optionsChanged = !java.util.Objects.equals(fragment.getCoverOptions(), incompleteMember == null ? null : incompleteMember.getCoverOptions());
                        CoveredMember updatedMember;
                        if (fragment.getCoveredMember().getDirectFamilyType() == asYou) {
                            // The main life: a changed age is applied to every dependent as well
                            List coveredMembers;
                            if (ageChanged) {
                                Iterable dependents = fragment.getCoveredMember().getRelatedCoveredMembers();
                                // collectionSizeOrDefault presizes the list to the dependents'
                                // count when they form a Collection, otherwise to 10.
                                ArrayList updatedDependents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dependents, 10));
                                for (CoveredMember dependent : (Iterable<CoveredMember>) dependents) {
                                    // Each dependent's copy receives the main life's recalculated
                                    // premium and slider age.
                                    updatedDependents.add(new CoveredMember(dependent, calculatePremium, Integer.valueOf(age), null));
                                }
                                coveredMembers = updatedDependents;
                            } else {
                                coveredMembers = fragment.getCoveredMember().getRelatedCoveredMembers();
                            }
                            // Pointing incompleteMember at the edited member makes the replacement
                            // below target it.
                            incompleteMember = fragment.getCoveredMember();
                            updatedMember = new CoveredMember(fragment.getCoveredMember(), calculatePremium, Integer.valueOf(age), null, coveredMembers);
                        } else {
                            Integer ageOrNull = fragment.getAge();
                            int storedAge;
                            // A missing stored age falls back to 0.
                            if (ageOrNull == null) {
                                storedAge = 0;
                            } else {
                                storedAge = ageOrNull;
                            }
                            // The title comes from the dropdown's display text, whereas the
                            // beneficiary form stores the selected option's code.
                            Editable titleText = fragment.getBinding().titleDropdown.getText();
                            String title = "";
                            if (titleText != null) {
                                title = titleText.toString();
                            }
                            Editable firstNamesText = fragment.getBinding().firstNamesInput.getText();
                            String name = "";
                            if (firstNamesText != null) {
                                name = firstNamesText.toString();
                            }
                            Editable surnameText = fragment.getBinding().surnameInput.getText();
                            String secondName = "";
                            if (surnameText != null) {
                                secondName = surnameText.toString();
                            }
                            // The date of birth is required here; a null one throws
                            // IllegalArgumentException before anything is saved.
                            LocalDate dateOfBirth = fragment.dateOfBirth;
                            if (dateOfBirth == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            PersonalInformation information = new PersonalInformation(title, name, secondName, dateOfBirth);
                            if (fragment.getCoveredMember().isDirectFamily() && fragment.getCoveredMember().getDirectFamilyType() != asYou && (ageChanged || optionsChanged)) {
                                // A dependent whose age or options changed: rebuild the main life's dependents list
                                CoveredMember editedMember = new CoveredMember(fragment.getCoveredMember(), storedAge, information, Integer.valueOf(age), calculatePremium, fragment.getCoverOptions());
                                // This path needs an incomplete member to hold the dependents;
                                // without one it throws.
                                if (incompleteMember == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                                // The edited dependent is removed by equality, the others are
                                // rebuilt with the new premium, age and options, and the edited
                                // one is appended last. For example, editing B in [A, B, C] gives
                                // [A', C', B'].
                                List dependents = CollectionsKt.toMutableList(incompleteMember.getRelatedCoveredMembers());
                                CoveredMember current = fragment.getCoveredMember();
                                ArrayList remaining = (ArrayList) dependents;
                                remaining.remove(current);
                                ArrayList updatedDependents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dependents, 10));
                                for (CoveredMember dependent : (ArrayList<CoveredMember>) remaining) {
                                    updatedDependents.add(new CoveredMember(dependent, calculatePremium, Integer.valueOf(age), fragment.getCoverOptions()));
                                }
                                List modifiedCoveredMembers = CollectionsKt.toMutableList(updatedDependents);
                                ((ArrayList) modifiedCoveredMembers).add(editedMember);
                                // The main life is rebuilt around the new list, so updatedMember
                                // here is the incomplete member's copy, not the dependent.
                                updatedMember = new CoveredMember(incompleteMember, calculatePremium, Integer.valueOf(age), fragment.getCoverOptions(), modifiedCoveredMembers);
                            } else {
                                // Covers members that are not direct family, and direct-family
                                // dependents with neither age nor options changed. They are
                                // rebuilt from the form only, and the replacement targets the
                                // edited member.
                                incompleteMember = fragment.getCoveredMember();
                                updatedMember = new CoveredMember(fragment.getCoveredMember(), storedAge, information, Integer.valueOf(age), calculatePremium, fragment.getCoverOptions());
                            }
                        }
                        // A non-main direct-family result goes inside the current incomplete
                        // member's dependents list rather than replacing a top-level member.
                        if (updatedMember.isDirectFamily() && updatedMember.getDirectFamilyType() != asYou) {
                            FenviRioApplicationViewModel quoteViewModel = fragment.getQuoteViewModel();
                            CoveredMember incomplete = quoteViewModel.findIncompleteMember();
                            if (incomplete != null) {
                                List relatedMembers = CollectionsKt.toMutableList(incomplete.getRelatedCoveredMembers());
                                // A member found by equality is replaced at its index, keeping its
                                // position; otherwise addItem adds it. The incomplete member is
                                // then replaced by a copy carrying the new list. With no
                                // incomplete member nothing is written, yet navigation still
                                // follows.
                                int memberIndex = CollectionsKt.indexOf(relatedMembers, incompleteMember);
                                if (memberIndex >= 0) {
                                    ArrayList members = (ArrayList) relatedMembers;
                                    members.remove(memberIndex);
                                    members.add(memberIndex, updatedMember);
                                } else {
                                    FragmentUtilsKt.addItem(relatedMembers, updatedMember);
                                }
                                quoteViewModel.replaceCoveredMember(incomplete, new CoveredMember(incomplete, null, null, null, relatedMembers));
                            }
                        } else {
                            fragment.getQuoteViewModel().replaceCoveredMember(incompleteMember, updatedMember);
                        }
                        // Reached on every valid submit, whichever write path ran.
                        UiExtensionsKt.navigateTo(FragmentUtilsKt.getNavController(fragment), R.id.fenvirioApplicationLivesCoveredFragment, null, false, 6);
                    }
                    return;
                }
            default:
                {
                    CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                    // Picker limits match the beneficiary form: days after now are disabled.
                    constraintsBuilder.setEnd(System.currentTimeMillis());
                    constraintsBuilder.setValidator(DateValidatorPointBackward.now());
                    CalendarConstraints constraints = constraintsBuilder.build();
                    MaterialDatePicker.Builder<Long> pickerBuilder = MaterialDatePicker.Builder.datePicker();
                    pickerBuilder.setCalendarConstraints(constraints);
                    MaterialDatePicker<Long> build = pickerBuilder.build();
                    build.show(fragment.getParentFragmentManager(), build.toString());
                    build.addOnPositiveButtonClickListener(new DatePickedListener(fragment));
                    return;
                }
        }
    }
}
