/*
 * Sets the badge's corner radius to half its height after the first layout, giving fully rounded
 * ends; for a 40px-high badge the radius is 20.
 */
package app.home.sections

import android.view.View
import com.ralrerix.myoldmutual.home.views.IconBadgeView

class IconBadgeRadiusListener(val badge: IconBadgeView) : View.OnLayoutChangeListener {

  override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
  ) {
    // This listener should only get called once
    view.removeOnLayoutChangeListener(this)

    badge.setRadius(badge.height / 2f)
  }
}
