/*
 * Builds and drives the bank-account choice area of a form inside a fragment that also implements
 * BankSectionListener. Construction looks up every needed child view from the fragment's root and
 * routes the two button clicks back to the fragment. populateBanks adds one radio item per bank
 * and pre-checks the one matching the details already in the view model. Checking an item copies
 * that bank into those shared details, while the remaining methods let the fragment adjust errors,
 * dividers and text later.
 */
package app.bankaccount.form

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.graphics.drawable.LayerDrawable
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.bankaccount.BankDetailsViewModel
import app.listeners.RadioSelectableItemView
import bankdetails.BankDetailsFields
import app.listeners.StrokeDrawableFactory
import app.ui.getFontCompat
import com.ralrerix.commonui.view.RadioSelectableGroup
import com.ralrerix.commonui.view.buttons.GradientButton
import com.ralrerix.commonui.view.buttons.SolidButton
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.banking.model.PortfolioBanksDetails
import com.ralrerix.myoldmutual.profile.model.Bank
import com.ralrerix.myoldmutual.view.NoteCard

class BankAccountsSection<T>(
  private val fragment: T,
  private val viewModel: BankDetailsViewModel
) where T : Fragment,
        T : BankAccountsSection.BankSectionListener {

  /**
   * Callbacks the hosting fragment must supply; the button clicks here are forwarded to them.
   */
  interface BankSectionListener {
    fun onAddBankAccount()
    fun onPrimaryAction()
  }

  /**
   * Throws if the fragment has no view yet, so build this section only after the view exists; each
   * requireViewById below also throws if the layout lacks that id.
   */
  private val view = requireNotNull(fragment.view)
  val context: Context = fragment.requireContext()

  val addAccountButton: SolidButton = view.requireViewById(R.id.addBankAccountButton)
  val existingDetailsHeading: TextView = view.requireViewById(R.id.existingDetailsHeading)
  val warningNote: NoteCard = view.requireViewById(R.id.warningNote)
  val bankAccountSelectionContainer: RadioSelectableGroup = view.requireViewById(R.id.bankAccountSelectionContainer)
  private val heading: TextView = view.requireViewById(R.id.heading)
  private val topSectionText: TextView = view.requireViewById(R.id.topSectionText)
  private val errorMessage: TextView = view.requireViewById(R.id.errorMessage)

  init {
    initAddAccountButton()
    initPrimaryButton()
  }

  private fun initAddAccountButton() {
    addAccountButton.setOnClickListener {
      fragment.onAddBankAccount()
    }
  }

  private fun initPrimaryButton() {
    val primaryButton: GradientButton = view.requireViewById(R.id.primaryButton)
    primaryButton.setOnClickListener {
      fragment.onPrimaryAction()
    }
  }

  /**
   * Appends rather than replaces items; an account number "1234567890" is shown as "1234 5678 90",
   * and a null number leaves the description null.
   */
  fun populateBanks(result: PortfolioBanksDetails) {
    result.banks.forEach { bank ->
      RadioSelectableItemView(context).apply {
        // A fresh id per item lets the group track the checked one and lets showSelectedBankError
        // look it up.
        id = View.generateViewId()
        tag = bank
        value = bank.bankName
        // account number split into groups of four characters
        description = bank.accountNumber?.chunked(4)?.joinToString(" ")

        valueTextTypeface = getFontCompat(R.font.montserrat_regular)
        valueTextSize = resources.getDimension(R.dimen.text_large)
        valueTextColor = ContextCompat.getColor(context, R.color.onyx)

        descriptionTextTypeface = getFontCompat(R.font.montserrat_semi_bold)
        descriptionTextSize = resources.getDimension(R.dimen.text_large)
        descriptionTextColor = ContextCompat.getColor(context, R.color.onyx)

        errorTextSize = resources.getDimension(R.dimen.text_small)
        errorTextColor = ContextCompat.getColor(context, R.color.red)

        radioTint = ContextCompat.getColorStateList(context, R.color.om_radio_button_tint)

        isCheckable = true
        // Starts checked only when the view model already holds a bank with the same code and the
        // same account number.
        isChecked =
            viewModel.bankDetails.bank != null &&
                viewModel.bankDetails.bank?.code == bank.bankCode &&
                viewModel.bankDetails.accountNumber == bank.accountNumber

        loadIcon(url = bank.iconUrl, resId = R.drawable.ic_bank_placeholder)

        setOnCheckedChangeListener(object : RadioSelectableItemView.OnCheckedChangeListener {
          override fun onCheckedChanged(radio: RadioSelectableItemView, isChecked: Boolean) {
          if (isChecked) {
            radio.hasError = false
            errorMessage.isGone = true

            // The selection is kept in the shared view-model details, with the bank entry rebuilt
            // from code and name plus an empty list and default values.
            viewModel.bankDetails.run {
              accountNumber = bank.accountNumber
              this.bank = Bank(bank.bankCode, bank.bankName, emptyList(), null, false)
              branchCode = bank.branchCode
              accountType = bank.accountType
              existingBankAccount = true
              supportsAvsr = bank.supportsAvs
            }
          }
          // Runs on both check and uncheck: each other item flagged hasError is reset unless its
          // showError is set.
          bankAccountSelectionContainer.children
              .filter { it != radio }
              .map { it as RadioSelectableItemView }
              .filterNot { it.showError }
              .filter { it.hasError }
              .forEach { it.hasError = false }
          }
        })
        bankAccountSelectionContainer.addView(
            this,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
      }
    }
  }

  /**
   * Text is set only when turning the error on; turning it off just hides the message, and every
   * item gets the same hasError value.
   */
  fun setErrorState(hasError: Boolean) {
    if (hasError)
      errorMessage.text = errorMessage.resources.getString(R.string.servicing_existing_bank_acc_no_account_selected)
    errorMessage.isVisible = hasError
    bankAccountSelectionContainer.children
        .map { it as RadioSelectableItemView }
        .forEach { it.hasError = hasError }
  }

  /**
   * The heading gets a bottom stroke, and the note keeps its current background as the lower layer
   * under a top stroke.
   */
  fun applyDividers() {
    existingDetailsHeading.background = StrokeDrawableFactory.createStrokeDrawable(
        context = context,
        strokeColorResId = R.color.periwinkle_light,
        bottomDimenResId = R.dimen.dividerHeight
    )
    val divider = StrokeDrawableFactory.createStrokeDrawable(
        context = context,
        strokeColorResId = R.color.periwinkle_light,
        topDimenResId = R.dimen.dividerHeight
    )
    warningNote.background = LayerDrawable(arrayOf(warningNote.background, divider))
  }

  /**
   * Wipes the view-model details first, then expects an item to be checked, since requireViewById
   * throws when no child has that id.
   */
  fun showSelectedBankError() {
    BankDetailsFields.clearFields(viewModel.bankDetails)
    val selectedViewId = bankAccountSelectionContainer.checkedRadioSelectableViewId
    val selectedRadioItem: View = bankAccountSelectionContainer.requireViewById(selectedViewId)
    with(selectedRadioItem) {
      if (this is RadioSelectableItemView) {
        // The failing item shows the error with its radio disabled, and id -1 matches no item
        // because generated view ids are positive.
        setError(resources.getString(R.string.servicing_existing_bank_acc_error_bankValidation))
        setRadioEnabled(false)
        bankAccountSelectionContainer.checkById(id = -1)
      }
    }
  }

  /**
   * allCaps affects only the add-account button.
   */
  fun setHeadings(
    @StringRes headingRes: Int,
    @StringRes topSectionTextRes: Int,
    allCaps: Boolean
  ) {
    heading.text = fragment.resources.getString(headingRes)
    topSectionText.text = fragment.resources.getString(topSectionTextRes)
    addAccountButton.allCaps = allCaps
  }

}
