/*
 * Renders step 4 of the application, the beneficiaries list, as one ContactDetailsView card per
 * beneficiary inside cardContainer. Each call to onBeneficiariesChanged rebuilds all cards and
 * toggles the empty, add and limit views against a cap of 10. While collapsed only the first two
 * cards show, and the view-more button flips the expanded flag and adjusts card visibility and
 * spacing in place without rebuilding. Button clicks go to listener objects that receive this
 * fragment and an integer code. The scroll offset saved in onPause is restored once by the next
 * onBeneficiariesChanged.
 */
package com.ralrerix.myoldmutual.fenvirio.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.card.CardDetail
import app.ui.cards.ContactDetailsView
import app.fragment.ext.getStyledText
import fenvirio.listeners.BeneficiariesClickListener
import fenvirio.listeners.BeneficiaryClickListener
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import app.localization.Localization
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentFenvirioApplicationBeneficiariesBinding
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary
import fenvirio.listeners.FenviRioApplicationFragment
import kotlin.reflect.KFunction
import kotlin.reflect.full.declaredFunctions

class ApplicationBeneficiariesFragment : FenviRioApplicationFragment(R.layout.fragment_fenvirio_application_beneficiaries) {
  /**
   * Takes the first function named bind declared on the binding class; if there is none,
   * constructing the fragment throws NoSuchMethodException.
   */
  val binding: FragmentFenvirioApplicationBeneficiariesBinding by FragmentViewBindingDelegate(
    FragmentFenvirioApplicationBeneficiariesBinding::class.declaredFunctions
      .firstOrNull { it.name == "bind" } as? KFunction<FragmentFenvirioApplicationBeneficiariesBinding>
      ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
  )

  var beneficiaries: List<Beneficiary> = emptyList()
  /**
   * Kept across rebuilds, so a new list keeps the current collapsed or expanded state.
   */
  var expanded = false

  /**
   * False from construction and after each onPause, so the next onBeneficiariesChanged performs
   * one scroll restore.
   */
  private var scrollRestored = false
  var savedScrollY = 0

  override fun getStepNumber(): Int = 4

  override val screenName: String = "fenvirioApplication_beneficiaries"

  override fun onPause() {
    super.onPause()
    // Save the scroll position and clear the flag so the next call to onBeneficiariesChanged
    // restores the position once.
    savedScrollY = binding.scrollRoot.scrollY
    scrollRestored = false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.noBeneficiariesHeading.text = getStyledText(R.string.fenvirio_heading_noBeneficiaries)

    // The same cap of 10 is checked in onBeneficiariesChanged.
    binding.maxBeneficiariesNotice.text = getString(R.string.fenvirio_notification_maxBeneficiaries, 10)

    binding.addBeneficiaryButton.setOnClickListener(BeneficiariesClickListener(this, 0))

    binding.continueButton.setOnClickListener(BeneficiariesClickListener(this, 1))
  }

  override fun onBeneficiariesChanged(covered: List<Beneficiary>) {
    beneficiaries = covered
    val hasBeneficiaries = beneficiaries.isNotEmpty()
    // With 10 beneficiaries the add button is hidden and the limit notice shown; with 9 the add
    // button stays.
    val canAddMore = beneficiaries.size < 10

    binding.hasBeneficiariesGroup.visibility = if (hasBeneficiaries) View.VISIBLE else View.GONE
    binding.noBeneficiariesGroup.visibility = if (hasBeneficiaries) View.GONE else View.VISIBLE
    binding.addBeneficiaryButton.visibility = if (canAddMore) View.VISIBLE else View.GONE
    binding.maxBeneficiariesNotice.visibility = if (canAddMore) View.GONE else View.VISIBLE

    val margin = resources.getDimensionPixelSize(R.dimen.margin_medium)

    // Clearing first keeps repeated calls from stacking cards and keeps child index equal to list
    // index, which the toggle listener depends on.
    binding.cardContainer.removeAllViews()

    beneficiaries.forEachIndexed { idx, beneficiary ->
      val view = ContactDetailsView(requireContext())
      binding.cardContainer.addView(view)

      // Every card but the last gets a bottom margin when expanded; collapsed, only card 0 does,
      // since card 1 is then the lowest visible. For 4 beneficiaries collapsed, only card 0 is
      // spaced; expanded, cards 0 to 2 are.
      if (idx < beneficiaries.lastIndex && (expanded || idx < 1)) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
          bottomMargin = margin
          view.layoutParams = this
        }
      }

      view.bindContactDetails(
        title = beneficiary.relationship,
        details = listOf(
          CardDetail(getString(R.string.fenvirio_label_firstName), beneficiary.personalInformation.firstName),
          CardDetail(getString(R.string.fenvirio_label_surname), beneficiary.personalInformation.lastName),
          CardDetail(getString(R.string.fenvirio_label_dateOfBirth), beneficiary.personalInformation.dateOfBirth.format(Localization.dateFormatter()))
        ),
        contactDetails = beneficiary.contactDetails,
        phoneNumberFormat = PhoneNumberFormat.NATIONAL
      )

      view.setOnEditButtonClicked(BeneficiaryClickListener(this, beneficiary, 0))

      view.setOnRemoveButtonClicked(BeneficiaryClickListener(this, beneficiary, 1))

      view.isVisible = expanded || idx < 2
    }

    updateViewMoreButton(expanded)

    // The toggle only matters with more than two cards, since two always show.
    binding.viewMoreButton.isVisible = beneficiaries.size > 2
    // Replaced on every rebuild; it reads the current beneficiaries list and the margin from that
    // rebuild.
    binding.viewMoreButton.setOnClickListener {
      expanded = !expanded
      updateViewMoreButton(expanded)

      val firstView = binding.cardContainer.getChildAt(0)
      val lastView = binding.cardContainer.getChildAt(beneficiaries.size - 1)

      (firstView.layoutParams as ViewGroup.MarginLayoutParams).apply {
        // With a single card it is also the last, so it gets no margin.
        bottomMargin = if (beneficiaries.size > 1) margin else 0
        firstView.layoutParams = this
      }

      beneficiaries.forEachIndexed { idx, _ ->
        val card = binding.cardContainer.getChildAt(idx)
        card.isVisible = (expanded || idx < 2)
        // The cards between the first and the last are spaced only while a card shows below them.
        if (idx in 1 until beneficiaries.lastIndex) {
          (card.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = if (expanded) margin else 0
            card.layoutParams = this
          }
        }
      }

      // The last card is never spaced; for one card the first-card rule already set 0.
      if (beneficiaries.size > 1) {
        (lastView.layoutParams as ViewGroup.MarginLayoutParams).apply {
          bottomMargin = 0
          lastView.layoutParams = this
        }
      }

      binding.cardContainer.invalidate()
    }

    // restore scroll first time since we might have backed out
    // onBeneficiariesChanged may be called several times
    if (!scrollRestored) {
      with(binding.scrollRoot) {
        // Sets the offset at once if layout is complete; otherwise waits for a layout pass.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
          binding.scrollRoot.scrollY = savedScrollY
        } else addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
          ) {
            // restore scroll before lifecycle destroyed
            if (view?.isLaidOut == true) {
              removeOnLayoutChangeListener(this)
              if (view == null) return
              binding.scrollRoot.scrollY = savedScrollY
            }
          }
        })
      }
    }

    // Set even when the restore was deferred, so later calls in the same cycle add no further
    // listeners.
    scrollRestored = true
  }

  /**
   * Only swaps label and icon; the toggle listener changes card visibility itself.
   */
  fun updateViewMoreButton(isExpanded: Boolean) {
    if (isExpanded) {
      binding.viewMoreButton.setText(R.string.fenvirio_button_viewLessBeneficiaries)
      binding.viewMoreButton.setIconResource(R.drawable.ic_arrow_upward)
    } else {
      binding.viewMoreButton.setText(R.string.fenvirio_button_viewMoreBeneficiaries)
      binding.viewMoreButton.setIconResource(R.drawable.ic_arrow_downward)
    }
  }
}
