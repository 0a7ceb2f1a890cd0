/*
 * Schedules the landing fragment's delayed runnable on the fragment's handler when its animation
 * finishes; start, repeat and cancel callbacks do nothing.
 */
package app.albera.clicks

import android.animation.Animator
import android.os.Handler
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedLandingFragment

class PersonalizedLandingAnimatorListener(private val fragment: PersonalizedLandingFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        // The delayed runnable is posted only while the fragment is not being removed.
        if (!fragment.isRemoving) {
            val handler: Handler = fragment.handler
            // A delay of 3500 ms means the runnable fires 3.5 seconds after the animation ends.
            handler.postDelayed(fragment.delayedRunnable, 3500)
        }
    }
}
