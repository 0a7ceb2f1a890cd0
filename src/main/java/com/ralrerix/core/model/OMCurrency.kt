package com.ralrerix.core.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import app.util.CommonUtils

/**
 * Representation of a currency value.
 */
@Serializable
class OMCurrency(
    @Contextual val value: BigDecimal,
    val currencyCode: String? = null,
    /**
     * The currency value formatted as a string (without the currency symbol).
     */
    val formattedValue: String,
    /**
     * The currency value formatted as a string with the currency symbol as a prefix
     */
    val decoratedValue: String,

    val sign: String,

    val symbol: String? = null,
    val postfix: String = ""
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. The !! assumes formattedValue,
     * decoratedValue, sign and postfix were written non-null, so reordering either side corrupts
     * or crashes the read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(value)
        parcel.writeString(currencyCode)
        parcel.writeString(formattedValue)
        parcel.writeString(decoratedValue)
        parcel.writeString(sign)
        parcel.writeString(symbol)
        parcel.writeString(postfix)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable looks up a static CREATOR, hence the companion's name.
     */
    companion object CREATOR : Parcelable.Creator<OMCurrency> {
        override fun createFromParcel(parcel: Parcel): OMCurrency {
            return OMCurrency(parcel)
        }

        override fun newArray(size: Int): Array<OMCurrency?> {
            return arrayOfNulls(size)
        }

        /**
         * Create an [OMCurrency] with decimal data - in this case, the intended [symbol] is chosen as the displayed currency symbol.
         */
        fun create(
            value: BigDecimal,
            symbol: String? = null,
            currencyCode: String? = null,
            postfix: String = ""
        ): OMCurrency {
            // Only a negative value gets "-"; zero and positive values get an empty sign. The
            // amount is formatted from the absolute value so the sign can sit before the symbol.
            val sign = if (value.signum() < 0) """-""" else """"""
            val actualCurrencyValue = value.abs()
            val formattedAmount = CommonUtils.formatDecimal(actualCurrencyValue)
            // For example, -12.50 with symbol "R" gives a decoratedValue of "-R" followed by the
            // formatted 12.50. A null symbol contributes nothing.
            return OMCurrency(
                value = value,
                currencyCode = currencyCode,
                formattedValue = sign + formattedAmount,
                decoratedValue = "$sign${symbol ?: ""}$formattedAmount$postfix",
                sign = sign,
                symbol = symbol,
                postfix = postfix
            )
        }

        /**
         * Create an [OMCurrency] with decimal data and a [CurrencyCode] - the symbol is resolved from the context.
         */
        fun create(
            context: Context,
            value: BigDecimal,
            currencyCode: CurrencyCode = CurrencyCode.ZAR,
            postfix: String = ""
        ): OMCurrency = create(
            value = value,
            symbol = currencyCode.getSymbol(context),
            currencyCode = currencyCode.name,
            postfix = postfix
        )
    }

    /**
     * Two decimal places, with halves rounded away from zero: 1.005 becomes 1.01 and -1.005
     * becomes -1.01.
     */
    fun roundedValue(): BigDecimal = value.setScale(2, RoundingMode.HALF_UP)
}
