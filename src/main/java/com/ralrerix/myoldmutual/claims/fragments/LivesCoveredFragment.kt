/*
 * Lists each covered life from the claim as a clickable row and reveals the extras group once the
 * data arrives. onViewCreated resets the shared funeral view model and wires the stillborn button
 * and note; onClaimsLoaded then adds the rows.
 */
package com.ralrerix.myoldmutual.claims.fragments

import android.os.Bundle
import android.view.View
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentClaimsLivesCoveredBinding
import com.ralrerix.myoldmutual.profile.model.ClaimsData
import app.galmefen.GalmeFenItemView
import app.fragment.ext.getText as textResource
import app.listeners.DispatchingClickListener
import app.listeners.ScreenClickListener
import kotlin.reflect.KProperty

class LivesCoveredFragment : ClaimsFragment(R.layout.fragment_claims_lives_covered) {

    private val binding by viewBinding<FragmentClaimsLivesCoveredBinding>()

    override val screenName: String = "claims_livesCovered"

    override val isCloseEnabled: Boolean = false

    override fun onClaimsLoaded(data: ClaimsData) {
        // Each row's click listener is given that row's own covered-life entry.
        data.coveredLives.forEach {
            GalmeFenItemView(requireContext()).apply {
                set(it)
                setOnClickListener(DispatchingClickListener(this@LivesCoveredFragment, it))
                binding.contentContainer.addView(this)
            }
        }
        binding.extrasGroup.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the shared funeral view model each time this view is created, before any listener
        // is set.
        funeralViewModel.reset()
        binding.stillbornChildButton.setOnClickListener(ScreenClickListener(this))
        // Uses the aliased getText extension rather than Fragment.getText.
        binding.stillbornNote.text = textResource(R.string.funeralClaims_livesCovered_stillbornNote)
    }

    companion object {
        /** Read by the row click listener; this screen keeps no delegated properties of its own. */
        @JvmField
        val bindingProperties: Array<KProperty<*>> = emptyArray()
    }
}
