package com.ralrerix.myoldmutual.albera.fragments

class LoadingCompletedRunner(private val fragment: PersonalizedLandingFragment) : Function0<Unit> {
	override fun invoke() {
		// The flag is set first so startGreetingAnimation already sees offersReady as true.
		fragment.offersReady.set(true)
		fragment.startGreetingAnimation()
	}

}
