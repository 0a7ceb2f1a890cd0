/*
 * Shows one contact row with an icon, a title and a value, and hands taps to a MultiClickListener
 * built from a ContactRequest. A row is built either in code from a request or from XML
 * attributes, where contactType picks a phone, email or form request. Both paths end in bind,
 * which fills the views and installs the listener. textColor, textMargin and textSize read and
 * write the value TextView directly, and formatEmailValue rewrites its text when it overflows.
 */
package com.ralrerix.myoldmutual.contactus.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import app.fragment.ext.applyTextSizeFromAttr
import app.fragment.ext.isTextOverflowing
import app.support.contact.ContactRequest
import app.support.contact.EmailMessage
import app.ui.clicks.MultiClickListener
import app.ui2.UserCache as ApiConfig
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.contactus.model.ContactMethod
import com.ralrerix.myoldmutual.databinding.ViewContactItemBinding
import com.ralrerix.commonui.delegates.bindings
import java.util.regex.Pattern

/**
 * A view that displays contact information with an icon, and the ability
 * to handle click events. Click events are provided from the bound
 * [ContactRequest].
 *
 * Inflates [R.layout.view_contact_item].
 *
 */
class ContactView : ConstraintLayout {

    /**
     * Exposed as a plain field to Java callers; ContactGroupView assigns it after construction.
     */
    @JvmField
    var trackClickHandler: ((View) -> Unit)? = null

    private val binding by bindings(ViewContactItemBinding::class)

    /**
     * Binds right away, so the row is filled and clickable as soon as it is constructed.
     */
    constructor(context: Context, request: ContactRequest, navController: NavController?) : super(context) {
        bind(request, navController)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Every attribute is read before recycle below, including the values passed to the
        // textMargin and textColor setters.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ContactView)
        val title = array.getString(R.styleable.ContactView_contactTitle)
        // A missing value or solution becomes "", while a missing title stays null and later hides
        // the title view.
        val value = array.getString(R.styleable.ContactView_contactValue).orEmpty()
        // With no contactType attribute the default 0 selects a phone request.
        val type = array.getInt(R.styleable.ContactView_contactType, 0)
        val solution = array.getString(R.styleable.ContactView_contactSolution).orEmpty()
        val ignoreResponses = array.getBoolean(R.styleable.ContactView_ignoreResponseAlerts, true)
        val disableAutoExit = array.getBoolean(R.styleable.ContactView_disableAutoExit, false)
        binding.contactValue.applyTextSizeFromAttr(array, R.styleable.ContactView_android_textSize)

        // The margin is overridden only when the attribute is present; otherwise the layout's own
        // margin stays.
        if (array.hasValue(R.styleable.ContactView_contactTextMarginStart)) {
            textMargin =
                array.getDimensionPixelOffset(R.styleable.ContactView_contactTextMarginStart, 0)
        }

        if (array.hasValue(R.styleable.ContactView_android_textColor)) {
            textColor = array.getColor(R.styleable.ContactView_android_textColor, android.graphics.Color.BLACK)
        }

        array.recycle()

        // For example, contactType 1 with contactSolution "Claims" builds an email request whose
        // subject is the subject string formatted with "Claims".
        val request = when (type) {
            0 -> ContactRequest(
                type = ContactMethod.PHONE,
                userEmail = value,
                reference = title
            )
            1 -> {
                // In the layout editor preview the user is not loaded from the application
                // globals, so the message gets a null config.
                val apiConfig = if(isInEditMode.not())
                    ApiConfig.loadUser(MyRalreRixApplication.globals.preferences)
                else null

                val emailSubject = context.resources.getString(R.string.contactUs_contactView_email_subject, solution)
                ContactRequest(
                    type = ContactMethod.EMAIL,
                    message = EmailMessage(value, emailSubject, apiConfig, ignoreResponses, disableAutoExit),
                    userEmail = value,
                    reference = title
                )}
            2 -> ContactRequest(
                type = ContactMethod.FORM,
                userEmail = value,
                reference = title
            )
            else -> null
        }

        request?.let {
            // Views inflated from XML have no NavController to pass on.
            bind(it, null)
        }

    }

    /**
     * Breaks the contact value onto a new line before each "@" when the
     * value overflows its view.
     */
    fun formatEmailValue() = binding.run {
        // The rewrite happens only while the text overflows; a value with one "@" then spans two
        // lines, the second starting with "@".
        if (this.contactValue.isTextOverflowing) {
            contactValue.text = Pattern.compile("@").matcher(contactValue.text).replaceAll("\n@")
        }
    }


    /**
     * Binds [ViewContactItemBinding.contactIcon] with [ContactRequest.type]
     * and [ViewContactItemBinding.contactTitle] with [ContactRequest.reference]
     * and then [ViewContactItemBinding.contactValue] with [ContactRequest.value].
     */
    fun bind(request: ContactRequest, navController: NavController?) {

        // The icon comes from the request's ContactMethod, so phone, email and form rows show
        // different icons.
        binding.contactIcon.setImageResource(request.type.iconRes)

        with(binding) {
            val reference = request.reference

            // A null or blank reference hides the title, and the text is still assigned either
            // way.
            contactTitle.visibility = if (reference.isNullOrBlank().not()) View.VISIBLE else View.GONE
            contactTitle.text = reference

            val subtitle = request.email
            contactValue.visibility = if (subtitle.isNullOrBlank().not()) View.VISIBLE else View.GONE
            contactValue.text = request.email

        }

        // A View holds one click listener, so each bind replaces the previous one.
        setOnClickListener(MultiClickListener(request, this, navController))
    }

    /**
     * Returns the default color of the value's ColorStateList and ignores its state-specific
     * colors.
     */
    var textColor: Int
        get() = binding.contactValue.textColors.defaultColor!!
        set(value) {
            binding.contactValue.setTextColor(value)
        }

    /**
     * Reads 0 when the value's params have no margins. The setter instead casts and throws
     * ClassCastException in that case.
     */
    var textMargin: Int
        get() = (binding.contactValue.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        set(value) {
            with(binding.contactValue) {
                with(layoutParams as ViewGroup.MarginLayoutParams) {
                    leftMargin = value
                    // Reassigning the params makes the new left margin take effect on the next
                    // layout.
                    layoutParams = this
                }
            }
        }

    /**
     * The getter returns pixels, and the setter also takes pixels.
     */
    var textSize: Float
        get() = binding.contactValue.textSize
        set(value) {
            // The explicit pixel unit stops the value from being scaled as sp; for example, 42f
            // gives exactly 42 px.
            binding.contactValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }


    /**
     * The array is empty, so anything that reads it finds no properties to process.
     */
    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
