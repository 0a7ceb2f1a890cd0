/*
 * Shows unpersonalized solution tabs in a ViewPager2, optionally narrowed to the one product
 * category read from the arguments. onViewCreated styles the shared toolbar and builds the pager.
 * It then asks fetchWithDefaults to run getSolutionsData only while the activity-scoped view model
 * holds no solutions. Results arrive through solutionsObserver, which either applies the tabs or
 * shows a retry banner, and always hides the global loader.
 */
package com.ralrerix.myoldmutual.albera.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentAlberaUnpersonalizedSolutionsBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.albera.model.UnpersonalizedSolutionsTab
import app.fragment.ext.productsViewModel
import app.feedback.FeedbackHost
import app.feedback.dismissBanner
import app.feedback.removeBanner
import app.feedback.setDetachCallback
import app.feedback.showRetryBanner
import app.feedback.ScreenTrackable
import loading.LoaderHolder
import app.result.ResourceObserver
import app.albera.clicks.UnpersonalizedSolutionTabFragment
import app.ui2.TabFontSwitcher
import app.solutions.viewmodel.UnpersonalizedAlbeRaViewModel as UnpersonalizedSolutionsViewModel
import app.solutions.viewmodel.fetchUnpersonalizedSolutions

class UnpersonalizedSolutionsFragment : Fragment(R.layout.fragment_albera_unpersonalized_solutions), ScreenTrackable, DataFetcher, FeedbackHost {

    companion object {
        private const val SOLUTIONS_TYPE_TAB_KEY = "solutionTypeFilter"
        /**
         * A non-null category limits the screen to tabs of that type; a null category shows all
         * tabs.
         */
        fun createArguments(productCategory: ProductCategory?) = bundleOf(SOLUTIONS_TYPE_TAB_KEY to productCategory)
    }

    override var banner: BannerView? = null

    val binding: FragmentAlberaUnpersonalizedSolutionsBinding by viewBinding()
    /**
     * Scoped to the activity, so loaded solutions outlive this fragment's view and a recreated
     * fragment can skip refetching.
     */
    private val viewModel by activityViewModels<UnpersonalizedSolutionsViewModel>()
    override val screenName = "albeRa_unpersonalizedSolutions"

    /**
     * The adapter and the mediator read this by position, so each new assignment must be followed
     * by notifyDataSetChanged.
     */
    @JvmField
    var solutionTabs: List<UnpersonalizedSolutionsTab> = emptyList()

    /** The tabs shown, in tab order. */
    val tabItems: List<UnpersonalizedSolutionsTab>
        get() = solutionTabs

    // Optional category passed in the arguments; when set, only tabs of that category are shown
    private val solutionTypeFilter: ProductCategory? by lazy {
        arguments?.get(SOLUTIONS_TYPE_TAB_KEY) as? ProductCategory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)
        productsViewModel.apply {
            setToolbarVisible(visible = true)
            applyStyling(ThemeMode.LIGHT, true)
            updateMenuVisibility(
                false, false
            )
            toolbar.title = ""
        }

        binding.initUi()
        fetchWithDefaults(::getSolutionsData, shouldFetch = { viewModel.solutions.value == null })
    }


    private fun FragmentAlberaUnpersonalizedSolutionsBinding.initUi() {
        viewPager.requestDisallowInterceptTouchEvent(true)
        // With swiping disabled, pages change only by tapping a tab.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = SolutionTabsAdapter()
        // Each tab is labelled from solutionTabs at the same position, and the tabs are rebuilt
        // when the adapter reports a change.
        TabLayoutMediator(solutionsTabLayout, viewPager) { tab, position ->
            tab.text = solutionTabs[position].name
        }.attach()
        solutionsTabLayout.addOnTabSelectedListener(
            TabFontSwitcher(
                requireContext(), R.font.montserrat_medium, R.font.montserrat_regular
            )
        )
    }


    private val solutionsObserver = ResourceObserver<List<UnpersonalizedSolutionsTab>> {
        when {
            // A successful result with a value applies the tabs through handleBanner; a failed or
            // empty result goes to handleSuccess, which offers a retry.
            it.isSuccessful && it.hasValue() -> handleBanner(it.requireValue())
            else -> handleSuccess()
        }
        LoaderHolder.loader.hide()
    }

    private fun handleSuccess() {
        // Retry calls fetchWithDefaults without the shouldFetch condition used in onViewCreated.
        showRetryBanner(this, R.string.bannerError_serviceUnavailable) {
            fetchWithDefaults(::getSolutionsData)
        }
        setDetachCallback(false)
    }

    private fun handleBanner(data: List<UnpersonalizedSolutionsTab>) {
        dismissBanner()
        // With a filter set, only matching tabs are kept; without one, the full list is kept, so
        // three tabs with one of the filtered type leave one tab.
        solutionTabs = data
            .takeIf { solutionTypeFilter != null }
            ?.filter { it.type == solutionTypeFilter } ?: data

        // A filtered screen takes the name of its first remaining tab as its title, or null if no
        // tab matched.
        if (solutionTypeFilter != null) {
            productsViewModel.setTitleText(solutionTabs.firstOrNull()?.name)
        } else {
            productsViewModel.setTitleRes(R.string.screenLabel_unpersonalizedAlbeRa)
        }
        binding.viewPager.adapter?.notifyDataSetChanged()
        // The tab strip shows only with two or more tabs, so a single filtered tab appears as a
        // plain page.
        binding.solutionsTabLayout.isVisible = solutionTabs.count() > 1
    }

    private inner class SolutionTabsAdapter : FragmentStateAdapter(this@UnpersonalizedSolutionsFragment) {
        override fun getItemCount(): Int = solutionTabs.count()
        override fun createFragment(position: Int): Fragment =
            UnpersonalizedSolutionTabFragment.create(solutionTabs[position])
    }

    private fun getSolutionsData() {
        viewModel.resetLiveData(viewModel.solutions)
        viewModel.launch { viewModel.fetchUnpersonalizedSolutions() }
    }

    override fun onFetchComplete() {
        // Observation is tied to the view lifecycle; onFetchFallback detaches this same observer.
        viewModel.solutions.observe(viewLifecycleOwner, solutionsObserver)
    }

    override fun onFetchFallback() {
        viewModel.solutions.removeObserver(solutionsObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeBanner()
    }

    override fun onStart() {
        super.onStart()
        setDetachCallback(false)
    }

    override fun onStop() {
        super.onStop()
        dismissBanner(false)
    }
}
