/*
 * Builds a white, full-width panel listing a fund's figures as value/description rows. setFund
 * formats each figure and hands it to addDescription, which skips null values. Each row gets a
 * generated id, is added to this layout and to the flow helper in the binding, and has its id
 * recorded. The recorded ids are then applied to the flow in one assignment at the end of setFund.
 */
package app.home.sections

import app.formatting.formatAsUnits
import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewFundInfoBinding
import com.ralrerix.myoldmutual.home.model.Fund
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView

class FundInfoView(context: Context) : ConstraintLayout(context) {

  private val binding by viewBinding(ViewFundInfoBinding::class)
  private val descriptionViewIds = mutableListOf<Int>()

  internal lateinit var fund: Fund

  init {
    setBackgroundResource(R.color.white)
    layoutParams =
            ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
  }

  fun setFund(fund: Fund) {
    this.fund = fund

    addDescription(
            context.getString(R.string.fund_description_fund_value),
            fund.fundValue.decoratedValue
    )
    addDescription(
        context.getString(R.string.fund_description_unit_price),
        fund.sellingPrice.decoratedValue
    )
    addDescription(
      context.getString(R.string.fund_description_price_date),
        fund.date
    )
    addDescription(
      context.getString(R.string.fund_description_unit_count),
        fund.units.formatAsUnits(omittedDecimalPlaces = 3)
    )
    // The contract row is shown only when contractPercent is present; for example, a null
    // percentage leaves four rows instead of five.
    addDescription(
      context.getString(R.string.fund_description_contract_value),
        fund.contractPercent?.let {
          context.getString(R.string.fund_description_contract_value_pattern, it.toPlainString())
        }
    )

    // Apply all referenced view ids in a single pass
    binding.fundsFlow.referencedIds = descriptionViewIds.toIntArray()
  }

  private fun addDescription(description: String, value: String?) {
    // A null value adds no row and no id, so the flow only references views that exist.
    if (value == null) return

    val descriptionView =
            ValueDescriptionTextView(context).apply {
              // A generated id is required because the flow tracks its views by id.
              id = ViewGroup.generateViewId()
              this.value = value
              this.description = description
            }

    // Width is taken from the constraints, height wraps the content
    val descriptionLayoutParams =
            LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT)

    addView(descriptionView, descriptionLayoutParams)

    binding.fundsFlow.addView(descriptionView)

    descriptionViewIds.add(descriptionView.id)
  }
}
