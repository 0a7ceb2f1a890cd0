/*
 * Builds the goals screen by stacking three section fragments into one layout and loading the
 * goals view data through the activity-scoped view model. Each onStart swaps in a new scroll
 * listener and sets the toolbar and menu state, then hands getGoalsView to fetchIfNeeded. The
 * DataFetcher callbacks decide when goalsObserver listens to goalsViewData: onFetchComplete
 * attaches it for the view's lifetime, and onFetchFallback detaches it. An error result shows a
 * retry banner that requests the data again, and any other result dismisses the banner.
 */
package com.ralrerix.myoldmutual.goals.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentGoalsBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.goals.model.GoalsView
import app.fragment.ext.getProductsViewModel
import app.feedback.FeedbackHost
import app.feedback.ScreenTrackable
import app.result.ResourceObserver
import app.ui.cards.ScrollStatusBarListener
import app.goals2.GoalsContactFragment
import app.goals2.GoalsOverviewFragment
import app.goals2.TipsAndInsightsFragment
import goals.viewmodel.GoalsViewModel
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import app.feedback.dismissBanner
import app.feedback.showRetryBanner

class GoalsFragment :
    Fragment(R.layout.fragment_goals),
    ScreenTrackable,
    DataFetcher,
    FeedbackHost {
    override val screenName: String = "goals"

    /**
     * Because the view model is scoped to the activity, a goals result already loaded outlives
     * this fragment's views, so a later start can skip the fetch.
     */
    val viewModel: GoalsViewModel by activityViewModels()

    // Looks up the generated static bind(View) of the binding class by reflection.
    @Suppress("UNCHECKED_CAST")
    private val binding by FragmentViewBindingDelegate(
        FragmentGoalsBinding::class.staticFunctions.firstOrNull { it.name == "bind" } as? KFunction<FragmentGoalsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke."),
    )

    override var banner: BannerView? = null

    /**
     * The retry action calls getGoalsView again, so the next result reaches this same observer and
     * either keeps the banner up or clears it.
     */
    private val goalsObserver =
        ResourceObserver<GoalsView> {
            if (it.isError) {
                showRetryBanner(this, R.string.bannerError_serviceUnavailable) {
                    getGoalsView()
                }
                setVisible()
            } else {
                dismissBanner()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sections are added in this order, so they appear top to bottom as overview, tips and
        // insights, then contact.
        childFragmentManager.beginTransaction()
            .add(R.id.sectionsLinearLayout, GoalsOverviewFragment())
            .add(R.id.sectionsLinearLayout, TipsAndInsightsFragment())
            .add(R.id.sectionsLinearLayout, GoalsContactFragment())
            .commit()
    }

    private fun getGoalsView() {
        viewModel.getGoalsView()
    }

    override fun onResume() {
        super.onResume()
        // Any banner left from an earlier visit is cleared on every resume and comes back only
        // when a new error is observed.
        dismissBanner()
    }

    override fun onStart() {
        super.onStart()

        // onStart can run many times for one view, so the old listener is removed first to keep
        // the listeners from piling up.
        scrollListener?.let { binding.nestedScrollView.viewTreeObserver.removeOnScrollChangedListener(it) }
        scrollListener = ScrollStatusBarListener(getProductsViewModel(), binding.nestedScrollView, binding.goalsFragmentContainer)
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        getProductsViewModel().setToolbarVisible(true)
        getProductsViewModel().updateMenuVisibility(true, false)
        // A goal bucket titles the toolbar; the overview has no title of its own.
        getProductsViewModel().setTitleText(null)

        // Fetches only while no successful result is held yet.
        fetchIfNeeded(
            this,
            ::getGoalsView,
            DataFetcher.LoadingIndicator.NONE,
            DataFetcher.LoadingIndicator.NONE,
            0L,
            null,
            null,
        ) {
            // A null value counts as not successful: null == true is false, and the negation is
            // true, so a first visit fetches.
            !(viewModel.goalsViewData.value?.isSuccessful == true)
        }
    }

    private var scrollListener: ScrollStatusBarListener? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed here because the scroll view it is attached to is being torn
        // down.
        binding.nestedScrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        scrollListener = null
    }

    override fun onFetchFallback() {
        // Removing the observer stops a stale result from showing or dismissing a banner when the
        // fetch falls back.
        viewModel.goalsViewData.removeObserver(goalsObserver)
    }

    override fun onFetchComplete() {
        // Tying the observer to viewLifecycleOwner drops it automatically when the view is
        // destroyed.
        viewModel.goalsViewData.observe(viewLifecycleOwner, goalsObserver)
    }
}
