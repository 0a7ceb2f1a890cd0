/*
 * Shows a full-screen modal fragment whose look and content come from a ModalConfig carried in its
 * arguments. The companion's show adds the fragment over a container on the back stack, and
 * onViewCreated then applies the config to the views, the swipe layout, the toolbar and the nav
 * bar. For an upsell config, loading runs as a chain: offers are fetched, a non-empty offer list
 * starts a solutions load, and the solutions observer fills the card container.
 * configureNavigation, run by the drawer-mode home action, restores the host screen's swipe and
 * toolbar state. Config is a subclass adding alias properties over ModalConfig's fields.
 */
package app.feedback

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.fragment.ext.applyResolvedMargins
import app.fragment.ext.getNavBar
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.getSwipeLayout
import app.listeners.CardMargins
import app.listeners.DimensionConverter
import kotlinx.coroutines.Dispatchers
import loading.LoaderHolder
import app.messaging.FetchOffersCoroutine
import app.messaging.MessagingViewModel
import app.solritro.SolriTro
import app.result.CallbackObserver
import app.result.ResourceObserver
import app.solutions.viewmodel.PersonalizedAlbeRaViewModel
import app.extensions.formatText
import app.ui.cards.OfferCard2
import app.ui.clicks.MultiClickListener
import com.ralrerix.commonui.view.buttons.IconButton
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.albera.model.PersonalizedSolution
import com.ralrerix.myoldmutual.albera.model.PersonalizedAlbeRa

/**
 * Open, as is modalConfig, so a subclass can supply its own config instead of the one in the
 * argument bundle.
 */
open class ModalFragment : Fragment() {

    open val modalConfig: ModalConfig by lazy {
        // Read lazily on first access, from the key newInstance writes; requireArguments throws
        // when the fragment has no arguments, and !! throws when the key is absent.
        requireArguments().getParcelable<ModalConfig>("modalConfig")!!
    }
    /**
     * Both view models are scoped to this fragment by viewModels(), so they live exactly as long
     * as it does.
     */
    private val offersViewModel: MessagingViewModel by viewModels()
    private val upsellViewModel: PersonalizedAlbeRaViewModel by viewModels()

    /**
     * Releases the swipe layout only when this modal holds it or nobody does, so another screen's
     * active handler is left alone. It then sets toolbar and nav bar visibility from
     * backButtonEnabled and toolbarEnabled, rebuilds the home action and redraws the options menu.
     */
    fun configureNavigation() {
        getSwipeLayout().apply {
            val isCurrentDestination = activeSwipeHandler == this@ModalFragment
            if (isCurrentDestination || activeSwipeHandler == null) {
                deactivate()
            }
        }
        getProductsViewModel().setToolbarVisible(modalConfig.backButtonEnabled)
        getNavBar().setVisible(modalConfig.toolbarEnabled)
        getProductsViewModel().createHomeAction()
        requireActivity().invalidateOptionsMenu()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Upsell modals use a separate layout; lookups below go through ?. so a view id missing
        // from the chosen layout is skipped.
        return if (modalConfig.isUpsell) {
            inflater.inflate(R.layout.fragment_modal_upsell, container, false)
        } else {
            inflater.inflate(R.layout.fragment_modal, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (modalConfig.isUpsell) {
            // Observers are tied to viewLifecycleOwner, so they stop with the view, and they are
            // attached before the load below is started.
            upsellViewModel.solutions.observe(viewLifecycleOwner, solutionsObserver)
            offersViewModel.offers.observe(viewLifecycleOwner, offersObserver)
        }
        if (modalConfig.isUpsell) {
            // The loader shown here is hidden only in showUpsellContent, reached on an empty offer
            // list or on any solutions result; the fetch itself runs on Dispatchers.IO.
            LoaderHolder.loader.show()
            offersViewModel.log("Fetching offers...")
            offersViewModel.reset(offersViewModel.offers)
            offersViewModel.load(Dispatchers.IO) { FetchOffersCoroutine(offersViewModel)() }
        } else {
            // Non-upsell content has nothing to wait for, so it is shown at once; upsell pages
            // stay hidden until showUpsellContent.
            view.findViewById<View>(R.id.pageContent)?.visibility = View.VISIBLE
        }
        // Only LIGHT picks the light background; every other ThemeMode gets the dark one.
        val backgroundTint = if (modalConfig.theme == ThemeMode.LIGHT) R.color.background_x_light else R.color.background_dark
        view.findViewById<View>(R.id.rootLayout)?.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundTint))
        // While open, this modal holds the swipe layout, the toolbar follows drawerMode and the
        // nav bar follows analyticsEnabled; configureNavigation later releases the swipe layout
        // and resets both bars from backButtonEnabled and toolbarEnabled.
        getSwipeLayout().activate(this, false)
        getProductsViewModel().setToolbarVisible(modalConfig.drawerMode)
        getNavBar().setVisible(modalConfig.analyticsEnabled)
        val closeButton = view.findViewById<IconButton>(R.id.closeButton)
        // Drawer mode never shows this button, whatever closeable says: drawerMode=false with
        // closeable=true gives VISIBLE, while drawerMode=true gives GONE. Closing then goes
        // through the toolbar home action set below.
        closeButton?.visibility = if (!modalConfig.drawerMode && modalConfig.closeable) View.VISIBLE else View.GONE
        val bottomPattern = view.findViewById<ImageView>(R.id.bottomPattern)
        bottomPattern?.visibility = if (modalConfig.bottomPatternVisible) View.VISIBLE else View.GONE
        if (modalConfig.drawerMode) {
            getProductsViewModel().apply {
                applyStyling(modalConfig.theme, true)
                updateMenuVisibility(modalConfig.closeable, true)
                // On close from the toolbar, the background theme is reapplied first, then
                // dismissCallback runs if set, then navigation is restored.
                onHomeAction = {
                    applyStyling(modalConfig.backgroundTheme)
                    modalConfig.dismissCallback?.invoke()
                    configureNavigation()
                }
            }
        } else {
            // Outside drawer mode the close button hands CLICK_TYPE_DISMISS and this fragment to
            // FragmentActionListener.
            closeButton?.setOnClickListener(FragmentActionListener(this, CLICK_TYPE_DISMISS))
        }
        // A button is set up only when its text is non-null; with null text, its visibility and
        // click handling stay as the layout defines them.
        view.findViewById<SolriTro>(R.id.modalPrimaryButton)?.apply {
            val text = modalConfig.primaryButtonText
            if (text != null) {
                setText(text)
                visibility = View.VISIBLE
                setOnClickListener(FragmentActionListener(this@ModalFragment, CLICK_TYPE_PRIMARY))
            }
        }
        view.findViewById<SolriTro>(R.id.modalSecondaryButton)?.apply {
            val text = modalConfig.secondaryButtonText
            if (text != null) {
                setText(text)
                visibility = View.VISIBLE
                setOnClickListener(FragmentActionListener(this@ModalFragment, CLICK_TYPE_SECONDARY))
            }
        }
        // The drawable is set even when showIcon hides the view.
        view.findViewById<ImageView>(R.id.modalIcon)?.apply {
            setImageDrawable(modalConfig.iconDrawable)
            visibility = if (modalConfig.showIcon) View.VISIBLE else View.GONE
        }
        // The heading takes primaryGravity, the same field Config.headingGravity aliases;
        // Gravity.NO_GRAVITY is the default.
        view.findViewById<TextView>(R.id.primaryHeadingTextView)?.gravity = modalConfig.primaryGravity
        view.findViewById<TextView>(R.id.primaryContentTextView)?.gravity = modalConfig.primaryGravity
        view.findViewById<TextView>(R.id.secondaryContentTextView)?.gravity = modalConfig.secondaryGravity
        // Each text view is GONE when its config text is null, so an unset heading or content
        // takes no space.
        view.findViewById<TextView>(R.id.primaryHeadingTextView)?.apply {
            text = modalConfig.heading
            visibility = if (modalConfig.heading != null) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.primaryContentTextView)?.apply {
            text = modalConfig.primaryContent
            visibility = if (modalConfig.primaryContent != null) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.secondaryContentTextView)?.apply {
            text = modalConfig.secondaryContent
            visibility = if (modalConfig.secondaryContent != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Ends the loading state for both upsell outcomes: it hides the loader and always reveals the
     * page, while the upsell section is shown only when show is true.
     */
    private fun showUpsellContent(show: Boolean) {
        LoaderHolder.loader.hide()
        view?.findViewById<View>(R.id.pageContent)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.upsellContent)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Builds one OfferCard2 for a solution and appends it to cardContainer. The formatted type
     * text is computed once and passed both to the card and to MultiClickListener. addView(child,
     * width, height) gets -1, which is MATCH_PARENT, as the width. Margins are applied only after
     * addView, because a newly created view has no layoutParams until it is added.
     */
    private fun addSolutionCard(solution: PersonalizedSolution, margins: CardMargins) {
        val solutionType = solution.type.formatText(requireContext())
        val card = OfferCard2(requireContext()).apply {
            // generateViewId gives each card its own id, since several cards share one container.
            id = View.generateViewId()
            setIconUrl(solution.squareImageUrl)
            setOfferType(solutionType)
            setOfferDescription(solution.description.formatText(context))
            setOnClickListener(
                MultiClickListener(
                    this@ModalFragment,
                    solution,
                    solutionType
                )
            )
        }
        view
            ?.findViewById<ViewGroup>(R.id.cardContainer)
            ?.addView(card, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
        card.layoutParams.applyResolvedMargins(margins)
    }

    /**
     * First step of the upsell chain: a non-empty offer list starts the solutions load, whose
     * result reaches solutionsObserver; an empty list ends loading with the upsell section hidden.
     */
    private val offersObserver = CallbackObserver<List<String>> {
        if (it.isNotEmpty()) {
            upsellViewModel.loadPersonalizedSolutions(it)
        } else {
            showUpsellContent(false)
        }
    }

    /**
     * Any result ends loading, and only a result with a value fills the container, in the order
     * primary card, divider, first other solution card. first() throws NoSuchElementException when
     * otherSolutions is empty, so a value must hold at least one other solution.
     */
    private val solutionsObserver = ResourceObserver<PersonalizedAlbeRa?> {
        showUpsellContent(it.hasValue())
        if (it.hasValue()) {
            val context = requireContext()
            // One small margin on all four sides, shared by both cards and the divider.
            val margins = CardMargins(
                DimensionConverter.toPixels(context, R.dimen.margin_small),
                DimensionConverter.toPixels(context, R.dimen.margin_small),
                DimensionConverter.toPixels(context, R.dimen.margin_small),
                DimensionConverter.toPixels(context, R.dimen.margin_small)
            )
            addSolutionCard(it.requireValue().solutions.primarySolution, margins)
            // The divider spans the full width (-1 is MATCH_PARENT) with its height from
            // dividerHeight, and, like the cards, gets its margins only after it has been added.
            val divider = View(requireContext()).apply {
                background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_divider_horizontal_periwinkle_light)
            }
            view
                ?.findViewById<ViewGroup>(R.id.cardContainer)
                ?.addView(divider, -1, resources.getDimensionPixelSize(R.dimen.dividerHeight))
            divider.layoutParams.applyResolvedMargins(margins)
            val greetingSolution = it.requireValue().solutions.otherSolutions.first()
            addSolutionCard(greetingSolution, margins)
        }
    }

    /**
     * A [ModalConfig] made from the modal's own theme and the theme behind it.
     */
    open class Config(styling: ThemeMode = ThemeMode.LIGHT, parentStyling: ThemeMode = styling) : ModalConfig() {
        /**
         * parentStyling defaults to styling, so Config(ThemeMode.DARK) sets both theme and
         * backgroundTheme to DARK; backgroundTheme is what the drawer-mode home action reapplies
         * on close.
         */
        init {
            theme = styling
            backgroundTheme = parentStyling
        }

        /** The theme of the status bar over the modal (its header theme). */
        var statusBarTheme: ThemeMode
            get() = headerTheme
            set(value) {
                headerTheme = value
            }

        /** Whether the modal shows its close button. */
        var showCloseButton: Boolean
            get() = closeable
            set(value) {
                closeable = value
            }

        /** Whether back may dismiss the modal. */
        var cancelable: Boolean = true

        /** Whether the modal covers the whole screen, without toolbar. */
        var fullScreen: Boolean
            get() = !toolbarEnabled
            set(value) {
                // Stored inverted: setting fullScreen to true sets toolbarEnabled to false, which
                // configureNavigation uses for the nav bar.
                toolbarEnabled = !value
            }

        /** The heading shares its gravity with the primary content. */
        var headingGravity: Int
            get() = primaryGravity
            set(value) {
                primaryGravity = value
            }

        /**
         * Alias for primaryContent, the text shown in primaryContentTextView.
         */
        var content: CharSequence?
            get() = primaryContent
            set(value) {
                primaryContent = value
            }

        /** Sets the header's icon, shown only with [showIcon]. */
        fun configureHeader(icon: Drawable? = null, showIcon: Boolean = true) {
            // The icon goes to iconDrawable through the icon alias on ModalConfig.
            this.icon = icon
            this.showIcon = showIcon
        }

        /** Shows the primary button with [text], running [action] when clicked. */
        fun setPrimaryButton(text: CharSequence, action: () -> Unit) {
            // A non-null primaryButtonText is what makes onViewCreated show and wire the primary
            // button.
            primaryButtonText = text
            primaryButtonAction = action
        }

        companion object {
            /**
             * Same as the constructor, with the parent theme defaulting to the modal theme.
             */
            fun create(modalStyling: ThemeMode, parentStyling: ThemeMode = modalStyling) = Config(modalStyling, parentStyling)
        }
    }

    /** Takes the modal off the screen it was shown over (it was added to the back stack). */
    fun dismiss() {
        // Pops the newest entry of the parent manager's back stack, which is this modal's when
        // show added it last.
        parentFragmentManager.popBackStack()
    }

    /**
     * Holds every setting the modal reads; its setter functions return this so calls can be
     * chained.
     */
    open class ModalConfig() : Parcelable {

        var theme: ThemeMode = ThemeMode.LIGHT
        var backgroundTheme: ThemeMode = ThemeMode.LIGHT
        /**
         * drawerMode hides the close button and routes closing through the toolbar home action
         * instead.
         */
        var drawerMode: Boolean = false
        var closeable: Boolean = false
        /**
         * Run by the drawer-mode home action on close.
         */
        var dismissCallback: (() -> Unit)? = null
        var analyticsEnabled: Boolean = false
        /**
         * isUpsell selects the upsell layout and starts the offers and solutions loads.
         */
        var isUpsell: Boolean = false
        var iconDrawable: Drawable? = null
        /**
         * Gravity values from android.view.Gravity for the text views; primaryGravity covers both
         * the heading and the primary content.
         */
        var primaryGravity: Int = Gravity.NO_GRAVITY
        var secondaryGravity: Int = Gravity.NO_GRAVITY
        var heading: CharSequence? = null
        var primaryContent: CharSequence? = null
        var secondaryContent: CharSequence? = null
        var primaryButtonText: CharSequence? = null
        var primaryButtonAction: (() -> Unit)? = null
        var secondaryButtonText: CharSequence? = null
        var secondaryButtonAction: (() -> Unit)? = null
        var bottomPatternVisible: Boolean = true
        var backButtonEnabled: Boolean = true
        var toolbarEnabled: Boolean = true
        var headerTheme: ThemeMode = ThemeMode.LIGHT
        var showIcon: Boolean = true
        var animate: Boolean = true

        /** The modal's icon (the same as [iconDrawable]). */
        var icon: Drawable?
            get() = iconDrawable
            set(value) {
                iconDrawable = value
            }

        /**
         * Sets both fields in one call; with the defaults, withCloseable() clears the callback and
         * turns closing off.
         */
        fun withCloseable(dismissCallback: (() -> Unit)? = null, enabled: Boolean = false): ModalConfig {
            this.dismissCallback = dismissCallback
            this.closeable = enabled
            return this
        }

        /**
         * The rename also avoids a JVM signature clash with the theme property's generated setter,
         * which has the same name and parameter type.
         */
        @JvmName("withTheme") // Java sets the property of the same name through setX
        fun setTheme(theme: ThemeMode): ModalConfig {
            this.theme = theme
            return this
        }

        /**
         * theme defaults to its current value, so setTheme(animate = false) changes only animate
         * before delegating to the one-argument overload.
         */
        fun setTheme(theme: ThemeMode = this.theme, animate: Boolean): ModalConfig {
            this.animate = animate
            return setTheme(theme)
        }

        fun setPrimaryContent(content: CharSequence?): ModalConfig {
            primaryContent = content
            return this
        }

        @JvmName("withHeading") // Java sets the property of the same name through setX
        fun setHeading(content: CharSequence?): ModalConfig {
            heading = content
            return this
        }

        fun setSecondaryContent(content: CharSequence?): ModalConfig {
            secondaryContent = content
            return this
        }

        companion object {
            /**
             * CREATOR reads back the single int that writeToParcel writes, keeping the parcel
             * position in step, and returns a ModalConfig with default field values.
             */
            @JvmField val CREATOR = object : Parcelable.Creator<ModalConfig> {
                override fun createFromParcel(parcel: Parcel): ModalConfig {
                    val config = ModalConfig()
                    @Suppress("UNUSED_VARIABLE")
                    val comp = parcel.readInt()
                    return config
                }

                override fun newArray(size: Int): Array<ModalConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    companion object {
        private const val CLICK_TYPE_DISMISS = 0
        private const val CLICK_TYPE_SECONDARY = 1
        private const val CLICK_TYPE_PRIMARY = 2

        /** Read by the Java click listeners before each action; the value is not used. */
        const val DEFAULT_FLAG = 0

        /**
         * Returns only the argument Bundle; its key matches the one the modalConfig property
         * reads.
         */
        fun newInstance(config: ModalConfig): Bundle {
            return bundleOf("modalConfig" to config)
        }

        /**
         * Shows a modal with [config] over [containerId] of the calling screen, sliding up, on the
         * back stack so that back or [dismiss] takes it away.
         */
        fun show(activity: FragmentActivity, fragmentManager: FragmentManager, config: ModalConfig, containerId: Int = R.id.layoutRoot): ModalFragment {
            // The fragment is added rather than replaced, so the screen beneath stays. The four
            // animations are enter, exit, pop enter and pop exit, so the modal slides up on show
            // and down on back. commit is asynchronous, so the returned modal has no view yet.
            val modal = ModalFragment()
            modal.arguments = newInstance(config)
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down)
                .add(containerId, modal, "ModalFragment")
                .setReorderingAllowed(true)
                .addToBackStack(null)
                .commit()
            return modal
        }
    }
}
