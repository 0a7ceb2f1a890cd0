/*
 * A screen where the user picks a reason from a radio group and moves on with a next button. It
 * fills in a styled heading, makes the root focusable and passes both the button clicks and the
 * radio changes to listeners that are handed this fragment.
 */
package com.ralrerix.myoldmutual.renmelix.fragments

import android.os.Bundle
import android.view.View
import app.renmelix.ui.RenmeLixBaseFragment
import com.ralrerix.commonui.delegates.fragmentViewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRenmelixOmiReasonsBinding
import app.listeners.ScreenClickListener
import app.fragment.ext.getStyledText
import app.interop.makeFocusable
import app.ui.CheckedChangeListener

/**
 * Shows the reasons the user can choose from.
 *
 * @property binding Gives access to all views in fragment_renmelix_omi_reasons.xml.
 */
class OmiRenmeLixReasonFragment: RenmeLixBaseFragment(R.layout.fragment_renmelix_omi_reasons) {

    val binding: FragmentRenmelixOmiReasonsBinding by fragmentViewBinding()

    /**
     * Identifies this screen to the base fragment.
     */
    override val screenName: String = "omiRenmeLix_reasons"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.renmeLixHeading.text = getStyledText(R.string.omiRenmeLix_reason_heading)
        binding.layoutRoot.makeFocusable()
        binding.nextButton.setOnClickListener(ScreenClickListener(this))

        // The listener gets the fragment itself, so selection handling can reach the fragment's
        // state.
        binding.reasonRadioGroup.setOnCheckedChangeListener(CheckedChangeListener(this))
    }
}
