/*
 * Shows the declarations legal text passed in the "legalText" argument and reports the
 * "declarationsVersion" argument as its terms section id. On view creation it hides the accept
 * button when read-only, then displays the text and records the screen view.
 */
package com.ralrerix.myoldmutual.fenvirio.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.feedback.ScreenTrackable
import legal.LegalText
import termsandconditions.LegalTextFragment

class AcceptFenviRioApplyDeclarationsFragment : LegalTextFragment(), ScreenTrackable
{
  private val legalText by
    lazy { arguments?.getParcelableArrayList<LegalText>("legalText") ?: emptyList() }

  // Null only when the fragment has no arguments; a bundle without the key gives 0 from getInt.
  private val declarationsVersion by
    lazy { arguments?.getInt("declarationsVersion") }

  override val screenName = "fenvirioApplication_declaration"

  override val termsSectionId get() = declarationsVersion

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    acceptButton.isVisible = !legalTextArgs.readOnly
    showLegalText(legalText)
    trackCurrentScreen(this)
  }
}
