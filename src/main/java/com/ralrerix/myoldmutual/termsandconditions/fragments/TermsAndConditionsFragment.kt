/*
 * Shows the terms and conditions in a two-tab pager, loading them through the activity-scoped view
 * model. onAttach shows the shared loader, and onViewCreated builds the pager. onStart then
 * requests a fetch whose results reach termsResults through a TermsLifecycleHandler. termsResults
 * either shows a retry banner and keeps its id in bannerErrorId, or passes the response to every
 * page. Both paths hide the loader and start the intro animation, and onStop hides the loader too.
 */
package com.ralrerix.myoldmutual.termsandconditions.fragments

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import app.animation.StaggeredIntroFragment
import app.feedback.MessageHost
import app.feedback.MessageHost.MessageState
import app.feedback.SmartBindingGroup
import app.interop.bindTo
import androidx.fragment.app.Fragment
import app.result.ResourceObserver
import loading.LoaderHolder
import app.fragment.ext.getProductsViewModel
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentTermsConditionsViewBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.fragment.DataFetcher.FetchMode
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditionsResponse
import termsandconditions.TabPageChangeListener
import termsandconditions.DisclaimersFragment
import termsandconditions.TermsContentFragment
import termsandconditions.TermsSectionView
import viewmodel.termsandconditions.AppTermsAndConditionsViewModel
import app.feedback.showRetryButton

class TermsAndConditionsFragment :
    StaggeredIntroFragment(R.layout.fragment_terms_conditions_view),
    DataFetcher,
    MessageHost {

    override val pauseState = MessageState()

    /**
     * Holds the id of the retry banner from the last failed fetch. It is null until an error
     * occurs and is passed back to fetchIfNeeded as bannerId on later fetches.
     */
    private var bannerErrorId: Int? = null
    val binding by viewBinding<FragmentTermsConditionsViewBinding>()
    /**
     * Scoped to the activity, so every fragment in that activity shares this instance and its
     * version and termsResult.
     */
    private val viewModel: AppTermsAndConditionsViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated, which runs before onStart starts the fetch whose results
     * termsResults delivers to these pages.
     */
    lateinit var termsAndConditionsPagerAdapter: TermsPagerAdapter


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Shown as early as attach; termsResults or onStop hides it.
        LoaderHolder.loader.show()
    }

    /**
     * Reads viewLifecycleOwner, so it can only be built once the view exists. A new instance is
     * made for each fetch request.
     */
    inner class TermsLifecycleHandler :
        SmartBindingGroup(viewLifecycleOwner, termsResults.bindTo(viewModel.termsResult))


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getProductsViewModel().apply {
            applyStyling(ThemeMode.LIGHT, true)
            updateMenuVisibility(false, false)
        }

        with(binding) {
            // The tabs take their titles from the adapter's getPageTitle once the adapter is set
            // two lines below.
            contentTab.setupWithViewPager(termsAndConditionsPager)
            termsAndConditionsPager.addOnPageChangeListener(TabPageChangeListener(this@TermsAndConditionsFragment))
            // Uses childFragmentManager, so the page fragments belong to this fragment rather than
            // to the activity.
            termsAndConditionsPagerAdapter = TermsPagerAdapter(childFragmentManager, resources)
            termsAndConditionsPager.adapter = termsAndConditionsPagerAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        showPending(this)

        // Both ALWAYS modes request a refresh on every start and resume, subject to shouldFetch.
        fetchIfNeeded(
                fetchData = { viewModel.fetchLatestTermsAndConditions() }
                ,
                loaderMode = FetchMode.ALWAYS,
                delayMode = FetchMode.ALWAYS,
                bannerId = bannerErrorId,
                callback = TermsLifecycleHandler(),
                // Only fetch while no terms version has been loaded yet
                shouldFetch = { viewModel.version == null }
        )
    }

    /**
     * Runs for each emitted result. On an error the pages are left untouched, and on success every
     * page gets the same response.
     */
    private val termsResults = ResourceObserver<TermsAndConditionsResponse> {
        if (it.isError) {
            // When tapped, the retry reads bannerErrorId at that moment, which is this banner's
            // own id. It keeps the default fetch modes and has no shouldFetch gate.
            bannerErrorId = showRetryButton(this, R.string.bannerError_fetchFailed_partialData) {
                fetchIfNeeded(
                        { viewModel.fetchLatestTermsAndConditions() },
                        bannerId = bannerErrorId,
                        callback = TermsLifecycleHandler()
                )
            }
        } else {
            val data = it.requireValue()
            // The adapter list is kept in step with the manager's instances by instantiateItem, so
            // restored pages also get the data.
            termsAndConditionsPagerAdapter.fragments.forEach { frag -> frag.bindResponse(data) }
        }

        LoaderHolder.loader.hide()
        introAnimator.start()
    }

    /**
     * Only the pager is animated in by introAnimator.
     */
    override fun createAnimators() {
        animateViews(
                introAnimator,
                binding.termsAndConditionsPager
        )
    }

    override fun onStop() {
        super.onStop()
        // Hides the loader in case no result arrived before the fragment stopped.
        LoaderHolder.loader.hide()
    }

    class TermsPagerAdapter(fm: FragmentManager, private val resources: Resources) :
            FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * List order sets the tab order, with content at 0 and disclaimers at 1. Each element must
         * also be a Fragment for getItem's cast.
         */
        public val fragments = mutableListOf<TermsSectionView>(TermsContentFragment(), DisclaimersFragment())

        override fun getCount() = fragments.size

        /**
         * Called only when the manager holds no fragment for this position. After a restore, the
         * list's initial instances go unused until instantiateItem replaces them.
         */
        override fun getItem(position: Int): Fragment = fragments[position] as Fragment

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            // Keep the list pointing at the instance the fragment manager actually holds.
            fragments[position] = fragment as TermsSectionView
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // title is a string resource id resolved with the adapter's Resources.
            return resources.getString(fragments[position].title)
        }
    }

}
