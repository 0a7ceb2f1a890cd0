/*
 * Maps each supported currency to two Android string resource IDs, one for its territory and one
 * for its display symbol. The text is looked up only when getSymbol is called with a Context.
 * Serialization goes through CurrencyCodeSerializer, which is built from this enum's class and the
 * UNSUPPORTED entry.
 */
package com.ralrerix.core.model

import android.content.Context
import androidx.annotation.StringRes
import com.ralrerix.myoldmutual.R
import kotlinx.serialization.Serializable
import serializers.EnumSerializer

/**
 * A list of known currency codes and the symbols used to display those values.
 */
@Serializable(with = CurrencyCode.CurrencyCodeSerializer::class)
enum class CurrencyCode(@StringRes val territoryRes: Int, @StringRes val symbolRes: Int) {
    ZAR(R.string.zar_territory, R.string.zar_symbol),
    NAD(R.string.nad_territory, R.string.nad_symbol),
    BWP(R.string.bwp_territory, R.string.bwp_symbol),
    KES(R.string.kes_territory, R.string.kes_symbol),
    MWK(R.string.mwk_territory, R.string.mwk_symbol),
    GHS(R.string.ghs_territory, R.string.ghs_symbol),
    NGN(R.string.ngn_territory, R.string.ngn_symbol),
    RWF(R.string.rwf_territory, R.string.rwf_symbol),
    SDG(R.string.sdg_territory, R.string.sdg_symbol),
    SZL(R.string.szl_territory, R.string.szl_symbol),
    TZS(R.string.tzs_territory, R.string.tzs_symbol),
    UGX(R.string.ugx_territory, R.string.ugx_symbol),
    USD(R.string.usd_territory, R.string.usd_symbol),
    EUR(R.string.eur_territory, R.string.eur_symbol),
    GBP(R.string.gbp_territory, R.string.gbp_symbol),
    /**
     * UNSUPPORTED takes unsupported_currency as its symbol resource rather than a code-specific
     * symbol string, so getSymbol returns that text for it.
     */
    UNSUPPORTED(R.string.unsupported_territory, R.string.unsupported_currency);

    /**
     * The string is fetched on each call from the given Context's resources, so it follows that
     * context's current configuration.
     */
    fun getSymbol(context: Context): String = context.getString(symbolRes)

    /**
     * The base serializer receives UNSUPPORTED as its second argument.
     */
    object CurrencyCodeSerializer : EnumSerializer<CurrencyCode>(CurrencyCode::class, UNSUPPORTED)
}
