package com.ralrerix.myoldmutual.rewards.fragments.spend.instore

import android.view.View
import androidx.core.os.bundleOf
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateWithDefaultOptions
import com.ralrerix.myoldmutual.R

/**
 * The in-store landing's primary button: [index] 0 generates a code on the QR screen with the
 * loaded landing, 1 finishes and returns to the spend landing.
 */
class FragmentClickListener(
    private val fragment: SpendInStoreLandingFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.getNavController().navigateWithDefaultOptions(
                R.id.rewardsQrFragment, bundleOf("landing" to fragment.landing)
            )
            else -> fragment.getNavController().navigateToDestination(R.id.rewardsSpendLandingFragment)
        }
    }
}
