/*
 * Runs the goals overview screen. It observes goal data from the activity-scoped view model, binds
 * the summary and the card views, and then picks one of three follow-ups: the welcome dialog, the
 * status information dialog or a rewards bounty banner. Only one dialog exists at a time, held in
 * a shared field. The modal click listener dismisses and clears that dialog and then runs the
 * bounty check, so a banner can appear after a modal closes. Lifecycle callbacks re-show pending
 * dialogs on start, rebind the summary on resume and hide the banner on pause; the screen also
 * listens for app config session ends.
 */
package app.goals2

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.animation.ThemedFragment
import app.goals2.bannerContent
import app.goals2.errorBanner
import app.config.AppConfig
import app.config.AppConfig.AppConfigListener as SessionListener
import app.feedback.UserPreferences
import app.fragment.ext.applyResolvedMargins
import app.fragment.ext.getNavController
import app.fragment.ext.getRootLayout
import app.fragment.ext.navigateToDestination
import app.interop.getTextMarkup
import app.goals2.withTheme
import app.listeners.CardMargins
import app.goals2.convertDimension
import app.result.ResourceObserver
import app.fragment.ext.getStyledText
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.SectionGoalsOverviewBinding
import com.ralrerix.myoldmutual.databinding.ViewGoalStatusInfoModalBinding
import com.ralrerix.myoldmutual.databinding.ViewGoalWelcomeModalBinding
import com.ralrerix.myoldmutual.goals.model.GoalStatus
import com.ralrerix.myoldmutual.goals.model.GoalsLandingModal
import com.ralrerix.myoldmutual.goals.model.GoalsView
import com.ralrerix.myoldmutual.goals.views.GoalCardView
import com.ralrerix.myoldmutual.persistence.PersistenceState
import goals.viewmodel.GoalsViewModel
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions

internal class GoalsOverviewFragment :
    ThemedFragment(R.layout.section_goals_overview, R.style.AppTheme_Dark),
    SessionListener, UserPreferences
{
    // Holds the last non-empty data the observer received and stays null until then. The dialogs
    // and onResume read their content from it.
    private var goalsView: GoalsView? = null
    private var showWelcome = true
    private var showInformation = false
    // Set when the information dialog is shown and never reset, so that dialog appears at most
    // once per fragment instance. Each load overwrites the two flags above from stored
    // preferences.
    private var informationShown = false
    // Each show method builds a dialog only when this is null; otherwise it shows the one already
    // held. ModalClickListener dismisses the dialog and sets this back to null.
    private var dialog: AlertDialog? = null
    // Becomes true only once a banner has actually been created, so later loads and dialog closes
    // skip the bounty check.
    private var bountyHandled = false
    private var banner: BannerView? = null
    private lateinit var cardMargins: CardMargins

    // The binding's static "bind" function is looked up by name
    private val binding by FragmentViewBindingDelegate(
        SectionGoalsOverviewBinding::class.functions.firstOrNull { it.name == "bind" } as? KFunction<SectionGoalsOverviewBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    // Scoped to the host activity, so the data outlives this fragment's view.
    val viewModel: GoalsViewModel by activityViewModels()

    // A successful but empty model is ignored, so the loading state stays on until non-empty data
    // arrives.
    private val goalsObserver = ResourceObserver<GoalsView>(
        doOnSuccess = { model ->
            if (!model.isEmpty) {
                val data = model.requireData()
                goalsView = data
                binding.goalsSummary.bindGoals(data.overviewSection.activeGoals, data.isCachedCopy)
                binding.goalsSummary.setReloadClickListener(GoalsLoadAction(this))

                val goals = data.overviewSection.cards
                // The card slots are fixed child views. For example, with 5 views and 3 cards,
                // indexes 0 to 2 get cards and 3 to 4 are hidden. Cards beyond the view count are
                // never shown.
                binding.horizontalSnapScrollView.content.forEachIndexed { index, view ->
                    view.isVisible = index < goals.count()
                    if (view.isVisible)
                        (view as? GoalCardView)?.cardData = goals[index]
                }

                // A missing preference defaults to true, so a first run shows the welcome. Any
                // stored text other than "true" (ignoring case) reads as false.
                showWelcome = getUserPreference("showGoalsWelcome")?.toBoolean() ?: true
                showInformation = getUserPreference("showGoalsInformation")?.toBoolean() ?: true

                // Only one branch runs per load, in this priority: welcome, then the information
                // dialog if not yet shown, then the bounty banner.
                if (showWelcome) {
                    showWelcomeDialog()
                    // The welcome is shown once: later loads read the stored flag as false.
                    setUserPreference("showGoalsWelcome", false.toString())
                    showWelcome = false
                }
                else if (!informationShown && showInformation) {
                    showInformationDialog()
                }
                else {
                    handleBountyState()
                }

                setLoading(false)
            }
        },
        doOnLoading = {
            setLoading(true)
        }
    )

    // Logs a Firebase select_content event with a fixed content type and the given item id.
    fun trackStatusInfoSelection(itemId: String) {
        val analytics: FirebaseAnalytics = MyRalreRixApplication.analytics
        val bundle = Bundle()
        bundle.putString("content_type", "goals_modal_status_info")
        bundle.putString("item_id", itemId)
        analytics.logEvent("select_content", bundle)
    }

    // Switches the summary and every card view together; children that are not GoalCardView are
    // skipped.
    private fun setLoading(loading: Boolean) {
        if (loading)
            binding.goalsSummary.showLoading()
        else
            binding.goalsSummary.hideLoading()

        binding.horizontalSnapScrollView.content.forEach { view ->
            (view as? GoalCardView)?.setLoading(loading)
        }
    }

    // Builds the status modal only when no dialog is held. If goalsView or its landingModal is
    // null, the dialog still shows with the layout's own text.
    private fun showInformationDialog() {
        if (dialog == null) {
            val modalBinding = ViewGoalStatusInfoModalBinding.inflate(
                layoutInflater.withTheme(R.style.AppTheme)
            )

            dialog = AlertDialog.Builder(requireContext())
                .setView(modalBinding.root)
                .create()

            // Both buttons go through ModalClickListener, which also runs the bounty check after
            // dismissing.
            modalBinding.doNotShowButton.setOnClickListener(ModalClickListener(
                fragment = this,
                type = ModalClickListener.Type.DISMISS_AND_DONT_SHOW_AGAIN
            ))

            modalBinding.closeButton.setOnClickListener(ModalClickListener(
                fragment = this,
                type = ModalClickListener.Type.DISMISS
            ))

            goalsView?.landingModal?.let { landingModal ->
                modalBinding.title.text = landingModal.title

                // The subtitle keeps its layout visibility unless the text is non-blank.
                if (!landingModal.subtitle.isNullOrBlank()) {
                    modalBinding.subtitle.text = landingModal.subtitle
                    modalBinding.subtitle.isVisible = true
                }

                landingModal.bind(
                    goalTrackingStatus = GoalStatus.ON_TRACK,
                    titleTextView = modalBinding.onTrackTitle,
                    messageTextView = modalBinding.onTrackDescription
                )

                landingModal.bind(
                    goalTrackingStatus = GoalStatus.SLIGHTLY_BEHIND,
                    titleTextView = modalBinding.slightlyBehindTitle,
                    messageTextView = modalBinding.slightlyBehindDescription
                )

                landingModal.bind(
                    goalTrackingStatus = GoalStatus.NOT_ON_TRACK,
                    titleTextView = modalBinding.notOnTrackTitle,
                    messageTextView = modalBinding.notOnTrackDescription
                )
            }
        }

        dialog?.show()
        // Set after showing, so neither onStart nor later loads open this dialog again.
        informationShown = true
    }

    // Fills a row from the first status entry of the requested type. If no entry matches, the row
    // keeps its layout text.
    private fun GoalsLandingModal.bind(goalTrackingStatus: GoalStatus, titleTextView: TextView, messageTextView: TextView) {
        goalTrackingStatuses.firstOrNull { it.type == goalTrackingStatus }?.run {
            titleTextView.text = name
            messageTextView.text = description
        }
    }

    // Unlike the information dialog, this requires content: requireNotNull throws
    // IllegalArgumentException when goalsView or its welcomeModal is null.
    private fun showWelcomeDialog() {
        if (dialog == null) {
            val modalBinding = ViewGoalWelcomeModalBinding.inflate(
                layoutInflater.withTheme(R.style.AppTheme)
            )

            // The welcome modal has no "don't show again" button because the observer stores the
            // flag as false right after showing it.
            modalBinding.continueButton.setOnClickListener(ModalClickListener(
                fragment = this,
                type = ModalClickListener.Type.DISMISS
            ))

            val welcomeModal = requireNotNull(goalsView?.welcomeModal)
            modalBinding.welcomeTitle.text = welcomeModal.title
            modalBinding.welcomeMessage.text = welcomeModal.content.getTextMarkup(requireContext())
            modalBinding.continueButton.text = welcomeModal.buttonTitle

            dialog = AlertDialog.Builder(requireContext())
                .setView(modalBinding.root)
                .create()
        }

        dialog?.show()
    }

    // Reads the stored bounty state, with a missing key treated as NO_STATE. CLAIMED shows a
    // success banner and stores NOTIFIED. ERRORED shows an error banner with a contact action and
    // resets the state to NO_STATE. Any other state shows nothing. valueOf throws on a stored name
    // that matches no constant.
    private fun handleBountyState() {
        if (bountyHandled)
            return

        val bountyState = getUserPreference("rewardsBountyState")?.let { PersistenceState.valueOf(it) } ?: PersistenceState.NO_STATE
        when (bountyState) {
            PersistenceState.CLAIMED -> {
                val rootView = getRootLayout()
                val successBanner = BannerView.make(rootView, R.id.navHost)
                successBanner.configure(
                    BannerView.Wrapper(
                        bannerContent(rootView.context, R.string.goals_bannerNotification_pointsEarned, R.drawable.ic_banner_rewards_earned),
                        BannerView.BannerType.SUCCESS,
                        BannerView.Longevity.LONG,
                        null
                    )
                )
                banner = successBanner
                // Moving past CLAIMED keeps the success banner from appearing on later loads or in
                // later instances.
                setPersistedState("rewardsBountyState", PersistenceState.NOTIFIED)
            }
            PersistenceState.ERRORED -> {
                val rootView = getRootLayout()
                val context = getRootLayout().context
                banner = BannerView.errorBanner(
                    rootView,
                    R.string.goals_bannerError_pointEarnFailed,
                    BannerView.Button(null, context.getStyledText(R.string.goals_errorAction_contactUs)) {
                        // The action navigates away first, then deactivates and drops the banner
                        // so it does not linger on the next screen.
                        getNavController().navigateToDestination(R.id.adviserDetailsFragment)
                        banner?.deactivate()
                        banner = null
                    }
                ).apply {
                    longevity = BannerView.Longevity.LONG
                }
                setPersistedState("rewardsBountyState", PersistenceState.NO_STATE)
            }
            else -> {}
        }

        banner?.activate()

        // For NO_STATE or NOTIFIED no banner is made, so the check runs again on the next load or
        // dialog close.
        bountyHandled = banner != null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addListener call in onViewCreated, tying the session listener to the
        // view's lifetime.
        AppConfig.instance.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the summary from the held data without reloading.
        goalsView?.let { data -> binding.goalsSummary.bindGoals(data.overviewSection.activeGoals, data.isCachedCopy) }
    }

    override fun onStart() {
        super.onStart()

        // Before the first load, goalsView is null and showInformation is false, so neither branch
        // fires. After a load it re-shows a pending welcome or the not-yet-shown information
        // dialog.
        when {
            showWelcome && goalsView != null -> showWelcomeDialog()
            !informationShown && showInformation -> showInformationDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.goalsViewData.observe(viewLifecycleOwner, goalsObserver)

        // Only the top margin comes from a dimension resource
        val context = requireContext()
        cardMargins = CardMargins(
            start = context.convertDimension(-1),
            top = context.convertDimension(R.dimen.margin_small),
            end = context.convertDimension(-1),
            bottom = context.convertDimension(-1)
        )

        // The first card gets default margins and every later card gets the top margin from
        // cardMargins.
        if (binding.horizontalSnapScrollView.hasContent) {
            val firstView = binding.horizontalSnapScrollView.content.firstOrNull()
            binding.horizontalSnapScrollView.content.forEach { view2 ->
                view2.layoutParams.applyResolvedMargins(
                    if (view2 != firstView)
                        cardMargins
                    else
                        CardMargins()
                )
            }
        }

        // The loading state stays on until the observer delivers non-empty data.
        setLoading(true)
        AppConfig.instance.addListener(this)
    }

    override fun onPause() {
        super.onPause()
        // onResume does not re-activate the banner.
        banner?.deactivate()
    }

    override fun onSessionStarted(session: AppConfig.AppConfigSource) = Unit
    // Only an inactivity end dismisses the dialog. The dialog field is left set, so the next show
    // call re-shows the same dialog.
    override fun onSessionEnded(session: AppConfig.AppConfigSource, inactivity: Boolean) {
        if (inactivity) {
            dialog?.dismiss()
        }
    }

    // Stores the enum's name, which handleBountyState reads back with valueOf.
    private fun <T : Enum<T>> Fragment.setPersistedState(key: String, value: T) {
        setUserPreference(key, value.name)
    }

    // Reload action for the summary: it shows loading and forces a refresh, and the result arrives
    // through goalsObserver.
    private class GoalsLoadAction(private val fragment: GoalsOverviewFragment) : () -> Unit {
        override fun invoke() {
            fragment.apply {
                setLoading(true)
                viewModel.loadGoalsOverviewData(forceRefresh = true)
            }
        }
    }

    private class ModalClickListener(
        private val fragment: GoalsOverviewFragment,
        private val type: Type
    ) : View.OnClickListener {
        enum class Type {
            DISMISS, DISMISS_AND_DONT_SHOW_AGAIN
        }

        /**
         * Both types dismiss and clear the dialog. DISMISS_AND_DONT_SHOW_AGAIN also stores the
         * flag, so later loads skip the information dialog. The bounty check then runs, so a
         * banner can follow the closed modal.
         */
        override fun onClick(view: View?) {
            fragment.run {
                if (type == Type.DISMISS || type == Type.DISMISS_AND_DONT_SHOW_AGAIN) {
                    dialog?.dismiss()
                    dialog = null
                }

                if (type == Type.DISMISS_AND_DONT_SHOW_AGAIN) {
                    setUserPreference("showGoalsInformation", false.toString())
                    showInformation = false
                }

                handleBountyState()
            }
        }
    }
}
