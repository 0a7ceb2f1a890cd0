/*
 * Shows the funds passed in the arguments as an accordion: each row has a title-cased header over
 * a fund detail view, and opening a row logs an analytics event. The listener is attached once in
 * onViewCreated, while each onStart switches the shared products view model to light styling with
 * the menu hidden, rebuilds all rows and starts the intro animation. getArgs writes the bundle
 * that onStart reads back under the same key.
 */
package com.ralrerix.myoldmutual.home.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View
import accordion.ExpandableView
import accordion.SimpleAccordionHeader
import app.animation.StaggeredIntroFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.accordion.AccordionView
import com.ralrerix.myoldmutual.databinding.FragmentFundsInfoBinding
import com.ralrerix.myoldmutual.home.model.Fund
import app.fragment.ext.getProductsViewModel
import app.feedback.ScreenTrackable
import app.listeners.DimensionConverter
import app.text.toTitleCase
import app.home.sections.FundInfoView
import kotlin.reflect.KFunction
import kotlin.reflect.full.declaredFunctions

class FundsInfoFragment : StaggeredIntroFragment(R.layout.fragment_funds_info),
    ScreenTrackable, AccordionView.AccordionListener<Fund> {

    /**
     * Name reported for this screen when trackScreen runs in onStart.
     */
    override val screenName = "save_and_invest_funds_details"

    // The generated binding class is bound through its static bind function, looked up by reflection
    private val binding: FragmentFundsInfoBinding by FragmentViewBindingDelegate(
        FragmentFundsInfoBinding::class.declaredFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentFundsInfoBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    /**
     * Ties the accordion to introAnimator, which onStart starts once the rows have been set.
     */
    override fun createAnimators() {
        animateViews(introAnimator, binding.accordion)
    }

    override fun onStart() {
        super.onStart()
        trackScreen(this)
        getProductsViewModel().applyStyling(ThemeMode.LIGHT, true)
        getProductsViewModel().updateMenuVisibility(false, false)

        // Throws if the arguments or the fund_list entry are missing, so callers must build the
        // arguments with getArgs.
        val fundInfoList = arguments?.getParcelableArrayList<Fund>("fund_list")!!

        // One accordion entry per fund, in list order, carrying the fund as data so onItemOpened
        // receives it.
        val configurationList = fundInfoList.map { info ->
            ExpandableView.Configuration(
                header = SimpleAccordionHeader(
                    requireContext()
                ).apply {
                    // A null title-cased name falls back to an empty title.
                    setTitle(info.name.toTitleCase().orEmpty())
                },
                content = FundInfoView(requireContext()).apply {
                    setFund(info)
                },
                data = info
            )
        }

        binding.accordion.setItems(
            items = configurationList,
            dimensionConverter = DimensionConverter(top = R.dimen.margin_small)
        )

        introAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.accordion.setListener(this)
    }

    override fun onItemClosed(view: ExpandableView<Fund>, item: Fund) {}

    /**
     * Logs the opened fund's name twice: as the standard item id and under the custom fund_item
     * parameter.
     */
    override fun onItemOpened(view: ExpandableView<Fund>, data: Fund) {
        MyRalreRixApplication.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
            param(FirebaseAnalytics.Param.CONTENT_TYPE, "fund")
            param(FirebaseAnalytics.Param.ITEM_ID, data.name)
            param("fund_item", data.name)
        }
    }

    companion object {
        /** The arguments this screen reads: the funds to list. */
        fun getArgs(funds: ArrayList<Fund>): Bundle = bundleOf("fund_list" to funds)
    }
}
