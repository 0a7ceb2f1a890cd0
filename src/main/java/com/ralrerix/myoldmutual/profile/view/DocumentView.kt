package com.ralrerix.myoldmutual.profile.view

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewDocumentBinding
import app.textbinding.boundTextView
import app.textbinding.boundTextViewWithCallback
import app.common.text.toggleVisibilityOnTextChanged
import com.ralrerix.commonui.delegates.viewBindingOf

/**
 * Created only in code, so there is no AttributeSet to read.
 */
class DocumentView(context: Context) : LinearLayout(context, null) {

    // region: fields
    private val bindingDelegate = viewBindingOf(ViewDocumentBinding::class)
    private val binding: ViewDocumentBinding by bindingDelegate

    private val valueDelegate =
        boundTextViewWithCallback(R.id.value, this::toggleVisibilityOnTextChanged)

    /** Text of the value view. */
    var value: CharSequence? by valueDelegate

    private val titleDelegate = boundTextView(R.id.title)

    /** Text of the title view. */
    var title: CharSequence? by titleDelegate

    private val descriptionDelegate = boundTextView(R.id.description)

    /** Text of the description view. */
    var description: CharSequence? by descriptionDelegate

    /** The current upload state of this document view. */
    var state: DocumentState = DocumentState.EMPTY

    /** Optional data object attached to this view. */
    var backingData: Any? = null
    // endregion

    init {
        orientation = VERTICAL
        // Animates the error views appearing and disappearing.
        layoutTransition = LayoutTransition()

        // With null attrs, values come only from the theme and default styles. Indices are
        // positions in R.styleable.DocumentView.
        val array = context.obtainStyledAttributes(null, R.styleable.DocumentView)
        title = array.getString(R.styleable.DocumentView_documentViewTitle)
        value = array.getString(0)
        description = array.getString(R.styleable.DocumentView_documentViewDescription)
        array.recycle()
    }

    /** Applies a [DocumentState] based on a result of the upload. */
    fun applyResult(hasError: Boolean, @StringRes messageResId: Int?) {
        state = if (hasError) DocumentState.FAILED else DocumentState.SUCCESS
        binding.uploadIcon.isVisible = !hasError

        binding.errorIcon.isVisible = hasError
        binding.errorMessage.isVisible = hasError

        // The error message stays visible but empty when hasError is set and messageResId is null.
        binding.errorMessage.text = if (hasError && messageResId != null) {
            resources.getString(messageResId)
        } else null

        // Invisible rather than gone, so the bar keeps its space and the layout does not shift.
        binding.errorAccentBar.isInvisible = !hasError
    }

    /** Applies the result of an upload, showing the success icon when [isSuccess] is set. */
    fun applySuccessResult(isSuccess: Boolean, @StringRes messageResId: Int?) {
        // applyResult sets the state and error views; the lines below then override its upload
        // icon, which is always hidden afterwards, even on failure.
        applyResult(!isSuccess, messageResId)
        binding.uploadIcon.isVisible = false

        binding.successIcon.isVisible = isSuccess
        binding.successIcon.isChecked = isSuccess

        // The dashed outline stays until success, which removes the background entirely.
        binding.cardRootLayout.background =
                if (!isSuccess)
                    ContextCompat.getDrawable(context, R.drawable.bg_upload_document_dashed)
                else
                    null
    }

    /** Sets the [drawable] to be the document [icon][ViewDocumentBinding.uploadIcon]. */
    fun setIcon(drawable: Drawable?) {
        // The upload icon is hidden again by applySuccessResult.
        binding.uploadIcon.setImageDrawable(drawable)
    }

    /** Upload state of the document upload view [DocumentView]. */
    enum class DocumentState {
        SUCCESS,
        FAILED,
        EMPTY,
    }
}
