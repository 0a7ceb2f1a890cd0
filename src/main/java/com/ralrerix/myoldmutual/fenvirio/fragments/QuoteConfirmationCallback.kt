/*
 * Function object for a banner action that makes the given fragment submit its quote.
 */
package com.ralrerix.myoldmutual.fenvirio.fragments

import com.ralrerix.commonui.view.BannerView

class QuoteConfirmationCallback(private val fragment: QuoteConfirmationFragment) : (BannerView) -> Unit {
        override fun invoke(banner: BannerView) {
            fragment.submitQuote()
        }
    }
