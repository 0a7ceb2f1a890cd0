/*
 * Keeps a bottom navigation bar and a NavController in step in both directions. At construction it
 * registers itself for destination changes and installs a tap listener, so taps navigate and every
 * destination change re-checks the bar. Destination overrides set through setDestination are
 * stored per menu item in two maps, and the tap listener reads them. The enable and visibility
 * helpers toggle single items, with goals and rewards also gated by remoteConfig, which must be
 * assigned before those calls to have any effect.
 */
package navigation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralrerix.myoldmutual.R

class BottomNavigationSync(
    private val navController: NavController,
    private val navigationBar: BottomNavigationView,
) : NavController.OnDestinationChangedListener {
    /**
     * Stays null until assigned, and while it is null the goals and rewards items are always
     * disabled.
     */
    var remoteConfig: FirebaseRemoteConfig? = null

    private val menuIdByItem = mutableMapOf<MenuItem, Int>()
    private val bundleByItem = mutableMapOf<MenuItem, Bundle?>()

    init {
        navController.addOnDestinationChangedListener(this)
        navigationBar.setOnNavigationItemSelectedListener { item ->
            navController.navigate(menuIdByItem[item] ?: item.itemId, bundleByItem[item])
            // Returning true lets the bar show the tapped item as selected.
            true
        }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, args: Bundle?) {
        var found = false
        val menu = navigationBar.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val navId = item.itemId
            // Walk up the destination hierarchy to match nested destinations too
            var parentDest: NavDestination? = destination
            do {
                val destId = parentDest!!.id
                if (destId == navId) {
                    item.isChecked = true
                    found = true
                    break
                }
                parentDest = parentDest.parent
            } while (parentDest != null)
            // Stops at the first menu item that matches; if none matches, found stays false and
            // the bar is hidden.
            if (found) break
        }
        setVisible(found)
    }

    val goalsMenuItem: MenuItem
        get() = navigationBar.menu.findItem(R.id.goalsFragment)

    val rewardsMenuItem: MenuItem
        get() = navigationBar.menu.findItem(R.id.rewardsFragment)

    fun setMenuEnabled(enabled: Boolean) {
        val homeItem = navigationBar.menu.findItem(R.id.homeFragment)
        homeItem.isEnabled = enabled
        updateGoalsEnabled(enabled)
        updateRewardsEnabled(enabled)
    }

    fun updateGoalsEnabled(userAuthenticated: Boolean) {
        // Elvis binds tighter than &&, so this reads as userAuthenticated && (flag ?: false), and
        // a null remoteConfig gives false.
        goalsMenuItem.isEnabled = userAuthenticated && remoteConfig?.getBoolean("goals") ?: false
    }

    fun updateRewardsEnabled(userAuthenticated: Boolean) {
        rewardsMenuItem.isEnabled = userAuthenticated && remoteConfig?.getBoolean("rewards") ?: false
    }

    fun setVisible(visible: Boolean) {
        navigationBar.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /** Tapping the item then navigates to the given destination with its arguments. */
    fun setDestination(item: MenuItem, destination: Pair<Int, Bundle?>) {
        menuIdByItem[item] = destination.first
        bundleByItem[item] = destination.second
    }

    fun profileSwitcherItem(): MenuItem = navigationBar.menu.findItem(R.id.profileSwitcher)

    /** Goals and rewards are offered in the ZAR profile only. */
    fun setCurrencyItemsVisible(visible: Boolean) {
        goalsMenuItem.isVisible = visible
        rewardsMenuItem.isVisible = visible
    }
}
