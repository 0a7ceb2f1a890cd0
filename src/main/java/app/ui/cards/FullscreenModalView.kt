/*
 * Full-screen overlay, drawn above siblings with lower elevation, that starts hidden and swallows
 * taps meant for what lies beneath. dismiss stops listening to AppConfig sessions and then fades
 * the view out, and FullscreenModalHideListener hides and detaches it when the fade ends. A
 * session start dismisses it, while a session end is ignored.
 */
package app.ui.cards

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.createAnimatorSet

import app.config.AppConfig

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewFullscreenModalBinding

import java.util.Objects

open class FullscreenModalView constructor(context: Context) : ConstraintLayout(context, null), AppConfig.AppConfigListener {

    init {
        ViewFullscreenModalBinding.inflate(LayoutInflater.from(context), this)

        id = View.generateViewId()
        visibility = View.GONE
        elevation = 100f
        setBackgroundResource(R.color.background_light)
        // An empty click listener consumes taps so they do not reach views underneath.
        setOnClickListener {}
    }

    override fun onSessionEnded(session: AppConfig.AppConfigSource, expired: Boolean) {
    }

    fun dismiss() {
        AppConfig.instance.removeListener(this)

        // Fading from the current alpha keeps a half-faded modal from jumping; it reaches 0 after
        // 200 ms.
        val animators = arrayOf<Animator>(
            ObjectAnimator.ofFloat(this, View.ALPHA, alpha, 0f).setDuration(200L)
        )
        createAnimatorSet(animators).apply {
            addListener(FullscreenModalHideListener(modal = this@FullscreenModalView))
        }.start()
    }

    override fun onSessionStarted(session: AppConfig.AppConfigSource) {
        dismiss()
    }

    class Config(context: Context?) {
        @JvmField var icon: Drawable? = null
        @JvmField var title: CharSequence? = null
        @JvmField var message: CharSequence? = null
        @JvmField var buttonText: CharSequence? = null
        @JvmField var onButtonClick: (() -> Unit)? = null
        @JvmField var cancelable = false
        @JvmField var showCloseButton = false
        /**
         * Fails at once with a NullPointerException when the given context is null.
         */
        @JvmField val context: Context = Objects.requireNonNull<Context>(context, "Context must not be null")
    }

}
