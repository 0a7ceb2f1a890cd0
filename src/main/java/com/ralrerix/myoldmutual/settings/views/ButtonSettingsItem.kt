package com.ralrerix.myoldmutual.settings.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralrerix.myoldmutual.databinding.ViewSettingsitemButtonBinding
import kotlin.reflect.KClass
import settings.views.SettingsItemView

/**
 * A settings row made of an icon and a button.
 */
class ButtonSettingsItem(context: Context, attrs: AttributeSet?) :
    SettingsItemView<ViewSettingsitemButtonBinding>(context, attrs) {

    /**
     * Button is a TextView subclass, so the button itself serves as the row's text view and its
     * label carries the row's text.
     */
    override val textView: TextView
        get() = binding.itemButton

    override val iconView: ImageView
        get() = binding.itemIcon

    /**
     * Sets the listener on the internal button child view.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) =
        binding.itemButton.setOnClickListener(listener)

    /**
     * Sets the listener on the internal button child view.
     * @param onClick the function to invoke on a click, or null to remove the listener
     */
    fun setOnClickListener(onClick: ((View) -> Unit)?) =
        binding.itemButton.setOnClickListener(onClick)

    /**
     * Must name the same binding type as the SettingsItemView type argument above.
     */
    override fun getBindingClass(): KClass<ViewSettingsitemButtonBinding> =
        ViewSettingsitemButtonBinding::class

    companion object {
        /** Read by the Java click listener; the value is not used. */
        @JvmField
        val `$stable`: Int = 0
    }
}
