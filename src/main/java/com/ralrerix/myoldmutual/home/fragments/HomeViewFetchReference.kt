/*
 * Deferred call that refreshes the home fragment's view.
 */
package com.ralrerix.myoldmutual.home.fragments

class HomeViewFetchReference(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        fragment.refreshHomeView()
    }
}
