/*
 * Routes clicks from many screens and widgets through one View.OnClickListener. Each constructor
 * stores the object that owns the click together with a fixed kind code, and onClick switches on
 * that code, casts owner back to the matching type and runs that owner's action. Most actions
 * follow a few patterns: opening a date picker or dialog, validating form fields and scrolling to
 * an invalid one before going on, logging a Firebase Analytics select_content event, and
 * navigating with a NavController plus an argument bundle. The two final fields are the only
 * state, so each click reads fresh values from the owner's views and view models. The kind and the
 * owner's runtime type must agree, because every case casts owner without checking it.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.core.view.ViewGroupKt;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.ParametersBuilder;
import com.ralrerix.commonui.view.CheckBoxGroup;
import com.ralrerix.commonui.view.OMDateInput;
import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.OMRadioButton;
import com.ralrerix.commonui.view.SeparableCheckBox;
import com.ralrerix.myoldmutual.ForceUpdateActivity;
import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.ThemeMode;
import com.ralrerix.myoldmutual.budgeting.fragments.BudgetingLoginServiceProviderFragment;
import com.ralrerix.myoldmutual.budgeting.model.CustomerProfile;
import com.ralrerix.myoldmutual.renmelix.fragments.OmiRenmeLixProductsFragment;
import com.ralrerix.myoldmutual.renmelix.fragments.OmiRenmeLixReasonFragment;
import com.ralrerix.myoldmutual.renmelix.fragments.SubmitRenmeLixFragment;
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember;
import com.ralrerix.myoldmutual.claims.fragments.DeceasedDetailsFragment;
import com.ralrerix.myoldmutual.claims.fragments.LivesCoveredFragment;
import com.ralrerix.myoldmutual.contactus.fragments.MfaContactUsFragment;
import com.ralrerix.myoldmutual.contactus.fragments.SubmitRewardsFeedbackFragment;
import com.ralrerix.myoldmutual.customer.model.Customer;
import com.ralrerix.myoldmutual.garlato.fragments.GarlaToFragment;
import com.ralrerix.myoldmutual.garlato.model.GarlaToQuestion;
import com.ralrerix.myoldmutual.devicemanagement.fragments.DeviceManagementFragment;
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationLivesCoveredFragment;
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationPaymentDetailsFragment;
import com.ralrerix.myoldmutual.fragment.DataFetcher;
import com.ralrerix.myoldmutual.goals.fragments.AdditionalLivesCoveredFragment;
import com.ralrerix.myoldmutual.goals.fragments.AssumptionsDetailsFragment;
import com.ralrerix.myoldmutual.goals.fragments.DidYouKnowFragment;
import com.ralrerix.myoldmutual.goals.fragments.NoGoalsFragment;
import com.ralrerix.myoldmutual.goals.model.GoalCard;
import com.ralrerix.myoldmutual.goals.model.GoalStatus;
import com.ralrerix.myoldmutual.goals.model.NoActiveGoalsSummary;
import com.ralrerix.myoldmutual.goals.model.NoGoalsType;
import com.ralrerix.myoldmutual.goals.model.drilldown.DidYouKnow;
import com.ralrerix.myoldmutual.goals.views.GoalCardView;
import com.ralrerix.myoldmutual.goals.views.GoalGraphView;
import com.ralrerix.myoldmutual.home.fragments.ContractDetailsFragment;
import com.ralrerix.myoldmutual.home.fragments.HomeFragment;
import com.ralrerix.myoldmutual.home.fragments.RequestCrossBorderDocuments;
import com.ralrerix.myoldmutual.home.fragments.SelectCrossBorderVehicleFragment;
import com.ralrerix.myoldmutual.home.fragments.SendContractDocumentFragment;
import com.ralrerix.myoldmutual.home.fragments.SolutionDetailFragment;
import com.ralrerix.myoldmutual.home.views.ExpandableCardView;
import com.ralrerix.myoldmutual.insure.fragments.InsureClaimsNotificationFragment;
import com.ralrerix.myoldmutual.insure.fragments.InsureClaimsNotificationInfoFragment;

import analytics.Analytics;
import app.home.sections.RotateAntiClockwiseFunction;
import app.home.sections.RotateClockwiseFunction;
import app.bankaccount.form.BankAccountForm;
import app.base.BaseViewModel;
import loading.LoaderHolder;
import app.util3.Block;
import app.ui.cards.ContactDetailsView;
import app.claims.ui.DeathStatusCheck;
import app.claims.ui.RadioButtonFilter;
import app.feedback.ModalFragment;
import app.feedback.UserPreferences;
import dialogs.CountdownDialog;
import app.budgeting.contract.NavigateUpAction;
import home.viewmodel.SendContractDocumentViewModel;
import fenvirio.listeners.ContentHolderFunction;
import fenvirio.listeners.ContentViewMapper;
import fenvirio.listeners.CoveredMembersSection;
import fenvirio.listeners.ScrollToChildCoroutineKt;
import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import app.network.ApiResult;
import app.phone.PhoneFormatter;
import app.ui.ext.InvalidFieldScroller;
import app.ui2.SurveyTask;
import app.store.AppStore;
import app.survey.GarlaToViewModel;
import app.survey.SurveyTags;
import app.ui.clicks2.AnswerView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The branch that runs is picked only by kind, which is fixed at construction, and never by the
 * clicked view, so one instance always performs the same action wherever it is attached.
 */
public final class ScreenClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 28 each have a case, and 29, set only by the
     * CountdownDialog constructor, falls to default. The constructors are not in kind order, so
     * read the assignment rather than the position when adding or checking one.
     */
    public final int kind;
    /**
     * Kept as Object and cast back in onClick. If it ever disagreed with kind, the cast would
     * throw ClassCastException at click time, not at construction.
     */
    public final Object owner;

    /**
     * Kind 29 has no case of its own and is handled by default. Any other kind without a case
     * would also reach default and be cast to CountdownDialog.
     */
    public ScreenClickListener(final CountdownDialog owner) {
        super();
        this.kind = 29;
        this.owner = owner;
    }

    /**
     * Kind 0 opens a Material date picker set up from this input's mode, bounds and validator.
     */
    public ScreenClickListener(final OMDateInput owner) {
        super();
        this.kind = 0;
        this.owner = owner;
    }

    public ScreenClickListener(final SeparableCheckBox owner) {
        super();
        this.kind = 2;
        this.owner = owner;
    }

    public ScreenClickListener(final ForceUpdateActivity owner) {
        super();
        this.kind = 3;
        this.owner = owner;
    }

    public ScreenClickListener(final BudgetingLoginServiceProviderFragment owner) {
        super();
        this.kind = 5;
        this.owner = owner;
    }

    public ScreenClickListener(final OmiRenmeLixProductsFragment owner) {
        super();
        this.kind = 7;
        this.owner = owner;
    }

    public ScreenClickListener(final OmiRenmeLixReasonFragment owner) {
        super();
        this.kind = 8;
        this.owner = owner;
    }

    public ScreenClickListener(final DeceasedDetailsFragment owner) {
        super();
        this.kind = 9;
        this.owner = owner;
    }

    public ScreenClickListener(final LivesCoveredFragment owner) {
        super();
        this.kind = 10;
        this.owner = owner;
    }

    public ScreenClickListener(final SubmitRewardsFeedbackFragment owner) {
        super();
        this.kind = 11;
        this.owner = owner;
    }

    public ScreenClickListener(final GarlaToFragment owner) {
        super();
        this.kind = 12;
        this.owner = owner;
    }

    public ScreenClickListener(final DeviceManagementFragment owner) {
        super();
        this.kind = 13;
        this.owner = owner;
    }

    public ScreenClickListener(final ApplicationLivesCoveredFragment owner) {
        super();
        this.kind = 14;
        this.owner = owner;
    }

    public ScreenClickListener(final ApplicationPaymentDetailsFragment owner) {
        super();
        this.kind = 15;
        this.owner = owner;
    }

    public ScreenClickListener(final AdditionalLivesCoveredFragment owner) {
        super();
        this.kind = 16;
        this.owner = owner;
    }

    public ScreenClickListener(final AssumptionsDetailsFragment owner) {
        super();
        this.kind = 17;
        this.owner = owner;
    }

    public ScreenClickListener(final GoalCardView owner) {
        super();
        this.kind = 18;
        this.owner = owner;
    }

    public ScreenClickListener(final GoalGraphView owner) {
        super();
        this.kind = 19;
        this.owner = owner;
    }

    public ScreenClickListener(final ContractDetailsFragment owner) {
        super();
        this.kind = 20;
        this.owner = owner;
    }

    public ScreenClickListener(final HomeFragment owner) {
        super();
        this.kind = 21;
        this.owner = owner;
    }

    public ScreenClickListener(final RequestCrossBorderDocuments owner) {
        super();
        this.kind = 22;
        this.owner = owner;
    }

    public ScreenClickListener(final SelectCrossBorderVehicleFragment owner) {
        super();
        this.kind = 23;
        this.owner = owner;
    }

    public ScreenClickListener(final SendContractDocumentFragment owner) {
        super();
        this.kind = 24;
        this.owner = owner;
    }

    public ScreenClickListener(final SolutionDetailFragment owner) {
        super();
        this.kind = 25;
        this.owner = owner;
    }

    public ScreenClickListener(final ExpandableCardView owner) {
        super();
        this.kind = 26;
        this.owner = owner;
    }

    public ScreenClickListener(final InsureClaimsNotificationFragment owner) {
        super();
        this.kind = 27;
        this.owner = owner;
    }

    public ScreenClickListener(final InsureClaimsNotificationInfoFragment owner) {
        super();
        this.kind = 28;
        this.owner = owner;
    }

    /**
     * Declared after the kind 28 constructor, but it sets kind 4, which is handled between cases 3
     * and 5.
     */
    public ScreenClickListener(final BankAccountForm owner) {
        super();
        this.kind = 4;
        this.owner = owner;
    }

    /**
     * Kind 1 only ever checks this item and never unchecks it.
     */
    public ScreenClickListener(final RadioSelectableItemView owner) {
        super();
        this.kind = 1;
        this.owner = owner;
    }

    /**
     * Kind 6 expects the block to be a Block.ProviderBlock at click time.
     */
    public ScreenClickListener(final Block owner) {
        super();
        this.kind = 6;
        this.owner = owner;
    }

    /**
     * view is the clicked view. Only cases 2 and 27 pass it on, and every other case acts on owner
     * alone. Each case ends with return, so no case falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                OMDateInput oMDateInput = (OMDateInput) owner;
                // getSelectedDate can be null when nothing has been picked yet. In that case the
                // else branch runs even in SELECTED mode, and nothing is preselected.
                LocalDate localDate = oMDateInput.getSelectedDate();
                Number openMonth = oMDateInput.getOpenMonth();
                OMDateInput.OpenMode openMode = oMDateInput.getOpenMode();
                Number openAt;
                boolean hasSelection;
                // The open position comes from the mode. SELECTED with a date uses that date,
                // SPECIFIED uses openMonth, and any other mode leaves openAt null so the picker
                // keeps its own default position.
                if (openMode == OMDateInput.OpenMode.SELECTED && localDate != null) {
                    // The date becomes UTC midnight in epoch milliseconds, the unit the Material
                    // date picker uses for both open month and selection. For example, a date ten
                    // days after the epoch start gives 10 × 86,400,000 = 864,000,000.
                    openAt = localDate.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
                    hasSelection = true;
                } else {
                    // In SPECIFIED mode the month only positions the calendar. hasSelection stays
                    // false, so that value is never used as a preselection. A null openMonth
                    // leaves openAt null.
                    openAt = openMode == OMDateInput.OpenMode.SPECIFIED && openMonth != null ? openMonth : null;
                    hasSelection = false;
                }
                // The start bound, end bound, open month and validator are each set only when the
                // input supplies one. A null getter leaves the builder default in place, and it is
                // not replaced with zero.
                CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                Number calendarStartMonth = oMDateInput.getCalendarStartMonth();
                if (calendarStartMonth != null) {
                    constraintsBuilder.setStart(calendarStartMonth.longValue());
                }
                Number calendarEndMonth = oMDateInput.getCalendarEndMonth();
                if (calendarEndMonth != null) {
                    constraintsBuilder.setEnd(calendarEndMonth.longValue());
                }
                if (openAt != null) {
                    constraintsBuilder.setOpenAt(openAt.longValue());
                }
                CalendarConstraints.DateValidator dateValidator = oMDateInput.getDateValidator();
                if (dateValidator != null) {
                    constraintsBuilder.setValidator(dateValidator);
                }
                CalendarConstraints constraints = constraintsBuilder.build();
                MaterialDatePicker.Builder pickerBuilder = MaterialDatePicker.Builder.datePicker();
                pickerBuilder.setCalendarConstraints(constraints);
                // Only a real selected date becomes the initial selection. The same openAt
                // variable carries a month value in SPECIFIED mode, which is why the flag is
                // needed rather than a null check.
                if (hasSelection) {
                    pickerBuilder.setSelection(openAt);
                }
                MaterialDatePicker picker = pickerBuilder.build();
                // The picker is shown on the child fragment manager of the fragment that hosts the
                // input. FragmentManager.findFragment throws IllegalStateException if the input is
                // not inside a fragment.
                Fragment fragment = FragmentManager.findFragment(oMDateInput);
                picker.show(fragment.getChildFragmentManager(), picker.toString());
                // A confirmed choice is handed to a DatePickedListener built with this input. The
                // cancel and dismiss paths add no listener here.
                picker.addOnPositiveButtonClickListener(new DatePickedListener(oMDateInput));
                return;
            }
            case 1: {
                RadioSelectableItemView radioSelectableItemView = (RadioSelectableItemView) owner;
                // Clicking only ever checks the item. An already checked item is left untouched,
                // so repeated taps cannot clear it, in the manner of a radio button.
                if (!radioSelectableItemView.isChecked()) {
                    radioSelectableItemView.setChecked(true);
                }
                return;
            }
            case 2:
                // The toggle is delegated, and both the owner and the clicked view are passed so
                // the helper can tell which part was tapped.
                SeparableCheckBox.toggleCheckBox((SeparableCheckBox) owner, view);
                return;
            case 3: {
                ForceUpdateActivity forceUpdateActivity = (ForceUpdateActivity) owner;
                String storeLink;
                String pageLink;
                // The store links depend on the installer source. For the gallery source checked
                // here, both a direct link and a page link are read. For any other source only one
                // link is read and pageLink stays null.
                if (MyRalreRixApplication.Companion.getInstallerSource() == AppStore.HUAWEI_APP_GALLERY) {
                    storeLink = forceUpdateActivity.getString(R.string.huaweiStoreLink_direct_myRalreRix);
                    pageLink = forceUpdateActivity.getString(R.string.huaweiStoreLink_page_myRalreRix);
                } else {
                    storeLink = forceUpdateActivity.getString(R.string.googleStoreLink_myRalreRix);
                    pageLink = null;
                }
                // The installer source is passed along with the links, so openStorePage receives
                // everything it needs to choose between them.
                UiExtensionsKt.openStorePage(forceUpdateActivity, storeLink, MyRalreRixApplication.Companion.getInstallerSource(), pageLink);
                return;
            }
            case 4: {
                BankAccountForm bankAccountForm = (BankAccountForm) owner;
                // Focus moves to the root first, so the field being edited loses focus before
                // onContinue runs. The fragment must implement BankAccountForm.FormListener, or
                // the cast throws.
                bankAccountForm.getRootLayout().requestFocus();
                ((BankAccountForm.FormListener) bankAccountForm.getFragment()).onContinue();
                return;
            }
            case 5: {
                BudgetingLoginServiceProviderFragment budgetingLoginServiceProviderFragment = (BudgetingLoginServiceProviderFragment) owner;
                // Earlier errors are cleared before setTabs is called with the error banner id.
                budgetingLoginServiceProviderFragment.clearErrors();
                FragmentUtilsKt.setTabs(budgetingLoginServiceProviderFragment, budgetingLoginServiceProviderFragment.getErrorBannerId());
                return;
            }
            case 6: {
                // The block must be a Block.ProviderBlock. Its stored click callback is then
                // invoked with no arguments.
                Block block = (Block) owner;
                ((Block.ProviderBlock) block).getOnClickListener().invoke();
                return;
            }
            case 7: {
                OmiRenmeLixProductsFragment omiRenmeLixProductsFragment = (OmiRenmeLixProductsFragment) owner;
                NavController navController = FragmentUtilsKt.getNavController(omiRenmeLixProductsFragment);
                Bundle arguments = omiRenmeLixProductsFragment.getArguments();
                // A missing arguments bundle and a missing reason key both end up as an empty
                // string, so createArguments never receives null for the reason.
                String reason = arguments == null ? null : arguments.getString("reason");
                String reasonOrEmpty = reason == null ? "" : reason;
                // The text of each checked box in productsGroup becomes a product name, in the
                // order the sequence yields them. With none checked, an empty list is passed and
                // navigation still happens.
                CheckBoxGroup productsGroup = omiRenmeLixProductsFragment.getBinding().productsGroup;
                UiExtensionsKt.navigateWithDefaultOptions(navController, R.id.submitRenmeLixFragment,
                        SubmitRenmeLixFragment.Companion.createArguments(reasonOrEmpty,
                                SequencesKt.toList(SequencesKt.map(productsGroup.getCheckedItems(), (kotlin.jvm.functions.Function1<View, String>) v -> ((android.widget.CheckBox) v).getText().toString()))),
                        null, false, 12);
                return;
            }
            case 8: {
                OmiRenmeLixReasonFragment omiRenmeLixReasonFragment = (OmiRenmeLixReasonFragment) owner;
                // Focus moves to the root before the form is read, so the field being edited loses
                // focus first.
                omiRenmeLixReasonFragment.getBinding().layoutRoot.requestFocus();
                // The checked button is looked up by its id within the reason group, and its id
                // and label drive the rest of this case.
                RadioButton radioButton = (RadioButton) omiRenmeLixReasonFragment.getBinding().reasonRadioGroup.findViewById(omiRenmeLixReasonFragment.getBinding().reasonRadioGroup.getCheckedRadioButtonId());
                String reason;
                // For the Other option, typed text is used when it has non-blank content. Null,
                // empty or whitespace-only text falls back to the button's own label, so the
                // reason is never blank text from the input.
                if (radioButton.getId() == R.id.radioOther) {
                    Editable otherText = omiRenmeLixReasonFragment.getBinding().otherReasonInput.getText();
                    if (otherText != null && !StringsKt.isBlank(otherText)) {
                        reason = String.valueOf(omiRenmeLixReasonFragment.getBinding().otherReasonInput.getText());
                    } else {
                        reason = radioButton.getText().toString();
                    }
                } else {
                    reason = radioButton.getText().toString();
                }
                Bundle bundle;
                int destination;
                // Only the quote option goes to the products screen first, carrying just the
                // reason. Every other option goes straight to submit with an empty product list.
                if (omiRenmeLixReasonFragment.getBinding().reasonRadioGroup.getCheckedRadioButtonId() == R.id.radioQuote) {
                    bundle = BundleKt.bundleOf(new Pair<>("reason", reason));
                    destination = R.id.omiRenmeLixProductsFragment;
                } else {
                    bundle = SubmitRenmeLixFragment.Companion.createArguments(reason, CollectionsKt.emptyList());
                    destination = R.id.submitRenmeLixFragment;
                }
                UiExtensionsKt.navigateWithDefaultOptions(FragmentUtilsKt.getNavController(omiRenmeLixReasonFragment), destination, bundle, null, false, 12);
                return;
            }
            case 9: {
                DeceasedDetailsFragment deceasedDetailsFragment = (DeceasedDetailsFragment) owner;
                deceasedDetailsFragment.getBinding().layoutRoot.requestFocus();
                // Every validator runs and stores its result before any are combined. This way
                // each invalid field shows its error on a single tap, which would not happen if
                // the calls were chained with && and stopped at the first failure.
                boolean nameValid = DeceasedDetailsFragment.validateField(deceasedDetailsFragment.getBinding().nameInput, R.string.funeralClaims_error_invalidValue, R.string.funeralClaims_error_nameRequired);
                boolean idNumberValid = DeceasedDetailsFragment.validateField(deceasedDetailsFragment.getBinding().idNumberInput, R.string.funeralClaims_error_invalidValue, R.string.funeralClaims_error_idNumberRequired);
                boolean deathDateValid = DeceasedDetailsFragment.validateFieldWithDefaults(deceasedDetailsFragment.getBinding().deathDateInput, R.string.funeralClaims_error_deathDateRequired, 0, 4);
                boolean funeralDateValid = DeceasedDetailsFragment.validateFieldWithDefaults(deceasedDetailsFragment.getBinding().funeralDateInput, R.string.funeralClaims_error_invalidFuneralDate, 0, 4);
                boolean deathReasonValid = DeceasedDetailsFragment.validateFieldWithDefaults(deceasedDetailsFragment.getBinding().unnaturalDeathReasonDropdown, R.string.funeralClaims_error_deathReasonRequired, 0, 4);
                boolean otherDeathReasonValid = DeceasedDetailsFragment.validateFieldWithDefaults(deceasedDetailsFragment.getBinding().unnaturalDeathReasonInput, R.string.funeralClaims_error_otherDeathReasonRequired, 0, 4);
                // A cause counts as chosen when the group is hidden. So only a visible group with
                // no checked button blocks submission.
                boolean causeSelected = !(deceasedDetailsFragment.getBinding().deathCauseGroup.getVisibility() == View.VISIBLE && deceasedDetailsFragment.getBinding().deathCauseGroup.getCheckedRadioButtonId() == View.NO_ID);
                RadioGroup deathCauseGroup = deceasedDetailsFragment.getBinding().deathCauseGroup;
                // Every RadioButton child of the cause group gets the same error flag. When no
                // cause is chosen, all of them are marked, and once one is chosen or the group is
                // hidden, all are cleared.
                Iterator<View> radioButtons = SequencesKt.filter(ViewGroupKt.getChildren(deathCauseGroup), RadioButtonFilter.INSTANCE).iterator();
                while (radioButtons.hasNext()) {
                    ((OMRadioButton) radioButtons.next()).setHasError(!causeSelected);
                }
                NestedScrollView nestedScrollView = deceasedDetailsFragment.getBinding().scrollRoot;
                // scrollToInvalid receives the six fields in this order. The cause radio group is
                // not in the list, so a missing cause alone does not trigger a scroll.
                ValidatedTextField[] fields = new ValidatedTextField[6];
                OMEditText nameInput = deceasedDetailsFragment.getBinding().nameInput;
                fields[0] = nameInput;
                OMEditText idNumberInput = deceasedDetailsFragment.getBinding().idNumberInput;
                fields[1] = idNumberInput;
                OMDateInput deathDateInput = deceasedDetailsFragment.getBinding().deathDateInput;
                fields[2] = deathDateInput;
                OMDropDown unnaturalDeathReasonDropdown = deceasedDetailsFragment.getBinding().unnaturalDeathReasonDropdown;
                fields[3] = unnaturalDeathReasonDropdown;
                OMEditText unnaturalDeathReasonInput = deceasedDetailsFragment.getBinding().unnaturalDeathReasonInput;
                fields[4] = unnaturalDeathReasonInput;
                OMDateInput funeralDateInput = deceasedDetailsFragment.getBinding().funeralDateInput;
                fields[5] = funeralDateInput;
                InvalidFieldScroller.scrollToInvalid(nestedScrollView, fields);
                // Going on needs all seven checks to be true. Otherwise the click ends after the
                // errors are shown and the scroll is done.
                if (nameValid && idNumberValid && deathDateValid && funeralDateValid && deathReasonValid && otherDeathReasonValid && causeSelected) {
                    Editable idText = deceasedDetailsFragment.getBinding().idNumberInput.getText();
                    String idNumber = idText == null ? null : idText.toString();
                    // A missing or blank ID number skips the status lookup and goes straight to
                    // bank selection. Any other value first runs DeathStatusCheck with the string
                    // as typed, through fetchWithDefaults.
                    if (idNumber == null || StringsKt.isBlank(idNumber)) {
                        deceasedDetailsFragment.proceedToBankSelection();
                    } else {
                        // StateCollector is an inner class, so it is created through this fragment
                        // instance and is tied to it.
                        DeceasedDetailsFragment.StateCollector stateCollector = deceasedDetailsFragment.new StateCollector();
                        DataFetcher.DataFetcherDefaults.fetchWithDefaults$default(deceasedDetailsFragment, deceasedDetailsFragment, new DeathStatusCheck(deceasedDetailsFragment, idNumber), null, null, 0L, null, stateCollector, null, 78, null);
                    }
                }
                return;
            }
            case 10: {
                LivesCoveredFragment livesCoveredFragment = (LivesCoveredFragment) owner;
                NavController navController = FragmentUtilsKt.getNavController(livesCoveredFragment);
                // Deceased details opened from this click always carry isStillborn set to true.
                UiExtensionsKt.navigateWithDefaultOptions(navController, R.id.claimsDeceasedDetailsFragment, BundleKt.bundleOf(new Pair<>("isStillborn", Boolean.TRUE)), null, false, 12);
                return;
            }
            // Validation and submission are left entirely to the fragment's validateAndSubmit.
            case 11:
                ((SubmitRewardsFeedbackFragment) owner).validateAndSubmit();
                return;
            case 12: {
                GarlaToFragment garlaToFragment = (GarlaToFragment) owner;
                // Focus moves to the root so the answer input loses focus, and setTabs then gets
                // the error banner id before anything is submitted.
                garlaToFragment.getBinding().layoutRoot.requestFocus();
                FragmentUtilsKt.setTabs(garlaToFragment, garlaToFragment.getErrorBannerId());
                // The loader holder is checked like a Kotlin lateinit property. If it is unset,
                // the click throws UninitializedPropertyAccessException before any survey work
                // starts.
                LoaderHolder.Loader loader = LoaderHolder.loader;
                if (loader == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loader");
                    throw null;
                }
                // The loader is shown before the question lookup, and neither branch below hides
                // it here.
                loader.show();
                GarlaToViewModel viewModel = garlaToFragment.getViewModel();
                String questionId = garlaToFragment.getQuestionId();
                // answerView is read twice with the same lateinit-style check. If either read
                // finds it unset, the click throws before the view model is called.
                AnswerView answerView = garlaToFragment.answerView;
                if (answerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("answerView");
                    throw null;
                }
                String answer = answerView.getAnswer();
                AnswerView answerView2 = garlaToFragment.answerView;
                if (answerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("answerView");
                    throw null;
                }
                String comment = answerView2.getComment();
                // If the question id is not among the fetched questions, a warning is logged and
                // BAD_REQUEST is posted to submitState in place of a request. Otherwise
                // submitState is cleared first, so an earlier result is gone before saveGarlaTo
                // runs.
                GarlaToQuestion question = viewModel.findQuestion(questionId);
                if (question == null) {
                    Log.w(SurveyTags.TAG, "Oops, customer survey questions have not been fetched before submitting the survey");
                    viewModel.postResult(viewModel.submitState, ApiResult.BAD_REQUEST);
                } else {
                    viewModel.clearLiveData(viewModel.submitState);
                    viewModel.saveGarlaTo(questionId, question, answer, comment);
                }
                return;
            }
            case 13: {
                DeviceManagementFragment deviceManagementFragment = (DeviceManagementFragment) owner;
                AlertDialog alertDialog = deviceManagementFragment.alertDialog;
                // With no dialog held, the click does nothing. The field is not set back to null
                // afterwards, unlike case 19.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                return;
            }
            case 14: {
                ApplicationLivesCoveredFragment applicationLivesCoveredFragment = (ApplicationLivesCoveredFragment) owner;
                List<CoveredMember> list = applicationLivesCoveredFragment.getQuoteViewModel().getApplicationData().getCoveredMembers();
                boolean hasInvalidMember = false;
                // An empty member list skips the scan and counts as all valid. For a non-empty
                // list, the loop stops at the first member without personal information. For
                // example, members [ok, missing, ok] stop on the second.
                if (!(list instanceof Collection) || !list.isEmpty()) {
                    Iterator<CoveredMember> it = list.iterator();
                    while (it.hasNext()) {
                        if (!it.next().getHasPersonalInformation()) {
                            hasInvalidMember = true;
                            break;
                        }
                    }
                }
                boolean allValid = !hasInvalidMember;
                if (!allValid) {
                    ArrayList<ContactDetailsView> flaggedCards = new ArrayList<>();
                    // Only the first and second card groups are scanned, and each is processed
                    // fully before the next.
                    CoveredMembersSection.CardGroup[] cardGroups = {applicationLivesCoveredFragment.getFirstCardGroup(), applicationLivesCoveredFragment.getSecondCardGroup()};
                    int groupIndex = 0;
                    while (groupIndex < 2) {
                        // Each pass handles one group; `groupIndex` runs 0 to 1, one for each
                        // entry in `cardGroups`.
                        CoveredMembersSection.CardGroup cardGroup = cardGroups[groupIndex];
                        groupIndex++;
                        ArrayList<ContactDetailsView> groupFlaggedCards = new ArrayList<>();
                        // Children that ContentViewMapper maps to null are skipped. Each remaining
                        // card is kept in the group list only when ContentHolderFunction accepts
                        // it.
                        Iterator<ContactDetailsView> cards = SequencesKt.mapNotNull(ViewGroupKt.getChildren(cardGroup.getContainer()), ContentViewMapper.INSTANCE).iterator();
                        while (cards.hasNext()) {
                            ContactDetailsView contactDetailsView = cards.next();
                            FragmentUtilsKt.addIf(groupFlaggedCards, contactDetailsView, new ContentHolderFunction(contactDetailsView));
                        }
                        if (!groupFlaggedCards.isEmpty()) {
                            View viewMoreButton = cardGroup.getViewMoreButton();
                            // The view-more button's tag holds its expanded state as a Boolean. A
                            // missing button, or a tag that is not a Boolean, counts as not
                            // collapsed, and then no click is made. Only the last flagged card's
                            // visibility is tested.
                            Object tag = viewMoreButton == null ? null : viewMoreButton.getTag();
                            Boolean expanded = tag instanceof Boolean ? (Boolean) tag : null;
                            // Expand a collapsed group whose invalid cards are hidden.
                            if ((expanded == null ? false : !expanded.booleanValue()) && CollectionsKt.last(groupFlaggedCards).getVisibility() != View.VISIBLE) {
                                View currentViewMoreButton = cardGroup.getViewMoreButton();
                                if (currentViewMoreButton != null) {
                                    // performClick runs the button's own listener as a tap would,
                                    // so the group expands through its normal path before the
                                    // scroll below.
                                    currentViewMoreButton.performClick();
                                }
                            }
                        }
                        // Each group's flagged cards are appended in order, so the first entry
                        // comes from the first group when that group has any.
                        flaggedCards.addAll(groupFlaggedCards);
                    }
                    if (!flaggedCards.isEmpty()) {
                        ContactDetailsView firstFlaggedCard = CollectionsKt.first(flaggedCards);
                        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(applicationLivesCoveredFragment);
                        // Scrolls to the first flagged card across both groups. For example, if
                        // group one has none and group two has two, this is group two's first
                        // card.
                        ScrollToChildCoroutineKt.scrollToChild(applicationLivesCoveredFragment, firstFlaggedCard);
                    }
                }
                // Navigation happens only when every member passed. Otherwise the user stays on
                // the screen with the invalid card brought into view.
                if (allValid) {
                    UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(applicationLivesCoveredFragment), R.id.fenvirioApplicationBeneficiariesFragment, null, false, 6);
                }
                return;
            }
            case 15: {
                ApplicationPaymentDetailsFragment applicationPaymentDetailsFragment = (ApplicationPaymentDetailsFragment) owner;
                applicationPaymentDetailsFragment.getBinding().layoutRoot.requestFocus();
                // The account number is trimmed before validateAccountNumber runs, so surrounding
                // spaces do not count against it.
                applicationPaymentDetailsFragment.getBinding().accountNumberInput.trimText();
                // Each validator is called and stored before the results are combined, so every
                // error appears on one tap.
                boolean debitOrderDayValid = applicationPaymentDetailsFragment.validateDebitOrderDay();
                boolean bankNameValid = applicationPaymentDetailsFragment.validateBankName();
                boolean accountNumberValid = applicationPaymentDetailsFragment.validateAccountNumber();
                boolean accountTypeSelected = applicationPaymentDetailsFragment.getBinding().accountTypeGroup.getCheckedRadioButtonId() != View.NO_ID;
                View accountTypeValidationText = applicationPaymentDetailsFragment.getBinding().accountTypeValidationText;
                // The account type message is shown only when no type is checked. Otherwise it is
                // removed from layout.
                accountTypeValidationText.setVisibility(!accountTypeSelected ? View.VISIBLE : View.GONE);
                boolean debitOrderDayRevalidated = applicationPaymentDetailsFragment.validateDebitOrderDay();
                NestedScrollView scrollRoot = applicationPaymentDetailsFragment.getBinding().scrollRoot;
                ValidatedTextField[] fields = new ValidatedTextField[2];
                OMDropDown bankDropDown = applicationPaymentDetailsFragment.getBinding().bankDropDown;
                fields[0] = bankDropDown;
                OMEditText accountNumberInput = applicationPaymentDetailsFragment.getBinding().accountNumberInput;
                fields[1] = accountNumberInput;
                // Only the bank dropdown and the account number take part in scrolling. The
                // account type group and the debit order day are not in the list.
                InvalidFieldScroller.scrollToInvalid(scrollRoot, fields);
                // When all checks pass, the shared loader is shown and the summary screen is
                // opened. An unset loader throws before navigation.
                if (debitOrderDayValid && bankNameValid && accountNumberValid && accountTypeSelected && debitOrderDayRevalidated) {
                    LoaderHolder.Loader loader = LoaderHolder.loader;
                    if (loader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                    loader.show();
                    UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(applicationPaymentDetailsFragment), R.id.fenvirioApplicationSummaryFragment, null, false, 6);
                }
                return;
            }
            case 16: {
                AdditionalLivesCoveredFragment additionalLivesCoveredFragment = (AdditionalLivesCoveredFragment) owner;
                DidYouKnow didYouKnow = additionalLivesCoveredFragment.getDidYouKnow();
                // Without DidYouKnow content the click does nothing at all, and no event is
                // logged.
                if (didYouKnow != null) {
                    FirebaseAnalytics analytics = MyRalreRixApplication.Companion.getAnalytics();
                    Bundle bundle = new Bundle();
                    bundle.putString("content_type", "goals_livesCovered_didYouKnow");
                    analytics.logEvent("select_content", bundle);
                    UiExtensionsKt.navigateWithDefaultOptions(FragmentUtilsKt.getNavController(additionalLivesCoveredFragment), R.id.didYouKnowFragment, DidYouKnowFragment.Companion.createArguments(didYouKnow.getDetails()), null, false, 12);
                }
                return;
            }
            case 17: {
                AssumptionsDetailsFragment assumptionsDetailsFragment = (AssumptionsDetailsFragment) owner;
                // A select_content event with the content type, item id and location is logged
                // before navigating to adviser details.
                FirebaseAnalytics analytics = MyRalreRixApplication.Companion.getAnalytics();
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "goals_goalAssumptions_detailsNotRight");
                bundle.putString("item_id", "contactUs");
                bundle.putString("location", "assumptionDetails");
                analytics.logEvent("select_content", bundle);
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(assumptionsDetailsFragment), R.id.adviserDetailsFragment, null, false, 6);
                return;
            }
            case 18: {
                GoalCardView goalCardView = (GoalCardView) owner;
                GoalCard goalCard = goalCardView.getCardData();
                // Clicks are ignored while the card is loading or before it has data.
                if (!goalCardView.getLoading() && goalCard != null) {
                    // A card with active goals logs two select_content events, the bucket summary
                    // one here and goals_card_active below. A card with none logs only
                    // goals_card_inactive, after navigating to the no-goals screen.
                    if (!goalCard.getActiveGoals().isEmpty()) {
                        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(goalCardView.getContext());
                        Bundle bundle = new Bundle();
                        bundle.putString("content_type", "goals_bucket_summary_card");
                        bundle.putString("item_id", goalCard.getBucket().name());
                        GoalStatus status = goalCard.getStatus();
                        if (status != null) {
                            // goal_tracking_status is added only when the card has a status. A
                            // null status leaves that key out of the bundle.
                            bundle.putString("goal_tracking_status", status.name());
                        }
                        analytics.logEvent("select_content", bundle);
                        NavController navController = Navigation.findNavController(goalCardView);
                        UiExtensionsKt.navigateWithDefaultOptions(navController, R.id.goalBucketDetailsFragment, BundleKt.bundleOf(new Pair<>("goalCard", goalCard)), null, false, 12);
                    } else {
                        NavController navController = Navigation.findNavController(goalCardView);
                        NoGoalsType noGoalsType = goalCard.getBucket();
                        String title = goalCard.getTitle();
                        NoActiveGoalsSummary noActiveGoalsSummary = goalCard.getNoActiveGoalsSummary();
                        // The no-goals screen receives the bucket, the title and the
                        // no-active-goals summary as three keys in one bundle.
                        UiExtensionsKt.navigateWithDefaultOptions(navController, R.id.noGoalsFragment, BundleKt.bundleOf(new Pair<>("goalBucket", noGoalsType), new Pair<>("title", title), new Pair<>("summary", noActiveGoalsSummary)), null, false, 12);
                    }
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(goalCardView.getContext());
                    ParametersBuilder parameters = new ParametersBuilder();
                    parameters.param("content_type", !goalCard.getActiveGoals().isEmpty() ? "goals_card_active" : "goals_card_inactive");
                    parameters.param("item_id", goalCard.getBucket().name());
                    analytics.logEvent("select_content", parameters.getBundle());
                }
                return;
            }
            case 19: {
                GoalGraphView goalGraphView = (GoalGraphView) owner;
                AlertDialog dialog = goalGraphView.getDialog();
                // Dismisses any open dialog and then clears the reference even when it was already
                // null, so the view holds no dialog after the click.
                if (dialog != null) {
                    dialog.dismiss();
                }
                goalGraphView.setDialog(null);
                return;
            }
            case 20: {
                ContractDetailsFragment contractDetailsFragment = (ContractDetailsFragment) owner;
                Context context = contractDetailsFragment.requireContext();
                // The app first tries to open a send link built from the remote config number
                // inside the named messaging app package. Only when tryOpenUrlInPackage returns
                // false is the fallback modal built and shown.
                if (!UiExtensionsKt.tryOpenUrlInPackage(context, "whatsapp://send?phone=" + MyRalreRixApplication.Companion.getRemoteConfig().getString("omi_chatbot_number"), "com.whatsapp")) {
                    // The fallback modal is light themed, not cancelable, full screen, and has no
                    // header or close button. Its content and two buttons carry the next steps.
                    ThemeMode themeMode = ThemeMode.LIGHT;
                    Ref.ObjectRef<Fragment> modalRef = new Ref.ObjectRef<>();
                    Activity activity = contractDetailsFragment.requireActivity();
                    FragmentManager fragmentManager = contractDetailsFragment.getChildFragmentManager();
                    ModalFragment.Config config = new ModalFragment.Config();
                    config.setTheme(themeMode);
                    config.setStatusBarTheme(themeMode);
                    config.setCancelable(false);
                    config.configureHeader(null, false);
                    config.setShowCloseButton(false);
                    config.setFullScreen(true);
                    config.setStatusBarTheme(themeMode);
                    config.setIcon(ContextCompat.getDrawable(contractDetailsFragment.requireContext(), R.drawable.ic_modal_fail));
                    config.setHeading(contractDetailsFragment.getString(R.string.rewards_failureModal_heading));
                    config.setHeadingGravity(Gravity.CENTER);
                    // The error text includes the same remote config number, formatted through
                    // PhoneFormatter for display.
                    config.setContent(contractDetailsFragment.getString(R.string.omi_chatbot_error_primaryContent,
                            PhoneFormatter.INSTANCE.format(MyRalreRixApplication.Companion.getRemoteConfig().getString("omi_chatbot_number"))));
                    String doneText = contractDetailsFragment.getString(R.string.button_done);
                    // Done navigates up from this fragment. The secondary button opens the
                    // contact-us destination through the lambda below.
                    NavigateUpAction doneAction = new NavigateUpAction(contractDetailsFragment);
                    config.setPrimaryButtonText(doneText);
                    config.setPrimaryButtonAction(doneAction);
                    String contactUsText = contractDetailsFragment.getString(R.string.button_contactUs);
                    kotlin.jvm.functions.Function0<Unit> contactUsAction = () -> { UiExtensionsKt.navigateToDestination$default(FragmentUtilsKt.getNavController(contractDetailsFragment), R.id.contactUsFragment, null, false, 6); return Unit.INSTANCE; };
                    config.setSecondaryButtonText(contactUsText);
                    config.setSecondaryButtonAction(contactUsAction);
                    View scrollView = activity.findViewById(R.id.scrollView);
                    ((ViewGroup) scrollView).removeAllViews();
                    Fragment modalFragment = new ModalFragment();
                    modalFragment.setArguments(BundleKt.bundleOf(new Pair<>("modalConfig", config)));
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The same slide-up enter and slide-down exit pair is used for both adding the
                    // modal and popping it.
                    transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down);
                    transaction.add(R.id.scrollView, modalFragment, "ModalFragment");
                    transaction.setReorderingAllowed(true);
                    // Added to the back stack, so a back press pops the modal transaction.
                    transaction.addToBackStack(null);
                    transaction.commit();
                    modalRef.element = modalFragment;
                }
                return;
            }
            case 21: {
                HomeFragment homeFragment = (HomeFragment) owner;
                AlertDialog maintenanceDialog = homeFragment.maintenanceDialog;
                // The current time is stored as an ISO date-time under
                // maintenanceReminderLastShownDate, whether or not a dialog was held.
                if (maintenanceDialog != null) {
                    maintenanceDialog.dismiss();
                }
                UserPreferences.DefaultImpls.setUserPreference(homeFragment, homeFragment, "maintenanceReminderLastShownDate", LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME));
                return;
            }
            case 22: {
                RequestCrossBorderDocuments requestCrossBorderDocuments = (RequestCrossBorderDocuments) owner;
                LocalDate startDate = requestCrossBorderDocuments.getBinding().startDate.getSelectedDate();
                // A missing end date or a start strictly after the end is rejected, so equal dates are accepted.
                // With no start date the range is not checked.
                if (startDate != null && (requestCrossBorderDocuments.getBinding().endDate.getSelectedDate() == null || startDate.isAfter(requestCrossBorderDocuments.getBinding().endDate.getSelectedDate()))) {
                    requestCrossBorderDocuments.getBinding().endDate.setError(R.string.requestDocuments_error_dateError);
                } else {
                    // When the range passes, the start date, return date and selected country text
                    // are copied into policyValues before navigating to the send screen.
                    requestCrossBorderDocuments.getPolicyValues().setTravelingDate(requestCrossBorderDocuments.getBinding().startDate.getSelectedDate());
                    requestCrossBorderDocuments.getPolicyValues().setReturnDate(requestCrossBorderDocuments.getBinding().endDate.getSelectedDate());
                    requestCrossBorderDocuments.getPolicyValues().setCountryOfTravel(requestCrossBorderDocuments.getBinding().countrySpinner.getSelectedItem().toString());
                    UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(requestCrossBorderDocuments), R.id.sendContractDocumentFragment, null, false, 6);
                }
                return;
            }
            case 23: {
                SelectCrossBorderVehicleFragment selectCrossBorderVehicleFragment = (SelectCrossBorderVehicleFragment) owner;
                // Always navigates to the cross-border documents request screen, with no checks
                // and no arguments.
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(selectCrossBorderVehicleFragment), R.id.requestCrossBorderDocuments, null, false, 6);
                return;
            }
            case 24: {
                SendContractDocumentFragment sendContractDocumentFragment = (SendContractDocumentFragment) owner;
                sendContractDocumentFragment.getBinding().layoutRoot.requestFocus();
                // The email is trimmed before isValid runs, so surrounding spaces do not fail it.
                sendContractDocumentFragment.getBinding().emailInput.trimText();
                boolean validEmail = sendContractDocumentFragment.getBinding().emailInput.isValid();
                // The negated result is passed, so the error shows when the email is invalid and
                // is cleared once it becomes valid.
                sendContractDocumentFragment.getBinding().emailInput.setErrorResource(!validEmail, R.string.sendContractDocument_email_invalid);
                if (validEmail) {
                    LoaderHolder.Loader loader = LoaderHolder.loader;
                    if (loader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                    loader.show();
                    // sendDocument runs only when the customer state, its customer and that
                    // customer's GCS id are all present. If any of them is null, nothing is sent
                    // after the loader is shown.
                    SurveyTask customerState = FragmentUtilsKt.getCustomerStateOrNull(sendContractDocumentFragment);
                    if (customerState != null) {
                        Customer customer = customerState.getCustomer();
                        if (customer != null) {
                            String customerId = customer.getGcsId();
                            if (customerId != null) {
                                SendContractDocumentViewModel viewModel = sendContractDocumentFragment.getSendStatusViewModel();
                                OMEditText oMEditText = sendContractDocumentFragment.getBinding().emailInput;
                                // The email string, the policy values from the contract document
                                // view model, the customer id and the save-email checkbox state
                                // are passed in that order.
                                viewModel.sendDocument(oMEditText.buildValueString(false, false), sendContractDocumentFragment.getContractDocumentViewModel().getPolicyValues(), customerId, sendContractDocumentFragment.getBinding().saveEmailCheckBox.isChecked());
                            }
                        }
                    }
                }
                return;
            }
            case 25: {
                SolutionDetailFragment solutionDetailFragment = (SolutionDetailFragment) owner;
                // The onboarding flag defaults to false when it has never been stored.
                boolean hasSeenOnboarding = UserPreferences.DefaultImpls.getBooleanPreference(solutionDetailFragment, solutionDetailFragment, "hasSeenBudgetingOnboarding", false);
                CustomerProfile profile = solutionDetailFragment.getContractsViewModel().getCustomerProfile();
                boolean linked = profile != null && !profile.getLinkedAccounts().isEmpty();
                // Linked accounts lead to the provider linking screen. With no linked account,
                // having seen onboarding leads to the terms screen, and otherwise to onboarding.
                // For example, a null profile with the flag false opens the onboarding container.
                int destination = linked ? R.id.budgetingLinkServiceProvidersFragment
                        : hasSeenOnboarding && !linked ? R.id.acceptBudgetingTermsAndConditionsFragment
                        : R.id.budgetingOnboardingContainerFragment;
                FirebaseAnalytics analytics = MyRalreRixApplication.Companion.getAnalytics();
                String screenName = solutionDetailFragment.getScreenName();
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "budgeting_linkAccount_launch");
                bundle.putString("item_id", screenName);
                // The launch event, tagged with this screen's name, is logged whichever
                // destination was chosen.
                analytics.logEvent("select_content", bundle);
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.navController(solutionDetailFragment), destination, null, false, 6);
                return;
            }
            case 26: {
                ExpandableCardView expandableCardView = (ExpandableCardView) owner;
                // An expanded card collapses to collapsedHeight with an anticlockwise rotation. A
                // collapsed card expands to expandedHeight with a clockwise rotation. The current
                // state decides the direction.
                if (expandableCardView.getExpanded()) {
                    expandableCardView.animateToggle(false, expandableCardView.getCollapsedHeight(), RotateAntiClockwiseFunction.INSTANCE);
                } else {
                    expandableCardView.animateToggle(true, expandableCardView.getExpandedHeight(), RotateClockwiseFunction.INSTANCE);
                }
                return;
            }
            case 27:
                // Submission is delegated to the fragment, which receives the clicked view as
                // well.
                InsureClaimsNotificationFragment.onSubmitClicked((InsureClaimsNotificationFragment) owner, view);
                return;
            case 28: {
                InsureClaimsNotificationInfoFragment insureClaimsNotificationInfoFragment = (InsureClaimsNotificationInfoFragment) owner;
                NavController navController = FragmentUtilsKt.getNavController(insureClaimsNotificationInfoFragment);
                String policyNumber = insureClaimsNotificationInfoFragment.getPolicyNumber();
                // contractName is passed explicitly as null next to the policy number, so the key
                // is present in the bundle with no value.
                UiExtensionsKt.navigateWithDefaultOptions(navController, R.id.claimsNotificationFragment, BundleKt.bundleOf(new Pair<>("policyNumber", policyNumber), new Pair<>("contractName", null)), null, false, 12);
                return;
            }
            default: {
                // Reached for kind 29. The owner is cast to CountdownDialog, and its username is
                // passed to the MFA contact-us screen through its own NavController.
                CountdownDialog contactUsHost = (CountdownDialog) owner;
                NavController navController = contactUsHost.getNavController();
                String username = contactUsHost.getUsername();
                UiExtensionsKt.navigateWithDefaultOptions(navController, R.id.mfaContactUsFragment, BundleKt.bundleOf(new Pair<>("username", username)), null, false, 12);
                return;
            }
        }
    }
}
