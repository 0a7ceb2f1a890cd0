/*
 * Loads the invest-points landing data through the activity-scoped InvestPointsSpendViewModel and
 * renders it as a heading, a description, a list of investment accounts and a set of upsell cards.
 * onViewCreated asks fetchWithDefaults for the landing, and LandingObserver ties landingResource
 * to viewModel.landing for the view's lifecycle. Every emission then either shows a retry banner
 * or rebuilds both containers from scratch. Either way, it ends by hiding the loader and starting
 * the intro animation.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.invest

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.view.ViewFactory
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsInvestmentAccountsBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.spend.invest.InvestPointsLanding
import app.interop.bindObserver
import markup.toStyledText as toLocalizedString
import app.rewards.invest.InvestmentAccountToDetailMapper
import app.rewards.invest.OpenProductInfoAction
import loading.LoaderHolder as LoadingIndicator
import app.feedback.MessageHost
import app.feedback.SmartBindingGroup
import app.result.ResourceObserver
import app.rewards.clicks.RewardsBaseFragment
import app.fragment.ext.getProductsViewModel
import app.rewards.redeem.InvestPointsSpendViewModel
import com.ralrerix.myoldmutual.rewards.fragments.spend.invest.Margins
import com.ralrerix.myoldmutual.rewards.views.UpsellCardView

/**
 * It shares its view model instance with InvestPointsFragment, so the landing loaded here is still
 * held when the user moves on to the amount screen.
 */
class InvestmentAccountsFragment :
    RewardsBaseFragment(R.layout.fragment_rewards_investment_accounts),
    DataFetcher, MessageHost {

    /* banner data */
    var errorBannerId: Int? = null
    override val pauseState = MessageHost.MessageState()

    /* view binding */
    val binding by viewBinding<FragmentRewardsInvestmentAccountsBinding>()
    override val screenName: String = "rewards_spendPoints_investPoints_accounts"

    /* view models */
    val viewModel by activityViewModels<InvestPointsSpendViewModel>()

    override val stateHolder get() = viewModel

    override val balanceSlab get() = binding.pointsBalance

    override fun configureToolbar() = super.configureToolbar().also {
        // The investment's own title (its spend session starts only on submit).
        getProductsViewModel().setTitleRes(R.string.screenLabel_rewards_investPoints)
    }

    override fun onResume() {
        super.onResume()
        ResumeNotifier.notifyResumed(this)
    }

    override fun createAnimators() {
        // apply the layout animation
        animateViews(
            introAnimator,
            binding.pointsBalance,
            binding.heading,
            binding.description,
            binding.divider,
            binding.accountsContainer,
            binding.upsellContainer
        )
    }

    /**
     * shouldFetch returns true when the landing is null or failed and false once it has succeeded.
     * Coming back to this view after a successful load therefore reuses the stored data, while a
     * failed load is requested again. The id of any banner from an earlier failure is passed along
     * with the request.
     */
    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        // request the investment account landing data unless it already loaded successfully
        fetchWithDefaults(
            ::getInvestPointsLanding,
            bannerId = errorBannerId,
            callback = LandingObserver(),
            shouldFetch = {
                val landing = viewModel.landing.value
                !(landing != null && landing.isSuccess())
            }
        )
    }

    /**
     * Request the invest points landing
     */
    fun getInvestPointsLanding() {
        viewModel.getInvestPointsLanding()
    }

    /**
     * Binds the landing resource to the view lifecycle
     */
    inner class LandingObserver :
        SmartBindingGroup(viewLifecycleOwner, bindObserver(landingResource, viewModel.landing))

    /**
     * Listen for landing resource changes
     */
    private val landingResource = ResourceObserver<InvestPointsLanding> { landing ->
        // check for a failed request
        if (landing.isError()) {
            // show a service error banner
            errorBannerId = showServiceErrorBanner(R.string.bannerError_serviceUnavailable) {
                // A retry sends the same request, and its result arrives through this same
                // observer.
                getInvestPointsLanding()
            }
        } else {
            // hide the banner error
            val portalData = landing.getData()
            // The banner is hidden before rendering, so that an error banner from an earlier
            // failure does not stay visible over good data.
            hideBanner()

            // render the heading and description labels
            binding.pointsBalance.visibility = View.VISIBLE
            // The title is converted with the context into styled text, while the description is
            // set as it is.
            binding.heading.text = portalData.title.toLocalizedString(requireContext())
            binding.description.text = portalData.description

            // toggle the accounts section
            val isEmpty = portalData.accounts.isEmpty()
            // The heading, divider, description and accounts container show only when accounts
            // exist.
            binding.heading.visibility = if (isEmpty) View.GONE else View.VISIBLE
            // With an empty account list these four views are GONE, but the points balance stays
            // visible and the upsells below are still built.
            binding.divider.visibility = if (isEmpty) View.GONE else View.VISIBLE
            binding.description.visibility = if (isEmpty) View.GONE else View.VISIBLE
            binding.accountsContainer.visibility = if (isEmpty) View.GONE else View.VISIBLE

            val investmentAccounts = portalData.accounts
            // The container is cleared first so that a repeated emission, for example after a
            // retry, replaces the rows instead of adding a second set.
            binding.accountsContainer.removeAllViews()
            // The mapper turns each account into a row, and every row gets a small bottom margin.
            ViewFactory(requireContext(), InvestmentAccountToDetailMapper(this))
                .bindItems(
                    investmentAccounts,
                    binding.accountsContainer,
                    Margins(
                        bottomRes = R.dimen.margin_small
                    ),
                    null
                )

            // remove all the upsell views
            val investUpsells = portalData.upsells
            binding.upsellContainer.removeAllViews()
            // This medium margin is the bottom spacing for every upsell heading and card.
            val margin = resources.getDimensionPixelOffset(R.dimen.margin_medium)

            // create and bind each upsell view
            val textSize = resources.getDimension(R.dimen.text_medium)
            // The text attributes are resolved once here and shared by every heading built in the
            // loop.
            val textColor = ContextCompat.getColor(requireContext(), R.color.grey_brownish)
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)
            // Each upsell adds an optional heading and then its card. For example, two upsells
            // where only the first has a heading add three views: heading, card, card.
            for (upsellCard in investUpsells) {

                // check if the upsell has a heading
                if (upsellCard.heading.isNotBlank()) {
                    // create a new investment upsell heading view
                    val investUpsellHeading = TextView(requireContext()).apply {
                        this.text = upsellCard.heading
                        this.typeface = typeface
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        setTextColor(textColor)
                    }
                    binding.upsellContainer.addView(investUpsellHeading)
                    // The layout params come from the container only after addView, which is why
                    // the margin is set after adding and then reassigned so that it takes effect.
                    val lp = investUpsellHeading.layoutParams as ViewGroup.MarginLayoutParams
                    lp.bottomMargin = margin
                    investUpsellHeading.layoutParams = lp
                }

                // create a new upsell card
                val insuranceCard = UpsellCardView(requireContext())
                // The card's action is built for this particular upsell, so tapping it opens that
                // product's information.
                insuranceCard.bind(
                    upsellCard.imageUrl,
                    upsellCard.title,
                    OpenProductInfoAction(this, upsellCard)
                )
                // add the card to the container
                binding.upsellContainer.addView(insuranceCard)
                val lp = insuranceCard.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = margin
                insuranceCard.layoutParams = lp
            }
        }

        // hide the loader and start the layout animation
        LoadingIndicator.hide("Hiding loader")
        /**
         * This runs on the error path as well, so the loader never stays up after a failed
         * request.
         */
        introAnimator.start()
    }
}
