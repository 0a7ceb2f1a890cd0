/*
 * Handles the positive button of a Material date picker for four owners. Each constructor fixes
 * kind and target; onPositiveButtonClick casts the selection to a Long of epoch milliseconds,
 * converts it to a LocalDate and applies it to the owner picked by kind. The date-input widget
 * sets its selected date and notifies its own listener. The three fragments store the date, write
 * it formatted into their date-of-birth field and check it; the life-details branch may also
 * recalculate the premium.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import app.interop.CommonUtilsKt;
import app.localization.Localization;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.ralrerix.commonui.view.OMDateInput;
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment;
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationLifeDetailsFragment;
import com.ralrerix.myoldmutual.registration.fragments.PersonalDetailsFragment;

import java.time.LocalDate;

public final class DatePickedListener implements MaterialPickerOnPositiveButtonClickListener {
    /**
     * Branch selector set only by the constructors to a value from 0 to 3; 3 is served by the
     * default branch.
     */
    public final int kind;
    /**
     * Owner kept as Object and cast back per branch, so kind and target must agree or the cast
     * throws.
     */
    public final Object target;

    @Override
    public final void onPositiveButtonClick(Object selection) {
        // Used only by the beneficiary branch; it stays null when that fragment's date is null and
        // is then passed to setText as is.
        String format = null;
        switch (this.kind) {
            case 0:
                OMDateInput oMDateInput = (OMDateInput) this.target;
                // A selection that is not a Long throws ClassCastException here, and a null one
                // fails the expression check just below.
                Long inputMillis = (Long) selection;
                Intrinsics.checkNotNullParameter(oMDateInput, "");
                Intrinsics.checkNotNullExpressionValue(inputMillis, "");
                LocalDate inputDate = CommonUtilsKt.epochMillisToLocalDate(inputMillis, null, 1);
                // The date is stored on the widget before its listener runs, so the listener sees
                // the widget already updated; without a listener the date is still kept.
                oMDateInput.setSelectedDate(inputDate);
                OMDateInput.OnDateSelectedListener onDateSelectedListener = oMDateInput.onDateSelectedListener;
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(inputDate);
                    return;
                }
                return;
            case 1:
                ApplicationBeneficiaryDetailsFragment applicationBeneficiaryDetailsFragment = (ApplicationBeneficiaryDetailsFragment) this.target;
                Long beneficiaryMillis = (Long) selection;
                Intrinsics.checkNotNullParameter(applicationBeneficiaryDetailsFragment, "");
                Intrinsics.checkNotNullExpressionValue(beneficiaryMillis, "");
                // The date is stored on the fragment field and read back below, so the null check
                // there decides whether any text is shown.
                applicationBeneficiaryDetailsFragment.dateOfBirth = CommonUtilsKt.epochMillisToLocalDate(beneficiaryMillis, null, 1);
                ValidatedTextField beneficiaryDateInput = applicationBeneficiaryDetailsFragment.getBinding().dateOfBirthInput;
                LocalDate localDate = applicationBeneficiaryDetailsFragment.dateOfBirth;
                if (localDate != null) {
                    // The beneficiary's field shows and checks the date as its screen fills it ("12 Jun 1955").
                    format = localDate.format(Localization.dateFormatter());
                }
                beneficiaryDateInput.setText(format);
                // Validation runs after the text is set, so it checks the newly picked date rather
                // than the previous one.
                applicationBeneficiaryDetailsFragment.validateDateOfBirth();
                return;
            case 2:
                ApplicationLifeDetailsFragment applicationLifeDetailsFragment = (ApplicationLifeDetailsFragment) this.target;
                Long lifeMillis = (Long) selection;
                Intrinsics.checkNotNullParameter(applicationLifeDetailsFragment, "");
                Intrinsics.checkNotNullExpressionValue(lifeMillis, "");
                LocalDate lifeDate = CommonUtilsKt.epochMillisToLocalDate(lifeMillis, null, 1);
                applicationLifeDetailsFragment.dateOfBirth = lifeDate;
                ValidatedTextField lifeDateInput = applicationLifeDetailsFragment.getBinding().dateOfBirthInput;
                lifeDateInput.setText(lifeDate.format(Localization.getDateFormatter()));
                // The error shows when the date is today or later: picking today gives compareTo 0
                // and an error, yesterday gives a negative result and none.
                applicationLifeDetailsFragment.getBinding().dateOfBirthInput.setErrorVisible(lifeDate.compareTo(LocalDate.now()) >= 0);
                // The premium is recalculated only when the age check passes and the covered
                // member is not locked; otherwise only the field and error are updated.
                if (applicationLifeDetailsFragment.validateAge() && !applicationLifeDetailsFragment.getCoveredMember().isLocked()) {
                    app.fenvirio.viewmodel.PremiumRateCalculator rateCalculator = applicationLifeDetailsFragment.getRateCalculator();
                    // An unset calculator throws the uninitialized-property exception here instead
                    // of continuing with a null.
                    if (rateCalculator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rateCalculator");
                        throw null;
                    }
                    Integer age = applicationLifeDetailsFragment.getAge();
                    // Prefers the fragment's computed age; when getAge returns null, the covered
                    // member's stored age is used instead.
                    rateCalculator.setAge(age == null ? applicationLifeDetailsFragment.getCoveredMember().getAge() : age.intValue());
                    // The premium is updated with the slider's current value only after the
                    // calculator holds the new age.
                    applicationLifeDetailsFragment.updatePremium(applicationLifeDetailsFragment.getBinding().fenviRioSlider.getValue());
                }
                return;
            default:
                PersonalDetailsFragment personalDetailsFragment = (PersonalDetailsFragment) this.target;
                Long personalMillis = (Long) selection;
                Intrinsics.checkNotNullParameter(personalDetailsFragment, "");
                Intrinsics.checkNotNullExpressionValue(personalMillis, "");
                LocalDate personalDate = CommonUtilsKt.epochMillisToLocalDate(personalMillis, null, 1);
                personalDetailsFragment.dateOfBirth = personalDate;
                ValidatedTextField personalDateInput = personalDetailsFragment.getBinding().dateOfBirthInput;
                personalDateInput.setText(personalDate.format(Localization.getDateFormatter()));
                // Same rule as for the insured life: a date of today or later shows the error, an
                // earlier date hides it.
                personalDetailsFragment.getBinding().dateOfBirthInput.setErrorVisible(personalDate.compareTo(LocalDate.now()) >= 0);
                return;
        }
    }

    /**
     * Kinds 0 to 2 match explicit cases; kind 3 reaches the default branch, which treats the
     * target as the personal-details fragment.
     */
    public DatePickedListener(OMDateInput target) {
        kind = 0;
        this.target = target;
    }

    public DatePickedListener(ApplicationBeneficiaryDetailsFragment target) {
        kind = 1;
        this.target = target;
    }

    public DatePickedListener(ApplicationLifeDetailsFragment target) {
        kind = 2;
        this.target = target;
    }

    public DatePickedListener(PersonalDetailsFragment target) {
        kind = 3;
        this.target = target;
    }
}
