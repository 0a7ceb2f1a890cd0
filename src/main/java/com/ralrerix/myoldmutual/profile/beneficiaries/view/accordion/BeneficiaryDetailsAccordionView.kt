package com.ralrerix.myoldmutual.profile.beneficiaries.view.accordion

import android.content.Context
import android.util.AttributeSet

import com.ralrerix.myoldmutual.accordion.AccordionView
import com.ralrerix.myoldmutual.profile.beneficiaries.model.FullBeneficiary

/**
 * Accordion view that shows the details of a beneficiary.
 */
class BeneficiaryDetailsAccordionView
/**
 * Android needs this (Context, AttributeSet) constructor to inflate the view from XML layouts.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : AccordionView<FullBeneficiary?>(context, attrs)
