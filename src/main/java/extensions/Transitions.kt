package extensions

import android.transition.Fade
import androidx.fragment.app.Fragment

/** The screen fades in when shown and out when left or returned from. */
fun Fragment.applyTransitions() {
    enterTransition = Fade(Fade.IN)
    exitTransition = Fade(Fade.OUT)
    reenterTransition = Fade(Fade.IN)
    returnTransition = Fade(Fade.OUT)
}
