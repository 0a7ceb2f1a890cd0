/*
 * Shows the MFA contact-us screen. onStart sets up the shared toolbar and styling, records the
 * screen, and hands the view model's MFA lookup to fetchWithDefaults. Results reach
 * contactUsLoader through LifecycleBinding, which pairs it with viewModel.mfaContactUs under the
 * view lifecycle. Success fills the contact view and starts the intro animation, failure offers a
 * retry, and the shared loader is dismissed either way.
 */
package com.ralrerix.myoldmutual.contactus.fragments

import androidx.lifecycle.Lifecycle
import app.feedback.onLifecycleStart
import app.feedback.showRetryButton
import androidx.fragment.app.viewModels
import app.animation.StaggeredIntroFragment
import loading.LoaderHolder
import app.contactus.viewmodel.ContactUsViewModel
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.fragment.ext.navController
import app.fragment.ext.productsViewModel
import app.fragment.ext.sharedPreferences
import app.interop.createCombinedLiveData
import app.livedata.hasSuccessfulData
import app.result.ResourceObserver
import app.ui2.UserCache
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.contactus.model.ContactUsGroup
import com.ralrerix.myoldmutual.contactus.model.MfaContactUs
import com.ralrerix.myoldmutual.contactus.model.SupportCategory
import com.ralrerix.myoldmutual.databinding.FragmentMfaContactUsBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import kotlin.reflect.KFunction

class MfaContactUsFragment : StaggeredIntroFragment(R.layout.fragment_mfa_contact_us),
    DataFetcher,
    MessageHost,
    ScreenTrackable {

    // The binding's "bind" function is looked up by name through reflection
    val binding: FragmentMfaContactUsBinding by FragmentViewBindingDelegate<FragmentMfaContactUsBinding>(
        FragmentMfaContactUsBinding::class.members.firstOrNull { it.name == "bind" } as? KFunction<FragmentMfaContactUsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override val screenName = "contact_us_mfa"

    override val pauseState = MessageHost.MessageState()

    internal val viewModel: ContactUsViewModel by viewModels()

    /**
     * The loader is dismissed after both branches, so a failed fetch does not leave it showing.
     */
    private val contactUsLoader = ResourceObserver<MfaContactUs> { model ->
        if (!model.isSuccessful) {
            // On failure, the retry is built from an MfaContactUsLoader that holds this fragment.
            showRetryButton(
                this,
                R.string.bannerError_fetchFailed_partialData,
                MfaContactUsLoader(this)
            )
        } else {
            val contactUs = model.requireValue
            // The MFA category and the "Login" label are fixed, while hours, description and
            // contact details come from the fetched model. The username argument is null when it
            // was not passed in.
            binding.contactDetail.bindGroup(
                ContactUsGroup(
                    SupportCategory.MFA, null, "Login",
                    contactUs.operatingHours, contactUs.description,
                    contactUs.contactDetails
                ),
                UserCache.loadUser(sharedPreferences),
                navController,
                arguments?.getString("username")
            )

            // The intro animation starts only on success, after the contact view is bound.
            introAnimator.start()
        }

        LoaderHolder.dismiss("Hiding loader")
    }

    /**
     * This is built in onStart, when viewLifecycleOwner exists. Reading it before the view is
     * created throws.
     */
    inner class LifecycleBinding : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(contactUsLoader, viewModel.mfaContactUs)
    )

    override fun createAnimators() {
        animateViews(introAnimator, binding.heading, binding.description, binding.contactDetail)
    }

    override fun onStart() {
        super.onStart()

        onLifecycleStart(this, Lifecycle.Event.ON_START)
        productsViewModel.setToolbarVisible(true)
        productsViewModel.applyStyling(ThemeMode.LIGHT, true)
        productsViewModel.updateMenuVisibility(false, false)

        trackCurrentScreen(this)

        // This runs on every start. shouldFetch reports whether mfaContactUs already holds
        // successful data.
        fetchWithDefaults(
            viewModel::getMfaContactUsInformation,
            callback = LifecycleBinding(),
            shouldFetch = { viewModel.mfaContactUs.hasSuccessfulData() }
        )
    }

    companion object
}
