/*
 * An Account that is also Dated and Termed, exposing a withdrawal's flags, codes, option terms,
 * branch and deduction lists, rates and a count.
 */
package mm

import vm.Code
import vm.Kind

interface Withdrawal : Account, Dated, Termed {
    val isAdvanceAllowed: Boolean

    val isGuaranteed: Boolean

    val isInterestBearing: Boolean

    val isLoanAvailable: Boolean

    val codes: Collection<Code?>?

    val optionSet: Collection<Term?>?

    val isFixed: Boolean

    /**
     * Declared as a function, unlike the sibling collections, which are properties.
     */
    fun branchList(): Collection<Branch2?>?

    val kind: Kind?

    val customList: Collection<Group2?>?

    val deductionList: Collection<Branch2?>?

    val count: Int

    val copy: Withdrawal?

    fun isValid(): kotlin.Boolean

    val terms2: Collection<Sub?>?

    val rates: Collection<Flagged?>?
}
