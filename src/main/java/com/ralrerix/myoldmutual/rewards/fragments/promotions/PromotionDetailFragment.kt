/*
 * Builds a promotion's detail screen by turning the typed content components of a PromotionDetails
 * model into views stacked in one content container. onViewCreated sets up the toolbar and calls
 * fetchData with getPromotionDetails and a PromotionObservers group. That group binds detailsState
 * to the view model's promotion details and optInState to its loyalty number update. detailsState
 * either fills the screen or shows a retry banner, and optInState shows the result of a loyalty
 * number submission. Both write bannerId, which onDestroyView dismisses. onStart and onStop add
 * and remove the toolbar and back press handlers as a pair, and onPause pauses video players.
 */
package com.ralrerix.myoldmutual.rewards.fragments.promotions

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import instore.view.RewardsAccordionHeader
import com.ralrerix.myoldmutual.rewards.fragments.promotions.AccordionAdapter
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.buttons.GradientButton
import com.ralrerix.commonui.view.buttons.SolidButton
import com.ralrerix.commonui.view.snapscroll.HorizontalSnapScrollView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.accordion.AccordionView
import com.ralrerix.myoldmutual.databinding.FragmentRewardsPromotionDetailBinding
import com.ralrerix.myoldmutual.databinding.ListitemSimpleAccordionContentBinding
import com.ralrerix.myoldmutual.databinding.ViewLoyaltyNumberInputBinding
import com.ralrerix.myoldmutual.databinding.ViewRewardsImageContainerBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.BaseRewardsCustomerResponse
import com.ralrerix.myoldmutual.rewards.model.promotions.Accordion
import com.ralrerix.myoldmutual.rewards.model.promotions.CallToAction
import com.ralrerix.myoldmutual.rewards.model.promotions.ComponentType
import com.ralrerix.myoldmutual.rewards.model.promotions.HorizontalScroll
import com.ralrerix.myoldmutual.rewards.model.promotions.IconContainer
import com.ralrerix.myoldmutual.rewards.model.promotions.ImageContainer
import com.ralrerix.myoldmutual.rewards.model.promotions.InfoCard
import com.ralrerix.myoldmutual.rewards.model.promotions.LoyaltyNumberInputField
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionDetails
import com.ralrerix.myoldmutual.rewards.model.promotions.Text
import com.ralrerix.myoldmutual.rewards.model.promotions.TextStyleConfiguration
import com.ralrerix.myoldmutual.rewards.model.promotions.TwoColumnTable
import com.ralrerix.myoldmutual.rewards.model.promotions.Video
import app.feedback.SmartBindingGroup as LifecycleObservers
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import com.ralrerix.myoldmutual.rewards.fragments.promotions.isGradientStyle
import com.ralrerix.myoldmutual.rewards.fragments.promotions.toBodyText
import com.ralrerix.myoldmutual.rewards.fragments.promotions.toSpannedText
import com.ralrerix.myoldmutual.rewards.fragments.promotions.toStyledMessage
import com.ralrerix.myoldmutual.rewards.fragments.promotions.actionListenerKey
import com.ralrerix.myoldmutual.rewards.fragments.promotions.applyMargins
import com.ralrerix.myoldmutual.rewards.fragments.promotions.backPressDispatcher
import app.fragment.ext.dismissBanner
import com.ralrerix.myoldmutual.rewards.fragments.promotions.toolbarController
import app.rewards.imageCardHeight as calculateItemSize
import app.ui.loadImage
import app.animation.StaggeredIntroFragment
import kotlin.reflect.KFunction
import app.rewards.listeners.RefreshPromotionsOnResultAction as BackPressHandler
import app.rewards.listeners.SubmitLoyaltyNumberAction as LoyaltyNumberSubmitHandler
import com.ralrerix.myoldmutual.rewards.fragments.promotions.NavigationClickHandler
import app.rewards.listeners.OpenRewardsAction as ToolbarActionHandler
import app.rewards.listeners.OpenVideoAction as VideoEventHandler
import app.livedata.needsRefresh
import loading.LoaderHolder as LoaderManager
import app.solritro.SolriTro
import onboarding.OnboardingProgressViewModel
import app.dialogs.ClickDispatcher as OptInClickListener
import rewards.promotions.video.IconContainerView
import rewards.promotions.video.InfoCardView
import rewards.promotions.video.LoyaltyNumberInputView
import rewards.promotions.video.TwoColumnTableView
import rewards.promotions.video.VideoPlayerView
import app.result.ResourceObserver
import com.ralrerix.myoldmutual.rewards.fragments.promotions.prepareForStart
import widgets.tablebanner.TableWithBannerView
import app.ui2.ScreenMetrics
import com.ralrerix.myoldmutual.rewards.fragments.promotions.applySystemBarInsets
import app.interop.bindTo
import app.rewards.promotions.PromotionViewModel
import app.listeners.DispatchingClickListener as CallToActionClickListener
import com.ralrerix.myoldmutual.rewards.fragments.promotions.Margins
import com.ralrerix.myoldmutual.rewards.fragments.promotions.dimensionPixels
import com.ralrerix.myoldmutual.rewards.fragments.promotions.showErrorBanner
import com.ralrerix.myoldmutual.rewards.fragments.promotions.showErrorMessage
import app.rewards.promotions.fetchPromotionDetails

/**
 * Shows one promotion chosen elsewhere and read from the activity-scoped view model, so another
 * screen must set selectedPromotion before this one loads.
 */
class PromotionDetailFragment
    : StaggeredIntroFragment(R.layout.fragment_rewards_promotion_detail), DataFetcher, ScreenTrackable, MessageHost {

    // Builds argument bundles for this fragment; the "hasOptIn" key written here must match the
    // key hasOptIn reads.
    companion object ArgsFactory {
        /**
         * Used as the log tag when a component cannot be rendered; simpleName is nullable, so the
         * tag may be null.
         */
        @JvmField
        val TAG: String? = PromotionDetailFragment::class.simpleName

        /** This factory as a static field, as the Java click dispatcher reads it. */
        @JvmField
        val companion: ArgsFactory = this

        fun createArguments(hasOptIn: Boolean): Bundle = bundleOf("hasOptIn" to hasOptIn)

        /** [createArguments] under the name the promotions list dispatcher calls. */
        fun buildArguments(hasOptIn: Boolean): Bundle = createArguments(hasOptIn)
    }

    // Id of the banner or message shown now, written by both observers and passed to fetchData and
    // dismissBanner; it is reset to null after details load successfully.
    var bannerId: Int? = null

    // Must be assigned before optInState receives an error, because reading an unassigned lateinit
    // property throws UninitializedPropertyAccessException.
    lateinit var submittedLoyaltyNumberInputViewBinding: ViewLoyaltyNumberInputBinding

    // The bind function is found by reflection among the binding class's members while the
    // fragment is being constructed, so a missing function fails construction with
    // NoSuchMethodException.
    private val binding: FragmentRewardsPromotionDetailBinding by FragmentViewBindingDelegate<FragmentRewardsPromotionDetailBinding>(
        FragmentRewardsPromotionDetailBinding::class.members.find { it.name == "bind" } as? KFunction<FragmentRewardsPromotionDetailBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    val progressViewModel: OnboardingProgressViewModel by activityViewModels()

    override val screenName = "rewardsPromotions_details"

    override val pauseState = MessageHost.MessageState()

    // Missing arguments and a missing key both give false, so the opt-in button stays hidden
    // unless the flag was passed as true.
    private val hasOptIn: Boolean by lazy {
        arguments?.getBoolean("hasOptIn") ?: false
    }

    // Read once from an integer resource; it sets the cell size of multi-image containers and the
    // child count that spacers fill up to.
    private val maxItemsPerRow: Int by lazy {
        resources.getInteger(R.integer.defaultMaxItems_rewards_promotionsRow)
    }

    // Activity-scoped, so the selected promotion and fetched results are shared with other
    // fragments of the same activity.
    val viewModel: PromotionViewModel by activityViewModels()

    // The loader is hidden on success and on error alike; on success any previous message is
    // dismissed before the views are built.
    private val detailsState = ResourceObserver<PromotionDetails> { model ->
        if (!model.isError) {
            dismissMessage()
            bannerId = null
            populateViews(model.requireData())
        } else {
            // The retry action holds this fragment so it can request the details again.
            bannerId = showErrorBanner(R.string.bannerError_serviceUnavailable, PromotionDetailsRetryAction(this))
        }
        LoaderManager.loader.hide()
    }

    // Hides the loader first, then shows the server's finalMessage, or a default string when that
    // message is missing, blank or cannot be formatted.
    private val optInState = ResourceObserver<BaseRewardsCustomerResponse> { model ->
        LoaderManager.loader.hide()
        val message = model.data?.finalMessage
        // Keeps the id of the message just shown so onDestroyView can dismiss it.
        bannerId = if (model.isError) {
            val fallback = resources.getString(R.string.rewards_defaultError_loyaltyNumberUpdate)
            val text = messageOrDefault(message, fallback)
            // Ends the submit button's loading state only on error.
            submittedLoyaltyNumberInputViewBinding.submitButton.stopLoading()
            showErrorMessage(text, null)
        } else {
            val fallback = resources.getString(R.string.rewards_defaultSuccess_loyaltyNumberUpdate)
            val text = messageOrDefault(message, fallback)
            showSuccessMessage(text, null)
        }
    }

    // Returns the styled form of the message when it is non-blank and toStyledMessage returns
    // non-null; a null, empty or whitespace-only message such as "  " yields the default.
    private fun messageOrDefault(message: String?, default: CharSequence): CharSequence {
        if (!message.isNullOrBlank()) {
            val formatted = message.toStyledMessage(requireContext(), "ms-b")
            if (formatted != null) {
                return formatted
            }
        }
        return default
    }

    // Does nothing when no promotion is selected; otherwise it fetches by the selected promotion's
    // offerCode inside the view model's launch.
    fun getPromotionDetails() {
        val promotion = viewModel.selectedPromotion ?: return
        viewModel.launch { viewModel.fetchPromotionDetails(promotion.offerCode) }
    }

    // Animates the whole content container; populateViews starts the animator only after all child
    // views have been added.
    override fun createAnimators() {
        animateViews(introAnimator, binding.contentContainer)
    }

    // Adds one view per content item, in list order, to the content container; an item whose
    // branch returns null is skipped, and every added view gets the same margins.
    private fun populateViews(source: PromotionDetails) {
        val context = requireContext()
        // The first value uses margin_x_large; the other three pass -1 to dimensionPixels.
        val margins = Margins(
            dimensionPixels(context, R.dimen.margin_x_large),
            dimensionPixels(context, -1),
            dimensionPixels(context, -1),
            dimensionPixels(context, -1)
        )
        for (content in source.content) {
            // Components are matched by the ordinal of their type.
            val view: View? = when (content.componentType.ordinal) {
                // Each branch casts with as?, so an item whose class does not match its ordinal
                // yields null and is skipped; reordering ComponentType would route items to the
                // wrong branch.
                0 -> createInfoCardView(content as? InfoCard)
                1 -> createTwoColumnTableView(content as? TwoColumnTable)
                2 -> (content as? IconContainer)?.let { container ->
                    IconContainerView(requireContext()).apply { set(container) }
                }
                // The heading is added only when present and uses the medium font; the body is
                // always added, padded by margin_medium above it.
                3 -> (content as? Text)?.let { textContent ->
                    LinearLayout(requireContext()).apply {
                        orientation = LinearLayout.VERTICAL
                        val heading = textContent.heading
                        if (heading != null) {
                            addView(TextView(requireContext()).apply {
                                setText(heading.toSpannedText(requireContext()))
                                typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
                                // COMPLEX_UNIT_PX is used because getDimension already returns
                                // pixels; passing those pixels as sp would scale them a second
                                // time.
                                setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    resources.getDimension(R.dimen.rewards_landingCard_headingTextSize)
                                )
                                // The extra spacing is added to each line, and the multiplier of
                                // 1.0 leaves the base line height unchanged.
                                setLineSpacing(resources.getDimension(R.dimen.text_lineSpacingExtra), 1.0f)
                            })
                        }
                        addView(TextView(requireContext()).apply {
                            setText(textContent.body.toBodyText(requireContext()))
                            setPadding(0, resources.getDimensionPixelSize(R.dimen.margin_medium), 0, 0)
                            setLineSpacing(resources.getDimension(R.dimen.text_lineSpacingExtra), 1.0f)
                        })
                    }
                }
                // Builds one header and one content view per item. With three items, only index 2
                // gets setLast(true) and a visible divider.
                4 -> (content as? Accordion)?.let { accordion ->
                    val items = ArrayList<AccordionAdapter.Item>()
                    accordion.items.forEachIndexed { index, item ->
                        val header = RewardsAccordionHeader(requireContext())
                        header.setTitle(item.title)
                        header.setLast(index == accordion.items.size - 1)
                        val contentView = ListitemSimpleAccordionContentBinding.inflate(layoutInflater).apply {
                            contentText.text = item.content.toBodyText(requireContext())
                            divider.isVisible = index == accordion.items.size - 1
                        }.root
                        // The key is the content value, so two items with equal content text get
                        // equal keys.
                        items.add(AccordionAdapter.Item(header = header, content = contentView, key = item.content))
                    }
                    AccordionView<Any>(requireContext(), null).apply { setItems(items) }
                }
                // The style picks a gradient or a solid button. Either way the button spans the
                // full width at the solriTro_height resource height.
                5 -> (content as? CallToAction)?.let { action ->
                    val button: SolriTro = if (action.style.isGradientStyle()) {
                        GradientButton(requireContext())
                    } else {
                        SolidButton(requireContext())
                    }
                    val height = button.resources.getDimensionPixelSize(R.dimen.solriTro_height)
                    button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    button.setText(action.text)
                    // The click is handled by a dispatcher that receives this fragment and the
                    // action model.
                    button.setOnClickListener(CallToActionClickListener(this, action))
                    button
                }
                // The field's regex pattern and a submit handler bound to this field are given to
                // the input view, which is pre-filled with the field's label and current number.
                6 -> (content as? LoyaltyNumberInputField)?.let { field ->
                    LoyaltyNumberInputView(
                        requireContext(), field.regexValidationPattern, LoyaltyNumberSubmitHandler(this, field)
                    ).apply {
                        setInputLabel(field.inputLabel)
                        setLoyaltyNumber(field.loyaltyNumber)
                    }
                }
                // The handler receives this fragment and the video model; onPause pauses these
                // players because they are direct children of the content container.
                7 -> (content as? Video)?.let { video ->
                    VideoPlayerView(requireContext()).apply {
                        bind(video, VideoEventHandler(this@PromotionDetailFragment, video))
                    }
                }
                // A single image fills the width and keeps its aspect ratio. Several images are
                // laid out by the container's flow helper in fixed-size cells that stretch each
                // image.
                8 -> (content as? ImageContainer)?.let { container ->
                    val margin = resources.getDimensionPixelSize(R.dimen.margin_medium)
                    if (container.images.size == 1) {
                        createImageView(
                            container.images.first(),
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ),
                            true
                        )
                    } else {
                        // The returned layout params are used unchanged for every image and spacer
                        // cell in this container.
                        val itemSize = calculateItemSize(
                            margin,
                            resources.getDimensionPixelSize(R.dimen.rewards_promotions_imageContainerGap),
                            2.0,
                            maxItemsPerRow,
                            0
                        )
                        val referencedIds = ArrayList<Int>()
                        val imageBinding = ViewRewardsImageContainerBinding.inflate(layoutInflater)
                        // Each view is inserted at child index 0, so the order of the views as
                        // children is reversed; their order on screen comes from referencedIds,
                        // which follows the list order.
                        for (url in container.images) {
                            val imageView = createImageView(url, null, false)
                            imageView?.id = View.generateViewId()
                            imageBinding.root.addView(imageView, 0, itemSize)
                            if (imageView != null) {
                                referencedIds.add(imageView.id)
                            }
                        }
                        // Invisible spacers keep a partly filled row aligned to the full row width.
                        while (imageBinding.root.childCount < maxItemsPerRow) {
                            val spacer = View(requireContext())
                            spacer.visibility = View.INVISIBLE
                            spacer.id = View.generateViewId()
                            imageBinding.root.addView(spacer, 0, itemSize)
                            referencedIds.add(spacer.id)
                        }
                        // The flow places its views in referencedIds order, which is the images in
                        // list order followed by the spacers.
                        imageBinding.flow.referencedIds = referencedIds.toIntArray()
                        imageBinding.root
                    }
                }
                // Only info cards and two-column tables are rendered inside a horizontal scroll;
                // any other child type is logged and left out.
                9 -> {
                    val scroll = content as? HorizontalScroll
                    if (scroll == null) {
                        null
                    } else {
                        val itemSpacing = resources.getDimensionPixelSize(R.dimen.margin_small)
                        val sideMargin = resources.getDimensionPixelSize(R.dimen.margin_medium)
                        // A table is narrower than the screen by two side margins and one gap:
                        // with a 1080 px screen, 32 px margins and a 16 px gap, it is 1080 − (64 +
                        // 16) = 1000 px.
                        val tableWidth = ScreenMetrics.screenWidth - (sideMargin * 2 + itemSpacing)
                        HorizontalSnapScrollView(requireContext(), null).apply {
                            // With clipping off, children and their margins can draw past the
                            // scroll view's padding and bounds.
                            clipChildren = false
                            clipToPadding = false
                            overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                            setBackgroundColor(Color.TRANSPARENT)
                            scroll.items.forEachIndexed { index, item ->
                                val itemView: View? = when (item.componentType.ordinal) {
                                    0 -> createInfoCardView(item as? InfoCard)
                                    1 -> createTwoColumnTableView(item as? TwoColumnTable)
                                    else -> {
                                        Log.w(TAG, "${item.componentType} is not supported in ${scroll.componentType}")
                                        null
                                    }
                                }
                                if (itemView != null) {
                                    addView(itemView)
                                    if (item.componentType == ComponentType.TWO_COLUMN_TABLE) {
                                        // The cast assumes the scroll view gives added children
                                        // LinearLayout params; any other params type would throw
                                        // ClassCastException here.
                                        val params = itemView.layoutParams as LinearLayout.LayoutParams
                                        params.width = tableWidth
                                        itemView.layoutParams = params
                                    }
                                    // Every item except the last gets a right margin of
                                    // itemSpacing, so a gap appears only between items.
                                    if (index != scroll.items.lastIndex) {
                                        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                                        params.rightMargin = itemSpacing
                                        itemView.layoutParams = params
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    // An unknown component type is logged and produces no view, so the rest of the
                    // content still renders.
                    Log.w(TAG, "${content.componentType} has not been implemented")
                    null
                }
            }
            if (view != null) {
                binding.contentContainer.addView(view)
                // A view with no layout params gets full-width, wrap-height params. The margins
                // are applied after addView, and the params are assigned back so the new margins
                // take effect.
                val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                applyMargins(layoutParams, margins)
                view.layoutParams = layoutParams
            }
        }
        // The button is only made visible here; when the flag is false, its visibility from the
        // layout is left as it is.
        if (hasOptIn) {
            binding.optInButton.isVisible = true
            binding.optInButton.setOnClickListener(OptInClickListener(this))
        }
        // Starts only after every view is added, so the animators set up in createAnimators find
        // the new children.
        introAnimator.start()
    }

    // Returns null for a null URL. A failed load shows the placeholder. With adjustBounds the
    // image keeps its aspect ratio; otherwise FIT_XY stretches it to its cell.
    fun createImageView(url: String?, params: LinearLayout.LayoutParams?, adjustBounds: Boolean): ImageView? {
        val placeholder = ContextCompat.getDrawable(requireContext(), R.drawable.img_thumbnail_placeholder)
        if (url == null) {
            return null
        }
        return ImageView(requireContext()).apply {
            if (params != null) {
                layoutParams = params
            }
            loadImage(url, placeholder, onError = { setImageDrawable(placeholder) })
            if (adjustBounds) {
                adjustViewBounds = true
            } else {
                scaleType = ImageView.ScaleType.FIT_XY
            }
        }
    }

    // Returns null for a null card. Colours are hex-style strings read through Color.parseColor,
    // which throws IllegalArgumentException on a string it cannot parse; a missing style passes
    // null colours.
    fun createInfoCardView(card: InfoCard?): View? {
        if (card == null) {
            return null
        }
        return InfoCardView(requireContext()).apply {
            setTitleText(card.title)
            setDescriptionText(card.description.toSpannedText(context))
            setCardSize(card.cardSize)
            setBackgroundColours(
                card.textStyle?.backgroundColour?.primary?.let { Color.parseColor(it) },
                card.textStyle?.backgroundColour?.secondary?.let { Color.parseColor(it) }
            )
            setTextColour(card.textStyle?.textColour?.primary?.let { Color.parseColor(it) })
        }
    }

    // A table with null or empty bannerText gets the plain table view. Otherwise it gets a banner
    // table built from styled heading, banner and row texts with optional icon URLs.
    fun createTwoColumnTableView(table: TwoColumnTable?): View? {
        if (table == null) {
            return null
        }
        if (table.bannerText.isNullOrEmpty()) {
            return TwoColumnTableView(requireContext()).apply { set(table) }
        }
        val tableView = TableWithBannerView(requireContext())
        tableView.setPlaceholder(requireContext().getDrawable(R.drawable.ic_placeholder_image))
        tableView.setIconSize(tableView.resources.getDimensionPixelSize(R.dimen.rewards_button_arrowIcon_width))
        val title = table.heading.toSpannedText(requireContext())
        // The title and subtitle styles both come from headerStyle; only the title gets the medium
        // font, and no header style means no style for either.
        val titleStyle = table.headerStyle?.let {
            toTextStyle(it, ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium))
        }
        val subtitle = table.subheading
        val subtitleStyle = table.headerStyle?.let { toTextStyle(it, null) }
        val banner = table.bannerText.toSpannedText(requireContext())
        val bannerStyle = table.bannerStyle?.let {
            toTextStyle(it, ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium))
        }
        val rows = table.rows.map { row ->
            TableWithBannerView.TableRow2(
                row.isHeading,
                TableWithBannerView.TableCell(row.leftText.toSpannedText(requireContext()), imageUrl = row.leftIconUrl),
                TableWithBannerView.TableCell(row.rightText.toSpannedText(requireContext()), imageUrl = row.rightIconUrl)
            )
        }
        val divider = requireContext().getDrawable(R.drawable.bg_divider_horizontal_periwinkle_light)
        tableView.bindContent(
            TableWithBannerView.TableContent(title, titleStyle, subtitle, subtitleStyle, banner, bannerStyle, rows, divider),
            0.7f,
            0.3f
        )
        return tableView
    }

    // The background falls back to white when no primary colour is given. The secondary colour,
    // which may be null, is passed as the gradient end. A missing text colour stays null.
    fun toTextStyle(configuration: TextStyleConfiguration, typeface: Typeface?): TableWithBannerView.CellStyle {
        val backgroundColour = configuration.backgroundColour?.primary?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(requireContext(), R.color.white)
        val gradientEnd = configuration.backgroundColour?.secondary?.let { Color.parseColor(it) }
        val background = TableWithBannerView.BackgroundFill(backgroundColour, gradientEnd)
        val textColour = configuration.textColour?.primary?.let { Color.parseColor(it) }
        return TableWithBannerView.CellStyle(background, textColour, typeface)
    }

    // The details are cleared only when the fragment itself is destroyed, not when just its view
    // is, so a recreated view can reuse loaded details.
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clear(viewModel.promotionDetails)
    }

    // Dismisses the banner tracked in bannerId and resets the loyalty number update state along
    // with the view.
    override fun onDestroyView() {
        super.onDestroyView()
        dismissBanner(bannerId)
        viewModel.reset(viewModel.loyaltyNumberUpdate)
    }

    // Only direct children of the content container are checked, which is where populateViews adds
    // video players.
    override fun onPause() {
        super.onPause()
        binding.contentContainer.children
            .filterIsInstance<VideoPlayerView>()
            .forEach { it.player.pause() }
    }

    // Registers the toolbar action handler and the back press handler on each start; onStop undoes
    // both.
    override fun onStart() {
        super.onStart()
        prepareForStart()
        toolbarController().addActionListener(ToolbarActionHandler(this))
        backPressDispatcher().register(this, onBackPressed = BackPressHandler(this))
    }

    override fun onStop() {
        super.onStop()
        toolbarController().removeActionListener(actionListenerKey())
        val dispatcher = backPressDispatcher()
        val owner = dispatcher.owner
        // Clears the back press dispatcher only when no owner is recorded or this fragment is the
        // owner, so a handler registered by another screen is kept.
        if (owner == null || owner == this) {
            dispatcher.clear()
        }
    }

    // Sets up a light toolbar with a back button and the selected promotion's title, then fetches
    // details only when the promotion details data reports that it needs a refresh.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(this)
        toolbarController().setTheme(ThemeMode.LIGHT, true)
        toolbarController().setBackVisible(true)
        toolbarController().setVisible(true, true)
        toolbarController().setTitle(viewModel.selectedPromotion?.title)
        toolbarController().onNavigationClick = NavigationClickHandler(this)
        binding.layoutRoot.applySystemBarInsets()
        fetchData(
            ::getPromotionDetails,
            bannerId = bannerId,
            observers = PromotionObservers(),
            shouldFetch = { viewModel.promotionDetails.needsRefresh() }
        )
    }

    // Built in onViewCreated because reading viewLifecycleOwner before the view exists throws
    // IllegalStateException. Both observers are tied to the view's lifecycle, not the fragment's.
    inner class PromotionObservers : LifecycleObservers(
        viewLifecycleOwner,
        detailsState.bindTo(viewModel.promotionDetails),
        optInState.bindTo(viewModel.loyaltyNumberUpdate)
    )
}
