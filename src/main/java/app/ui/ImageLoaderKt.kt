/*
 * Loads remote images into ImageViews with Picasso in two steps: a request restricted to the
 * offline cache, and, if that fails, a second request that may use the network and can show an
 * error drawable. Success of either request calls onSuccess; only failure of the second one logs
 * the error and calls onError. The other loadImage overloads only fill in defaults and forward to
 * the list-based version, and applyTint sets or clears a tint.
 */
package app.ui

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import crash.AppContext
import app.download2.PicassoProvider
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Transformation

/**
 * A null color removes the tint list from the view.
 */
public fun ImageView.applyTint(color: ColorStateList?) {
    ImageViewCompat.setImageTintList(this, color)
}

/**
 * Loads an image from [url] into this [ImageView], first from the offline cache and then,
 * if that fails, from the network.
 *
 * When the network load fails, the [errorResId] image is shown if given and not -1, and
 * [onError] is invoked.
 */
public fun ImageView.loadImage(
    url: String?,
    placeholder: Drawable? = null,
    @DrawableRes errorResId: Int? = null,
    transformations: List<Transformation> = emptyList(),
    onError: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
) {
    // The ImageView's class name, taken once, becomes the tag for the failure log.
    val sourceName = this@loadImage::class.simpleName
    // Null or blank urls are passed to Picasso as null.
    PicassoProvider.getPicasso(context)
        .load(url.takeUnless(String?::isNullOrBlank))
        .networkPolicy(NetworkPolicy.OFFLINE)
        .transform(transformations)
        .also { requestCreator ->
            placeholder?.let(requestCreator::placeholder)
        }
        .into(
            this,
            object : Callback {
                override fun onSuccess() {
                    onSuccess?.invoke()
                }

                // Retried without the offline policy, so this attempt can reach the network; the
                // error drawable is set only on this request, so a cache miss alone never shows
                // it.
                override fun onError(e: Exception) {
                    PicassoProvider.getPicasso(context)
                        .load(url)
                        .transform(transformations)
                        .also { requestCreator ->
                            placeholder?.let(requestCreator::placeholder)
                            // Both null and -1 mean no error drawable.
                            errorResId
                                ?.takeUnless { it == -1 }
                                ?.let { errorImageResId ->
                                    requestCreator.error(errorImageResId)
                                }
                        }
                        .into(
                            this@loadImage,
                            object : Callback {
                                override fun onSuccess() {
                                    onSuccess?.invoke()
                                }

                                // Reached only when both attempts have failed.
                                override fun onError(e: Exception) {
                                    AppContext.getInstance().logError(
                                        tag = sourceName,
                                        message = "Failed to load image from URL: $url",
                                        throwable = e,
                                    )
                                    onError?.invoke()
                                }
                            }
                        )
                }
            }
        )
}

/**
 * Takes transformations as varargs and forwards them as a list; this form accepts no error
 * drawable.
 */
public fun ImageView.loadImage(
    url: String?,
    placeholder: Drawable? = null,
    vararg transformations: Transformation,
    onError: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
) {
    loadImage(
        url = url,
        placeholder = placeholder,
        transformations = transformations.toList(),
        onError = onError,
        onSuccess = onSuccess,
    )
}

/**
 * Error-drawable form, with no placeholder and no transformations.
 */
public fun ImageView.loadImage(
    url: String?,
    @DrawableRes
    errorResId: Int? = null,
    onError: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
) {
    loadImage(
        url = url,
        placeholder = null,
        errorResId = errorResId,
        transformations = emptyList(),
        onError = onError,
        onSuccess = onSuccess,
    )
}

/**
 * Plain-function form that Java sees as loadImageInto; every argument except the placeholder keeps
 * its default.
 */
@JvmName("loadImageInto")
public fun loadImage(imageView: ImageView, url: String?, placeholder: Drawable? = null) {
    imageView.loadImage(url = url, placeholder = placeholder)
}
