/*
 * Builds a flat, elevated card around one of three content views: a product contract, a goal or an
 * investment account. Each constructor creates the content view, sets the card's click handling
 * and product icon, then calls applyContentStyle. That method adds the content into the card's
 * constraint layout, colours its text from the wide drilldown card style, and constrains it
 * between the icon container and the arrow. setRefreshing and setRefreshError later swap the
 * animated icon and turn the accent line black. Called with false, both leave the card unchanged.
 */
package app.ui.cards

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewMomWideDrilldownCardBinding
import com.ralrerix.myoldmutual.goals.model.GoalDetails
import com.ralrerix.myoldmutual.goals.model.NoGoalsType
import com.ralrerix.myoldmutual.home.model.ContractCard
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.model.ProductCategory.FINANCIAL_ADVICE as BROKER
import com.ralrerix.myoldmutual.home.model.ProductCategory.SAVE_AND_INVEST as INVEST
import com.ralrerix.myoldmutual.home.model.ProductCategory.INSURE as LIFE
import com.ralrerix.myoldmutual.home.model.ProductCategory.BORROW as MORTGAGE
import com.ralrerix.myoldmutual.home.model.ProductCategory.BANK as PA
import com.ralrerix.myoldmutual.rewards.model.spend.invest.InvestmentAccount
import app.dialogs.ClickDispatcher
import app.home.ui.SolutionsClickListener
import app.ui.loadImage
import app.ui.applyTint as tint
import com.ralrerix.myoldmutual.R.styleable as StyleableAttrs
import app.common.orFalse
import com.ralrerix.commonui.delegates.viewBinding
import app.interop.getColorCompat
import vouchers.ActionClickListener

/**
 * A generic view for each drilldown card type.
 */
class DrilldownCardView : MaterialCardView {

    private val binding by viewBinding(ViewMomWideDrilldownCardBinding::class)

    /**
     * Set only by the contract constructor, so it stays null for goal and investment cards.
     */
    var contract: ContractCard? = null
        private set

    constructor(context: Context,
                contract: ContractCard,
                solutionType: ProductCategory
    ) : super(context, null) {
        this.contract = contract

        isClickable = true
        isFocusable = true
        // Zero radius gives square corners, and elevation comes from the shared card dimension.
        // The other two constructors repeat these four settings.
        radius = 0f
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)

        val contentView = ProductInfoCard(context, contract, solutionType)

        val arrow = binding.contractCardArrow

        // Dispatch uses the content view's contract type. Each handled category gets a
        // SolutionsClickListener with its own integer. Mortgages from an external provider, and
        // any other category, hide the arrow and make the card non-interactive.
        when (contentView.contractType) {
            PA -> {
                setOnClickListener(
                    SolutionsClickListener(
                        contentView,
                        PA,
                        1
                    )
                )
            }
            BROKER -> {
                setOnClickListener(
                    SolutionsClickListener(
                        contentView,
                        BROKER,
                        2
                    )
                )
            }
            INVEST -> {
                setOnClickListener(
                    SolutionsClickListener(
                        contentView,
                        INVEST,
                        3
                    )
                )
            }
            MORTGAGE -> {
                // A missing contract on the content view counts as not external, so the card stays
                // clickable.
                if (!contentView.contract?.isExternalProvider.orFalse()) {
                    setOnClickListener(
                        SolutionsClickListener(
                            contentView,
                            MORTGAGE,
                            4
                        )
                    )
                } else {
                    arrow.visibility = View.GONE
                    isClickable = false
                    isFocusable = false
                }
            }

            LIFE -> {
                setOnClickListener(
                    SolutionsClickListener(
                        contentView,
                        LIFE,
                        5
                    )
                )
            }
            else -> {
                // Unhandled categories are logged with the content card's tag rather than failing.
                Log.e(
                    ProductInfoCard.TAG,
                    "Solution ${contentView.contractType} could not be handled."
                )
                arrow.visibility = View.GONE
                isClickable = false
                isFocusable = false
            }
        }

        // External providers get the placeholder drawable. Otherwise the category supplies its own
        // icon.
        val icon = if (contract.isExternalProvider)
                    ContextCompat.getDrawable(context, R.drawable.ic_provider_placeholder)
                else
                    solutionType.loadIcon(context)

        // With an image URL, the chosen icon serves as the placeholder while the image loads. With
        // no URL, the icon is set directly.
        contract.imageUrl?.let { loadProductIcon(it, icon) }
                ?: setIcon(icon)
        // Icons are tinted only for non-external products, so external provider images keep their
        // own colours.
        applyContentStyle(contentView, !contract.isExternalProvider)
    }

    constructor(
            context: Context,
            goalDetails: GoalDetails,
            bucket: NoGoalsType
    ) : super(context, null) {
        isClickable = true
        isFocusable = true
        radius = 0f
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)

        val contentView = GoalDrilldownCard(context, goalDetails)

        // Goals without a drilldown action get no click listener, even though the card is still
        // marked clickable.
        contentView.drilldown?.let { action ->
            setOnClickListener(ActionClickListener(contentView, action))
        }

        // The icon comes from the bucket's drawable resource.
        setIcon(
                AppCompatResources.getDrawable(
                    context,
                    bucket
                        .iconRes
                )
        )

        applyContentStyle(contentView, tintIcon = true)
    }

    constructor(
            context: Context,
            account: InvestmentAccount
    ) : super(context, null) {
        isClickable = true
        isFocusable = true
        radius = 0f
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)

        val contentView = InvestmentAccountInfoView(context, account)
        // Clicks are handed to ClickDispatcher together with the account content view.
        setOnClickListener(ClickDispatcher(contentView))

        // No placeholder is passed, so the icon stays empty until the image loads.
        loadProductIcon(account.imageUrl)

        applyContentStyle(contentView, true)
    }

    /**
     * Reads back 0 when the accent line's background is not a plain ColorDrawable, for example
     * before any colour is set.
     */
    var accentLineColour: Int
        get() = (binding.accentLine.background as? ColorDrawable)?.color ?: 0
        set(@ColorInt value) {
            binding.accentLine.setBackgroundColor(value)
        }

    fun applyContentStyle(
            textContentView: View,
            tintIcon: Boolean
    ) {
        // Only CardTextViews content is added and styled. Any other view is ignored, which leaves
        // the card without content.
        if (textContentView !is CardTextViews)
            return

        // Width 0 lets the constraints from setupConstraints size the text block between the icon
        // and the arrow. The view must be added before the constraint set clones the layout.
        binding
            .cardRootLayout
            .addView(
                textContentView,
                FrameLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

        with(textContentView) {
            val primaryTextViews = primaryTextViews
            val secondaryTextViews = secondaryTextViews
            val accentTextViews = accentTextViews

            (context.obtainStyledAttributes(
                null,
                StyleableAttrs.OmWideDrilldownCard,
                R.attr.omWideDrilldownCardStyle,
                    -1
            )).apply {
                // Values come from the theme's omWideDrilldownCardStyle with no XML attributes.
                // Each colour is read by index from the styleable array, and all share one
                // fallback value when the theme omits them.
                val background = getColor(
                        0,
                        -0xff01
                )

                val titleColour = getColor(
                        4,
                        -0xff01
                )

                val detailsColour = getColor(
                        5,
                        -0xff01
                )

                val ctaColour = getColor(
                        1,
                        -0xff01
                )

                // Tints are colour state lists. The icon tint is applied only when tintIcon is
                // true.
                val arrowTint = getColorStateList(
                        2
                )

                val iconTint = getColorStateList(
                        3
                )

                binding.cardRootLayout.setBackgroundColor(background)

                binding.contractCardArrow.tint(arrowTint)

                if (tintIcon) {
                    binding.productIcon.tint(iconTint)
                }

                // Each of the content view's three text groups gets its own colour: title, details
                // and call to action.
                primaryTextViews.forEach {
                    it.setTextColor(titleColour)
                }

                secondaryTextViews.forEach {
                    it.setTextColor(detailsColour)
                }

                accentTextViews.forEach {
                    it.setTextColor(ctaColour)
                }

                // The typed array is recycled once all values are read, as Android requires.
                recycle()
            }

            setupConstraints(textContentView)
        }
    }

    /**
     * Clones the current layout so existing constraints on the icon and arrow are kept, then pins
     * the text view by its rootLayoutId. Top and bottom attach to the card root, start to the icon
     * container's end with the medium margin, and end to the arrow's start. The id must match the
     * content view's real id for these constraints to take effect.
     */
    private fun setupConstraints(cardTextsView: CardTextViews) {
        ConstraintSet().apply {
            clone(binding.cardRootLayout)
            val innerMargin = resources.getDimensionPixelOffset(R.dimen.margin_medium)

            val textViewId = cardTextsView.rootLayoutId

            connect(
                textViewId,
                ConstraintSet.TOP,
                R.id.cardRootLayout,
                ConstraintSet.TOP,
                0
            )

            connect(
                textViewId,
                ConstraintSet.BOTTOM,
                R.id.cardRootLayout,
                ConstraintSet.BOTTOM,
                0
            )

            connect(
                textViewId,
                ConstraintSet.START,
                R.id.productIconContainer,
                ConstraintSet.END,
                innerMargin
            )

            connect(
                textViewId,
                ConstraintSet.END,
                R.id.contractCardArrow,
                ConstraintSet.START,
                0
            )

            applyTo(binding.cardRootLayout)
        }
    }

    private fun setIcon(
        icon: Drawable?
    ) {
        binding.productIcon.setImageDrawable(icon)
    }

    fun setRefreshing(
            refreshing: Boolean
    ) {
        if (refreshing) {
            binding.animatedIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_budgeting_refresh_background)
            )

            // Rotates from 360 to 0 degrees about the icon's centre, so it turns
            // counter-clockwise.
            val animation = RotateAnimation(
                360f,
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )

            with(animation) {
                // Repeats forever at one linear turn every 1900 ms.
                repeatCount = Animation.INFINITE
                duration = 1900
                interpolator = LinearInterpolator()
                animation.start()
            }

            with(binding.animatedIcon){
                this.setAnimation(animation)
            }

            // The refreshing and error states both turn the accent line black.
            binding.accentLine.setBackgroundColor(
                    context.getColorCompat(R.color.black)
            )
        }
    }

    /**
     * Only true has an effect, swapping the animated icon for the error drawable.
     */
    fun setRefreshError(
            refreshError: Boolean
    ) {
        if (refreshError) {
            binding.animatedIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_error_onyx)
            )

            binding.accentLine.setBackgroundColor(
                    context.getColorCompat(R.color.black)
            )
        }
    }

    /**
     * Loads a product image on to the contract card.
     */
    fun loadProductIcon(
            imageUrl: String?,
            placeholder: Drawable? = null
    ) {
        // Loading is delegated to the loadImage extension, with the optional placeholder passed
        // through.
        binding.productIcon.loadImage(imageUrl, placeholder)
    }

}
