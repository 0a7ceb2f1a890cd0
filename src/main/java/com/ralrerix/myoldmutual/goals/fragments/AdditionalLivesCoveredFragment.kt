/*
 * Shows the extra lives that a goal covers. When the view is created, it tracks the screen, shows
 * the shared products toolbar with light styling and the menu hidden, fills the cost banner from
 * the optional DidYouKnow argument, and inflates one product row for each LifeCoveredDetail
 * argument. Both arguments are read lazily from the fragment arguments on first use, so they must
 * be set before onViewCreated runs.
 */
package com.ralrerix.myoldmutual.goals.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import app.feedback.ScreenTrackable
import app.fragment.ext.productsViewModel
import app.goals.ui.LifeProductBinder
import app.listeners.ScreenClickListener
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentGoalsLivesCoveredBinding
import com.ralrerix.myoldmutual.goals.model.drilldown.DidYouKnow
import markup.toStyledText as inject

class AdditionalLivesCoveredFragment : Fragment(R.layout.fragment_goals_lives_covered),
    ScreenTrackable {

  private val binding: FragmentGoalsLivesCoveredBinding by viewBinding()

  override val screenName: String = "goals_additionalLivesCovered"

  /**
   * If there are no arguments or no list under the key, this is an empty list, and no rows are
   * added.
   */
  private val livesDetails by lazy {
    arguments?.getParcelableArrayList<com.ralrerix.myoldmutual.goals.model.drilldown.LifeCoveredDetail>("additionalLivesDetails").orEmpty()
  }

  val didYouKnow by lazy {
    arguments?.getParcelable<DidYouKnow>("additionalLivesDidYouKnow")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    trackCurrentScreen(this)
    productsViewModel.setToolbarVisible(visible = true)
    productsViewModel.applyStyling(themeMode = ThemeMode.LIGHT, animate = true)
    productsViewModel.updateMenuVisibility(showMenu = false, animate = false)
    // If there is no DidYouKnow or no banner text, the banner text is set to null.
    binding.costInfoText.text = didYouKnow?.bannerText?.inject(requireContext())
    binding.costInfoButton.setOnClickListener(ScreenClickListener(this))

    // Inflate and bind one product row per covered life
    val context = requireContext()
    val binder = LifeProductBinder.bindProduct
    val inflater = LayoutInflater.from(context)
    val container = binding.livesCoveredContainer
    // Each row is inflated without being attached, filled by the binder, and then added, so rows
    // keep the order of livesDetails.
    livesDetails.map { product ->
      inflater.inflate(R.layout.view_goal_life_product, container, false).also { row ->
        binder!!(product, row)
        container?.addView(row)
      }
    }
  }
}
