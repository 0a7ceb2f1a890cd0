/*
 * Lays out the shared behaviour of product cards that show a user's policies or assets. Subclasses
 * supply the concrete views, the binding class and content visibility, and this base class drives
 * those views. The status, detail rows, snapshot values and category icon all go to the snapshot
 * view and the expandable info card. The top pattern's visibility is read from the layout
 * attributes at construction, defaulting to shown.
 */
package app.home.sections

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.ralrerix.commonui.delegates.viewBinding
import app.listeners.ViewCollector
import app.ui.setPaddingDimens
import com.ralrerix.myoldmutual.R.styleable as StyleableAttrs
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.model.Button
import com.ralrerix.myoldmutual.home.model.Detail
import com.ralrerix.myoldmutual.home.model.PolicyStatus
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.model.ProductSnapshotGroup
import com.ralrerix.myoldmutual.home.views.ExpandableCardView
import com.ralrerix.myoldmutual.home.views.ProductDetailSnapshotView
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView
import kotlin.reflect.KClass

/**
 * Base class for views that are used to display information related to a user's policies
 * or other significant assets
 */
abstract class BaseProductCardView<T : ViewBinding>(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), ViewCollector {

  abstract val topBackgroundPattern: View
  abstract val topBackground: View

  abstract val middleBackgroundPattern: View

  abstract val sectionHeading: TextView

  abstract fun setContentVisibility(visible: Boolean)

  abstract val productSnapshot: ProductDetailSnapshotView

  abstract val productInfoCard: ExpandableCardView

  open val solutionIcon: ImageView?
    get() = null

  abstract val bindingClass: KClass<T>

  val binding: T by viewBinding(bindingClass)

  /**
   * Setting the status also pushes it, including null, to the snapshot view, so the two never
   * drift apart.
   */
  var policyStatus: PolicyStatus? = null
    set(value) {
      field = value
      productSnapshot.setPolicyStatus(value)
    }

  var hasBackgroundPattern: Boolean
    get() = topBackgroundPattern.isVisible
    set(value) {
      topBackgroundPattern.isVisible = value
    }

  /**
   * Passing false makes the middle pattern INVISIBLE rather than GONE, so it keeps its layout
   * space; the getter then reports false.
   */
  var hasTrackPattern: Boolean
    get() = middleBackgroundPattern.isVisible
    set(value) {
      middleBackgroundPattern.isInvisible = !value
    }

  /**
   * If the attribute is not set in XML, the top background pattern is shown.
   */
  init {
    context.obtainStyledAttributes(attrs, StyleableAttrs.BaseProductCardView).apply {
      hasBackgroundPattern =
              getBoolean(0, true)
      recycle()
    }
  }

  /**
   * Subclasses that support buttons override this; the default only logs a warning and ignores
   * both arguments.
   */
  open fun addButtons(buttons: List<Button>?, listener: ButtonClickListener?) {
    Log.w(TAG, "Adding buttons is not supported for this view")
  }

  /**
   * Clears the card first, so repeated calls replace the rows instead of appending; an empty list
   * leaves the card empty.
   */
  fun showDetails(details: List<Detail>) {
    productInfoCard.clearContent()

    val cardContext = productInfoCard.context
    // Each detail becomes one value/description row with medium bottom padding, built with the
    // card's own context.
    val detailViews =
            details.map { detail ->
              ValueDescriptionTextView(cardContext).apply {
                setPaddingDimens(bottom = R.dimen.margin_medium)
                value = detail.value
                description = detail.description
              }
            }

    productInfoCard.addItems(items = detailViews, margins = null)
  }

  /**
   * Only totalValue and description are copied from each group into fresh instances passed to the
   * snapshot view.
   */
  fun showProductSnapshot(primary: ProductSnapshotGroup, details: ProductSnapshotGroup?, disclaimer: String?) {
    productSnapshot.setPrimarySnapshot(
        productSnapshotGroup = ProductSnapshotGroup(
            totalValue = primary.totalValue,
            description = primary.description
        )
    )

    // The secondary snapshot is set only when details exist and their description is non-blank;
    // otherwise no secondary call is made, while the note text is always set, even to null.
    if (details != null && details.description.isNotBlank()) {
        productSnapshot.showLoading()
        productSnapshot.setSecondarySnapshot(
            productSnapshotGroup = ProductSnapshotGroup(
                totalValue = details.totalValue,
                description = details.description,
            )
        )
    }
    productSnapshot.setNoteText(disclaimer)
  }

  /**
   * The icon view is optional, so only the info card is certain to receive the category icon.
   */
  fun setIcon(solutionType: ProductCategory) {
    solutionIcon?.apply { setImageDrawable(solutionType.loadIcon(this@BaseProductCardView.context)) }
    productInfoCard.apply { iconDrawable = solutionType.loadIcon(this@BaseProductCardView.context) }
  }

  interface ButtonClickListener {
    fun onButtonClick(button: Button)
  }

  companion object {
    private val TAG = BaseProductCardView::class.simpleName
  }
}
