/*
 * Routes a focus change to one of five screens, chosen by which constructor built the listener.
 * Each constructor stores a fixed case index together with its target, and onFocusChange casts the
 * target back to that type. The cases float a text field's label, open a search, pass focus on to
 * another view, reformat a company registration number on blur, and validate a debit day on blur.
 * Each index must stay paired with its constructor's parameter type, or the cast fails.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.budgeting.fragments.BudgetingLinkServiceProvidersFragment;
import com.ralrerix.myoldmutual.databinding.ViewBeneficiaryDetailsAccordionItemCompanyBinding;
import com.ralrerix.myoldmutual.profile.fragments.UpdateBankDetailsFragment;

import app.beneficiary.ui.CompanyDetailsForm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class MultiFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Set only by the constructors, from 0 to 4; any value outside 0 to 3 falls to the bank
     * details case.
     */
    public final int caseIndex;
    public final Object target;

    public MultiFocusChangeListener(ValidatedTextField target) {
        this.caseIndex = 0;
        this.target = target;
    }

    public MultiFocusChangeListener(BudgetingLinkServiceProvidersFragment target) {
        this.caseIndex = 1;
        this.target = target;
    }

    public MultiFocusChangeListener(View target) {
        this.caseIndex = 2;
        this.target = target;
    }

    public MultiFocusChangeListener(CompanyDetailsForm target) {
        this.caseIndex = 3;
        this.target = target;
    }

    public MultiFocusChangeListener(UpdateBankDetailsFragment target) {
        this.caseIndex = 4;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (caseIndex) {
            case 0:
                ValidatedTextField textField = (ValidatedTextField) target;
                Intrinsics.checkNotNullParameter(textField, "this$0");
                // With a label, the label shows as the hint while the field is focused. On blur
                // the plain hint returns only if the field is empty, so typed text keeps the label
                // above it.
                if (textField.hasLabel) {
                    if (!hasFocus) {
                        CharSequence text = textField.getText();
                        if (text == null || text.length() == 0) {
                            textField.inputLayout.setHint(textField.getHint());
                        }
                    } else {
                        textField.inputLayout.setHint(textField.label);
                    }
                }
                // The field's own callback hears every change, gained or lost, whether or not the
                // field has a label.
                Function1 inputFocusChangedListener = textField.inputFocusChangedListener;
                if (inputFocusChangedListener != null) {
                    inputFocusChangedListener.invoke(Boolean.valueOf(hasFocus));
                }
                return;

            case 1:
                BudgetingLinkServiceProvidersFragment searchFragment = (BudgetingLinkServiceProvidersFragment) target;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                // Only gaining focus toggles the search; losing focus leaves it as it is.
                if (hasFocus) {
                    searchFragment.toggleSearch();
                }
                return;

            case 2:
                View root = (View) target;
                // Focus moves straight on to the stored view whenever the listened view gains it.
                if (hasFocus) {
                    root.requestFocus();
                }
                return;

            case 3:
                CompanyDetailsForm companyForm = (CompanyDetailsForm) target;
                Intrinsics.checkNotNullParameter(companyForm, "this$0");
                // Reformat the registration number into the long or short form once the field loses focus
                if (!hasFocus) {
                    Editable text = ((ViewBeneficiaryDetailsAccordionItemCompanyBinding) companyForm.getBinding()).registrationNumberInput.getText();
                    // A null Editable becomes an empty string, which matches neither form, so the
                    // field is left unchanged.
                    String valueString = (text == null ? null : text.toString());
                    if (valueString == null) {
                        valueString = "";
                    }

                    // The long form is four, six and two digits with each slash optional (groups 1
                    // to 3). The short form is three or four digits, optionally followed by a
                    // slash and four digits (groups 4 and 5). The whole string must match, so
                    // input such as 12345 stays as typed.
                    Pattern pattern = Pattern.compile("^(?:(?:(\\d{4})\\/?(\\d{6})\\/?(\\d{2}))|(?:(\\d{3}|\\d{4})\\/?(\\d{4})?))$");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                    Matcher matcher = pattern.matcher(valueString);
                    Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(input)");
                    MatchResult result = new Regex(pattern.pattern()).matchEntire(valueString);
                    if (result != null) {
                        // Group lookups are one-based, with group 0 being the whole match. For
                        // 2015/123456/07, year is 2015, number 123456 and type 07. For 123/4567
                        // the short branch gives number 123 and year 4567, and for 1234 alone year
                        // is null.
                        MatchGroup yearGroup = result.getGroups().get(1);
                        if (yearGroup == null) {
                            yearGroup = result.getGroups().get(5);
                        }
                        String year = (yearGroup == null ? null : yearGroup.getValue());
                        MatchGroup numberGroup = result.getGroups().get(2);
                        if (numberGroup == null) {
                            numberGroup = result.getGroups().get(4);
                        }
                        String number = (numberGroup == null ? null : numberGroup.getValue());
                        MatchGroup typeGroup = result.getGroups().get(3);
                        String type = (typeGroup == null ? null : typeGroup.getValue());

                        String formatted;
                        // Only the long branch captures a type, so whether it is present decides
                        // the format; the short format takes number before year.
                        if (type != null) {
                            String longFormat = companyForm.getContext().getString(R.string.companyRegistrationNumber_longFormat, year, number, type);
                            Intrinsics.checkNotNullExpressionValue(longFormat, "{\n                    co…, type)\n                }");
                            formatted = longFormat;
                        } else {
                            String shortFormat = companyForm.getContext().getString(R.string.companyRegistrationNumber_shortFormat, number, year);
                            Intrinsics.checkNotNullExpressionValue(shortFormat, "{\n                    co…, year)\n                }");
                            formatted = shortFormat;
                        }
                        ((ViewBeneficiaryDetailsAccordionItemCompanyBinding) companyForm.getBinding()).registrationNumberInput.setText(formatted);
                    }
                }
                return;

            default:
                UpdateBankDetailsFragment bankDetailsFragment = (UpdateBankDetailsFragment) target;
                Intrinsics.checkNotNullParameter(bankDetailsFragment, "this$0");
                // Validation runs only when focus is lost, after the user leaves the field.
                if (!hasFocus) {
                    bankDetailsFragment.validateDebitDay();
                    return;
                }
                return;
        }
    }
}
