// Stand-in for the app's own backend (see BackendServer): its in-memory data, seeded with one demo
// customer, and the sign-in tokens it has issued.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.util.UUID

/**
 * Everything the stand-in knows. Handlers run one at a time under a lock on this object, so they may
 * read and change it freely. Parts keep data of their own in [Account.store].
 */
class BackendState {

    /** A customer who can sign in, with the data the endpoints serve and change. */
    class Account(
        val username: String,
        var password: String,
        val digitalId: String,
        val gcsId: String,
        val pingOneUserId: String,
        /** The `Customer` of GET api/v2/customer. */
        var customer: JsonObject,
        val products: MutableList<JsonObject>,
        val contracts: MutableList<JsonObject>,
        val bankAccounts: MutableList<JsonObject>,
        val beneficiaries: MutableList<JsonObject>,
        /** Loyalty programme: number, registration, points balance and its transactions. */
        var rewards: JsonObject,
        val budgetingProviders: MutableList<JsonObject>,
        /** Offered solutions (`OfferedSolution`) of the login data. */
        val offers: MutableList<JsonObject>,
    ) {
        /** The version of the terms and conditions accepted, null while none is. */
        var acceptedTermsVersion: String? = null
        var approvedForGoals: Boolean = true
        /** Per-part data (goals, claims, withdrawals, …) keyed by a name the part chooses. */
        val store: MutableMap<String, JsonElement> = HashMap()
    }

    private class AccessToken(val account: Account, val expiresAtMillis: Long)

    /** How long an issued access token stays valid. */
    var accessTokenLifetimeMillis: Long = 15 * 60 * 1000L

    val accounts = mutableListOf(demoAccount())

    /** The seeded demo customer. */
    val demo: Account get() = accounts.first()

    private val accessTokens = HashMap<String, AccessToken>()
    private val refreshTokens = HashMap<String, Account>()

    fun accountForUsername(username: String): Account? = accounts.firstOrNull { it.username.equals(username, ignoreCase = true) }

    fun accountForDigitalId(digitalId: String): Account? = accounts.firstOrNull { it.digitalId == digitalId }

    /** The account a live (issued, unexpired, not invalidated) access token belongs to. */
    fun accountForAccessToken(token: String): Account? =
        accessTokens[token]?.takeIf { it.expiresAtMillis > System.currentTimeMillis() }?.account

    /**
     * Issues a new access and refresh token pair for [account] and returns it in the shape of the app's
     * `AuthenticationResponse` (access_token, token_type, expiry_time, refresh_token, digitalID, goalsApproved).
     */
    fun issueTokens(account: Account): JsonObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        val expiresAt = System.currentTimeMillis() + accessTokenLifetimeMillis
        accessTokens[access] = AccessToken(account, expiresAt)
        refreshTokens[refresh] = account
        return buildJsonObject {
            put("access_token", access)
            put("token_type", "Bearer")
            put("expiry_time", accessTokenLifetimeMillis / 1000)
            put("refresh_token", refresh)
            put("digitalID", account.digitalId)
            put("userNeedsToBeUpgraded", false)
            put("goalsApproved", account.approvedForGoals)
        }
    }

    /** Exchanges a refresh token (each works once) for a new token pair; null when it is unknown or used. */
    fun refresh(refreshToken: String): JsonObject? {
        val account = refreshTokens.remove(refreshToken) ?: return null
        return issueTokens(account)
    }

    /**
     * Ends a session: its access token stops working. The refresh token the device keeps for the next fingerprint
     * sign-in stays valid (each still works once).
     */
    fun invalidate(accessToken: String): Boolean = accessTokens.remove(accessToken) != null

    /** Makes every issued access token expired (for a test of the 401 → refresh → retry path). */
    fun expireAccessTokens() {
        for (key in accessTokens.keys.toList()) accessTokens[key] = AccessToken(accessTokens.getValue(key).account, 0)
    }

    private companion object {
        fun demoAccount(): Account {
            val customer = buildJsonObject {
                put("title", "Ms")
                put("firstName", "Thandi")
                put("lastName", "Demo")
                put("displayName", "Thandi")
                put("contactNumber", "821234567")
                put("countryPhoneCode", "+27")
                put("emailAddress", "thandi.demo@example.com")
                putJsonArray("identityDocuments") {
                    addJsonObject { put("identifier", "8001015009087"); put("nationality", "ZA"); put("type", "ID") }
                }
                put("gcsId", "GCS-100001")
                putJsonObject("residentialAddress") {
                    putJsonArray("addressLines") { add("12 Demo Street"); add("Gardens"); add("Cape Town") }
                    put("postalCode", "8001"); put("countryCode", "ZA")
                }
                putJsonObject("postalAddress") {
                    putJsonArray("addressLines") { add("PO Box 100"); add("Cape Town") }
                    put("postalCode", "8000"); put("countryCode", "ZA")
                }
                putJsonArray("offeredSolutions") {
                    addJsonObject { put("solutionsJustForYouOfferKey", "funeral_cover"); put("precedence", "1"); put("offerClass", "OFFERS") }
                }
                put("isValidatedForRewards", true)
            }
            fun product(id: String, name: String, category: String) = buildJsonObject {
                put("productId", id); put("name", name); put("category", category)
            }
            fun contract(id: String, productId: String, policyNumber: String, premium: String, value: String) = buildJsonObject {
                put("contractId", id); put("productId", productId); put("policyNumber", policyNumber)
                put("status", "ACTIVE"); put("currency", "ZAR"); put("monthlyPremium", premium); put("value", value)
                put("debitDay", 25); put("bankAccountId", "BA-1")
            }
            return Account(
                username = "demo",
                password = "Demo@1234",
                digitalId = "DID-100001",
                gcsId = "GCS-100001",
                pingOneUserId = "P1-100001",
                customer = customer,
                products = mutableListOf(
                    product("PRD-SAVE", "Flexible Savings Plan", "SAVINGS"),
                    product("PRD-FUNERAL", "Family Funeral Cover", "INSURANCE"),
                    product("PRD-RETIRE", "Retirement Annuity", "RETIREMENT"),
                ),
                contracts = mutableListOf(
                    contract("CTR-1001", "PRD-SAVE", "SV100100100", "500.00", "24350.75"),
                    contract("CTR-1002", "PRD-FUNERAL", "FN200200200", "189.50", "30000.00"),
                    contract("CTR-1003", "PRD-RETIRE", "RA300300300", "1200.00", "186420.10"),
                ),
                bankAccounts = mutableListOf(
                    buildJsonObject {
                        put("accountId", "BA-1"); put("bankName", "Demo Bank"); put("accountType", "CHEQUE")
                        put("accountNumber", "1234567890"); put("branchCode", "250655"); put("accountHolder", "T Demo")
                    },
                    buildJsonObject {
                        put("accountId", "BA-2"); put("bankName", "Sample Savings Bank"); put("accountType", "SAVINGS")
                        put("accountNumber", "9876543210"); put("branchCode", "470010"); put("accountHolder", "T Demo")
                    },
                ),
                beneficiaries = mutableListOf(
                    buildJsonObject {
                        put("beneficiaryId", "BEN-1"); put("contractId", "CTR-1003"); put("productId", "PRD-RETIRE")
                        put("firstName", "Sipho"); put("lastName", "Demo"); put("relationship", "Spouse")
                        put("idNumber", "7905055009081"); put("percentage", 60)
                    },
                    buildJsonObject {
                        put("beneficiaryId", "BEN-2"); put("contractId", "CTR-1003"); put("productId", "PRD-RETIRE")
                        put("firstName", "Lerato"); put("lastName", "Demo"); put("relationship", "Child")
                        put("idNumber", "1003150123085"); put("percentage", 40)
                    },
                ),
                rewards = buildJsonObject {
                    put("loyaltyNumber", "RW-555001"); put("isRegistered", true); put("isValidatedForRewards", true)
                    put("tier", 2); put("pointsBalance", 1500)
                    putJsonArray("transactions") {
                        addJsonObject { put("id", "TX-1"); put("description", "Monthly premium paid"); put("points", 1000); put("date", "2026-11-25") }
                        addJsonObject { put("id", "TX-2"); put("description", "Goal on track"); put("points", 500); put("date", "2026-12-01") }
                    }
                },
                budgetingProviders = mutableListOf(
                    buildJsonObject {
                        put("serviceProviderId", "SP-DEMOBANK"); put("isPopular", true); put("name", "Demo Bank")
                        put("isMfaRequired", false); put("mfaInputLabel", null as String?); put("loginMessage", null as String?); put("logoUrl", null as String?)
                        putJsonArray("loginFields") { addJsonObject { put("id", "username"); put("label", "Username"); put("isSecret", false) }; addJsonObject { put("id", "password"); put("label", "Password"); put("isSecret", true) } }
                    },
                    buildJsonObject {
                        put("serviceProviderId", "SP-SAMPLE"); put("isPopular", false); put("name", "Sample Savings Bank")
                        put("isMfaRequired", true); put("mfaInputLabel", "One-time PIN"); put("loginMessage", null as String?); put("logoUrl", null as String?)
                        putJsonArray("loginFields") { addJsonObject { put("id", "username"); put("label", "Username"); put("isSecret", false) }; addJsonObject { put("id", "password"); put("label", "Password"); put("isSecret", true) } }
                    },
                ),
                offers = mutableListOf(
                    buildJsonObject { put("solutionsJustForYouOfferKey", "funeral_cover"); put("precedence", "1"); put("offerClass", "OFFERS") },
                ),
            )
        }
    }
}

/** A list of objects as one JSON array. */
fun List<JsonObject>.toJsonArray(): JsonArray = buildJsonArray { forEach { add(it) } }
