/*
 * Base screen that shows legal text in a RecyclerView, with an accept button. onCreateView lets
 * Fragment inflate the layout passed to the constructor and then looks up the list and the button
 * by id, so any layout given must contain both views. onViewCreated then wires the button to a
 * ClickDispatcher. Subclasses supply the section id and call showLegalText, which sets spacing,
 * the layout manager and a styled adapter, then posts a DispatchRunnable. The view model is shared
 * with the host activity.
 */
package termsandconditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ClickDispatcher
import app.dispatch.DispatchRunnable
import app.solritro.SolriTro
import com.ralrerix.myoldmutual.R
import legal.LegalText
import legal.LegalTextAdapter
import legal.LegalTextSpacing
import viewmodel.termsandconditions.StateResetViewModel

abstract class LegalTextFragment @JvmOverloads constructor(contentLayoutId: Int = R.layout.fragment_legal_accept_base) : Fragment(contentLayoutId) {

    lateinit var contentView: RecyclerView
    lateinit var acceptButton: SolriTro

    val viewModel: StateResetViewModel by activityViewModels()

    abstract val termsSectionId: Int?

    /**
     * The screen's arguments. With readOnly the text is only shown, without the accept button.
     */
    val legalTextArgs: LegalTextArgs
        get() = LegalTextArgs(arguments?.getBoolean("readOnly") ?: false)

    class LegalTextArgs(val readOnly: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // super.onCreateView inflates the constructor's layout; if it returns null, neither
        // lateinit field is set and any later use of them throws.
        return super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
            contentView = view.findViewById<View>(R.id.contentRecyclerView) as RecyclerView
            acceptButton = view.findViewById<View>(R.id.acceptButton) as SolriTro
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on onCreateView having already set acceptButton.
        acceptButton.setOnClickListener(
                ClickDispatcher(this)
        )
    }

    /**
     * Navigates up from this screen.
     */
    open fun navigateUp() {

        findNavController().navigateUp()
    }

    fun showLegalText(legalText: List<LegalText>) {

        // Chosen from the button's current visibility, so the button must be shown or hidden
        // before this runs; a visible button gives termsAndConditions_legalText_margin_bottom,
        // anything else margin_xx_small.
        val legalHeaderBottomMargin: Int =
                if (acceptButton.visibility == View.VISIBLE)
                    R.dimen.termsAndConditions_legalText_margin_bottom
                else
                    R.dimen.margin_xx_small

        contentView.addItemDecoration(
                LegalTextSpacing(
                        requireContext(),
                        sideMargin = R.dimen.margin_x_large,
                        topSpacingRes = R.dimen.margin_large,
                        bottomSpacingRes = legalHeaderBottomMargin))

        contentView.setLayoutManager(
                LinearLayoutManager(requireContext())
        )

        contentView.setAdapter(
                LegalTextAdapter(
                        requireContext(), legalText, LegalTextAdapter.create(
                partHeadingAppearance = R.style.bankingTermsAndConditionsPartHeadingTextAppearance,
                paragraphAppearance = R.style.bankingTermsAndConditionsSectionParagraphTextAppearance,
                finalParagraphAppearance = R.style.bankingTermsAndConditionsSectionParagraphTextAppearance))
        )

        // Deferred until the pending layout pass has run
        contentView.post(DispatchRunnable(contentView, legalText))
    }
}
