/*
 * Base for the withdrawal journey screens. It reads journey data through the abstract view model
 * and, once its view exists, sets the shared products view model to full screen, light theme and
 * monitoring. It keeps the step indicator and the swipe layout's Back lock matched to the
 * navigation state, and it listens to the parent fragment manager's back stack from onCreateView
 * until onDestroyView. When it resumes on the confirmation screen, the process counts as started.
 * When it pauses, a started journey is dismissed, any dialog is closed and the journey data is
 * saved to the view model's saved state.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.navigation.NavDestination
import app.animation.AnimationController
import app.animation.StaggeredIntroFragment
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.withdrawals.model.DocumentProduct
import com.ralrerix.myoldmutual.withdrawals.model.Product
import com.ralrerix.myoldmutual.withdrawals.model.UploadedDocument
import contract.ContractHost
import contract.ContractHostCallback
import contract.ProgressStep
import app.documents.DocumentFile
import app.fragment.ext.getNavController
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.getStepIndicator
import app.fragment.ext.getSwipeLayout
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.withdrawals.ContractManagementViewModel

abstract class ContractManagementFragment(@LayoutRes layoutId: Int) : StaggeredIntroFragment(layoutId),
    ContractHost, ScreenTrackable, DataFetcher, MessageHost, FragmentManager.OnBackStackChangedListener {

    abstract val viewModel: ContractManagementViewModel

    override fun getMenuResource(): Int = 0

    var pendingResultId: Int? = null
    /**
     * Set in onResume on the confirmation screen and cleared by dismissJourney; onPause dismisses
     * the journey only while this is true.
     */
    var processStarted = false

    var alertDialog: AlertDialog? = null
    val products: List<Product>
        get() = viewModel.getProducts()
    val bankDetails
        get() = viewModel.journeyData.bankDetails

    val documentProducts: MutableList<DocumentProduct>
        get() = viewModel.journeyData.uploadedDocuments

    /**
     * Each read rebuilds the list from every document product's attachments; sortedBy is stable,
     * so files of the same type keep the order of their products.
     */
    val sortedDocumentItems: List<DocumentFile>
        get() = documentProducts.flatMap { it.getAttachments() }.sortedBy { it.type }

    /**
     * Documents with no local file have a null key, and sortedBy puts null keys first, so those
     * documents come before the rest.
     */
    val uploadedDocuments: List<UploadedDocument>
        get() = documentProducts.flatMap { it.getDocuments() }
            .sortedBy { uploadedDocument -> uploadedDocument.localFile?.type }

    abstract fun isCurrentDestination(destination: NavDestination?): Boolean

    /** The step this screen shows in its step counter. */
    open val stepCount: Int get() = 0

    // The intro animation under the names the journey screens use.
    @JvmName("introAnimatorOf") fun getIntroAnimator(): AnimationController = introAnimator

    fun addAnimatedViews(controller: AnimationController?, vararg views: View) = animateViews(controller, *views)

    fun addIntroViews(controller: AnimationController?, vararg views: View) = animateViews(controller, *views)

    /** Screens fill in their intro views here or in [onStartAnimations]. */
    open fun animateIntro() {}

    open fun onStartAnimations() {}

    override fun createAnimators() {
        // The intro hook runs before onStartAnimations, so views added there come first in the
        // animation.
        animateIntro()
        onStartAnimations()
    }

    // The step indicator belongs to whichever contract host sits first in the parent manager.
    override fun onBackStackChanged() {
        // Reading parentFragmentManager throws when the fragment has no manager; the catch turns
        // that, or any other exception, into null, which then hides the indicator and resets the
        // journey.
        val fragment = try {
            parentFragmentManager.fragments.firstOrNull()
        } catch (e: Exception) {
            null
        }
        val host = fragment as? ContractHost
        // The first fragment is not a contract host, so the journey is treated as left.
        if (host == null) {
            getStepIndicator().visibility = View.GONE
            viewModel.reset()
        } else if (host == this) {
            getStepIndicator().setup(host.getMenuResource(), viewModel.getProgressStep())
            getStepIndicator().visibility =
                if (isCurrentDestination(getNavController().currentDestination)) View.VISIBLE else View.GONE
        }
    }

    /**
     * With applyNow true, the lock is released only when no one or this screen owns it; with
     * false, it is released whoever owns it. Both paths clear processStarted and the last product
     * entry.
     */
    open fun dismissJourney(applyNow: Boolean) {
        processStarted = false
        if (applyNow) {
            // Only release the lock when nobody or this fragment holds it.
            val swipeLayout = getSwipeLayout()
            val owner = swipeLayout.activeSwipeHandler
            if (owner == null || owner == this) {
                swipeLayout.deactivate()
            }
        } else {
            getSwipeLayout().deactivate()
        }
        getProductsViewModel().clearLast(getNavController())
    }

    fun isOnConfirmationScreen(): Boolean {
        // A null back stack entry gives null, which never equals the id, so the result is false.
        return getNavController().currentBackStackEntry
            ?.destination?.id == R.id.withdrawalConfirmationFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getProductsViewModel().fullScreen = true
        getProductsViewModel().setTheme(ThemeMode.LIGHT, true)
        getProductsViewModel().monitor(true, true)
        getProductsViewModel().interactionListener = ContractHostCallback(this)
        // The shared settings are made before this hook, so subclasses already see them.
        onViewCreatedExtra()
    }

    open fun onViewCreatedExtra() {}

    override fun onResume() {
        super.onResume()
        onFragmentResumed(this)
        if (isOnConfirmationScreen()) {
            processStarted = true
            getSwipeLayout().activate(this, false)
            getProductsViewModel().showMenuItem(ProgressStep.DOCUMENTS)
            getProductsViewModel().hideMenuItem()
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismissing here undoes the lock taken in onResume before the screen leaves view.
        if (processStarted) dismissJourney(true)
        alertDialog?.dismiss()
        alertDialog = null
        with(viewModel) {
            // The journey data is stored under the same key each time the screen pauses, so the
            // latest data replaces earlier copies.
            savedState[BUNDLE_KEY] = getJourneyData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with the removal in onDestroyView, so each view registers exactly once.
        parentFragmentManager.addOnBackStackChangedListener(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        parentFragmentManager.removeOnBackStackChangedListener(this)
        // A Back lock this screen holds goes with its view; the screen takes it again as its view comes back.
        getSwipeLayout().run { if (activeSwipeHandler == this@ContractManagementFragment) deactivate() }
    }

    /** Keys crash reports to the contract this journey runs on. */
    fun onFragmentResumed(fragment: Fragment) {
        // If the Crashlytics component is missing, no key is set; a null contract id is stored as
        // an empty string.
        FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)?.setCustomKey("contractId", viewModel.journeyData.contractId.orEmpty())
    }

    fun prepareScreen(fragment: Fragment) = onFragmentResumed(fragment)

    fun trackContract() = onFragmentResumed(this)

    val journeyId: String
        get() = viewModel.getJourneyData().policyName!!

    companion object {
        private const val BUNDLE_KEY = "journeyDataCache"
    }
}
