/*
 * Shows the rewards spend-in-store landing screen in one of two layouts, chosen by a stored
 * first-time flag. First-time users see instruction and partner sections, while returning users
 * see a voucher QR code and an accordion holding the same sections. onViewCreated reads the flag,
 * toggles the two view groups, starts the data fetches and repositions the button and bottom
 * pattern. Results come from the activity-scoped SpendInStoreViewModel through the binding groups,
 * which pair each observer here with a live data source on the view model. The loader observer
 * hides the loader and then either offers a failure modal or sets up the primary button and starts
 * the intro animation.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.instore

import accordion.ExpandableView
import app.analytics.AnalyticsParams
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.rewards.clicks.RewardsBaseFragment
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsSpendInStoreLandingBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.spend.instore.SpendInStoreLanding
import com.ralrerix.myoldmutual.rewards.model.spend.instore.SpendInStoreVoucher
import com.ralrerix.myoldmutual.rewards.views.SpendInStoreSectionView
import app.fragment.ext.splitIntoChunks
import com.ralrerix.myoldmutual.rewards.fragments.spend.instore.formatTitle
import analytics.Analytics.putParam
import com.ralrerix.myoldmutual.rewards.fragments.spend.instore.toTitle
import androidx.constraintlayout.widget.ConstraintSet
import instore.view.RewardsAccordionHeader
import instore.view.SpendInStoreInstructionsView
import app.interop.createCombinedLiveData
import loading.LoaderHolder
import app.result.CallbackObserver
import app.result.ResourceObserver
import app.rewards.partners.PartnerCardsView
import app.feedback.UserPreferences as PreferenceStore
import app.feedback.SmartBindingGroup
import ui.LandingStateProvider
import ui.VoucherStateProvider
import app.rewards.redeem.SpendInStoreViewModel

/**
 * Landing fragment for spend in-store flow.
 */
class SpendInStoreLandingFragment : RewardsBaseFragment(R.layout.fragment_rewards_spend_in_store_landing),
        DataFetcher,
        PreferenceStore
{
    val binding by viewBinding<FragmentRewardsSpendInStoreLandingBinding>()

    // Scoped to the activity, so other fragments of the same activity share this view model and
    // its state.
    override val stateHolder: SpendInStoreViewModel by activityViewModels()

    // Last landing model delivered without failure; it stays null until one arrives.
    var landing: SpendInStoreLanding? = null

    // Counts the retries offered from the failure modal; once it reaches 2, only an OK button is
    // shown.
    private var attempts = 0

    // The voucher observer relabels this slab to display the voucher amount.
    override val balanceSlab: GradientSlabView
        get() = binding.pointsBalance

    // Starts as true and is replaced in onViewCreated by the stored preference, so the branches
    // below use the stored value only once the view exists.
    private var firstTimeUser: Boolean = true

    override fun createAnimators() {
        // Registers the views that introAnimator animates; the loader observer starts it on a
        // successful load.
        animateViews(
            introAnimator,
            binding.pointsBalance,
            binding.instructionSection,
            binding.partnersSection,
            binding.primaryButton,
            binding.qrCode,
            binding.accordion
        )
    }

    override val screenName: String
        get() = "rewards_spendInStore_landing"

    override fun onResume()
    {
        super.onResume()
        // Only returning users reset the view model on resume; the reset is skipped for first-time
        // users.
        if (! this.firstTimeUser) {
            this.stateHolder.reset()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the first-time flag under this key, passing true as the fallback argument.
        this.firstTimeUser = this.getBooleanPreference(
            this,
            "rewardsSpendInStoreFirstTimeUser",
            true
        )

        // Hands the flag to the view model before either fetch below starts.
        this.stateHolder.firstLoad = this.firstTimeUser

        // Exactly one of the two groups is visible: the first-time group for first-time users, the
        // other group for returning users.
        this.binding.firstTimeGroup.visibility = if (this.firstTimeUser) View.VISIBLE else View.GONE
        this.binding.nthTimeGroup.visibility = if (this.firstTimeUser) View.GONE else View.VISIBLE

        // The voucher is fetched only for returning users, whose layout holds the QR code and
        // balance that voucherState fills.
        if (! this.firstTimeUser) {
            this.fetch(
                this.stateHolder::refreshLandingAndVoucher,
                callback = this.VoucherStateBinding(),
                shouldFetch = VoucherStateProvider(this)
            )
        }

        // Every user fetches the landing, and only this binding carries the loader observer, so
        // loader success and failure handling depends on this fetch.
        this.fetch(
            this.stateHolder::getLandingAndVoucher,
            callback = this.LandingStateBinding(),
            shouldFetch = LandingStateProvider(this)
        )

        // Lays out the primary button and the bottom pattern below the sections shown for this user
        ConstraintSet()
            .apply {
                // Copies the root's current constraints, so that only the two connections below
                // change.
                this.clone(this@SpendInStoreLandingFragment.binding.layoutRoot)
                // First-time users get the button below instructionSection; returning users get it
                // below qrCode.
                this.connect(
                    this@SpendInStoreLandingFragment.binding.primaryButton.id, ConstraintSet.TOP,
                    if (this@SpendInStoreLandingFragment.firstTimeUser)
                        this@SpendInStoreLandingFragment.binding.instructionSection.id
                    else
                        this@SpendInStoreLandingFragment.binding.qrCode.id, ConstraintSet.BOTTOM
                )
                // First-time users get the pattern below partnersSection; returning users get it
                // below the accordion.
                this.connect(
                    this@SpendInStoreLandingFragment.binding.bottomPattern.id, ConstraintSet.TOP,
                    if (this@SpendInStoreLandingFragment.firstTimeUser)
                        this@SpendInStoreLandingFragment.binding.partnersSection.id
                    else
                        this@SpendInStoreLandingFragment.binding.accordion.id, ConstraintSet.BOTTOM
                )
                // Without applyTo, the edited copy would never reach the layout.
                this.applyTo(this@SpendInStoreLandingFragment.binding.layoutRoot)
            }
    }

    // Fills the sections once the landing loads; a failed result changes nothing and leaves
    // landing as it was.
    private val landingState = ResourceObserver<SpendInStoreLanding> { model ->

        if (!model.failure) {
            val landing = model.requireData()
            this.landing = landing

            // In the first-time layout, each section view gets its own formatted heading, subtitle
            // and content view.
            if (this.firstTimeUser) {
                this.binding.instructionSection
                    .apply {
                        this.setHeading(landing.instructionsSection.title.formatTitle(requireContext()))
                        this.setSubtitle(landing.instructionsSection.subtitle)
                        this.setContent(SpendInStoreInstructionsView(requireContext(), landing.instructionsSection))
                    }

                this.binding.partnersSection
                    .apply {
                        this.setHeading(landing.partnersSection.title.formatTitle(requireContext()))
                        this.setSubtitle(landing.partnersSection.subtitle)
                        this.setContent(PartnerCardsView(context = requireContext())
                            .apply {
                                this.setSimplified(landing.partnersSection.simplified)
                            }
                        )
                    }
            } else {
                // In the returning layout, the same two sections become accordion items, with
                // partners first and instructions second.
                val configurations = listOf(
                    ExpandableView.Configuration(
                        header = RewardsAccordionHeader(requireContext())
                            .apply {
                                this.setTitle(toTitle(landing.partnersSection.title))
                            },
                        content = SpendInStoreSectionView(requireContext())
                            .apply {
                                // The heading is cleared because the accordion header already
                                // shows the title.
                                this.setHeading(null)
                                this.setSubtitle(landing.partnersSection.subtitle)
                                this.setContent(
                                    PartnerCardsView(context = requireContext())
                                        .apply {
                                            this.setSimplified(landing.partnersSection.simplified)
                                        }
                                )
                            },
                        data = landing
                    ),
                    ExpandableView.Configuration(
                        header = RewardsAccordionHeader(requireContext())
                            .apply {
                                this.setTitle(toTitle(landing.instructionsSection.title))
                                // Marks the instructions header as the final accordion item.
                                this.setLast(true)
                            },
                        content = SpendInStoreSectionView(requireContext())
                            .apply {
                                this.setHeading(null)
                                this.setSubtitle(landing.instructionsSection.subtitle)
                                this.setContent(SpendInStoreInstructionsView(requireContext(), landing.instructionsSection))
                            },
                        data = landing
                    )
                )

                this.binding.accordion.setItems(configurations)
            }
        }
    }

    // Shows the generated voucher; failed results are ignored.
    private val voucherState = ResourceObserver<SpendInStoreVoucher> { model ->

        if (!model.failure) {
            val voucher = model.requireData()

            val analytics = MyRalreRixApplication.analytics
            val params = AnalyticsParams()
            // Logs the voucher's monetary value with the code-generation event before the views
            // are updated.
            putParam(params, "monetary_value", voucher.amount.value)
            analytics.logEvent("generate_wi_code_voucher", params.values)

            this.binding.pointsBalance
                .also {
                    // Relabels the balance slab to display the voucher's amount.
                    it.setLabel(this.getString(R.string.rewardsSpend_label_voucherAmount))
                    it.setValue(voucher.amount.displayValue)
                }

            // The QR view gets the raw voucher number, the same number passed through
            // splitIntoChunks(3), and a caption string.
            this.binding.qrCode.setCode(
                voucher.number,
                voucher.number
                    .splitIntoChunks(3),
                this.getString(R.string.rewards_successModal_label_wiCode)
            )
        }
    }

    // Reacts to the combined load state; any state other than FAILURE or SUCCESS is ignored.
    private val loaderState = CallbackObserver<LoadState> { state ->
        when (state) {
            LoadState.FAILURE -> {
                LoaderHolder.loader.hide()

                this.showFailureModal(
                    primaryButton = if (this.attempts < 2) {
                        this.loaderAction(this) { this.attempts++ }
                    } else {
                        this.okButton()
                    },
                    secondaryButton = this.contactUsAction()
                )
            }

            LoadState.SUCCESS -> {
                LoaderHolder.loader.hide()
                // The button text and FragmentClickListener index depend on the layout: 0 with the
                // generate-code text for first-time users, and 1 with done for returning users.
                if (this.firstTimeUser) {
                    this.binding.primaryButton.also {
                        it.setText(R.string.button_rewards_spendInStore_generateCode)
                        it.setOnClickListener(FragmentClickListener(this, 0))
                    }
                } else {
                    this.binding.primaryButton.also {
                        it.setText(R.string.button_done)
                        it.setOnClickListener(FragmentClickListener(this, 1))
                    }
                }
                // The intro animation runs only after a successful load, over the views listed in
                // createAnimators.
                this.introAnimator.start()
            }
            else -> {
                //do nothing
            }
        }
    }

    // Binds the loader and landing observers to the view model's matching sources for the view's
    // lifecycle. It reads viewLifecycleOwner, so it can only be built once the view exists, as it
    // is in onViewCreated.
    inner class LandingStateBinding
        : SmartBindingGroup(
        this@SpendInStoreLandingFragment.viewLifecycleOwner,
        createCombinedLiveData(
            this@SpendInStoreLandingFragment.loaderState,
            this@SpendInStoreLandingFragment.stateHolder.loaderState
        ),
        createCombinedLiveData(
            this@SpendInStoreLandingFragment.landingState,
            this@SpendInStoreLandingFragment.stateHolder.landingState
        )
    )

    // Binds only the voucher observer, so voucher loads never trigger the loader handling.
    inner class VoucherStateBinding
        : SmartBindingGroup(
        this@SpendInStoreLandingFragment.viewLifecycleOwner,
        createCombinedLiveData(
            this@SpendInStoreLandingFragment.voucherState,
            this@SpendInStoreLandingFragment.stateHolder.voucherState
        )
    )
}
