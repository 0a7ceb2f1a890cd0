/*
 * Looks up the bank account form's views from the fragment's view as soon as it is built, and
 * keeps the view model's state in step with them. A bank choice stores the bank and rebuilds both
 * branch pickers from that bank's branches. Branch choices, the account number watcher and the
 * account type radio group each write their own part of the state. restoreSelections pushes that
 * state back into the views. The validate methods set or clear a field's error and return a
 * Boolean whose false value is the one that shows the error. setUp must run before the account
 * number is tracked, and setAccountTypes before a saved account type can be checked again.
 */
package app.bankaccount.form

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.bankaccount.viewmodel.AccountFormViewModel
import app.details.model.BeneficiaryBankDetails
import app.fragment.ext.createSpinnerAdapter
import app.listeners.ScreenClickListener
import app.listeners.StrokeDrawableFactory
import app.listeners.SimpleTextWatcher
import app.validation2.TextMatchValidator
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.commonui.view.OMRadioButton
import com.ralrerix.commonui.view.buttons.GradientButton
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.model.AccountType
import com.ralrerix.myoldmutual.profile.model.Bank
import com.ralrerix.myoldmutual.profile.model.Branch
import com.ralrerix.myoldmutual.view.NoteCard

/**
 * Binds the bank account form's views and validates their input.
 */

class BankAccountForm<T>(
    val fragment: T,
    val viewModel: AccountFormViewModel,
) where T : Fragment, T : BankAccountForm.FormListener {

    /**
     * T must implement this as well as being a Fragment. The form does not call onContinue in its
     * own code; clicks on the primary button go to ScreenClickListener instead.
     */
    interface FormListener {
        fun onContinue()
    }

    /**
     * Every view below is looked up while the form is constructed. requireNotNull throws if the
     * fragment has no view yet, so the form can only be built once the fragment's view exists.
     */
    val noteTopDivider: View = requireNotNull(fragment.view).requireViewById(R.id.noteTopDivider)
    val noteBottomDivider: View = requireNotNull(fragment.view).requireViewById(R.id.noteBottomDivider)
    /**
     * requireContext throws if the fragment is not attached, which is the same precondition the
     * view lookups have.
     */
    val context: Context = fragment.requireContext()
    /**
     * Holds the watcher that is currently attached, so attachAccountNumberWatcher can remove it
     * before adding a new one. It stays null until the first attach.
     */
    var accountNumberWatcher: TextWatcher? = null

    /**
     * Used as a focus sink: a bank choice or a declaration choice asks for focus here, which takes
     * the focus away from whichever input had it.
     */
    val rootLayout: ConstraintLayout = requireNotNull(fragment.view).requireViewById(R.id.rootLayout)
    val scrollRoot: NestedScrollView = requireNotNull(fragment.view).requireViewById(R.id.scrollRoot)
    val primaryButton: GradientButton = requireNotNull(fragment.view).requireViewById(R.id.primaryButton)
    val policyOwnerNotice: NoteCard = requireNotNull(fragment.view).requireViewById(R.id.policyOwnerNotice)
    val bankDropDown: OMDropDown = requireNotNull(fragment.view).requireViewById(R.id.bankDropDown)
    val branchNameDropDown: OMDropDown = requireNotNull(fragment.view).requireViewById(R.id.branchNameDropDown)
    val branchCodeDropDown: OMDropDown = requireNotNull(fragment.view).requireViewById(R.id.branchCodeDropDown)
    val idNumberInput: OMEditText = requireNotNull(fragment.view).requireViewById(R.id.idNumberInput)
    val accountNumberInput: OMEditText = requireNotNull(fragment.view).requireViewById(R.id.accountNumberInput)
    val accountHolderNameInput: OMEditText =
        requireNotNull(fragment.view).requireViewById(R.id.accountHolderNameInput)
    /**
     * Its children are the RadioButtons that setAccountTypes reuses or creates, one per account
     * type.
     */
    val accountTypeGroup: RadioGroup = requireNotNull(fragment.view).requireViewById(R.id.accountTypeGroup)
    val accountHolderDeclaration: RadioGroup =
        requireNotNull(fragment.view).requireViewById(R.id.accountHolderDeclaration)

    /**
     * A ConstraintLayout Group shows or hides all of its referenced views together.
     * accountHolderLayout exposes it.
     */
    val accountHolderDeclarationGroup: Group =
        requireNotNull(fragment.view).requireViewById(R.id.accountHolderDeclarationGroup)
    /**
     * Shown only while no account type is checked; validateAccountType sets it.
     */
    val accountTypeValidationText: TextView =
        requireNotNull(fragment.view).requireViewById(R.id.accountTypeValidationText)
    val accountHolderDeclarationText: TextView =
        requireNotNull(fragment.view).requireViewById(R.id.accountHolderDeclarationText)

    /**
     * Filled by setDeclarationText from a string resource.
     */
    val heading: TextView = requireNotNull(fragment.view).requireViewById(R.id.heading)

    /**
     * Runs after the view properties above have been set, because Kotlin runs initializers and
     * init blocks in the order they are declared.
     */
    init {
        // Unlike the validators in resetDropDowns, this one is installed once at construction and
        // is never replaced later.
        idNumberInput.setValidator(
            TextMatchValidator("^(?:(?:\\d{2}(?:(?:(?:0[13578]|1[02])31)|(?:(?:0[13-9]|1[0-2])(?:29|30))))|(?:(?:0[048]|[2468][048]|[13579][26])0229)|(?:\\d{2}(?:(?:0[1-9])|(?:1[0-2]))(?:0[1-9]|1\\d|2[0-8])))\\d{4}(?:0|1)\\d\\d$"),
            null,
        )
        // A declaration choice takes the focus off the inputs, as a bank choice does.
        accountHolderDeclaration.setOnCheckedChangeListener { _, _ -> rootLayout.requestFocus() }
        // What a click actually does is decided by ScreenClickListener, which is given this form.
        primaryButton.setOnClickListener(ScreenClickListener(this))
    }

    /** Resets the validators of the bank, branch and account number fields. */
    fun resetDropDowns() {
        bankDropDown.useDefaultDropDownValidator()
        // Only digits are accepted, 7 to 34 of them. For example, "1234567" passes, while "123456"
        // and "12345 67" fail.
        accountNumberInput.setValidator(
            newValidator = TextMatchValidator("^\\d{7,34}$")
        )
        branchNameDropDown.useDefaultDropDownValidator()
        branchCodeDropDown.useDefaultDropDownValidator()
    }

    /**
     * Removing the previous watcher first means calling this again, for example through a second
     * setUp, does not stack up watchers that would each write the state.
     */
    fun attachAccountNumberWatcher() {
        accountNumberWatcher?.let(accountNumberInput::removeTextWatcher)
        val tw = object : SimpleTextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Re-validates only while an error is already showing. This way an error clears as
                // soon as the input becomes valid, but no error appears while the user types
                // before the first validation.
                if (accountNumberInput.hasError()) {
                    validateAccountNumber()
                }
                // Every edit is copied to the state, whether it is valid or not.
                viewModel.state.accountNumber = s.toString()
            }
        }
        accountNumberInput.addTextWatcher(tw)
        accountNumberWatcher = tw
    }

    fun setAccountTypes(accountTypes: List<AccountType>) {
        // The listener is detached while the buttons are rebuilt, so the rebuild cannot write the
        // account type or run validation through the old listener.
        accountTypeGroup.setOnCheckedChangeListener(null)
        val partialMargin = context.resources.getDimensionPixelSize(R.dimen.margin_small)

        // Existing children are reused by index, and new buttons are created only past childCount.
        // For example, with 2 children and 3 types, buttons 0 and 1 are reused and one new button
        // is added.
        accountTypes.forEachIndexed { index, type ->
            val radioButton = if (index < accountTypeGroup.childCount) {
                accountTypeGroup[index] as RadioButton
            } else {
                RadioButton(context).also(accountTypeGroup::addView)
            }
            radioButton.apply {
                // Each call gives buttons new ids, so ids from an earlier call no longer find
                // them. restoreSelections looks buttons up by tag instead.
                id = View.generateViewId()
                visibility = View.VISIBLE
                minHeight = 0
                setPadding(0, partialMargin, 0, partialMargin)
                text = type.name
                // The AccountType is read back from this tag by the checked-change listener and by
                // restoreSelections.
                tag = type
            }
        }

        // Surplus buttons are hidden rather than removed, so a later call can reuse them. For
        // example, with 4 children and 2 types, indices 2 and 3 become GONE.
        for (index in accountTypes.size until accountTypeGroup.childCount) {
            accountTypeGroup[index].visibility = View.GONE
        }
        // If no button matches checkedId, for example after a clear, the cast yields null, so
        // accountType becomes null and validation shows the error.
        accountTypeGroup.setOnCheckedChangeListener { group, checkedId ->
            viewModel.state.accountType = group.findViewById<RadioButton>(checkedId)?.tag as? AccountType
            validateAccountType()
        }
    }

    fun setBanks(banks: List<Bank>) {
        bankDropDown.setAdapter(fragment.createSpinnerAdapter(context, banks, Bank::name))
        bankDropDown.setOnItemClickListener(object : OMDropDown.OnItemSelectedListener {

            override fun onItemSelected(position: Int, id: Int) {
                // If the selection is not a Bank, selectedBank becomes null, the branch pickers
                // are left as they were, and validateBank still runs.
                val bank = bankDropDown.selectedItem as? Bank
                rootLayout.requestFocus()
                viewModel.state.selectedBank = bank

                bank?.let {
                    val branches = it.branches
                    val branchNameAdapter =
                        fragment.createSpinnerAdapter(context, branches, Branch::name)
                    val branchCodeAdapter =
                        fragment.createSpinnerAdapter(context, branches, Branch::code)

                    // Clearing the selection before swapping adapters stops a branch from the
                    // previous bank from staying selected.
                    branchNameDropDown.clearSelection()
                    branchNameDropDown.setAdapter(branchNameAdapter)

                    branchCodeDropDown.clearSelection()
                    branchCodeDropDown.setAdapter(branchCodeAdapter)

                    when {
                        // If only a single branch exists, pre-select it and disable branch pickers.
                        branches.size == 1 -> {
                            // The code is stored here directly because the pickers are disabled
                            // and their listeners are replaced with no-ops, so no selection event
                            // will ever store it.
                            viewModel.state.branchCode = branches.single().code
                            branchNameDropDown.isEnabled = branches.size > 1
                            branchCodeDropDown.isEnabled = branches.size > 1
                            // These replace any BranchName/BranchCode listeners installed for an
                            // earlier bank, so the disabled pickers cannot write the state.
                            branchNameDropDown.setOnItemClickListener({})
                            branchCodeDropDown.setOnItemClickListener({})
                            branchNameDropDown.updateText(branches.single().name, false)
                            branchCodeDropDown.updateText(branches.single().code, false)
                            // Validating right away lets the pre-filled fields show as valid.
                            validateBranchName()
                            validateBranchCode()
                        }

                        else -> {
                            // This branch also handles a bank with no branches: the pickers are
                            // enabled, their adapters are empty, and their text is cleared.
                            branchNameDropDown.isEnabled = true
                            branchCodeDropDown.isEnabled = true
                            // These listeners store the branch code and keep the name and code
                            // pickers showing the same branch.
                            branchNameDropDown.setOnItemClickListener(
                                BranchNameSelectionListener(branchNameDropDown, this@BankAccountForm),
                            )
                            branchCodeDropDown.setOnItemClickListener(
                                BranchCodeSelectionListener(branchCodeDropDown, this@BankAccountForm),
                            )
                            // The user has to choose a branch again, and the listeners store it
                            // when they do.
                            branchNameDropDown.setText(null)
                            branchCodeDropDown.setText(null)
                        }
                    }
                }

                // Runs for every selection, including one that is not a Bank.
                validateBank()
            }
        })
    }

    /**
     * Writes the saved state back into the views. Each view is set only when its text differs, so
     * a value that is already shown does not fire its watcher or listener again. For example, if
     * accountNumber is "1234567" and the input already shows it, setText is skipped.
     */
    fun restoreSelections() {
        if (bankDropDown.text.toString() != viewModel.state.selectedBank?.name) {
            viewModel.state.selectedBank?.let(bankDropDown::setSelectedItem)
        }

        if (accountNumberInput.text.toString() != viewModel.state.accountNumber) {
            viewModel.state.accountNumber?.let(accountNumberInput::setText)
        }

        // The branch lookup reads bankDropDown.selectedItem, so the bank must be restored above
        // first.
        val branches = (bankDropDown.selectedItem as? Bank)?.branches
        // The branch is matched by code. If the bank has no branch with the saved code, branch is
        // null and neither branch field is touched.
        val branch = branches?.firstOrNull { it.code == viewModel.state.branchCode }

        if (branchNameDropDown.text.toString() != branch?.name) {
            branch?.let { branchNameDropDown.setText(it.name) }
        }

        if (branchCodeDropDown.text.toString() != branch?.code) {
            branch?.let { branchCodeDropDown.setText(it.code) }
        }

        viewModel.state.accountType?.let {
            // findViewWithTag compares tags with equals, so it only finds buttons that
            // setAccountTypes has tagged. If none matches, nothing is checked.
            accountTypeGroup.findViewWithTag<RadioButton>(it)?.id?.let(accountTypeGroup::check)
        }
    }

    /**
     * Shows errors on the bank and account number fields, and on the branch
     * fields when the selected bank has more than one branch.
     */
    fun enableFields() {
        bankDropDown.setErrorVisible(true)
        accountNumberInput.setErrorVisible(true)
        // For a bank with a single branch, the branch errors stay hidden, because setBanks
        // pre-fills and disables those pickers.
        if (viewModel.state.selectedBank!!.branches.size > 1) {
            branchCodeDropDown.setErrorVisible(true)
            branchNameDropDown.setErrorVisible(true)
        }
    }

    fun styleNoteCard() {
        // The same stroke colour and dimension are used on all four sides.
        policyOwnerNotice.background = StrokeDrawableFactory.createStrokeDrawable(
            context,
            strokeColorResId = R.color.periwinkle_light,
            topDimenResId = R.dimen.dividerHeight,
            rightDimenResId = R.dimen.dividerHeight,
            bottomDimenResId = R.dimen.dividerHeight,
            leftDimenResId = R.dimen.dividerHeight,
        )
    }

    /**
     * Both arguments are string resource ids. A null declarationText clears the declaration text.
     */
    fun setDeclarationText(
        headingText: Int,
        declarationText: Int?,
    ) {
        heading.text = fragment.resources.getString(headingText)
        accountHolderDeclarationText.text = declarationText?.let(fragment::getString)
    }

    /**
     * Blank text always gets the no-value message, whatever the result. Otherwise the invalid
     * message shows only when the result is false. For example, "" gets the no-value message, and
     * "123" gets the invalid message when the result is false.
     */
    fun validateAccountNumber() = accountNumberInput.shouldShowError().also {
        when {
            accountNumberInput.text.isNullOrBlank() -> {
                accountNumberInput.setError(R.string.withdrawals_addBank_error_accountNumber_noValue)
            }
            else -> accountNumberInput.setErrorResource(
                !it,
                R.string.withdrawals_addBank_error_accountNumber_invalid,
            )
        }
    }

    /**
     * checkedRadioButtonId is View.NO_ID when no button is checked. Only children that are
     * OMRadioButton get the error flag; any other children, such as the RadioButtons that
     * setAccountTypes creates, are left as they are.
     */
    fun validateAccountType() = (accountTypeGroup.checkedRadioButtonId != View.NO_ID).also {
        accountTypeGroup.children
            .filter { view -> view is OMRadioButton }
            .forEach { view -> (view as OMRadioButton).setHasError(!it) }
        accountTypeValidationText.visibility = if (it) View.GONE else View.VISIBLE
    }

    /**
     * Follows the same pattern as validateAccountNumber, but has a single message and no separate
     * blank case.
     */
    fun validateBank() = bankDropDown.shouldShowError().also {
        bankDropDown.setErrorResource(!it, R.string.withdrawals_addBank_error_bank_noSelection)
    }

    /**
     * The null-safe toString treats a missing text the same as blank text, which gets the empty
     * message.
     */
    fun validateBranchCode() = branchCodeDropDown.shouldShowError().also {
        when {
            branchCodeDropDown.text?.toString().isNullOrBlank() -> {
                branchCodeDropDown.setError(R.string.withdrawals_addBank_error_branchCode_empty)
            }
            else -> branchCodeDropDown.setErrorResource(
                !it,
                R.string.withdrawals_addBank_error_branchCode_invalid,
            )
        }
    }

    /**
     * Mirrors validateBranchCode for the branch name picker. setBanks calls it for single-branch
     * banks, and BranchNameSelectionListener calls it while an error shows.
     */
    fun validateBranchName() = branchNameDropDown.shouldShowError().also {
        when {
            branchNameDropDown.text?.toString().isNullOrBlank() -> {
                branchNameDropDown.setError(R.string.withdrawals_addBank_error_branchName_empty)
            }
            else -> branchNameDropDown.setErrorResource(
                !it,
                R.string.withdrawals_addBank_error_branchName_invalid,
            )
        }
    }

    /** The account holder questions the claim journey asks (declaration, name and ID). */
    val accountHolderLayout: View get() = accountHolderDeclarationGroup

    /** The divider above the note; hidden with the note where no existing account is shown. */
    val existingAccountLayout: View get() = noteTopDivider

    /**
     * The note card that styleNoteCard outlines.
     */
    val disclaimerLayout: View get() = policyOwnerNotice

    /**
     * Delegates to setDeclarationText with the same resource ids.
     */
    fun setHeader(headingText: Int, declarationText: Int?) = setDeclarationText(headingText, declarationText)

    /** Installs the field validators and the account number watcher. */
    fun setUp() {
        // The validators are installed before the watcher, because the watcher's
        // validateAccountNumber relies on the account number validator.
        resetDropDowns()
        attachAccountNumberWatcher()
    }

    /** Puts the account holder's name and ID back from the claim's bank details. */
    fun restoreFields() {
        (viewModel.bankDetails as? BeneficiaryBankDetails)?.let {
            // Runs only when bankDetails is a BeneficiaryBankDetails; any other value leaves both
            // inputs unchanged.
            accountHolderNameInput.setText(it.accountHolderName)
            idNumberInput.setText(it.idNumber)
        }
    }

    /**
     * Returns validateBranchName's result unchanged.
     */
    fun validateReasonForSelection() = validateBranchName()

    /**
     * Shows the field errors through enableFields, which reads state.selectedBank.
     */
    fun onValidationFailed() = enableFields()
}
