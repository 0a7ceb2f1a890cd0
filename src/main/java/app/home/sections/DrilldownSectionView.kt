/*
 * Builds a vertical product-drilldown section: an optional heading above a card container that the
 * add methods fill in the order they are called. Most add methods turn model data into
 * ExpandableCardView cards, either directly or through ViewFactory and bindItems, and addOfferCard
 * adds a UbiProductCard instead. Table-style cards go through createSimpleSectionCard and then
 * createSectionCard. These map each detail to a TableRowView row with a mapper object and wire an
 * optional button. Button clicks navigate with the view's NavController, and bank-detail edits
 * also log a Firebase analytics event.
 */
package app.home.sections

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.ralrerix.commonui.view.ViewFactory

import com.ralrerix.commonui.delegates.binding
import app.listeners.CardMargins
import app.listeners.DimensionConverter

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewDrilldownSectionBinding
import com.ralrerix.myoldmutual.home.fragments.FundsInfoFragment
import com.ralrerix.myoldmutual.home.model.BankDetailsTableCard
import com.ralrerix.myoldmutual.home.model.Card
import com.ralrerix.myoldmutual.home.model.Fund
import com.ralrerix.myoldmutual.home.model.OfferCard
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.model.ProductDetailTab
import com.ralrerix.myoldmutual.home.model.ProductSection
import com.ralrerix.myoldmutual.home.model.TableCard
import com.ralrerix.myoldmutual.home.model.TableDetail
import com.ralrerix.myoldmutual.home.views.ExpandableCardView
import com.ralrerix.myoldmutual.home.views.TableRowView
import com.ralrerix.myoldmutual.home.views.TableRowView.RowData
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView
import com.ralrerix.myoldmutual.profile.fragments.UpdateBankDetailsFragment

import app.fragment.ext.getRemoteFlag
import app.fragment.ext.navigateWithDefaultOptions
import app.ui.cards2.UbiProductCard as UbiProductCardView
import app.ui.setPaddingDimens
import app.text.toTitleCase
import app.textbinding.bindTextView
import androidx.navigation.findNavController

/**
 * The suppression covers lint's check for the standard view constructors, which this class does
 * not declare.
 */
@SuppressLint("ViewConstructor")
class DrilldownSectionView : LinearLayoutCompat {

    private val binding: ViewDrilldownSectionBinding by binding(ViewDrilldownSectionBinding::class)

    /**
     * Setting heading writes the productHeading text view, and HeadingVisibilityUpdater, passed to
     * the delegate, shows or hides that view from hasHeading.
     */
    var heading by bindTextView(R.id.productHeading, HeadingVisibilityUpdater(this))

    /**
     * Built once on first use and shared by every bindItems call, so all bound cards get the same
     * margin_medium start and end margins.
     */
    private val medialCardMargins by lazy {
        DimensionConverter(
            top = -1,
            bottom = -1,
            start = R.dimen.margin_medium,
            end = R.dimen.margin_medium
        )
    }

    /**
     * True only when the heading text has at least one non-whitespace character, so null, empty
     * and blank headings all count as absent.
     */
    val hasHeading: Boolean
        get() = !binding.productHeading.text.isNullOrBlank()

    @JvmOverloads
    constructor(context: Context, heading: String? = null) : super(context, null) {
        // Lets child cards draw outside this layout's bounds instead of being clipped at its
        // edges.
        clipChildren = false
        orientation = VERTICAL

        // Assigned after orientation is set, so a null heading leaves hasHeading false from the
        // start.
        this.heading = heading
    }

    fun addBankDetailsCard(
        card: BankDetailsTableCard,
        solutionType: ProductCategory
    ) {
        // Exactly one of two setups applies: an editable card gets an edit action and no extra
        // views, and a read-only card gets no action and a tracking-status note.
        val onClick: ((View) -> Unit)?
        val subLayoutViews: List<View>?

        if (card.canEdit) {
            onClick = {
                findNavController().navigateWithDefaultOptions(
                    R.id.bankingUpdateDetailsFragment,
                    UpdateBankDetailsFragment.getArgs(card.drilldown)
                )

                //log event
                FirebaseAnalytics.getInstance(context).logEvent(
                    FirebaseAnalytics.Event.SELECT_CONTENT
                ) {
                    // solution type name in camel case
                    val solutionName = solutionType.name
                    // Builds a camel-case name for the event. For example, if toTitleCase turned
                    // the name into "Life Cover", removing whitespace gives "LifeCover", and
                    // lowercasing the first character gives "lifeCover", so the content type
                    // becomes "editBankDetails_lifeCover".
                    val camelCaseName = if (solutionName.isBlank()) {
                        ""
                    } else {
                        val pascalCaseName = solutionName.toTitleCase().orEmpty().replace(Regex("\\s+"), "")
                        pascalCaseName.first().lowercase() + pascalCaseName.substring(1)
                    }
                    param(FirebaseAnalytics.Param.CONTENT_TYPE, "editBankDetails_$camelCaseName")
                    // The product id and policy number identify which drilldown was edited.
                    param(FirebaseAnalytics.Param.ITEM_ID, card.drilldown.productId)
                    param("policy", card.drilldown.policyNumber)
                }
            }

            // Editable cards show only their table rows, with the edit button below.
            subLayoutViews = null
        } else {
            onClick = null
            // Read-only cards append this note under the rows, with small sizes and a semi-bold
            // value font.
            subLayoutViews = listOf(
                ValueDescriptionTextView {
                    setPaddingDimens(bottom = R.dimen.margin_medium)
                    setValue(R.string.bankingUpdate_trackingStatus_heading)
                    setDescription(R.string.bankingUpdate_trackingStatus_description)
                    setAllCaps(true)
                    setDescriptionMarginRes(R.dimen.margin_x_small)
                    valueTextSize = resources.getDimensionPixelSize(R.dimen.text_small).toFloat()
                    valueTextTypeface = ResourcesCompat.getFont(context, R.font.montserrat_semi_bold)
                    descriptionTextSize = resources.getDimensionPixelSize(R.dimen.text_x_small).toFloat()
                }
            )
        }

        // card.type becomes the tab, so a BANK_DETAILS type gets equally weighted rows without
        // separators. The "Edit" caption is applied only when onClick is non-null.
        val simpleCard = createSimpleSectionCard(
            card.type,
            card.heading,
            card.details,
            TableDetailMapper,
            onClick,
            context.getString(R.string.button_edit),
            subLayoutViews
        )

        binding.cardContainer.addView(simpleCard)
    }

    fun addProductSections(
        solutionType: ProductCategory,
        contractName: String,
        cards: List<ProductSection>
    ) {
    // The lambda builds one card per section, and bindItems receives the sections, the container
    // and the shared margins.
    ViewFactory(context) { cardSection: ProductSection ->
        val card = cardSection.productDetail

        val items = card.details.map { detail ->
            ValueDescriptionTextView {
                setPaddingDimens(bottom = R.dimen.margin_medium)
                value = detail.value
                description = detail.description
            }
        }

        ExpandableCardView {
            headingText = card.heading

            val drilldown = cardSection.drillDown
            // Only sections with a drilldown get a button that opens product details, and only
            // they force the toggle through addItems.
            if (drilldown != null) {
                setButtonOnClickListener(
                    ProductSolutionClickListener(this, drilldown, contractName, solutionType)
                )
            }

            addItems(items, null, forceToggle = drilldown != null)
        }
    }.bindItems(cards, binding.cardContainer, medialCardMargins)
    }

    /**
     * The card shows at most the first three funds, or none for an empty list. The button still
     * passes the full list, copied into an ArrayList, to FundsInfoFragment.
     */
    fun addFunds(allFunds: List<Fund>) {
        // The non-blank name and value headings make createSectionCard add a bold header row above
        // the fund rows.
        createSectionCard(
            ProductDetailTab.FUNDS,
            context.getString(R.string.fund_heading),
            context.getString(R.string.fundsCard_name_heading),
            context.getString(R.string.fundsCard_value_heading),
            allFunds.take(3),
            FundRowMapper,
            {
                findNavController().navigateWithDefaultOptions(
                    R.id.fundsInfoFragment,
                    FundsInfoFragment.getArgs(ArrayList(allFunds))
                )
            },
            null,
            null
        ).also(binding.cardContainer::addView)
    }

    /**
     * Same card layout as addProductSections but with no button, because no click listener is set.
     */
    fun addCards(cards: List<Card>) {
    ViewFactory(context) { card: Card ->
        val items = card.details.map { detail ->
            ValueDescriptionTextView {
                setPaddingDimens(bottom = R.dimen.margin_medium)
                value = detail.value
                description = detail.description
            }
        }

        ExpandableCardView {
            headingText = card.heading

            addItems(items, null)
        }
    }.bindItems(cards, binding.cardContainer, medialCardMargins)
    }


    /**
     * A beneficiary card shows at most two rows and a button to the beneficiaries screen, but only
     * while the remote flag "product_beneficiaries" is on. Any other card, or a beneficiary card
     * with the flag off, shows all rows and no button.
     */
    fun addTableCards(cards: List<TableCard>) {
    ViewFactory(context) { card: TableCard ->
        val (details, onClick) = if (
            card.type == ProductDetailTab.BENEFICIARY &&
            MyRalreRixApplication.globals.remoteConfig.getRemoteFlag(
                "product_beneficiaries"
            )
        ) {
            // The section view is passed so the listener can look up this section's NavController,
            // not the clicked view's.
            card.details.take(2) to BeneficiariesClickListener(
                this@DrilldownSectionView
            )
        } else {
            card.details to null
        }

        createSimpleSectionCard(
            card.type,
            card.heading,
            details,
            TableDetailMapper,
            onClick,
            null,
            null
        )
    }.bindItems(cards, binding.cardContainer, medialCardMargins)
    }

    /**
     * A null listener is passed straight through to the card's button.
     */
    fun addOfferCard(offerCard: OfferCard, listener: View.OnClickListener?) {
        binding.cardContainer.addView(
            UbiProductCard {
                setImageUrl(offerCard.imageUrl)
                setLabelHeading(offerCard.heading)
                setLabelContent(offerCard.content)
                setButtonCaption(offerCard.buttonCaption)
                setCardButtonClickListener(listener)
            }
        )
    }

    fun <T> createSectionCard(
        tab: ProductDetailTab,
        title: String,
        key: String?,
        value: String?,
        details: List<T>,
        mapper: (T) -> RowData,
        onClick: ((View) -> Unit)?,
        buttonText: String?,
        subLayoutViews: List<View>?
    ) = ExpandableCardView {
        // Bank-detail cards keep equal column widths with onyx right-hand values. All other tabs
        // use a 0.6 ratio with the left value wrapped to two lines.
        val shouldShowEquallyWeightedViews = tab == ProductDetailTab.BANK_DETAILS
        val items = mutableListOf<View>()

        // The header row is added only when both key and value are non-blank, which means never
        // when called through createSimpleSectionCard.
        if (!key.isNullOrBlank() && !value.isNullOrBlank()) {
            TableRowView {
                setRowValues(
                    leftValue = key,
                    rightValue = value
                )

                alwaysShowDescription = true

                // Description views are hidden so the header shows only the two bold captions.
                columnOneDescTextView.visibility = View.GONE
                columnTwoDescTextView.visibility = View.GONE

                with(ResourcesCompat.getFont(context, R.font.montserrat_bold)) {
                    columnOneValueTextView.typeface = this
                    columnTwoValueTextView.typeface = this
                }

                columnTwoValueTextColor = ContextCompat.getColor(context, R.color.onyx)
            }.also(items::add)
        }

        // Indexing counts only detail rows, not the header. With three non-bank rows, rows 0 and 1
        // get separators, and row 2 gets none but gets margin_x_small bottom padding.
        details.forEachIndexed { i, it ->
            TableRowView tableRow@ {
                set(mapper(it))

                if (shouldShowEquallyWeightedViews) {
                    columnTwoValueTextColor = ContextCompat.getColor(context, R.color.onyx)
                } else {
                    setColumnRatio(0.6f)

                    columnOneValueTextView.maxLines = 2
                    columnOneValueTextView.ellipsize = TextUtils.TruncateAt.END

                    addPaddingWhenWrapping = true
                }

                if (i < details.lastIndex)
                    hasSeparator = !shouldShowEquallyWeightedViews
                else {
                    hasSeparator = false
                    this@tableRow.setPaddingDimens(
                         bottom = R.dimen.margin_x_small
                    )
                }

            }.also(items::add)
        }

        // Sub-layout views always go after every table row.
        if (!subLayoutViews.isNullOrEmpty()) {
            items.addAll(subLayoutViews)
        }

        headingText = title
        when (onClick) {
            // The cast selects the View.OnClickListener? overload for the null argument.
            null -> setButtonOnClickListener(null as View.OnClickListener?)
            else -> {
                setButtonOnClickListener(onClick)
                // A caption is applied only to clickable cards. A null buttonText keeps the card's
                // current collapsedToggleText.
                buttonText?.let { collapsedToggleText = it }
            }
        }

        // Items are added last, after the heading and button are configured.
        addItems(items, null)
    }

    /**
     * Passes null key and value, so the card never has a header row.
     */
    fun <T> createSimpleSectionCard(
        tab: ProductDetailTab,
        title: String,
        details: List<T>,
        mapper: (T) -> RowData,
        onClick: ((View) -> Unit)?,
        buttonText: String?,
        subLayoutViews: List<View>?
    ) = createSectionCard(
        tab,
        title,
        null,
        null,
        details,
        mapper,
        onClick,
        buttonText,
        subLayoutViews
    )

    /**
     * Ignores the old and new values it receives and reads hasHeading, so visibility follows the
     * heading view's current text.
     */
    private class HeadingVisibilityUpdater(
        private val drilldown: DrilldownSectionView
    ) : (TextView, CharSequence?, CharSequence?) -> Unit {

        override fun invoke(
            view: TextView,
            old: CharSequence?,
            new: CharSequence?
        ) {
            view.visibility = if (drilldown.hasHeading) View.VISIBLE else View.GONE
        }
    }

    private object TableDetailMapper : Function1<TableDetail, RowData> {

        /**
         * A missing column yields a null value and a null description on that side of the row.
         */
        override operator fun invoke(item: TableDetail) =
            with(item) {
                RowData(
                    leftValue = leftColumn?.value,
                    rightValue = rightColumn?.value,
                    leftDescription = leftColumn?.description,
                    rightDescription = rightColumn?.description
                )
            }
    }

    private object FundRowMapper : Function1<Fund, RowData> {

        /**
         * Fund rows carry no descriptions. The name is title-cased and the value uses the fund's
         * decorated form.
         */
        override operator fun invoke(item: Fund) =
            with(item) {
                RowData(
                    leftValue = name.toTitleCase(),
                    rightValue = fundValue.decoratedValue
                )
            }
    }
}

// Builders for the card views, each made in this view's context and set up by [init].
private inline fun View.ValueDescriptionTextView(init: ValueDescriptionTextView.() -> Unit) =
    ValueDescriptionTextView(context).apply(init)

private inline fun View.ExpandableCardView(init: ExpandableCardView.() -> Unit) =
    ExpandableCardView(context).apply(init)

private inline fun View.TableRowView(init: TableRowView.() -> Unit) = TableRowView(context).apply(init)

private inline fun View.UbiProductCard(init: UbiProductCardView.() -> Unit) = UbiProductCardView(context).apply(init)
