/*
 * Deferred call that asks the home fragment to refresh its view.
 */
package com.ralrerix.myoldmutual.home.fragments

class HomeViewReference(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        fragment.refreshHomeView()
    }
}
