/*
 * Groups vouchers, pairing each constant with a display label.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.redemption

enum class VoucherGroup(val displayName: String) {
    WI_GROUP(displayName = "WiGroup"),
    STELLR(displayName = "Stellr"),
    PARTNER_SHOPPING(displayName = "Partner Shopping"),
    OTHER(displayName = "Other"),
    /**
     * Decoding matches the constant name rather than displayName, so these mixed-case names are
     * the expected wire text.
     */
    Data(displayName = "Data"),
    Airtime(displayName = "Airtime"),
    PrimeminsAirtime(displayName = "Premium airtime"),
}
