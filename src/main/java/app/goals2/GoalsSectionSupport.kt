package app.goals2

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.feedback.attachWithButton
import app.interop.getTextMarkup
import app.interop.wrapWithTheme
import app.listeners.DimensionConverter
import app.result.Resource
import app.result.ResourceObserver
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.goals.views.GoalCardView
import com.ralrerix.myoldmutual.goals.views.GoalsAdditionalInfoCard
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView
import com.ralrerix.myoldmutual.view.InitialsView
import markup.toStyledText

// The observer, banner, theme and dimension calls of the goals sections, on the app's own
// ResourceObserver, BannerView, DimensionConverter and views.

/** Runs [doOnLoading] while the goals load and [doOnSuccess] with each successful result. */
@JvmName("successOrLoadingObserver")
internal fun <T> ResourceObserver(doOnSuccess: (Resource<T>) -> Unit, doOnLoading: () -> Unit): ResourceObserver<T> =
    ResourceObserver { model -> if (model.isLoading) doOnLoading() else if (model.isSuccessful) doOnSuccess(model) }

/** Runs [onUpdate] with every result and, before it, [onError] when the result is an error. */
@JvmName("updateOrErrorObserver")
internal fun <T> ResourceObserver(onUpdate: (Resource<T>) -> Unit, onError: () -> Any?): ResourceObserver<T> =
    ResourceObserver { model ->
        if (model.isError) onError()
        onUpdate(model)
    }

/** Runs [onLoading] while loading and [onSuccess] with every other result. */
@JvmName("resultOrLoadingObserver")
internal fun <T> ResourceObserver(onSuccess: (Resource<T>) -> Unit, onLoading: () -> Unit?): ResourceObserver<T> =
    ResourceObserver { model -> if (model.isLoading) onLoading() else onSuccess(model) }

internal fun <T> Resource<T>.getValue(): T & Any = requireValue()

internal fun Context.convertDimension(dimenRes: Int) = DimensionConverter.resolve(this, dimenRes)

internal fun Context.dimensionPixelSize(dimenRes: Int) = DimensionConverter.resolve(this, dimenRes)

/** This inflater in [themeRes]. */
internal fun LayoutInflater.withTheme(themeRes: Int): LayoutInflater = cloneInContext(context.wrapWithTheme(themeRes))

internal fun String.getTextMarkup(context: Context): CharSequence = toStyledText(context)

/** A banner look with [iconRes] and the text of [textRes]. */
internal fun bannerContent(context: Context, textRes: Int, iconRes: Int) =
    BannerView.Params(context, R.color.white, R.color.onyx, iconRes, context.getTextMarkup(textRes))

internal fun BannerView.Companion.make(rootView: ConstraintLayout, topConstraint: Int) = attachTo(rootView, topConstraint)

internal fun BannerView.configure(wrapper: BannerView.Wrapper) = show(wrapper)

/** An error banner under the nav host showing [textRes] with [button]. */
internal fun BannerView.Companion.errorBanner(rootView: ConstraintLayout, textRes: Int, button: BannerView.Button) =
    attachWithButton(this, rootView, textRes, button)

internal fun BannerView.activate() = activate {}

internal fun BannerView.deactivate() = deactivate {}

internal fun GoalCardView.setLoading(loading: Boolean) { this.loading = loading }

internal fun InitialsView.setText(text: CharSequence?) { this.text = text }

internal fun ValueDescriptionTextView.setValue(text: CharSequence?) { value = text }

internal fun GoalsAdditionalInfoCard.bindCard(heading: CharSequence?, subText: CharSequence?, actionLabel: CharSequence?, iconUrl: String?) =
    bindCard(heading, subText, actionLabel, iconUrl)
