/*
 * Shows the disclaimers tab of the terms screen. Once a terms response is handed to bindResponse,
 * its disclaimer sections become spaced legal text items listed in a vertical RecyclerView. The
 * tab title and the screen name used for tracking are fixed, and the screen is tracked each time
 * the fragment resumes.
 */
package termsandconditions

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.feedback.ScreenTrackable
import com.ralrerix.commonui.delegates.viewBindings
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentTermsConditionsDisclaimerViewBinding
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditionsResponse
import legal.LegalTextAdapter
import legal.LegalTextSpacing
import legal.toLegalTextItemsFromSections

internal class DisclaimersFragment : Fragment(R.layout.fragment_terms_conditions_disclaimer_view), ScreenTrackable, TermsSectionView {

    private val binding: FragmentTermsConditionsDisclaimerViewBinding by viewBindings()

    override val title: Int
        get() = R.string.termsAndConditions_tab_disclaimers

    override val screenName
        get() = "legal_disclaimers"

    override fun onResume() {
        super.onResume()
        trackScreen(this)
    }

    /**
     * Needs the fragment attached, since requireContext throws when there is no context.
     */
    override fun bindResponse(response: TermsAndConditionsResponse) {

        binding.disclaimersContent.apply {

            addItemDecoration(LegalTextSpacing(requireContext(), sideMargin = R.dimen.margin_x_large, topSpacingRes = null, bottomSpacingRes = null))

            layoutManager = LinearLayoutManager(requireContext())

            adapter = LegalTextAdapter(requireContext(), response.disclaimers.sections.toLegalTextItemsFromSections(spaced = true))
        }
    }
}
