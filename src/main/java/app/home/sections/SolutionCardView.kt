/*
 * Renders one product solution as a clickable card and turns a tap into navigation plus an
 * analytics event. Construction calls bind. Bind fills the text, image, amount and icon, colours
 * the accent red when flagged or green otherwise, and installs the click handler. A tap goes
 * through handleClick, which does nothing while loading. Otherwise it resolves
 * navigationDestination, arguments and navigationAnimation from the solution type's ordinal, the
 * flag and contract checks, then logs select_content. The solution and isFlagged values stored by
 * bind are the state all three getters read at tap time.
 */
package app.home.sections

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.navigation.findNavController

import app.config.AppConfig
import analytics.param
import com.ralrerix.commonui.delegates.viewBinding
import app.fragment.ext.getRemoteFlag
import app.fragment.ext.navigateWithDefaultOptions
import app.fragment.ext.setEndPaddingIfTruncated
import app.ui.loadImage
import app.ui2.SurveyTask

import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.customer.model.SurveyCategory
import com.ralrerix.myoldmutual.databinding.ViewSolutionCardBinding
import com.ralrerix.myoldmutual.home.fragments.ContractDetailsFragment
import com.ralrerix.myoldmutual.home.fragments.SolutionDetailFragment
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.model.Solution
import com.ralrerix.myoldmutual.rewards.fragments.RewardsFragment
import com.ralrerix.myoldmutual.albera.fragments.UnpersonalizedSolutionsFragment

import navigation.NavAnimations

/**
 * Takes its first data through the constructor, passing a null attribute set to MaterialCardView;
 * bind can later reuse the same card for another solution.
 */
class SolutionCardView(
  context: Context,
  solution: Solution,
  flagged: Boolean,
  listener: OnSolutionClickListener?,
) : MaterialCardView(context, null) {

  private val binding by viewBinding<ViewSolutionCardBinding>()
  /**
   * Assigned by bind, which init calls, so it is set before any getter reads it; rebinding changes
   * where a later tap navigates.
   */
  lateinit var solution: Solution
  /**
   * Holds the flagged argument of the latest bind; besides the red colours, it forces the detail
   * screen for ordinals 3, 5 and 6 and is passed into detail arguments.
   */
  internal var isFlagged = false
  /**
   * Only setLoading changes it; while true, handleClick returns before navigating or logging.
   */
  internal var isLoading = false

  init {
    isClickable = true
    isFocusable = true
    radius = 0f
    bind(solution, flagged, listener)
  }

  /**
   * Overwrites every text, image and colour on each call; setIcon also clears any badge text and
   * background left by setBadgeText.
   */
  fun bind(solution: Solution, flagged: Boolean, listener: OnSolutionClickListener?) {
    this.solution = solution
    isFlagged = flagged
    val greenColor = ContextCompat.getColor(context, R.color.green_fresh)
    val contract = solution.card

    setSolutionTitle(contract.name)
    setDescriptionLineOne(contract.descriptionLineOne)
    setDescriptionLineTwo(contract.descriptionLineTwo)
    setDescriptionLineThree(contract.descriptionLineThree)
    setBackgroundImage(contract.backgroundImageUrl)

    // Only raises opacity when a URL exists; nothing here lowers it again when a later bind has no
    // image.
    if (contract.backgroundImageUrl != null) {
      binding.descriptionLineThree.alpha = 1f
    }

    setProductAmount(contract.totalValue)
    setIcon(solution.type.loadIcon(context))
    setBadgeBackgroundColorInt(greenColor)

    if (flagged) {
      val redColor = ContextCompat.getColor(context, R.color.red)
      setAccentColor(redColor)
      setIconTint(redColor)
    } else {
      setAccentColor(greenColor)
      // For types in noRewardsTypes the tint becomes null, so the icon keeps its drawable's own
      // colours.
      setIconTint(greenColor.takeUnless { solution.type in ProductCategory.noRewardsTypes })
    }

    setUpNavigation(listener)
  }

  private fun setSolutionTitle(title: String?) {
    binding.solutionTitle.text = title
    // Deferred until layout because truncation can only be measured once the title has its width.
    binding.solutionTitle.doOnLayout {
      setEndPaddingIfTruncated(binding.solutionTitle, R.dimen.margin_small)
    }
  }

  private fun setDescriptionLineOne(description: String?) {
    binding.descriptionLineOne.text = description
  }

  private fun setDescriptionLineTwo(description: String?) {
    binding.descriptionLineTwo.text = description
  }

  private fun setDescriptionLineThree(description: String?) {
    binding.descriptionLineThree.text = description
  }

  private fun setProductAmount(amount: OMCurrency?) {
    // With no amount the third line may wrap, e.g. amount null gives maxLines 2; with an amount it
    // is held to one line.
    binding.descriptionLineThree.maxLines = if (amount == null) 2 else 1
    binding.productAmount.text = amount?.decoratedValue
  }

  private fun setBackgroundImage(url: String?) {
    binding.backgroundImage.loadImage(url)
  }

  fun setAccentColor(@ColorInt color: Int) {
    binding.descriptionLineTwo.setTextColor(color)
    binding.bottomLine.setBackgroundColor(color)
  }

  private fun setCardColor(color: Int) {
    binding.cardContent.background = ContextCompat.getDrawable(context, color)
  }

  private fun setBadgeBackgroundColorInt(color: Int) {
    binding.productIcon.setBadgeBackgroundColorInt(color)
  }

  /**
   * Puts the badge in icon mode: text cleared, background transparent, corners squared after
   * layout, undoing the pill shape from setBadgeText.
   */
  private fun setIcon(icon: Drawable?) {
    binding.productIcon.apply {
      text = null
      this.icon = icon
      setCardBackgroundColor(Color.TRANSPARENT)
      doOnLayout {
        radius = 0f
      }
    }
  }

  /**
   * Tints whatever icon is current, so it must follow setIcon; with no icon nothing happens, and
   * null removes any tint list.
   */
  private fun setIconTint(@ColorInt integer: Int?) {
    binding.productIcon.icon?.let { icon ->
      if (integer != null) icon.setTint(integer)
      else icon.setTintList(null)
    }
  }

  /**
   * Text mode: after layout the radius is half the height, e.g. 24 px tall gives 12 px, a pill
   * shape; the background uses the badge colour bind set to green unless it has been changed
   * since.
   */
  fun setBadgeText(text: CharSequence, showBackground: Boolean) {
    binding.productIcon.apply {
      this.text = text
      if (showBackground) {
        setCardBackgroundColor(badgeBackgroundColor)
      } else setCardBackgroundColor(Color.TRANSPARENT)
      doOnLayout {
        radius = height / 2f
      }
    }
  }

  /**
   * Swaps in the error drawable and turns icon and accent white.
   */
  fun setBudgetingError(rewardsOnboarding: Boolean) {
    val whiteColor = ContextCompat.getColor(context, R.color.white)
    setIcon(AppCompatResources.getDrawable(context, R.drawable.ic_budgeting_refresh_error))
    setIconTint(whiteColor)
    setAccentColor(whiteColor)
  }

  /**
   * Same as setBudgetingError but with the refresh drawable.
   */
  fun setBudgetingRefresh(rewardsOnboarding: Boolean) {
    val whiteColor = ContextCompat.getColor(context, R.color.white)
    setIcon(AppCompatResources.getDrawable(context, R.drawable.ic_budgeting_refresh))
    setIconTint(whiteColor)
    setAccentColor(whiteColor)
  }

  /**
   * INVISIBLE rather than GONE keeps both containers in layout, so the card's size does not jump
   * when toggling.
   */
  fun setLoading(loading: Boolean) {
    this.isLoading = loading
    binding.loadingContainer.visibility = if (loading) View.VISIBLE else View.INVISIBLE
    binding.loadedContainer.visibility = if (loading) View.INVISIBLE else View.VISIBLE
  }

  private fun setUpNavigation(listener: OnSolutionClickListener?) {
    // Captures this listener; a later bind replaces it.
    setOnClickListener { handleClick(this, listener) }
  }

  /**
   * The public overload lets Java callers share the click logic and ignores its view argument.
   */
  companion object {
    /** The card click, as the shared Java click listener calls it. */
    @JvmStatic
    fun handleClick(card: SolutionCardView, listener: OnSolutionClickListener?, view: View?) = handleClick(card, listener)

    private fun handleClick(card: SolutionCardView, listener: OnSolutionClickListener?) {
      with(card) {
        if (isLoading) return

        // Read once: resolving the destination may log an analytics event.
        val destination = navigationDestination
        // The listener hears of a tap only when a navigation actually starts, and just before it.
        if (destination != View.NO_ID) {
          listener?.onSolutionClick(solution.type)
          card.findNavController().navigateWithDefaultOptions(
            destination,
            arguments,
            navigationAnimation
          )
        }

        // A type with destination NO_ID still reaches the logging below; only unsupported types
        // log nothing.
        if (solution.isUnsupportedType()) return

        // Display-only types report upsellCard with a category found by ordinal, e.g. 10 and 11
        // both give REWARDS; requireNotNull throws IllegalArgumentException for a display-only
        // ordinal outside 7 to 13. Other types report solutionCard with their own type.
        val (contentType: String, productType: ProductCategory) =
          if (solution.isDisplayOnlyType()) {
            "upsellCard" to requireNotNull(
              // Upsell categories are matched by their ordinal position.
              when (solution.type.ordinal) {
                7 -> ProductCategory.BANK
                8 -> ProductCategory.FINANCIAL_ADVICE
                9 -> ProductCategory.INSURE
                10, 11 -> ProductCategory.REWARDS
                12 -> ProductCategory.SAVE_AND_INVEST
                13 -> ProductCategory.SOLUTIONS_FOR_YOU
                else -> null
              }
            )
          } else "solutionCard" to solution.type

        FirebaseAnalytics.getInstance(context).logEvent("select_content") {
          param("content_type", contentType)
          // Reports the enum constant's name.
          param("item_id", productType.name)
        }
      }
    }
  }

  // Product categories are matched by their ordinal position.
  private val navigationDestination: Int
    get() {
      // Recomputed on every read, including the remote flag and customer lookups.
      return when (solution.type.ordinal) {
        1 -> R.id.solutionDetailFragment
        3, 5, 6 -> {
          // Unflagged, one contract and allCardsPassCheck false gives a single contract's details;
          // any other mix uses the solution detail screen. Ordinal 4 applies the same contract
          // checks but ignores isFlagged.
          if (!isFlagged && !solution.hasMultipleContracts() && !solution.allCardsPassCheck()) {
            R.id.contractDetailFragment
          } else {
            R.id.solutionDetailFragment
          }
        }
        4 -> {
          if (!solution.hasMultipleContracts() && !solution.allCardsPassCheck()) {
            R.id.rewardsFragment
          } else {
            R.id.solutionDetailFragment
          }
        }
        7, 8, 9, 12 -> {
          R.id.unpersonalizedSolutionsFragment
        }
        10, 11 -> {
          // This branch logs its own select_content event each time the getter is evaluated.
          if (MyRalreRixApplication.remoteConfig.getRemoteFlag("rewards_onboarding")) {
            FirebaseAnalytics.getInstance(context).logEvent("select_content") {
              param("content_type", "rewards_onboarding")
              param("item_id", "solution_card")
            }
            R.id.rewardsOnboardingContainerFragment
          } else {
            R.id.joinRewardsFragment
          }
        }
        13 -> {
          if (MyRalreRixApplication.remoteConfig.getRemoteFlag("personalised_solutions")) {
            // With no SurveyTask source or no customer the ?. chain yields null, which
            // isNullOrEmpty treats as empty, so the unpersonalized screen is chosen.
            val customer = (AppConfig.instance.source as? SurveyTask)?.customer
            if (customer?.filterOfferedSolutionNames(SurveyCategory.OFFERS, SurveyCategory.SALES).isNullOrEmpty()) R.id.unpersonalizedSolutionsFragment
            else R.id.personalizedSolutionsLandingFragment
          } else R.id.unpersonalizedSolutionsFragment
        }
        else -> View.NO_ID
      }
    }

  /**
   * Only the three NO_ types slide in from the right with the default pop exit; every other type
   * uses NavAnimations.horizontal.
   */
  private val navigationAnimation: NavAnimations
    get() =
      if (solution.type in arrayOf(ProductCategory.NO_BANK, ProductCategory.NO_INSURE, ProductCategory.NO_SAVE_AND_INVEST)) {
        NavAnimations(
          enterAnim = R.anim.slide_in_right,
          exitAnim = R.anim.slide_out_left,
          popExitAnim = R.anim.nav_default_pop_exit_anim
        )
      } else NavAnimations.horizontal

  private val arguments: Bundle?
    get() {
      // Branches are tried in order and the first match wins: unsupported, reward types,
      // display-only, then detail versus single contract.
      return if (solution.isUnsupportedType()) {
        null
      } else if (solution.type in arrayOf(ProductCategory.REWARDS, *ProductCategory.noRewardsTypes)) {
        // Matches ordinal 4's destination rule, e.g. one contract with allCardsPassCheck false
        // gives RewardsFragment arguments with both flags false.
        if (!solution.hasMultipleContracts() && !solution.allCardsPassCheck()) {
          RewardsFragment.createArguments(false, false)
        } else SolutionDetailFragment.createArguments(solution, isFlagged)
      } else if (solution.isDisplayOnlyType()) {
        // Upsell categories are matched by their ordinal position.
        when (solution.type.ordinal) {
          // Ordinals 10, 11 and 13 fall to else and get null here.
          7 -> UnpersonalizedSolutionsFragment.createArguments(ProductCategory.BANK)
          8 -> UnpersonalizedSolutionsFragment.createArguments(ProductCategory.FINANCIAL_ADVICE)
          9 -> UnpersonalizedSolutionsFragment.createArguments(ProductCategory.INSURE)
          12 -> UnpersonalizedSolutionsFragment.createArguments(ProductCategory.SAVE_AND_INVEST)
          else -> null
        }
      } else if (isFlagged || solution.hasMultipleContracts() || solution.allCardsPassCheck() || solution.type == ProductCategory.BANK) {
        // BANK always gets solution detail arguments, even with a single unflagged contract.
        SolutionDetailFragment.createArguments(solution, isFlagged)
      } else {
        // Requires detailSection to hold a first section with a first card; if either is missing,
        // !! throws NullPointerException.
        ContractDetailsFragment.createArguments(
          type = solution.type,
          contractCard = solution.detailSection?.sections?.firstOrNull()?.cards?.firstOrNull()!!
        )
      }
    }

  /**
   * Being a fun interface, it accepts a Kotlin lambda; it receives the solution's type.
   */
  fun interface OnSolutionClickListener {
    fun onSolutionClick(category: ProductCategory)
  }

}
