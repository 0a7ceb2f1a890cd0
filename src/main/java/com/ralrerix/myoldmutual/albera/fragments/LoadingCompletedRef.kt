/*
 * Callback that starts the given fragment's greeting animation when invoked.
 */
package com.ralrerix.myoldmutual.albera.fragments

class LoadingCompletedRef(private val fragment: PersonalizedLandingFragment) : Function0<Unit> {
	override fun invoke() {

		fragment.startGreetingAnimation()
	}

}
