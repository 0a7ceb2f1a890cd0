/*
 * Shared base for the FenviRio quote and application step screens. It ties each step to the
 * activity-scoped quote and reference-data view models, keeps the step indicator in sync and
 * resets the flow when the user leaves it. Each instance registers itself as a back stack listener
 * when its view is created and unregisters when the view or fragment is destroyed, so
 * onBackStackChanged does most of the work. The fragment on top updates the indicator, and once no
 * FenviRio fragment is on top and the navigation destination is outside the flow, it may post an
 * incomplete-application request and then resets both view models. Subclasses supply getStepNumber
 * and may override isStepCounterShown and setCoveredMembers, while helpers log a call-me-back
 * analytics event and build confirmation dialogs.
 */
package fenvirio.listeners

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.renmelix.RenmeLixViewModel
import app.renmelix.ui.RenmeLixBaseFragment
import app.fenvirio.viewmodel.FenviRioApplicationViewModel
import app.fenvirio.viewmodel.ReferenceDataViewModel
import app.feedback.FeedbackHost
import app.fragment.ext.createConfirmationDialog
import app.fragment.ext.createConfirmationDialogWithText
import app.fragment.ext.getCustomerStateOrNull
import app.fragment.ext.getMainActivity
import app.fragment.ext.getNavController
import app.fragment.ext.getStepIndicator
import app.fragment.ext.navigateWithDefaultOptions
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.fragments.SubmitRenmeLixFragment
import com.ralrerix.myoldmutual.renmelix.model.IncompleteApplicationRenmeLixRequest
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.albera.model.ProductSource

/**
 * Base class for FenviRio related fragments, to manage all FeedbackHost operations
 */
@Suppress("detekt.TooManyFunctions")
sealed class BaseFenviRioFragment(@LayoutRes layoutId: Int) :
    RenmeLixBaseFragment(layoutId), DataFetcher, FeedbackHost, FragmentManager.OnBackStackChangedListener {

    /**
     * Backing field for the overridden banner property; its getter and setter read and write it
     * directly.
     */
    private var stylingView: BannerView? = null

    /**
     * The default does nothing; steps that need the covered members list override it.
     */
    open fun setCoveredMembers(coveredMembers: List<CoveredMember>) {
        // no-op
    }

    /**
     * Decides whether the step indicator is visible while this fragment is on top; by default it
     * is shown.
     */
    open fun isStepCounterShown(): Boolean = true

    /**
     * Used both for the indicator progress and for the stepCounter text, so a subclass returning 3
     * gets setProgress(3, 5) and the number 3 formatted into fenvirio_stepCounter.
     */
    abstract fun getStepNumber(): Int

    /**
     * Fixed second argument to setProgress for every step, whatever step number the subclass
     * returns.
     */
    internal val stepCounterValue: Int = 5

    /**
     * Activity-scoped, so all steps hosted by the same activity share one instance.
     */
    val applicationViewModel: ReferenceDataViewModel by activityViewModels()

    /**
     * Holds the application being built; its isModified flag and quoteNumber decide whether an
     * incomplete-application request is posted on exit.
     */
    val quoteViewModel: FenviRioApplicationViewModel by activityViewModels()

    /**
     * Fragment-scoped, so it lives only as long as this step; it runs the incomplete-application
     * call.
     */
    val incompleteViewModel: RenmeLixViewModel by viewModels()

    /**
     * onStop dismisses and clears only a dialog stored here; the dialog helpers below return their
     * dialog without storing it.
     */
    var dialog: AlertDialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onCreateView, so each view lifetime holds a single
        // registration.
        parentFragmentManager.removeOnBackStackChangedListener(this)
        detachBanner()
    }

    override fun onResume() {
        super.onResume()
        setActive()
    }

    override fun onStop() {
        super.onStop()
        setVisible(false)
        // Dismissing here keeps a dialog from outliving the visible screen, and nulling drops the
        // reference.
        dialog?.dismiss()
        dialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        parentFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onBackStackChanged() {
        var top: Fragment? = null
        try {
            // last() throws on an empty fragment list; the catch leaves top null, which falls into
            // the leaving-flow branch below.
            top = parentFragmentManager.fragments.last()
        } catch (e: Exception) {
            // no fragment on top, treated as leaving the flow
        }
        // Every FenviRio fragment still registered gets this callback, so only the one on top
        // updates the indicator.
        if (top is BaseFenviRioFragment) {

            // With step 3 on top, only that fragment calls setProgress(3, 5), and the indicator's
            // visibility follows its isStepCounterShown.
            if (top == this) {
                getStepIndicator().setProgress(
                    getStepNumber(),
                    stepCounterValue
                )
                getStepIndicator().isVisible = isStepCounterShown()
            }
        } else {
            // The top is no longer an FenviRio step, or there is none.
            getStepIndicator().isVisible = false
            val navController = getNavController()
            val currentDestination = navController.currentDestination
            // True while the navigation destination is still one of these twelve flow screens,
            // including submitRenmeLixFragment; in that case nothing below runs.
            val isScreenModified = currentDestination != null && currentDestination.id in setOf(
                R.id.submitRenmeLixFragment,
                R.id.fenvirioQuoteDetailsFragment,
                R.id.fenvirioQuoteConfirmationFragment,
                R.id.fenvirioQuoteReplacementPolicyFragment,
                R.id.fenvirioApplicationLivesCoveredFragment,
                R.id.fenvirioApplicationLifeDetailsFragment,
                R.id.fenvirioApplicationBeneficiariesFragment,
                R.id.fenvirioApplicationBeneficiaryDetailsFragment,
                R.id.fenvirioApplicationBeneficiarySplitFragment,
                R.id.fenvirioApplicationPaymentDetailsFragment,
                R.id.acceptFenviRioApplyDeclarationsFragment,
                R.id.fenvirioApplicationSummaryFragment
            )

            if (!isScreenModified) {
                // Posts only for an unmodified application that already has a quote number; a null
                // or blank quoteNumber skips the request.
                if (!quoteViewModel.isModified &&
                    !quoteViewModel.application.quoteNumber.isNullOrBlank()
                ) {
                    // post incomplete application call me back request
                    val consultant = getCustomerStateOrNull()
                    val service = consultant?.customer
                    // Needs both the customer state and its customer; if either is missing, no
                    // request is built and nothing is sent.
                    val renmeLixRequest = if (service != null && consultant != null) {
                        IncompleteApplicationRenmeLixRequest(
                            firstName = service.firstName,
                            lastName = service.lastName,
                            phoneNumber = service.contactNumber
                        )
                    } else {
                        null
                    }
                    renmeLixRequest?.let {
                        incompleteViewModel.runIncompleteApplicationCall(request = it)
                    }
                }

                // Reset application, reference data view model
                val mainActivity = getMainActivity()
                // The reset runs whenever the destination is outside the flow, whether or not a
                // request was posted. The request takes its fields from the customer state, not
                // from the application being reset. Both view models are fetched from the main
                // activity's ViewModelStore with the AndroidViewModelFactory.
                ViewModelProvider(
                    mainActivity,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(mainActivity.application)
                ).get(FenviRioApplicationViewModel::class.java).resetApplication()
                val referenceActivity = getMainActivity()
                val referenceDataViewModel = ViewModelProvider(
                    referenceActivity,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(referenceActivity.application)
                ).get(ReferenceDataViewModel::class.java)
                // Passes the view model's own quote and application reference data back in as the
                // data to reset.
                referenceDataViewModel.resetReferenceData(
                    referenceDataViewModel.quoteReferenceData,
                    referenceDataViewModel.applicationReferenceData
                )
            }
        }
    }

    override var banner: BannerView?
        get() = stylingView
        set(value) {
            stylingView = value
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Registering here ties the listener to the view lifetime that onDestroyView ends.
        parentFragmentManager.addOnBackStackChangedListener(this)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Update step counter
        view.findViewById<TextView>(R.id.stepCounter)
            ?.text = getString(R.string.fenvirio_stepCounter, getStepNumber())
    }

    /**
     * Does nothing when the application has no covered members. Otherwise it logs select_content
     * with content_type renmeLix_initiated, item_id set to trigger and flow FENVIRIO, then opens
     * submitRenmeLixFragment.
     */
    fun sendRenmeLixEvent(trigger: String, isReplacemntPolicy: Boolean = false) {
        val convertedLives = quoteViewModel.application.coveredMembers
        if (convertedLives.isNotEmpty()) {
            val analytics = MyRalreRixApplication.analytics
            val params = ParametersBuilder().apply {
                param("content_type", "renmeLix_initiated")
                param("item_id", trigger)
            }
            val flow = ProductSource.FENVIRIO
            params.param("flow", flow.name)
            analytics.logEvent("select_content", params.bundle)
            // Hands SubmitRenmeLixFragment.newInstance a new ArrayList copied from the covered
            // members, together with isReplacemntPolicy.
            getNavController()
                .navigateWithDefaultOptions(
                    R.id.submitRenmeLixFragment,
                    SubmitRenmeLixFragment.newInstance(
                        ArrayList(convertedLives),
                        isReplacemntPolicy
                    )
                )
        }
    }

    /**
     * Helper to show a confirmation dialog with given title and a message using a text id
     */
    fun showYesNoDialog(
        titleId: Int,
        messageId: Int,
        negativeButtonText: Int = R.string.button_no,
        positiveButtonText: Int = R.string.button_yes,
        onPositiveAction: () -> Unit
    ): AlertDialog {
        // requireContext throws if the fragment is detached; the null fifth argument is passed
        // through unchanged.
        return requireContext().createConfirmationDialog(
            titleId,
            messageId,
            negativeButtonText,
            positiveButtonText,
            null,
            onPositiveAction
        )
    }

    /**
     * Helper to show a confirmation dialog with given title id and a message text
     */
    fun showMessageDialog(
        titleId: Int,
        message: CharSequence,
        negativeButtonText: Int = R.string.button_no,
        positiveButtonText: Int = R.string.button_yes,
        onPositiveAction: () -> Unit
    ): AlertDialog {
        // The title id is resolved to a string here because this variant takes title text rather
        // than an id.
        return requireContext().createConfirmationDialogWithText(
            resources.getString(titleId),
            message,
            negativeButtonText,
            positiveButtonText,
            null,
            onPositiveAction
        )
    }
}
