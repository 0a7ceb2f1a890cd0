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

/**
 * Handles clicks on the life details screen. Mode 0 validates and saves the entered life, and
 * every other mode opens the date of birth picker.
 */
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
                    ApplicationLifeDetailsFragment f = this.fragment;
                    RelationType asYou = RelationType.MYSELF;
                    // Focus moves to the anchor before validating, which takes it off whichever
                    // input is being edited.
                    f.getBinding().layoutRoot.requestFocus();
                    // Each validator runs into its own variable before the results are combined.
                    // An && chain would short-circuit, so later fields would not show their
                    // errors.
                    boolean titleOptionValid = f.validateTitle();
                    OMEditText oMEditText = f.getBinding().firstNamesInput;
                    boolean firstNameValid = f.validateTextInput(oMEditText);
                    OMEditText oMEditText2 = f.getBinding().surnameInput;
                    boolean secondNameValid = f.validateTextInput(oMEditText2);
                    boolean ageValid = f.validateAge();
                    NestedScrollView nestedScrollView = f.getBinding().scrollRoot;
                    // The scroll goes to the first invalid entry in this order: title, first
                    // names, surname.
                    ValidatedTextField[] validatedTextFieldArr = new ValidatedTextField[3];
                    OMDropDown oMDropDown = f.getBinding().titleDropdown;
                    validatedTextFieldArr[0] = oMDropDown;
                    OMEditText oMEditText3 = f.getBinding().firstNamesInput;
                    validatedTextFieldArr[1] = oMEditText3;
                    OMEditText oMEditText4 = f.getBinding().surnameInput;
                    validatedTextFieldArr[2] = oMEditText4;
                    FenviRioForms.scrollToFirstInvalid(nestedScrollView, validatedTextFieldArr);
                    boolean isValid = titleOptionValid && firstNameValid && secondNameValid && ageValid;
                    if (isValid) {
                        // The slider value is a float and is truncated to a whole age, so 34.0
                        // becomes 34. The premium is calculated from this age.
                        int age = (int) f.getBinding().fenviRioSlider.getValue();
                        BigDecimal calculatePremium = f.calculatePremium(age);
                        CoveredMember incompleteMember = f.getQuoteViewModel().findIncompleteMember();
                        // With no incomplete member, the age always counts as changed.
                        boolean ageChanged = incompleteMember == null || incompleteMember.getAge() != age;
                        boolean optionsChanged = !java.util.Objects.equals(f.getCoverOptions(), incompleteMember == null ? null : incompleteMember.getCoverOptions());
                        CoveredMember updatedMember;
                        if (f.getCoveredMember().getDirectFamilyType() == asYou) {
                            // The main life: a changed age is applied to every dependent as well
                            List coveredMembers;
                            if (ageChanged) {
                                Iterable dependents = f.getCoveredMember().getRelatedCoveredMembers();
                                ArrayList updatedDependents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dependents, 10));
                                for (CoveredMember dependent : (Iterable<CoveredMember>) dependents) {
                                    updatedDependents.add(new CoveredMember(dependent, calculatePremium, Integer.valueOf(age), null));
                                }
                                coveredMembers = updatedDependents;
                            } else {
                                coveredMembers = f.getCoveredMember().getRelatedCoveredMembers();
                            }
                            // From here on, incompleteMember holds the member that the save below
                            // replaces, not necessarily the view model's incomplete member.
                            incompleteMember = f.getCoveredMember();
                            updatedMember = new CoveredMember(f.getCoveredMember(), calculatePremium, Integer.valueOf(age), null, coveredMembers);
                        } else {
                            // A null age from the fragment is stored as 0. It is kept separate
                            // from the slider age.
                            Integer ageOrNull = f.getAge();
                            int age3;
                            if (ageOrNull == null) {
                                age3 = 0;
                            } else {
                                age3 = ageOrNull;
                            }
                            Editable text2 = f.getBinding().titleDropdown.getText();
                            String title = "";
                            if (text2 != null && text2 != null) {
                                title = text2.toString();
                            }
                            Editable text3 = f.getBinding().firstNamesInput.getText();
                            String name = "";
                            if (text3 != null && text3 != null) {
                                name = text3.toString();
                            }
                            Editable text4 = f.getBinding().surnameInput.getText();
                            String secondName = "";
                            if (text4 != null && text4 != null) {
                                secondName = text4.toString();
                            }
                            // The date of birth must be set by now. A missing one throws instead
                            // of saving partial details.
                            LocalDate dateOfBirth = f.dateOfBirth;
                            if (dateOfBirth == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            PersonalInformation information = new PersonalInformation(title, name, secondName, dateOfBirth);
                            if (f.getCoveredMember().isDirectFamily() && f.getCoveredMember().getDirectFamilyType() != asYou && (ageChanged || optionsChanged)) {
                                // A dependent whose age or options changed: rebuild the main life's dependents list
                                CoveredMember editedMember = new CoveredMember(f.getCoveredMember(), age3, information, Integer.valueOf(age), calculatePremium, f.getCoverOptions());
                                // This branch needs the view model to hold an incomplete member
                                // and throws without one.
                                if (incompleteMember == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                                List dependents = CollectionsKt.toMutableList(incompleteMember.getRelatedCoveredMembers());
                                CoveredMember current = f.getCoveredMember();
                                ArrayList remaining = (ArrayList) dependents;
                                // The edited member is removed by equality and its rebuilt copy is
                                // appended at the end, so it moves to the last position in the
                                // list.
                                remaining.remove(current);
                                ArrayList updatedDependents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dependents, 10));
                                // Every other dependent gets the new premium, the slider age and
                                // the current cover options.
                                for (CoveredMember dependent : (ArrayList<CoveredMember>) remaining) {
                                    updatedDependents.add(new CoveredMember(dependent, calculatePremium, Integer.valueOf(age), f.getCoverOptions()));
                                }
                                List modifiedCoveredMembers = CollectionsKt.toMutableList(updatedDependents);
                                ((ArrayList) modifiedCoveredMembers).add(editedMember);
                                updatedMember = new CoveredMember(incompleteMember, calculatePremium, Integer.valueOf(age), f.getCoverOptions(), modifiedCoveredMembers);
                            } else {
                                // Neither age nor options changed, or the member is not a
                                // dependent. Only this member is rebuilt, and it replaces itself.
                                incompleteMember = f.getCoveredMember();
                                updatedMember = new CoveredMember(f.getCoveredMember(), age3, information, Integer.valueOf(age), calculatePremium, f.getCoverOptions());
                            }
                        }
                        // A dependent is saved inside its main life's list, and the main life is
                        // then replaced with a copy holding that list. If the view model has no
                        // incomplete member, nothing is saved.
                        if (updatedMember.isDirectFamily() && updatedMember.getDirectFamilyType() != asYou) {
                            FenviRioApplicationViewModel quoteViewModel = f.getQuoteViewModel();
                            CoveredMember incomplete = quoteViewModel.findIncompleteMember();
                            if (incomplete != null) {
                                List coveredMembers2 = CollectionsKt.toMutableList(incomplete.getRelatedCoveredMembers());
                                int memberIndex = CollectionsKt.indexOf(coveredMembers2, incompleteMember);
                                if (memberIndex >= 0) {
                                    ArrayList members = (ArrayList) coveredMembers2;
                                    // Removing and inserting at the same index keeps the
                                    // dependent's position in the list.
                                    members.remove(memberIndex);
                                    members.add(memberIndex, updatedMember);
                                } else {
                                    FragmentUtilsKt.addItem(coveredMembers2, updatedMember);
                                }
                                quoteViewModel.replaceCoveredMember(incomplete, new CoveredMember(incomplete, null, null, null, coveredMembers2));
                            }
                        } else {
                            // Main lives and non-dependents replace incompleteMember directly in
                            // the view model.
                            f.getQuoteViewModel().replaceCoveredMember(incompleteMember, updatedMember);
                        }
                        // Navigation happens only after a valid save. Invalid input leaves the
                        // user on this screen.
                        UiExtensionsKt.navigateTo(FragmentUtilsKt.getNavController(f), R.id.fenvirioApplicationLivesCoveredFragment, null, false, 6);
                    }
                    return;
                }
            default:
                {
                    ApplicationLifeDetailsFragment f2 = this.fragment;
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
