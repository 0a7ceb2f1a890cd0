package com.ralrerix.myoldmutual.home.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import com.ralrerix.myoldmutual.R
import kotlinx.serialization.Serializable
import serializers.EnumSerializer

/**
 * The action a product button on the contract detail top section starts. [featureKey] is the
 * remote flag that must be on for the button to show.
 */
@Serializable(with = ButtonType.ButtonTypeSerializer::class)
enum class ButtonType(
    val featureKey: String?,
    @StringRes private val labelRes: Int,
    @DrawableRes private val iconRes: Int
) {
    UNKNOWN(null, 0, 0),
    WITHDRAW("withdrawals", R.string.product_button_withdraw, R.drawable.ic_product_button_withdraw),
    PLAN_CANCELLATION("plan_cancellation", R.string.product_button_plan_cancellation, R.drawable.ic_product_button_plan_cancellation),
    CLAIM("omi_insureClaims", R.string.product_button_claim, R.drawable.ic_product_button_claim);

    fun label(context: Context): String = context.getString(labelRes)

    fun loadIcon(context: Context): Drawable? = AppCompatResources.getDrawable(context, iconRes)

    object ButtonTypeSerializer : EnumSerializer<ButtonType>(ButtonType::class, UNKNOWN)
}
