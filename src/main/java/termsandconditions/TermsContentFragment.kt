/*
 * Shows the main terms and conditions tab: bindResponse turns the response's terms into spaced
 * legal text items and lists them vertically. The title resource and tracking screen name are
 * constant, and tracking runs on every resume.
 */
package termsandconditions

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.feedback.ScreenTrackable
import com.ralrerix.commonui.delegates.viewBindings
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentTermsConditionsContentViewBinding
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditionsResponse
import legal.LegalTextAdapter
import legal.LegalTextSpacing
import legal.toLegalTextItems

internal class TermsContentFragment : Fragment(R.layout.fragment_terms_conditions_content_view), ScreenTrackable, TermsSectionView {

    val binding: FragmentTermsConditionsContentViewBinding by viewBindings()

    override val title: Int
        get() = R.string.termsAndConditions_tab_termsAndConditions

    override val screenName
        get() = "legal_terms_and_conditions"

    override fun onResume() {
        super.onResume()
        trackScreen(this)
    }

    override fun bindResponse(response: TermsAndConditionsResponse) {

        binding.termsAndConditionsContent.apply {

            // Top and bottom spacing are null, so only the side margin applies, unlike
            // LegalTextFragment, which also adds top and bottom spacing.
            addItemDecoration(LegalTextSpacing(requireContext(), sideMargin = R.dimen.margin_x_large, topSpacingRes = null, bottomSpacingRes = null))

            layoutManager = LinearLayoutManager(requireContext())

            adapter = LegalTextAdapter(requireContext(), response.termsAndConditions.toLegalTextItems(spaced = true))
        }
    }
}
