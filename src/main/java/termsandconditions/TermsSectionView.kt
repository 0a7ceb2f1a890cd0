/*
 * Contract for terms tabs: a title resource and response binding.
 */
package termsandconditions

import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditionsResponse

interface TermsSectionView {

    fun bindResponse(response: TermsAndConditionsResponse)

    val title: Int
}
