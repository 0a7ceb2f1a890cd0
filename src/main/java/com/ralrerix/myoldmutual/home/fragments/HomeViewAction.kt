/*
 * Calls refreshHomeView on a receiver that must be a HomeFragment.
 */
package com.ralrerix.myoldmutual.home.fragments

internal class HomeViewAction(private val receiver: Any) : () -> Unit {

    override fun invoke() {
        (this.receiver as HomeFragment).refreshHomeView()
    }
}
