/*
 * Shows a product's detail screen: on resume it asks the activity-scoped view model for the
 * product's info, and on success builds one view per item into sectionsContainer, in the items'
 * order. Which call-to-action buttons appear, and where, depends on the item's ProductSource, a
 * remote flag, the session state and, for OMF, the customer's ID number. A failed load shows a
 * retry banner that requests the info again. The loader is hidden after either outcome. The
 * factory's bundle keys are the ones read back for the id, title and journey.
 */
package com.ralrerix.myoldmutual.albera.fragments

import app.dialogs.ClickDispatcher
import analytics.putParam
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import loading.LoaderHolder
import app.albera.clicks.ProductInfoClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.commonui.view.buttons.GradientButton
import com.ralrerix.commonui.view.buttons.SolidButton
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.renmelix.model.RenmeLixOutcome as Journey
import com.ralrerix.myoldmutual.databinding.FragmentAlberaProductInfoBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.albera.model.ProductInfo
import com.ralrerix.myoldmutual.albera.model.ProductInfoItem
import com.ralrerix.myoldmutual.albera.model.ProductInfoItemList
import com.ralrerix.myoldmutual.albera.model.ProductSource
import app.feedback.FeedbackHost
import app.feedback.dismissBanner
import app.feedback.removeBanner
import app.feedback.showRetryBanner
import app.feedback.ScreenTrackable
import app.identity.IdentityParser
import app.animation.StaggeredIntroFragment
import app.result.ResourceObserver
import sections.ProductInfoSection
import app.listeners.DimensionConverter
import app.fragment.ext.getCustomerStateOrNull
import app.fragment.ext.getRemoteFlag
import app.fragment.ext.isSessionActive
import app.fragment.ext.productsViewModel
import app.solutions.viewmodel.ProductInfoViewModel
import widgets.InfoItemListView
import albera.InfoItemView
import albera.SolutionsCarouselView

class ProductInfoFragment : StaggeredIntroFragment(R.layout.fragment_albera_product_info), ScreenTrackable, FeedbackHost, DataFetcher {

    private val binding: FragmentAlberaProductInfoBinding by viewBinding<FragmentAlberaProductInfoBinding>()

    override var banner: BannerView? = null

    override val screenName: String = "albeRa_productInfo"

    /**
     * Scoped to the activity, so the cached productInfo and lastProductId outlive this fragment
     * and decide in onResume whether a new request is needed.
     */
    private val viewModel: ProductInfoViewModel by activityViewModels()

    /**
     * Runs on each emission while observed. Success builds section views and buttons, error offers
     * a retry, and both paths hide the loader.
     */
    private val productInfoObserver = ResourceObserver<ProductInfo> { model ->
        if (!model.isError) {
            val value = model.requireValue()

            val views = mutableListOf<View>()

            value.forEach { sectionItem ->
                when (sectionItem) {
                    is ProductInfoItem -> {
                        views.add(InfoItemView(requireContext()).also { it.setFromInfoItem(sectionItem) })
                    }
                    is ProductInfoItemList -> {
                        views.add(InfoItemListView(requireContext()).also { it.setFromInfoItemList(sectionItem) })
                    }
                    is ProductInfoSection -> {
                        val sectionView = SolutionsCarouselView(requireContext())

                        // doOnLayout runs the block once the carousel has been laid out (at once
                        // if it already has), so setFromSection runs after the view is added and
                        // measured rather than here.
                        sectionView.doOnLayout {
                            sectionView.setFromSection(sectionItem)
                        }

                        views.add(sectionView)
                    }
                    else -> Log.w(TAG, "Unknown section type (${sectionItem?.let { it::class }}) encountered")
                }
            }

            val context = requireContext()

            // Resolved but not applied to the section views
            DimensionConverter.resolve(context, -1)

            val childViewLayoutWidth = LinearLayout.LayoutParams.MATCH_PARENT
            val childViewLayoutMarginRight = DimensionConverter.resolve(context, R.dimen.screenMargin_horizontal)
            val childViewLayoutMarginBottom = DimensionConverter.resolve(context, R.dimen.margin_x_large)
            val childViewLayoutMarginLeft = DimensionConverter.resolve(context, R.dimen.screenMargin_horizontal)

            // The view is added first because a new view has no layoutParams until its parent
            // assigns defaults; the LinearLayout.LayoutParams cast below depends on that.
            for (view in views) {
                binding.sectionsContainer.addView(view)

                (view.layoutParams as LinearLayout.LayoutParams).apply {
                    width = childViewLayoutWidth

                    bottomMargin = childViewLayoutMarginBottom

                    // Carousels keep zero side margins and span the full width; every other view
                    // is inset by screenMargin_horizontal on both sides.
                    if (view !is SolutionsCarouselView) {
                        leftMargin = childViewLayoutMarginLeft
                        rightMargin = childViewLayoutMarginRight
                    }
                }.let { params ->
                    view.layoutParams = params
                }
            }

            val source = value.flow

            // A new button is made on each successful emission; it gets a generated id because
            // ConstraintSet connections are keyed by view id and View.NO_ID cannot be constrained.
            primaryButton = GradientButton(requireContext(), null).also { button ->
                button.id = View.generateViewId()
                button.setIcon(null as Drawable?)
            }

            when (source) {
                ProductSource.LEADTRACKER -> {
                    primaryButton.setText(R.string.renmeLix_button)
                    addOuterButton(source)
                }
                ProductSource.OMI -> {
                    primaryButton.setText(R.string.renmeLix_button)
                    addOuterButton(source)
                }
                ProductSource.OMF -> {
                    // Example: with an ID present, validateAge checks ages 18 to 59 (until
                    // excludes 60). If it returns non-null, no button is added and primaryButton
                    // stays detached.
                    val idNumber = getCustomerStateOrNull()?.customer?.getSouthAfricanIdNumber()

                    // Without an ID number the button is always offered
                    if (idNumber == null || IdentityParser.validateAge(idNumber, 18 until 60) == null) {
                        primaryButton.setText(R.string.renmeLix_button)
                        addOuterButton(source)
                    }
                }
                ProductSource.FENVIRIO -> {
                    // Only when the remote flag is on and a session is active does FENVIRIO get
                    // two full-width buttons in innerContainer. In every other case it gets the
                    // single outer button.
                    if (source == ProductSource.FENVIRIO && fenvirioQuote && isSessionActive()) {
                        // Only this layout clears the padding of the sections container.
                        binding.sectionsContainer.setPadding(
                            0,
                            0,
                            0,
                            0
                        )

                        secondaryButton = SolidButton(requireContext(), null).also { button ->
                            button.id = View.generateViewId()
                            button.fillColor = ContextCompat.getColor(requireContext(), R.color.white)
                            button.setIcon(null as Drawable?)
                        }

                        primaryButton.setText(R.string.renmeLix_button_quote)
                        secondaryButton?.setText(R.string.renmeLix_button)

                        // The primary must be in innerContainer before arrangeButtons(false)
                        // applies its set, as applyTo only updates children already in the
                        // container.
                        binding.innerContainer.addView(primaryButton)

                        arrangeButtons(false)

                        val primaryButtonLayoutHeight = resources.getDimensionPixelSize(R.dimen.solriTro_height)
                        val primaryButtonLayoutMarginBottom = resources.getDimensionPixelSize(R.dimen.margin_medium)

                        (primaryButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                            height = primaryButtonLayoutHeight
                            bottomMargin = primaryButtonLayoutMarginBottom
                        }.let { params ->
                            primaryButton.layoutParams = params
                        }

                        // In this layout the primary goes through ClickDispatcher. The secondary
                        // and the outer button use ProductInfoClickListener, with index 1 and 0
                        // respectively.
                        primaryButton.setOnClickListener(ClickDispatcher(this))

                        secondaryButton?.let { button ->
                            binding.innerContainer.addView(button)

                            secondaryButton?.let { second ->
                                if (second.id == View.NO_ID) second.id = View.generateViewId()
                                // Stacks the secondary under the primary, between the same margin
                                // views, and pins it to the container's bottom, closing the chain
                                // started by arrangeButtons(false).
                                val editor = ConstraintSet().apply { clone(binding.innerContainer) }
                                editor.connect(second.id, ConstraintSet.START, binding.buttonMarginLeft.id, ConstraintSet.START)
                                editor.connect(second.id, ConstraintSet.END, binding.buttonMarginRight.id, ConstraintSet.END)
                                editor.connect(second.id, ConstraintSet.TOP, primaryButton.id, ConstraintSet.BOTTOM)
                                editor.connect(second.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                                editor.applyTo(binding.innerContainer)
                            }

                            val secondaryButtonLayoutHeight = resources.getDimensionPixelSize(R.dimen.solriTro_height)
                            val secondaryButtonLayoutMarginTop = resources.getDimensionPixelSize(R.dimen.margin_medium)
                            val secondaryButtonLayoutMarginBottom = resources.getDimensionPixelSize(R.dimen.margin_x_large)

                            (button.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                                height = secondaryButtonLayoutHeight
                                topMargin = secondaryButtonLayoutMarginTop
                                bottomMargin = secondaryButtonLayoutMarginBottom
                            }.let { params ->
                                button.layoutParams = params
                            }

                            button.setOnClickListener(ProductInfoClickListener(this, source, 1))
                        }
                    } else {
                        primaryButton.setText(R.string.renmeLix_button)
                        addOuterButton(source)
                    }
                }
                else -> Log.w(TAG, "No provisioning for $source flow.")
            }

            // Started only after all section views and buttons are in place, so the animator that
            // createAnimators ties to sectionsContainer plays over the filled container.
            introAnimator.start()
        } else {
            // The retry calls getProductInfo again, and its result comes back through this same
            // observer while it is still attached.
            showRetryBanner(this, R.string.bannerError_serviceUnavailable) {
                getProductInfo()
            }
        }

        LoaderHolder.loader.hide()
    }

    /**
     * Assigned in the success path before addOuterButton or arrangeButtons reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var primaryButton: GradientButton

    /**
     * Stays null unless the FENVIRIO two-button layout was built.
     */
    var secondaryButton: SolidButton? = null

    /**
     * Falls back to an empty id when the argument is missing; the result is cached after the first
     * read.
     */
    val productId: String by lazy { arguments?.getString("productId").orEmpty() }

    /**
     * Throws on first access if there are no arguments or no journey entry, because the cast is to
     * a non-null type.
     */
    val journey: Journey by lazy { requireArguments().get("journey") as Journey }

    /**
     * Read once when the fragment instance is constructed, so later remote config changes only
     * reach new instances.
     */
    private val fenvirioQuote = getRemoteFlag(MyRalreRixApplication.globals.remoteConfig, "albeRa_fenvirioQuote")

    /**
     * Observation is bound to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    override fun onFetchComplete() {
        viewModel.productInfo.observe(viewLifecycleOwner, productInfoObserver)
    }

    /**
     * Detaches the observer so that productInfo no longer updates this screen.
     */
    override fun onFetchFallback() {
        viewModel.productInfo.removeObserver(productInfoObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        removeBanner()
    }

    override fun onPause() {
        super.onPause()

        // Hides any banner while the fragment is not in the foreground.
        dismissBanner()
    }

    override fun onResume() {
        super.onResume()

        dismissBanner(false)

        // Example: coming back for product A when the view model holds a value last loaded for A
        // skips the request. A value loaded for B, or no value at all, makes getProductInfo run.
        fetchWithDefaults(this, ::getProductInfo, shouldFetch = {
            viewModel.productInfo.value == null || viewModel.lastProductId != productId
        })
    }

    /**
     * Binds the intro animation to sectionsContainer; the observer starts it once the content is
     * built.
     */
    override fun createAnimators() {
        animateViews(introAnimator, binding.sectionsContainer)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        trackCurrentScreen(this)

        productsViewModel.setToolbarVisible(true)

        // The toolbar title comes from the factory's productTitle and is empty when that argument
        // is absent.
        productsViewModel.toolbar.title = arguments?.getString("productTitle").orEmpty()

        productsViewModel.applyStyling(ThemeMode.LIGHT, true)

        productsViewModel.updateMenuVisibility(false, false)
    }

    /**
     * Used both by the fetch in onResume and by the retry banner.
     */
    internal fun getProductInfo() {
        viewModel.getProductInfo(productId)
    }

    /**
     * Puts the primary alone in outerContainer: wrap-content width, constrained to both parent
     * sides so it sits centred, pinned to the bottom. Its click handler gets index 0.
     */
    private fun addOuterButton(source: ProductSource?) {
        binding.outerContainer.addView(primaryButton)

        arrangeButtons(true)

        val margin = resources.getDimensionPixelSize(R.dimen.margin_medium)

        (primaryButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = resources.getDimensionPixelSize(R.dimen.solriTro_height)
            bottomMargin = margin
        }.let { params ->
            primaryButton.layoutParams = params
        }

        primaryButton.setOnClickListener(ProductInfoClickListener(this, source, 0))
    }

    /**
     * true constrains the primary to outerContainer's parent edges. false places it in
     * innerContainer between the margin views, directly under sectionsContainer. Only
     * primaryButton is constrained here, and it must already be a child of the chosen container.
     */
    private fun arrangeButtons(withMargins: Boolean) {
        when (withMargins) {
            true -> {
                binding.outerContainer.let { container ->
                    ConstraintSet().apply {
                        clone(container)
                        connect(primaryButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(primaryButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(primaryButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    }.also { editor ->
                        editor.applyTo(container)
                    }
                }
            }
            else -> {
                binding.innerContainer.let { container ->
                    ConstraintSet().apply {
                        clone(container)
                        connect(primaryButton.id, ConstraintSet.START, binding.buttonMarginLeft.id, ConstraintSet.START)
                        connect(primaryButton.id, ConstraintSet.END, binding.buttonMarginRight.id, ConstraintSet.END)
                        connect(primaryButton.id, ConstraintSet.TOP, binding.sectionsContainer.id, ConstraintSet.BOTTOM)
                    }.also { editor ->
                        editor.applyTo(container)
                    }
                }
            }
        }
    }

    /**
     * Logs a SELECT_CONTENT event for the product detail screen, with the source passed as the
     * flow parameter.
     */
    fun logRenmeLixInitiated(source: ProductSource?) {
        MyRalreRixApplication.globals.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
            param(FirebaseAnalytics.Param.CONTENT_TYPE, "renmeLix_initiated")
            param(FirebaseAnalytics.Param.ITEM_ID, "productDetail")
            putParam("flow", source)
        }
    }

    companion object {
        /**
         * Tag for the warnings logged for unknown item types and unhandled sources.
         */
        val TAG = ProductInfoFragment::class.simpleName

        /**
         * Builds the arguments bundle; the keys must match those read by journey, productId and
         * onViewCreated. journey defaults to SOLUTIONS_FOR_YOU.
         */
        fun factory(
            journey: Journey = Journey.SOLUTIONS_FOR_YOU,
            productTitle: String,
            productId: String
        ): Bundle = bundleOf(
            "journey" to journey,
            "productTitle" to productTitle,
            "productId" to productId
        )
    }
}
