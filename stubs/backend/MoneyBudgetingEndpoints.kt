// Stand-in for the app's own backend (see BackendServer): budgeting (BudgetingService,
// api/v2/budgeting/...) of the money part, registered by MoneyEndpoints. It stands in for the
// account-aggregation provider too: a link request stores an account login that a poll moves from
// BUSY to its outcome (linked, wrong credentials, or MFA needed until a correct one-time PIN is
// submitted); linked logins show their accounts, a removed account disappears. The budgeting terms
// (the onboarding's own document) are accepted through the terms endpoint of AuthEndpoints by their version. Login values arrive
// RSA-encrypted (RSA/ECB/PKCS1Padding, Base64) with the key GET encryption-key hands out.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.time.OffsetDateTime
import java.util.Base64
import java.util.WeakHashMap
import javax.crypto.Cipher

object MoneyBudgetingEndpoints {

    const val PROFILE_HEADER = "X-TwentyTwoSeven-Profile-Id"

    /** The one-time PIN the stand-in's MFA providers accept. */
    const val MFA_PIN = "123456"

    /** Status codes of the app's ResponseStatus. */
    const val BUSY = -1
    const val SUCCESS = 0
    const val INCORRECT_CREDENTIALS = 402
    const val MFA_REJECTED = 509
    const val MFA_REQUIRED = 520

    /** The budgeting terms' version: apart from the app's terms, which a customer accepted when signing in. */
    const val TERMS_VERSION = 101

    /** POST api/v2/terms-and-conditions for the budgeting terms: accepted once, or rejected. */
    fun acceptTerms(account: BackendState.Account, result: String?): BackendServer.Reply {
        val b = budgeting(account)
        return when (result) {
            "ACCEPT" -> if (b.termsAccepted) BackendServer.Reply(409, buildJsonObject { put("error", "ALREADY_ACCEPTED") })
                else { b.termsAccepted = true; BackendServer.ok(buildJsonObject { }) }
            "REJECT" -> { b.termsAccepted = false; BackendServer.Reply(400, buildJsonObject { put("error", "REJECTED") }) }
            else -> throw BackendServer.BadRequest("result must be ACCEPT or REJECT")
        }
    }

    /** Username and password each seeded provider accepts. */
    val CREDENTIALS = mapOf("SP-DEMOBANK" to ("demo" to "Bank@123"), "SP-SAMPLE" to ("demo" to "Save@123"))

    class AccountLogin(val id: String, val providerId: String, val providerName: String, var requestType: String, var credentialsOk: Boolean, val mfa: Boolean) {
        var statusCode = BUSY
        /** Polls still to answer BUSY before the outcome shows. */
        var busyPolls = 1
        var mfaPassed = false
        var lastUpdated: OffsetDateTime = OffsetDateTime.now()
        val accounts = mutableListOf<JsonObject>()
        var refreshRequestId: String? = null
    }

    class Budgeting {
        val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        var profileId: String? = null
        /** Whether the budgeting terms (the onboarding's own document, [TERMS_VERSION]) are accepted. */
        var termsAccepted = false
        val logins = LinkedHashMap<String, AccountLogin>()
        private var next = 1
        fun newId(prefix: String) = "$prefix-${next++}"
    }

    private val states = WeakHashMap<BackendState.Account, Budgeting>()

    fun budgeting(account: BackendState.Account): Budgeting = synchronized(states) { states.getOrPut(account) { Budgeting() } }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun handler(profile: Boolean, block: (BackendServer.Request, BackendState.Account, Budgeting) -> BackendServer.Reply) =
        BackendServer.authenticated { req, account ->
            val b = budgeting(account)
            if (profile && (b.profileId == null || req.header(PROFILE_HEADER) != b.profileId)) {
                BackendServer.error(403, "Unknown budgeting profile")
            } else {
                try { block(req, account, b) } catch (e: MoneyEndpoints.NotFound) { BackendServer.error(404, e.message ?: "Not found") }
            }
        }

    fun register() {
        val r = BackendServer::route
        r("GET", "api/v2/budgeting/profile", handler(false) { _, account, b ->
            // The profile is created on first use; whether the terms are accepted is reported alongside.
            if (b.profileId == null) b.profileId = b.newId("PRF")
            BackendServer.ok(buildJsonObject {
                put("profileId", b.profileId)
                put("hasAcceptedLatestTermsAndConditions", b.termsAccepted)
                putJsonArray("linkedAccounts") { b.logins.values.forEach { add(status(it)) } }
            })
        })
        r("GET", "api/v2/budgeting/onboarding", handler(false) { _, _, _ -> BackendServer.ok(onboarding()) })
        r("GET", "api/v2/budgeting/service-providers", handler(false) { _, account, _ ->
            BackendServer.ok(JsonArray(account.budgetingProviders.map { provider(it) }))
        })
        r("GET", "api/v2/budgeting/service-providers/{serviceProviderId}", handler(false) { req, account, _ ->
            val p = account.budgetingProviders.firstOrNull { it.str("serviceProviderId") == req.path("serviceProviderId") }
                ?: throw MoneyEndpoints.NotFound("No service provider ${req.path("serviceProviderId")}")
            BackendServer.ok(provider(p))
        })
        r("GET", "api/v2/budgeting/encryption-key", handler(false) { _, _, b ->
            BackendServer.ok(buildJsonObject { put("key", Base64.getEncoder().encodeToString(b.keyPair.public.encoded)) })
        })
        r("POST", "api/v2/budgeting/link/{serviceProviderId}", handler(true) { req, account, b ->
            val p = account.budgetingProviders.firstOrNull { it.str("serviceProviderId") == req.path("serviceProviderId") }
                ?: throw MoneyEndpoints.NotFound("No service provider ${req.path("serviceProviderId")}")
            val login = AccountLogin(b.newId("AL"), p.str("serviceProviderId")!!, p.str("name")!!, "CREATE",
                credentialsOk(b, p.str("serviceProviderId")!!, req), p["isMfaRequired"]?.toString() == "true")
            b.logins[login.id] = login
            BackendServer.ok(status(login))
        })
        r("PUT", "api/v2/budgeting/service-provider/{serviceProviderId}/account-login/{accountLoginId}", handler(true) { req, _, b ->
            val login = b.logins[req.path("accountLoginId")]?.takeIf { it.providerId == req.path("serviceProviderId") }
                ?: throw MoneyEndpoints.NotFound("No account login ${req.path("accountLoginId")}")
            login.requestType = "UPDATE"
            login.credentialsOk = credentialsOk(b, login.providerId, req)
            restart(login)
            BackendServer.ok(status(login))
        })
        r("GET", "api/v2/budgeting/poll/{accountLoginId}", handler(true) { req, _, b ->
            val login = b.logins[req.path("accountLoginId")] ?: throw MoneyEndpoints.NotFound("No account login ${req.path("accountLoginId")}")
            advance(b, login)
            BackendServer.ok(status(login))
        })
        r("POST", "api/v2/budgeting/account-login/{accountLoginId}/refresh", handler(true) { req, _, b ->
            val login = b.logins[req.path("accountLoginId")] ?: throw MoneyEndpoints.NotFound("No account login ${req.path("accountLoginId")}")
            login.requestType = "REFRESH"
            restart(login)
            BackendServer.ok(status(login))
        })
        r("POST", "api/v2/budgeting/accounts/refresh", handler(true) { _, _, b ->
            // Only linked logins (those that have accounts) are refreshed; one still being linked is left as it is.
            val linked = b.logins.values.filter { it.accounts.isNotEmpty() }
            linked.forEach { it.requestType = "REFRESH"; restart(it) }
            BackendServer.ok(JsonArray(linked.map { status(it) }))
        })
        r("GET", "api/v2/budgeting/mfa-details", handler(true) { _, _, b ->
            BackendServer.ok(buildJsonArray {
                b.logins.values.filter { it.statusCode == MFA_REQUIRED }.forEach { login ->
                    if (login.refreshRequestId == null) login.refreshRequestId = b.newId("RR")
                    addJsonObject {
                        put("refreshRequestId", login.refreshRequestId)
                        put("accountLoginId", login.id)
                        putJsonObject("serviceProvider") { put("id", login.providerId); put("name", login.providerName) }
                        putJsonObject("input") { put("id", "otp"); put("label", "One-time PIN"); put("value", "") }
                        putJsonObject("dialogContent") {
                            put("title", "Verify it's you"); put("subtext", "Enter the one-time PIN ${login.providerName} sent you.")
                            put("primaryButtonText", "Submit"); put("secondaryButtonText", "Cancel")
                        }
                        put("type", "INPUT")
                    }
                }
            })
        })
        r("POST", "api/v2/budgeting/submit-mfa-details/{refreshRequestId}", handler(true) { req, _, b ->
            val login = b.logins.values.firstOrNull { it.refreshRequestId == req.path("refreshRequestId") }
                ?: throw MoneyEndpoints.NotFound("No MFA request ${req.path("refreshRequestId")}")
            val inputs = (req.body as? JsonArray)?.map { it.jsonObject } ?: throw BackendServer.BadRequest("A list of inputs is required")
            login.refreshRequestId = null
            if (inputs.any { it.str("value") == MFA_PIN }) {
                login.mfaPassed = true
                login.busyPolls = 1
                login.statusCode = BUSY
            } else {
                login.statusCode = MFA_REJECTED
            }
            login.lastUpdated = OffsetDateTime.now()
            BackendServer.noContent()
        })
        r("DELETE", "api/v2/budgeting/account-login/{accountLoginId}/account/{accountId}", handler(true) { req, _, b ->
            val login = b.logins[req.path("accountLoginId")] ?: throw MoneyEndpoints.NotFound("No account login ${req.path("accountLoginId")}")
            if (!login.accounts.removeAll { it.str("accountId") == req.path("accountId") })
                throw MoneyEndpoints.NotFound("No account ${req.path("accountId")}")
            // A login with no account left is removed too.
            if (login.accounts.isEmpty()) b.logins.remove(login.id)
            BackendServer.noContent()
        })
    }

    private fun restart(login: AccountLogin) {
        login.statusCode = BUSY
        login.busyPolls = 1
        login.lastUpdated = OffsetDateTime.now()
    }

    /** Decrypts the login values and compares them with the provider's credentials. */
    private fun credentialsOk(b: Budgeting, providerId: String, req: BackendServer.Request): Boolean {
        val fields = (req.body as? JsonArray)?.map { it.jsonObject } ?: throw BackendServer.BadRequest("A list of login fields is required")
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, b.keyPair.private) }
        val values = fields.map { field ->
            val encrypted = field.str("value").orEmpty()
            try {
                String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), Charsets.UTF_8)
            } catch (e: Exception) {
                throw BackendServer.BadRequest("The value of ${field.str("label")} is not encrypted with the budgeting key")
            }
        }
        val (user, password) = CREDENTIALS[providerId] ?: return false
        return values.size >= 2 && values[0] == user && values[1] == password
    }

    /** One poll: BUSY for a while, then the outcome. */
    private fun advance(b: Budgeting, login: AccountLogin) {
        if (login.statusCode != BUSY) return
        if (login.busyPolls > 0) { login.busyPolls--; return }
        login.statusCode = when {
            !login.credentialsOk -> INCORRECT_CREDENTIALS
            login.mfa && !login.mfaPassed -> MFA_REQUIRED
            else -> SUCCESS
        }
        login.lastUpdated = OffsetDateTime.now()
        if (login.statusCode == SUCCESS && login.accounts.isEmpty()) {
            login.accounts += buildJsonObject { put("accountId", b.newId("ACC")); put("name", "${login.providerName} cheque"); put("need", "BANK") }
            login.accounts += buildJsonObject { put("accountId", b.newId("ACC")); put("name", "${login.providerName} savings"); put("need", "SAVE_AND_INVEST") }
        }
    }

    /** An AccountStatus of the app. */
    fun status(login: AccountLogin): JsonObject = buildJsonObject {
        put("statusCode", login.statusCode)
        put("requestType", login.requestType)
        putJsonArray("needTypes") {
            login.accounts.groupBy { it.str("need") }.forEach { (need, list) -> addJsonObject { put("need", need); put("numberOfAccounts", list.size) } }
        }
        putJsonObject("serviceProvider") { put("id", login.providerId); put("name", login.providerName) }
        put("accountLoginId", login.id)
        put("accountClasses", login.accounts.joinToString(",") { it.str("accountId").orEmpty() })
        put("isMfaRequired", login.statusCode == MFA_REQUIRED)
        put("lastUpdated", login.lastUpdated.toString())
        when (login.statusCode) {
            INCORRECT_CREDENTIALS -> put("errorDetails", error("Login failed", "The username or password for ${login.providerName} is wrong."))
            MFA_REJECTED -> put("errorDetails", error("Verification failed", "The one-time PIN was not accepted."))
            else -> put("errorDetails", JsonNull)
        }
    }

    private fun error(title: String, message: String) = buildJsonObject {
        put("displayType", "DIALOG"); put("title", title); put("message", message)
        put("primaryButtonText", "Try again"); put("secondaryButtonText", "Cancel")
    }

    /** A ServiceProvider of the app: its login fields as the app's LoginField. */
    fun provider(p: JsonObject): JsonObject = buildJsonObject {
        for (key in listOf("serviceProviderId", "isPopular", "name", "isMfaRequired", "mfaInputLabel", "loginMessage", "logoUrl")) put(key, p[key] ?: JsonNull)
        putJsonArray("loginFields") {
            (p["loginFields"] as? JsonArray).orEmpty().forEach { f ->
                val secret = f.jsonObject["isSecret"]?.toString() == "true"
                addJsonObject {
                    put("label", f.jsonObject.str("label")); put("minLength", if (secret) 6 else 2); put("maxLength", 64)
                    put("dataType", if (secret) "PASSWORD" else "LOGIN"); put("validation", "ALPHANUMERIC"); put("optional", false)
                }
            }
        }
    }

    private fun section(heading: String, text: String) = buildJsonObject { put("heading", heading); putJsonArray("content") { add(text) } }

    /** PolicySupportedOnboardingContent: privacy and security policies, slides and the terms. */
    private fun onboarding(): JsonObject = buildJsonObject {
        putJsonObject("privacyPolicy") { putJsonArray("sections") { add(section("Privacy", "We only read your account data to show your budget.")) } }
        putJsonObject("securityPolicy") { putJsonArray("sections") { add(section("Security", "Your bank login is encrypted on your phone.")) } }
        putJsonArray("slides") {
            addJsonObject {
                put("backgroundImageUrl", ""); put("heading", "See all your money in one place")
                put("content", "Link your bank accounts to track your spending."); putJsonArray("icons") {}
            }
        }
        // A document of their own, which the app accepts through the one terms endpoint (POST api/v2/terms-and-conditions) by its version.
        putJsonObject("termsAndConditions") {
            put("version", TERMS_VERSION)
            putJsonArray("parts") { addJsonObject { put("heading", "Budgeting terms"); putJsonArray("sections") { add(section("Use", "You may link accounts you own.")) } } }
        }
    }
}
