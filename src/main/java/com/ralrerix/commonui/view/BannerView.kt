/*
 * Displays a banner with an icon, a message and up to two visible action buttons inside a
 * ConstraintLayout, and animates it in and out. attachTo adds a hidden instance to a root layout.
 * show binds a Wrapper's Params to the child views and stores that wrapper as the active one.
 * activate then fades the banner in and, for a timed Longevity, schedules deactivate; deactivate
 * fades it out, runs the wrapper's dismiss callback and clears the wrapper. State tracks these
 * animations, and the banner ranks itself against Wrappers by BannerType.
 */
package com.ralrerix.commonui.view

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.ralrerix.commonui.databinding.ViewBannerBinding
import com.ralrerix.myoldmutual.R
import app.animation.fadeSlideIn
import app.animation.fadeSlideOut
import app.listeners.ActiveStateAnimatorListener
import app.listeners.DispatchingClickListener
import app.listeners.InactiveStateAnimatorListener
import app.text.toTitleCase
import com.ralrerix.commonui.delegates.viewBinding
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("ViewConstructor")
class BannerView(context: Context) : ConstraintLayout(context, null), Comparable<BannerView.Wrapper> {
    private val bindingDelegate = viewBinding(ViewBannerBinding::class)
    private val binding by bindingDelegate
    private val hasInlineAction get() = binding.inlineButton.hasOnClickListeners()
    /**
     * Replaced with a fresh set on every activate and deactivate, and kept so that a transition
     * still running can be ended before the opposite one starts.
     */
    private var animatorSet = AnimatorSet()
    /**
     * Auto-dismiss timer posted by activate for timed banners; it is removed whenever an
     * activation or deactivation begins, so a stale timer cannot dismiss a later banner.
     */
    private var dismissRunnable: Runnable? = null

    init {
        elevation = resources.getDimension(R.dimen.cardView_elevation)
    }

    internal fun setBannerVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden banner takes no layout space.
        visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Flow is INACTIVE, ACTIVATING, ACTIVE, INACTIVATING, INACTIVE; this class itself assigns only
     * ACTIVATING and INACTIVATING.
     */
    enum class State {
        INACTIVE, ACTIVATING, ACTIVE, INACTIVATING
    }

    /**
     * The getter is synchronized on the view; the setter is internal, so only this module moves
     * the state.
     */
    @get:Synchronized
    var state: State = State.INACTIVE
        internal set

    var actionCount = 0

    var iconDrawable: Drawable?
        get() = binding.icon.drawable
        set(iconDrawable) {
            binding.icon.apply {
                setImageDrawable(iconDrawable)
                visibility = if (iconDrawable == null) GONE else VISIBLE
            }
        }

    var messageText: CharSequence?
        get() = binding.message.text
        set(messageText) {
            binding.message.text = messageText
        }

    /**
     * Read and written through the active wrapper: with no wrapper the getter returns null and the
     * setter does nothing, and assigning null is ignored.
     */
    var longevity: Longevity?
        get() = activeWrapper?.longevity
        set(longevity) {
            if (longevity != null) activeWrapper?.longevity = longevity
        }

    val bannerId: Int?
        get() = activeWrapper?.bannerId

    /**
     * True exactly in the states where activate does nothing and deactivate proceeds.
     */
    val hasActiveState: Boolean
        get() = state == State.ACTIVE || state == State.ACTIVATING

    var activeWrapper: Wrapper? = null
        private set

    val params: Params?
        get() = activeWrapper?.params

    val type: BannerType?
        get() = activeWrapper?.type

    /**
     * Binds content only and changes neither state nor visibility, so activate must follow to
     * display it; returns this for chaining.
     */
    fun show(
        wrapper: Wrapper
    ): BannerView {
        activeWrapper = wrapper

        val params = params
        val buttons = (params?.buttons ?: emptyList()).toTypedArray()
        val forceNewLine = params?.forceButtonsOnNewLine ?: false

        // All three buttons are cleared first so listeners, text and icons from an earlier wrapper
        // do not carry over.
        binding.let { binding ->
            listOf(binding.inlineButton, binding.primaryButton, binding.secondaryButton).forEach {
                it.setOnClickListener(null)
                it.visibility = GONE
                it.text = null
                it.icon = null
            }
        }


        if (buttons.isNotEmpty()) {
            // Reversed so the last button in the list lands on the primary view: for buttons [A,
            // B], primary gets B and secondary gets A; with three or more, only the last two get a
            // view.
            val dataToProcess = buttons.toMutableList().apply { reverse() }
            val buttonViews = mutableListOf<MaterialButton>()

            // A single button uses the inline view unless forceButtonsOnNewLine is set; otherwise
            // take(size) yields one or two of primary and secondary.
            if (buttons.size <= 1 && !forceNewLine) {
                buttonViews.add(binding.inlineButton)
            } else {
                buttonViews.addAll(listOf(binding.primaryButton, binding.secondaryButton).take(buttons.size))
            }

            buttonViews.forEachIndexed { idx, btn ->
                val data = dataToProcess[idx]

                btn.apply {
                    visibility = VISIBLE

                    setOnClickListener(
                        DispatchingClickListener(
                            this@BannerView,
                            data
                        )
                    )

                    val text = data.text
                    // A blank label makes an icon-only button; any text is title-cased and
                    // suppresses the icon.
                    if (text.isNullOrBlank()) {
                        icon = data.icon
                        this.text = null
                    } else {
                        icon = null
                        this.text = text.toString().toTitleCase()
                    }
                }

                binding.icon.visibility = if (iconDrawable == null) GONE else VISIBLE
            }
        }

        // Colours are applied after the buttons so setTextColor and setBackgroundColor restyle
        // them too; a null colour leaves whatever an earlier show set.
        iconDrawable = params?.icon
        messageText = params?.text
        params?.iconColor?.run { setIconColor(this) }
        params?.textColor?.run { setTextColor(this) }
        params?.backgroundColor?.run { setBackgroundColor(this) }

        return this
    }

    /**
     * Throws IllegalArgumentException when no wrapper is active; otherwise orders by BannerType
     * index, so ERROR ranks below SUCCESS and INFO.
     */
    override fun compareTo(other: Wrapper): Int {
        require(activeWrapper != null) { "The banner has to be active!" }

        return activeWrapper!!.type.index.compareTo(other.type.index)
    }


    @UiThread
    fun deactivate(dismissSuccessAction: () -> Unit) {
        // Proceeds only from ACTIVE or ACTIVATING; repeated calls while fading out are ignored.
        val canDeactivate = state !in listOf(State.INACTIVE, State.INACTIVATING)
        if (canDeactivate) {
            // Ends a running fade-in first so the two animations never drive the view at once.
            if (state == State.ACTIVATING && animatorSet.isStarted) {
                animatorSet.end()
            }
            animatorSet = AnimatorSet()
            val callEdOnDismiss = AtomicBoolean(false)

            animatorSet.fadeSlideOut(
                this,
                animDuration = 200L,
                distance = 50f,
                resetTranslation = true
            )
            animatorSet.addListener(
                InactiveStateAnimatorListener(
                    callEdOnDismiss,
                    this,
                    dismissSuccessAction
                )
            )
            animatorSet.start()
            // Set only after the fade-out starts.
            state = State.INACTIVATING
            // The wrapper's callback runs as the fade-out begins, not when it ends; clearing the
            // wrapper afterwards makes params, type, longevity and bannerId return null.
            activeWrapper?.onDismissSuccess?.invoke()
            activeWrapper = null
            dismissRunnable?.run {
                dismissRunnable = null
                removeCallbacks(this)
            }
        }
    }

    @UiThread
    fun activate(onDismissAction: () -> Unit) {
        // Proceeds only from INACTIVE or INACTIVATING, ending a running fade-out and cancelling
        // any pending timer first.
        val canActivate = state !in listOf(State.ACTIVE, State.ACTIVATING)
        if (canActivate) {
            if (state == State.INACTIVATING && animatorSet.isStarted) {
                animatorSet.end()
            }
            dismissRunnable?.run {
                dismissRunnable = null
                removeCallbacks(this)
            }

            // Needs a wrapper set by show; without one nothing animates and the state stays
            // unchanged.
            if (activeWrapper != null) {
                animatorSet = AnimatorSet()
                animatorSet.fadeSlideIn(
                    this,
                    animDuration = 200L,
                    distance = 50f
                )
                animatorSet.addListener(
                    ActiveStateAnimatorListener(
                        this
                    )
                )
                animatorSet.start()
                state = State.ACTIVATING

                setBannerVisible(true)

                // For SHORT, deactivate fires 4000 ms later; the non-null assertions hold because
                // a wrapper exists here and only INDEFINITE has a null duration.
                if (longevity != Longevity.INDEFINITE) {
                    // The timer calls deactivate with the same onDismissAction passed to activate.
                    val runnable = Runnable { deactivate(onDismissAction) }

                    postDelayed(runnable, longevity!!.durationMillis!!)

                    dismissRunnable = runnable
                }
            }
        }
    }

    fun setIconColor(@ColorInt color: Int) {
        binding.icon.setColorFilter(color)
    }

    /**
     * Paints the three buttons as well, so they blend with the banner background.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        super.setBackgroundColor(color)
        binding.inlineButton.setBackgroundColor(color)
        binding.primaryButton.setBackgroundColor(color)
        binding.secondaryButton.setBackgroundColor(color)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.message.setTextColor(color)
        binding.inlineButton.setTextColor(color)
        binding.primaryButton.setTextColor(color)
        binding.secondaryButton.setTextColor(color)
        // Of the buttons, only the inline one gets its icon tinted.
        binding.inlineButton.iconTint = ColorStateList.valueOf(color)
    }

    enum class BannerType {
        ERROR, SUCCESS, INFO;

        /**
         * Equals ordinal, so the declaration order ERROR, SUCCESS, INFO is the ranking used by
         * both compareTo methods.
         */
        val index = ordinal
    }

    /*
        Milliseconds. Nullable property represents that the banner is dismissed manually
     */
    enum class Longevity(val durationMillis: Long?) {
        INDEFINITE(null), LONG(7000), SHORT(4000)
    }

    data class Button(
        val icon: Drawable?,
        val text: CharSequence?,
        val action: BannerView.() -> Unit
    ) {
        @JvmField internal var index = 0

        override fun toString(): String {
            return "Button(icon=$icon, text=$text, buttonAction=$action)"
        }
    }

    data class Params(
        val backgroundColor: Int?,
        var icon: Drawable?,
        val iconColor: Int?,
        val text: CharSequence?,
        val textColor: Int?,
        val forceButtonsOnNewLine: Boolean,
        val buttons: List<Button>
    ) {
        /**
         * -1 means none: it yields a null colour or icon. colorRes supplies both the icon colour
         * and the text colour.
         */
        constructor(
            context: Context,
            backgroundColorRes: Int,
            colorRes: Int,
            iconRes: Int,
            text: CharSequence?,
            forceButtonsOnNewLine: Boolean = false,
            vararg buttons: Button
        ) : this(
            resolveColorRes(context, backgroundColorRes),
            if (iconRes != -1) ContextCompat.getDrawable(context, iconRes) else null,
            resolveColorRes(context, colorRes),
            text,
            resolveColorRes(context, colorRes),
            forceButtonsOnNewLine,
            buttons.toList()
        )
    }

    data class Wrapper(val params: Params,
                       val type: BannerType,
                       var longevity: Longevity,
                       var onDismissSuccess: (() -> Unit)?) : Comparable<Wrapper> {
        /**
         * Computed once from the data-class hashCode at construction, so later changes to
         * longevity or onDismissSuccess do not alter it, and wrappers with equal fields share an
         * id.
         */
        val bannerId = hashCode()

        override fun compareTo(other: Wrapper): Int {
            return type.index.compareTo(other.type.index)
        }
    }

    companion object {
        private fun resolveColorRes(context: Context, @ColorRes colorRes: Int): Int? {
            return if (colorRes != -1) ContextCompat.getColor(context, colorRes) else null
        }

        /**
         * Adds a hidden banner to rootView and returns it; the caller then uses show and activate.
         */
        fun attachTo(
            rootView: ConstraintLayout,
            @IdRes topConstraint: Int?
        ): BannerView {
            val context = rootView.context
            val displayView = BannerView(context)
            displayView.setBannerVisible(false)
            // The id must exist before ConstraintSet clone and connect, which address views by id.
            displayView.id = View.generateViewId()
            val lps = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Height wraps content but never goes below the omBanner_height dimension.
            lps.constrainedHeight = true
            lps.matchConstraintMinHeight = rootView.resources.getDimensionPixelOffset(R.dimen.omBanner_height)

            rootView.addView(displayView, lps)
            // With a null topConstraint, no top constraint is added to the banner.
            topConstraint?.let {
                val constraintSet = ConstraintSet()

                constraintSet.apply {
                    clone(rootView)
                    connect(displayView.id, ConstraintSet.TOP, it, ConstraintSet.TOP)
                    applyTo(rootView)
                }
            }

            return displayView
        }
    }
}
