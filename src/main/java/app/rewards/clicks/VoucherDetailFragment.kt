/*
 * Base screen for spending points on a voucher; subclasses supply bindCallbacks and
 * isSubmitEnabled, and may override setupViews. When the points balance arrives, the amount bounds
 * and spendable points are worked out from the kind of voucher in rewardsStatus and passed to the
 * shared amount input. On view creation, an accordion is built from the voucher's description,
 * instructions and terms, and a cellphone field is wired so that each edit is validated, copied
 * into rewardsStatus.code and re-checks whether submit is allowed. The two prefill flags limit the
 * amount and cellphone prefill to once per fragment instance.
 */
package app.rewards.clicks

import accordion.ExpandableView.Configuration
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.dialogs.ClickDispatcher
import app.fragment.ext.getCustomerStateOrNull
import app.fragment.ext.getProductsViewModel
import app.interop.makeFocusable
import rewards.balance.PointsBalance
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsSpendVoucherDetailsBinding
import com.ralrerix.myoldmutual.databinding.ListitemSimpleAccordionContentBinding
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Charity
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.FixedValueVoucher
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.VariableValueVoucher
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Voucher
import instore.view.RewardsAccordionHeader
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import app.listeners.SimpleTextWatcher

abstract class VoucherDetailFragment :
    SpendAmountBaseFragment(R.layout.fragment_rewards_spend_voucher_details) {

    /**
     * Set in onBalanceLoaded; for a fixed-value voucher it counts whole vouchers the balance can
     * buy, otherwise it comes from toPoints on the balance.
     */
    var pointsToSpend: Long = 0
    var amountPrefilled: Boolean = false
    var cellphoneFilled: Boolean = false

    open fun setupViews() {}
    abstract fun bindCallbacks()
    abstract fun isSubmitEnabled(): Boolean

    override val balanceSlab: GradientSlabView get() = binding.pointsBalance

    // The binding is created through the generated static "bind" function
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentRewardsSpendVoucherDetailsBinding by FragmentViewBindingDelegate(
        FragmentRewardsSpendVoucherDetailsBinding::class.staticFunctions
            .find { it.name == "bind" } as? KFunction<FragmentRewardsSpendVoucherDetailsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override fun onBalanceLoaded(balance: PointsBalance) {
        // The amount is filled from rewardsStatus only the first time a balance arrives, so later
        // balance updates do not overwrite what the user typed.
        if (!amountPrefilled) {
            amountPrefilled = true
            inputField.setText(rewardsStatus.amount.toString())
        }
        // Both bounds start at 0 and stay 0 for a voucher type that no branch below matches.
        var minAmount = BigDecimal.ZERO.toLong()
        var maxAmount = BigDecimal.ZERO.toLong()

        when (val selectedVoucher = rewardsStatus.voucher) {
            is VariableValueVoucher -> {
                // toLong drops any fractional part of the redemption values.
                minAmount = selectedVoucher.minRedemptionValue.value.toLong()
                maxAmount = selectedVoucher.maxRedemptionValue.value.toLong()
                pointsToSpend = toPoints(balance.points.value.toLong())
            }
            is FixedValueVoucher -> {
                minAmount = selectedVoucher.minCouponAmount.toLong()
                maxAmount = selectedVoucher.maxCouponAmount.toLong()
                // FLOOR keeps only whole vouchers, e.g. a balance of 250 points with a voucher
                // costing 100 points gives 2.
                pointsToSpend = balance.points.value
                    .divide(selectedVoucher.points.value, RoundingMode.FLOOR)
                    .toLong()
            }
            is Charity -> {
                minAmount = selectedVoucher.minRedemptionValue.toLong()
                maxAmount = selectedVoucher.maxRedemptionValue.toLong()
                pointsToSpend = toPoints(balance.points.value.toLong())
            }
            else -> Unit
        }

        bindInput(minAmount, maxAmount, pointsToSpend, true)
        updateEquivalent(readAmount())
        // Here submit depends only on the validity of the amount and cellphone inputs, not on the
        // subclass's isSubmitEnabled.
        binding.submitButton.isEnabled =
            inputField.isValid() && binding.cellphoneNumberInput.isValid()
    }

    override fun configureToolbar() = super.configureToolbar().also {
        getProductsViewModel().setTitleText(rewardsStatus.getTitle(requireContext()))
    }

    override val inputField: OMEditText get() = binding.amount
    override val amountConversionRate: BigDecimal get() {
        // The conversion rate comes from the voucher type: the rand-to-points rate, the
        // per-voucher points or the charity multiplier, and ZERO for any other type.
        return when (val voucher = rewardsStatus.voucher) {
            is VariableValueVoucher -> voucher.randToPointsConversion
            is FixedValueVoucher -> voucher.points.value
            is Charity -> voucher.pointsMultiplier.toBigDecimal()
            else -> BigDecimal.ZERO
        }
    }

    override val invalidMessage: String get() {
        return getString(R.string.rewardsSpend_error_notEnoughPoints_purchase)
    }

    override val equivalentView: TextView get() = binding.pointsView

    /**
     * The passed flag is ignored; the button state always comes from the subclass's
     * isSubmitEnabled.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        binding.submitButton.isEnabled = isSubmitEnabled()
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, so the button matches any state changed while the screen
        // was away.
        binding.submitButton.isEnabled = isSubmitEnabled()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated has made the root focusable, so the root can take focus
        // here rather than an input field.
        binding.layoutRoot.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs before bindCallbacks, and both run before the accordion and cellphone
        // wiring below.
        setupViews()
        bindCallbacks()

        // mutableMapOf keeps insertion order, so the accordion shows description, instructions,
        // then terms; two titles with the same text would collapse into one entry.
        val categories = mutableMapOf<String, String?>()

        categories[getString(R.string.rewards_accordionTitle_description)] =
            voucher.description
        categories[getString(R.string.rewards_accordionTitle_redemptionInstructions)] =
            voucher.instructions
        categories[getString(R.string.rewards_accordionTitle_termsAndConditions)] =
            voucher.termsAndConditions

        val items = mutableListOf<Configuration<String?>>()
        // With three entries, only index 2 gets last set on its header and a visible divider under
        // its content.
        categories.entries.forEachIndexed { index, entry ->
            items.add(
                Configuration(
                    header = RewardsAccordionHeader(requireContext()).apply {
                        this.title = entry.key
                        last = index == categories.keys.size - 1
                    },
                    content = ListitemSimpleAccordionContentBinding.inflate(layoutInflater)
                        .apply {
                            content.text = entry.value
                            divider.isVisible = index == categories.keys.size - 1
                        }.root,
                    data = entry.value
                )
            )
        }

        binding.infoAccordion.run {
            setItems(items)
        }

        binding.layoutRoot.makeFocusable()

        binding.submitButton.setOnClickListener(ClickDispatcher(this))
        binding.cellphoneNumberInput.configurePhoneFormat(null)

        binding.cellphoneNumberInput.addTextWatcher(object : SimpleTextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                validateCellphone()
                // Each edit copies the field's text into rewardsStatus.code, becoming null only if
                // the text is null.
                rewardsStatus.code = binding.cellphoneNumberInput.text?.toString()
                binding.submitButton.isEnabled = isSubmitEnabled()
            }
        })

        if (!cellphoneFilled) {
            cellphoneFilled = true
            binding.cellphoneNumberInput.apply {
                // A code already in rewardsStatus takes priority over the customer's contact
                // number; if both are null, null is passed to setText.
                setText(rewardsStatus.code ?: getCustomerStateOrNull()?.customer?.contactNumber)
            }
        }
    }

    /**
     * Shows or clears the invalid-number error to match the field's validity and returns that
     * validity.
     */
    fun validateCellphone(): Boolean {
        val isValid = binding.cellphoneNumberInput.isValid()
        binding.cellphoneNumberInput.setErrorResource(!isValid, R.string.rewardsSpend_error_invalidCellNumber)
        return isValid
    }

    /**
     * The non-null assertion throws if rewardsStatus has no voucher, and onViewCreated reads this
     * property.
     */
    val voucher: Voucher
        get() = rewardsStatus.voucher!!
}
