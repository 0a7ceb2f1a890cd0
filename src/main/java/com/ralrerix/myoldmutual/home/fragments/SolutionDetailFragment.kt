package com.ralrerix.myoldmutual.home.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.animation.StaggeredIntroFragment
import app.config.AppConfig
import app.feedback.ScreenTrackable
import app.feedback.UserPreferences
import app.fragment.ext.getProductsViewModel
import app.ui.cards.ProductInfoCard
import app.ui2.BannerActivity
import app.ui2.ReminderViewModel
import app.ui2.SurveyTask
import app.util3.MfaSubmission
import budgeting.BudgetingViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.budgeting.model.CustomerProfile
import com.ralrerix.myoldmutual.databinding.FragmentSolutionDetailBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.home.model.ContractCard
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.model.Solution
import home.viewmodel.HomeViewModel

/**
 * One solution of the home screen (destination solutionDetailFragment): its icon, name and
 * snapshot, then its contract sections, one card per contract. A card opens the contract's
 * details; a budgeting (linked bank account) card opens the budgeting contract screen.
 */
class SolutionDetailFragment :
    StaggeredIntroFragment(R.layout.fragment_solution_detail), ScreenTrackable, DataFetcher, UserPreferences {

    private val binding by viewBinding<FragmentSolutionDetailBinding>()

    /** The home view model; it holds the solutions fetched for the home screen. */
    val productsViewModel: HomeViewModel by activityViewModels()

    val budgetingViewModel: BudgetingViewModel by activityViewModels()

    val journeyViewModel: ReminderViewModel by activityViewModels()

    /** The state the budgeting actions read the customer's budgeting profile from. */
    val contractsViewModel = ContractsState()

    /** The banner that reports solutions which loaded only partly. */
    var partialBannerId: Int? = null

    /** The MFA answer waiting to be submitted from the MFA banner. */
    var mfaSubmission: MfaSubmission? = null

    /** The signed-in customer's session, or null when there is none. */
    val currentUser: SurveyTask?
        get() = AppConfig.instance.source as? SurveyTask

    /** The argument must name a ProductCategory constant; createArguments writes it so. */
    val solutionType: ProductCategory by lazy {
        ProductCategory.valueOf(requireArguments().getString(ARG_SOLUTION_TYPE)!!)
    }

    private val isFlagged: Boolean by lazy { requireArguments().getBoolean(ARG_FLAGGED) }

    override val screenName: String
        get() = "home_solution_${solutionType.name.lowercase()}"

    override fun createAnimators() {
        animateViews(introAnimator, binding.solutionIcon, binding.productsHeading, binding.productsSnapshot, binding.scrollBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(this)
        // The solution's name heads its content; the title a contract opened from here set goes.
        getProductsViewModel().setTitleText(null)
        productsViewModel.homeViewSolutions.observe(viewLifecycleOwner) {
            productsViewModel.findSolution(solutionType)?.value?.solution?.let(::showSolution)
        }
    }

    override fun onResume() {
        super.onResume()
        introAnimator.start()
    }

    private fun showSolution(solution: Solution) {
        binding.solutionIcon.setImageDrawable(solution.type.loadIcon(requireContext()))
        binding.productsHeading.text = solution.card.name
        solution.detailSection?.snapshot?.let { snapshot ->
            binding.productsSnapshot.setPrimarySnapshot(snapshot.primary)
            binding.productsSnapshot.setSecondarySnapshot(snapshot.secondary)
            binding.productsSnapshot.setTertiarySnapshot(snapshot.tertiary)
        }
        binding.addAccountButton.isVisible = solution.type == ProductCategory.BANK && !isFlagged
        binding.openMoneyAccountButton.isVisible = false

        binding.scrollBackground.removeAllViews()
        solution.detailSection?.sections.orEmpty().forEach { section ->
            if (!section.heading.isNullOrBlank()) {
                binding.scrollBackground.addView(TextView(requireContext()).apply { text = section.heading })
            }
            section.cards.forEach { card ->
                binding.scrollBackground.addView(
                    ProductInfoCard(requireContext(), card, solution.type).apply {
                        setOnClickListener { openContract(solution.type, card) }
                    }
                )
            }
        }
    }

    private fun openContract(type: ProductCategory, card: ContractCard) {
        val navController = findNavController()
        when {
            card.isBudgeting() -> navController.navigate(
                R.id.budgetingContractDetailFragment,
                bundleOf("solutionType" to type.name, "contractCard" to card)
            )
            type == ProductCategory.REWARDS -> navController.navigate(R.id.rewardsFragment)
            else -> navController.navigate(
                R.id.contractDetailFragment,
                ContractDetailsFragment.createArguments(type, card)
            )
        }
    }

    /** Shows [message] in a short success banner. */
    fun showTextSimpleAlt(message: CharSequence) {
        (requireActivity() as BannerActivity).run {
            queueBanner(buildBannerWithText(BannerView.BannerType.SUCCESS, message, BannerView.Longevity.SHORT))
        }
    }

    /** Logs a tap on the open-a-money-account link, e.g. action "open". */
    fun logMoneyAccountDeepLink(action: String) {
        MyRalreRixApplication.analytics.logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to "moneyAccount_deepLink",
                FirebaseAnalytics.Param.ITEM_ID to action
            )
        )
    }

    /** The customer's budgeting profile as loaded by the budgeting view model. */
    inner class ContractsState {
        val customerProfile: CustomerProfile?
            get() = budgetingViewModel.customerProfile.value?.value
    }

    companion object {
        private const val ARG_SOLUTION_TYPE = "solutionType"
        private const val ARG_FLAGGED = "flagged"

        /** The solution is read back from the home view model by its type. */
        fun createArguments(solution: Solution, flagged: Boolean): Bundle =
            bundleOf(ARG_SOLUTION_TYPE to solution.type.name, ARG_FLAGGED to flagged)
    }
}
