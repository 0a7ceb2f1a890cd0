/*
 * Shows one adviser's details with a staggered intro animation: initials, full name, email and
 * phone contact rows, and an optional review date. The adviser comes from the arguments built by
 * createArguments. If there is none, it comes from the first adviser in the shared GoalsViewModel
 * goals data once that data has loaded. createAnimators lists the views that introAnimator
 * animates, and onResume starts the animator. bindAdviser rebuilds the contact rows from scratch,
 * so binding again replaces the rows instead of duplicating them.
 */
package com.ralrerix.myoldmutual.goals.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.animation.StaggeredIntroFragment
import app.feedback.ScreenTrackable
import app.feedback.UserPreferences
import app.fragment.ext.applyResolvedMargins
import app.fragment.ext.customer
import app.fragment.ext.navController
import app.fragment.ext.productsViewModel
import app.goals.ui.RewardsBountyClickHandler
import goals.viewmodel.GoalsViewModel
import home.viewmodel.HomeViewModel
import app.listeners.CardMargins
import app.listeners.DimensionConverter
import app.result.ResourceObserver
import app.support.contact.ContactRequest
import app.support.contact.EmailMessage
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.contactus.model.ContactMethod
import com.ralrerix.myoldmutual.contactus.views.ContactView
import com.ralrerix.myoldmutual.databinding.FragmentAdviserDetailsBinding
import com.ralrerix.myoldmutual.goals.model.Adviser
import com.ralrerix.myoldmutual.goals.model.GoalsView
import app.localization.Localization

class AdviserDetailsFragment : StaggeredIntroFragment(R.layout.fragment_adviser_details), ScreenTrackable, UserPreferences {

  companion object {
    /**
     * The key must match the one that onViewCreated reads back.
     */
    fun createArguments(adviser: Adviser): Bundle {
      return bundleOf("adviser" to adviser)
    }

    private val TAG = AdviserDetailsFragment::class.simpleName
  }

  private val binding: FragmentAdviserDetailsBinding by viewBinding()

  override val screenName: String = "goals_adviserDetails"

  val adviserViewModel by activityViewModels<GoalsViewModel>()

  val detailsViewModel by activityViewModels<HomeViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    productsViewModel.applyStyling(themeMode = ThemeMode.LIGHT, animate = true)
    productsViewModel.updateMenuVisibility(showMenu = false, animate = false)

    trackCurrentScreen(this)

    // An adviser passed in the arguments wins. The view model is observed, tied to viewLifecycleOwner, only when
    // the arguments have none.
    arguments?.getParcelable<Adviser>("adviser")?.let(::bindAdviser)
      ?: adviserViewModel.goalsViewData.observe(viewLifecycleOwner, goalsObserver)
  }

  /**
   * Binds only when the resource has stopped loading and holds a value, and logs otherwise. The
   * value's adviser list must not be empty, because first() throws on an empty list.
   */
  private val goalsObserver = ResourceObserver<GoalsView> { model ->
    if (!model.isLoading && model.hasValue) {
      val adviser = model.requireValue().adviserSection.advisers.first()
      bindAdviser(adviser = adviser)
    } else {
      Log.e(TAG, "On screen without valid data!")
    }
  }

  override fun createAnimators() {
    animateViews(introAnimator,
        binding.initialsView,
        binding.nameView,

        binding.topSeparatingLine,
        binding.contactDetailsContainer,

        binding.bottomSeparatingLine,
        binding.reviewDateContainer
    )
  }

  /**
   * Starts the intro on every resume, not only the first one.
   */
  override fun onResume() {
    super.onResume()
    introAnimator.start()
  }

  private fun bindAdviser(adviser: Adviser) {
    binding.initialsView.text = adviser.initials
    binding.nameView.text = getString(
        R.string.format_fullName, adviser.firstName, adviser.lastName.orEmpty()
    )

    val customer = this.customer
    val customerFullName = getString(R.string.format_fullName, customer?.firstName, customer?.lastName)
    // Requests are collected with email first and phone second, which is the order of the rows. A
    // null or blank email or phone adds no row, so an adviser with neither leaves the container
    // empty.
    val requests = arrayListOf<ContactRequest>()

    val email = adviser.email
    if (!email.isNullOrBlank()) {
      requests.add(ContactRequest(
          ContactMethod.EMAIL, email,
          EmailMessage(email, customerFullName, ""),
          null,
          getString(R.string.contactView_emailTitle)
      ))
    }
    val phone = adviser.phoneNumber
    if (!phone.isNullOrBlank()) {
      requests.add(ContactRequest(
          ContactMethod.PHONE,
          title = getString(R.string.contactView_callTitle),
          contactNumber = adviser.phoneNumber
      ))
    }

    // Add one contact row per request, applying the margins once it is attached
    val context = requireContext()
    val margins = CardMargins(
        DimensionConverter.resolve(context, R.dimen.margin_medium),
        DimensionConverter.resolve(context, -1),
        DimensionConverter.resolve(context, R.dimen.margin_medium),
        DimensionConverter.resolve(context, -1)
    )
    val container = binding.contactDetailsContainer
    // Cleared first so that a later bind, for example when goalsViewData emits again, replaces the
    // old rows instead of adding to them.
    container.removeAllViews()
    requests.map { request ->
      ContactView(requireContext(), request, navController).apply {
        trackClickHandler = RewardsBountyClickHandler(this@AdviserDetailsFragment)
      }.also { contactView ->
        container.addView(contactView)
        // Runs after addView because adding a view with no layout params gives it the container's
        // default params, so layoutParams is only non-null from this point.
        contactView.layoutParams.applyResolvedMargins(margins)
      }
    }

    // Without a review date, the whole review row is hidden. Otherwise, the date is formatted with
    // the localized date formatter.
    binding.reviewDateContainer.visibility = if (adviser.reviewDate == null) View.GONE else View.VISIBLE
    binding.adviserReviewDate.value = adviser.reviewDate?.format(Localization.dateFormatter())
  }
}
