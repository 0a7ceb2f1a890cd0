// Stand-in for the app's own backend (see BackendServer): the sign-in part — both sign-in flows
// (AuthenticationApi: login/token/password/username; AuthService: initiate/continue/cancel and the
// one-time PINs), registration with its reference data, terms and conditions, the customer's linked
// devices, and a plain stand-in for the PingOne device-pairing server ("pingone/...", which the PingOne
// SDK stand-in of stubs/com/teltatec/pingidsdkv2 calls instead of a PingOne data centre).
// Credentials are checked against the accounts of BackendState (the seeded demo customer).
package backend

import backend.BackendServer.BadRequest
import backend.BackendServer.Reply
import backend.BackendServer.authenticated
import backend.BackendServer.created
import backend.BackendServer.error
import backend.BackendServer.ok
import backend.BackendServer.route
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.util.UUID
import java.util.WeakHashMap
import kotlin.random.Random

object AuthEndpoints : BackendServer.Part {

    /** Wrong passwords in a row after which an account is locked (HTTP 423). */
    const val MAX_FAILED_LOGINS = 3
    const val OTP_MAX_RESENDS = 3
    const val OTP_MAX_FAILURES = 3

    /** How long a one-time PIN stays valid. */
    @JvmStatic var otpLifetimeMillis = 5 * 60 * 1000L

    /** How long a sign-in approval request waits on the trusted device before it times out. */
    @JvmStatic var pushLifetimeMillis = 60 * 1000L

    class OtpSession(
        val sessionId: String,
        /** The account it was sent for, or null for a registration (no account yet). */
        val digitalId: String?,
        val contactNumber: String,
        var pin: String,
        var expiresAt: Long,
        var resendsRemaining: Int,
        var failuresRemaining: Int,
        var verified: Boolean = false,
    )

    class Flow(val flowId: String, val cookie: String, val account: BackendState.Account) {
        var status = "OTP_REQUIRED"
        var pushId: String? = null
        var pairingKey: String? = null
        /** The issued tokens, once granted. */
        var tokens: JsonObject? = null
    }

    class Push(val id: String, val userId: String, val flowId: String, val expiresAt: Long) {
        /** PENDING, APPROVED, DENIED or CANCELLED. */
        var status = "PENDING"
    }

    /** The sign-in part's data; one per [BackendState], so a reseeded server starts afresh. */
    class AuthData {
        val failedLogins = HashMap<String, Int>()
        val otpSessions = HashMap<String, OtpSession>()
        val flows = HashMap<String, Flow>()
        val pairingKeys = HashMap<String, String>()
        /** PingOne device id → the PingOne user ids paired on it. */
        val devices = HashMap<String, MutableSet<String>>()
        val deviceNames = HashMap<String, String>()
        /** PingOne device id → when it was paired (the linked devices list shows it). */
        val deviceLinkedAt = HashMap<String, LocalDateTime>()
        val pushTokens = HashMap<String, String>()
        val pushes = LinkedHashMap<String, Push>()
        /** Latest terms version; a customer accepts or rejects a version. */
        val termsVersion = 3
        val bankingTermsVersion = 1
    }

    private val data = WeakHashMap<BackendState, AuthData>()

    /** The sign-in data of the running stand-in (tests read the PINs and passwords it issued). */
    @JvmStatic
    val auth: AuthData
        get() = synchronized(data) { data.getOrPut(BackendServer.state) { AuthData() } }

    private val state get() = BackendServer.state

    override fun register() {
        registerLogin()
        registerFlow()
        registerOneTimePins()
        registerRegistration()
        registerTerms()
        registerLinkedDevices()
        registerPingOne()
    }

    // Legacy sign-in (AuthenticationApi)

    private fun registerLogin() {
        route("POST", "api/v2/authentication/login") { request ->
            val body = request.bodyObject
            checkCredentials(body.string("username"), body.string("password")) { account -> ok(state.issueTokens(account)) }
        }

        route("POST", "api/v2/authentication/token/invalidate") { request ->
            val token = request.bodyObject.string("accessToken") ?: throw BadRequest("accessToken is required")
            ok(buildJsonObject { put("successful", state.invalidate(token)) })
        }

        route("PUT", "api/v2/authentication/password", authenticated { request, account ->
            val newPassword = request.bodyObject.string("newPassword") ?: throw BadRequest("newPassword is required")
            if (!passwordValid(newPassword, account.username, account.customer.string("firstName"), account.customer.string("lastName"))) {
                error(400, "Password does not meet the rules").withReason("PASSWORD_INVALID")
            } else {
                account.password = newPassword
                account.store.remove("temporaryPassword")
                ok(buildJsonObject { })
            }
        })

        route("POST", "api/v2/authentication/password/forgot") { request ->
            val body = request.bodyObject
            val account = body.string("username")?.let { state.accountForUsername(it) }
            if (account == null || !sameNumber(account, body.string("contactNumber"))) {
                reason(404, "NO_MATCHING_PROFILE")
            } else {
                // The temporary password goes out by SMS; it replaces the password until changed.
                val temporary = "Tmp" + Random.nextInt(100000, 999999) + "!"
                account.password = temporary
                account.store["temporaryPassword"] = JsonPrimitive(temporary)
                auth.failedLogins.remove(account.username.lowercase())
                ok(buildJsonObject { })
            }
        }

        route("POST", "api/v2/authentication/username/forgot") { request ->
            val body = request.bodyObject
            val surname = body.string("surname")
            val account = state.accounts.firstOrNull {
                it.customer.string("lastName").equals(surname, ignoreCase = true) && sameNumber(it, body.string("contactNumber"))
            }
            if (account == null) reason(404, "NO_MATCHING_PROFILE")
            else {
                account.store["usernameSent"] = JsonPrimitive(account.username)
                ok(buildJsonObject { })
            }
        }
    }

    // Sign-in flow (AuthService)

    private fun registerFlow() {
        route("POST", "api/v2/authentication/initiate") { request ->
            val body = request.bodyObject
            checkCredentials(body.string("username"), body.string("password")) { account ->
                val flow = Flow(UUID.randomUUID().toString(), "flow=" + UUID.randomUUID(), account)
                auth.flows[flow.flowId] = flow
                val trustedDevices = auth.devices.filterValues { account.pingOneUserId in it }.keys
                if (trustedDevices.isEmpty()) {
                    // No paired device yet: one-time PIN, then this device pairs with the key.
                    flow.status = "OTP_REQUIRED"
                    flow.pairingKey = newPairingKey(account.pingOneUserId)
                } else {
                    // A paired device exists: it has to approve this sign-in.
                    flow.status = "SCA_CHALLENGE"
                    val push = Push(UUID.randomUUID().toString(), account.pingOneUserId, flow.flowId,
                        System.currentTimeMillis() + pushLifetimeMillis)
                    auth.pushes[push.id] = push
                    flow.pushId = push.id
                }
                // The app sends the flow's cookie back on continue and cancel; it gets it from this
                // reply's Set-Cookie header.
                Reply(200, flowResponse(flow), mapOf("Set-Cookie" to flow.cookie))
            }
        }

        route("POST", "api/v2/authentication/continue") { request ->
            val flow = flowOf(request) ?: return@route error(404, "Unknown sign-in flow")
            when (flow.status) {
                "OTP_REQUIRED" -> {
                    // The PIN sent for this account, or the registration's PIN for its cellphone number.
                    val verified = auth.otpSessions.values.any { it.verified && (it.digitalId == flow.account.digitalId ||
                        it.digitalId == null && it.contactNumber == flow.account.customer.string("contactNumber")) }
                    if (verified) grantTokens(flow)
                }
                "SCA_CHALLENGE" -> {
                    val push = auth.pushes.getValue(flow.pushId!!)
                    // Waits (releasing the state's lock) until the trusted device answers or the request
                    // times out.
                    while (push.status == "PENDING" && System.currentTimeMillis() < push.expiresAt) {
                        (state as java.lang.Object).wait(maxOf(1L, push.expiresAt - System.currentTimeMillis()))
                    }
                    when {
                        push.status == "APPROVED" -> grantTokens(flow)
                        push.status == "DENIED" -> flow.status = "REQUEST_DECLINED"
                        // Unanswered in time, or given up by the signing-in device.
                        else -> {
                            push.status = "CANCELLED"
                            flow.status = "REQUEST_TIMEOUT"
                        }
                    }
                }
            }
            // A declined or unanswered approval is an error reply carrying the flow; the app reads its status
            // only there (401 and 404 mean wrong credentials to it).
            if (flow.status == "REQUEST_DECLINED" || flow.status == "REQUEST_TIMEOUT") Reply(403, flowResponse(flow))
            else ok(flowResponse(flow))
        }

        route("POST", "api/v2/authentication/cancel") { request ->
            val flow = flowOf(request) ?: return@route error(404, "Unknown sign-in flow")
            auth.flows.remove(flow.flowId)
            flow.pushId?.let { auth.pushes[it]?.status = "CANCELLED" }
            (state as java.lang.Object).notifyAll()
            ok(buildJsonObject { put("flowId", flow.flowId); put("isCancelled", true) })
        }
    }

    // One-time PINs: sign-in (X-Digital-ID) and registration (cellphone number)

    private fun registerOneTimePins() {
        route("POST", "api/v2/authentication/one-time-pin/send") { request ->
            val account = request.header("X-Digital-ID")?.let { state.accountForDigitalId(it) }
                ?: return@route error(404, "Unknown digital id")
            ok(otpResponse(newOtpSession(account.digitalId, account.customer.string("contactNumber").orEmpty())))
        }

        route("POST", "api/v2/authentication/one-time-pin/verify") { request ->
            val body = request.bodyObject
            val session = body.string("sessionId")?.let { auth.otpSessions[it] }
            if (session == null || session.digitalId != request.header("X-Digital-ID")) {
                return@route error(404, "Unknown one-time PIN session")
            }
            ok(buildJsonObject { put("result", verifyPin(session, body.string("otp"))) })
        }

        route("POST", "api/v2/authentication/one-time-pin/resend") { request ->
            val previous = request.bodyObject["otpResponse"] as? JsonObject ?: throw BadRequest("otpResponse is required")
            val session = previous.string("sessionID")?.let { auth.otpSessions[it] }
            when {
                session == null -> reply(404, "failureReason", "INVALID_INPUT")
                session.resendsRemaining <= 0 || session.failuresRemaining <= 0 -> reply(400, "failureReason", "LOCKED_ACCOUNT")
                else -> {
                    session.resendsRemaining--
                    session.pin = newPin()
                    session.expiresAt = System.currentTimeMillis() + otpLifetimeMillis
                    ok(buildJsonObject { put("otpResponse", otpResponse(session)) })
                }
            }
        }
    }

    // Registration (RegistrationApi)

    private val countries = listOf(
        Triple("ZA", "South Africa", "27"), Triple("BW", "Botswana", "267"), Triple("NA", "Namibia", "264"),
        Triple("ZW", "Zimbabwe", "263"), Triple("GB", "United Kingdom", "44"),
    )

    private fun registerRegistration() {
        route("GET", "api/v2/authentication/registration/reference/countryPhoneCodes") {
            ok(buildJsonArray {
                countries.forEach { (code, name, calling) ->
                    addJsonObject { put("callingCode", calling); put("countryCode", code); put("countryName", name) }
                }
            })
        }

        route("GET", "api/v2/authentication/registration/reference/nationalRegistrationTypes") {
            ok(buildJsonArray {
                countries.forEach { (code, name, _) -> addJsonObject { put("countryCode", code); put("countryName", name) } }
            })
        }

        route("POST", "api/v2/authentication/registration/validate/personalDetails") { request ->
            ok(buildJsonObject { put("state", personalDetailsState(request.bodyObject)) })
        }

        route("POST", "api/v2/authentication/registration/validate/credentials") { request ->
            val body = request.bodyObject
            val username = body.string("username").orEmpty()
            val usernameState = when {
                !usernameValid(username) -> "INVALID"
                state.accountForUsername(username) != null -> "ALREADY_EXISTS"
                else -> "VALID"
            }
            val passwordState = if (passwordValid(body.string("password").orEmpty(), username, null, null)) "VALID" else "INVALID"
            val valid = usernameState == "VALID" && passwordState == "VALID"
            ok(buildJsonObject {
                put("usernameState", usernameState)
                put("passwordState", passwordState)
                put("isValid", valid)
                if (valid) {
                    // Valid credentials send the one-time PIN that confirms the registration.
                    val session = newOtpSession(null, body.string("contactNumber").orEmpty())
                    put("otpResponse", otpResponse(session))
                    put("debugOneTimePin", session.pin)
                }
            })
        }

        route("POST", "api/v2/authentication/registration/register") { request ->
            val body = request.bodyObject
            val session = body.string("sessionID")?.let { auth.otpSessions[it] }
            val detailsState = personalDetailsState(body)
            val username = body.string("username").orEmpty()
            val password = body.string("password").orEmpty()
            when {
                session == null -> reply(400, "reason", "INVALID_OTP")
                session.contactNumber != body.string("contactNumber") -> reply(400, "reason", "CELLPHONE_MISMATCH")
                detailsState == "ID_REGISTERED" || detailsState == "CELLPHONE_REGISTERED" -> reply(409, "reason", "ALREADY_REGISTERED")
                detailsState != "NOT_REGISTERED" -> reply(400, "reason", "VALIDATION_ERROR")
                !usernameValid(username) || state.accountForUsername(username) != null -> reply(409, "reason", "USERNAME_UNAVAILABLE")
                !passwordValid(password, username, body.string("firstName"), body.string("lastName")) -> reply(400, "reason", "VALIDATION_ERROR")
                else -> when (verifyPin(session, body.string("oneTimePin"))) {
                    "VALID" -> {
                        state.accounts.add(newAccount(body, username, password))
                        ok(buildJsonObject { })
                    }
                    "EXPIRED" -> reply(400, "reason", "EXPIRED_OTP")
                    else -> reply(400, "reason", "INVALID_OTP")
                }
            }
        }
    }

    // Terms and conditions (TermsAndConditionsService)

    private fun registerTerms() {
        route("GET", "api/v2/terms-and-conditions/latest") {
            ok(buildJsonObject {
                put("termsAndConditions", terms(auth.termsVersion, "Terms and conditions of use"))
                putJsonObject("disclaimers") {
                    put("sections", buildJsonArray {
                        add(section("Financial advice", "The information in this app is not financial advice."))
                        add(section("Availability", "Services may be unavailable during maintenance."))
                    })
                }
            })
        }

        route("GET", "api/v2/terms-and-conditions/banking/latest") {
            ok(terms(auth.bankingTermsVersion, "Banking terms and conditions"))
        }

        // TermsAndConditionsService.fetchHasAcceptedTerms: accepted means the latest version was accepted
        route("GET", "api/v2/terms-and-conditions/accepted", authenticated { _, account ->
            ok(buildJsonObject { put("hasAcceptedTermsAndConditions", account.acceptedTermsVersion == auth.termsVersion.toString()) })
        })

        route("POST", "api/v2/terms-and-conditions", authenticated { request, account ->
            val body = request.bodyObject
            val version = body["version"]?.jsonPrimitive?.intOrNull ?: throw BadRequest("version is required")
            when {
                version == MoneyBudgetingEndpoints.TERMS_VERSION -> MoneyBudgetingEndpoints.acceptTerms(account, body.string("result"))
                version != auth.termsVersion -> reply(409, "error", "TRY_AGAIN")
                body.string("result") == "REJECT" -> {
                    account.acceptedTermsVersion = null
                    reply(400, "error", "REJECTED")
                }
                body.string("result") != "ACCEPT" -> throw BadRequest("result must be ACCEPT or REJECT")
                account.acceptedTermsVersion == version.toString() -> reply(409, "error", "ALREADY_ACCEPTED")
                else -> {
                    account.acceptedTermsVersion = version.toString()
                    ok(buildJsonObject { })
                }
            }
        })
    }

    // Linked devices (CustomerService)

    private fun registerLinkedDevices() {
        route("GET", "api/v2/customer/linked-devices", authenticated { request, account ->
            val userId = request.header("X-Ping-One-User-Id") ?: account.pingOneUserId
            if (userId != account.pingOneUserId) return@authenticated error(403, "Not this customer's devices")
            ok(buildJsonArray {
                auth.devices.filterValues { userId in it }.keys.forEach { id ->
                    addJsonObject {
                        put("id", id); put("name", auth.deviceNames[id] ?: "Android device")
                        auth.deviceLinkedAt[id]?.let { put("linkedAt", it.withNano(0).toString()) }
                    }
                }
            })
        })

        route("DELETE", "api/v2/customer/linked-devices/{deviceId}", authenticated { request, account ->
            val users = auth.devices[request.path("deviceId")]
            if (users == null || !users.remove(account.pingOneUserId)) error(404, "No such linked device")
            else BackendServer.noContent()
        })
    }

    // PingOne device pairing stand-in

    private fun registerPingOne() {
        route("POST", "pingone/pairings") { request ->
            val body = request.bodyObject
            val deviceId = body.string("deviceId") ?: throw BadRequest("deviceId is required")
            val userId = body.string("pairingKey")?.let { auth.pairingKeys.remove(it) }
                ?: return@route Reply(400, buildJsonObject {
                    put("code", "INVALID_DATA"); put("message", "Unknown or used pairing key")
                    putJsonArray("details") { addJsonObject { put("target", "pairingKey") } }
                })
            auth.devices.getOrPut(deviceId) { LinkedHashSet() }.add(userId)
            auth.deviceLinkedAt[deviceId] = LocalDateTime.now()
            body.string("pushToken")?.let { auth.pushTokens[deviceId] = it }
            created(buildJsonObject { put("id", deviceId); put("userId", userId); put("status", "PAIRED") })
        }

        route("GET", "pingone/devices/{deviceId}") { request ->
            val users = auth.devices[request.path("deviceId")].orEmpty()
            ok(buildJsonObject { putJsonArray("users") { users.forEach { addJsonObject { put("id", it) } } } })
        }

        route("POST", "pingone/devices/{deviceId}/push-token") { request ->
            auth.pushTokens[request.path("deviceId")] = request.bodyObject.string("pushToken") ?: throw BadRequest("pushToken is required")
            ok(buildJsonObject { })
        }

        route("GET", "pingone/devices/{deviceId}/pushes") { request ->
            val users = auth.devices[request.path("deviceId")].orEmpty()
            val now = System.currentTimeMillis()
            ok(buildJsonObject {
                putJsonArray("pushes") {
                    auth.pushes.values.filter { it.status == "PENDING" && it.expiresAt > now && it.userId in users }
                        .forEach { addJsonObject { put("id", it.id); put("userId", it.userId) } }
                }
            })
        }

        route("POST", "pingone/pushes/{pushId}") { request ->
            val push = auth.pushes[request.path("pushId")] ?: return@route error(404, "Unknown push")
            val action = request.bodyObject.string("action")
            if (push.status != "PENDING" || push.expiresAt <= System.currentTimeMillis()) {
                return@route error(410, "The request is no longer pending")
            }
            push.status = when (action) {
                "approve" -> "APPROVED"
                "deny" -> "DENIED"
                else -> throw BadRequest("action must be approve or deny")
            }
            // Wakes the continue call waiting for this answer.
            (state as java.lang.Object).notifyAll()
            ok(buildJsonObject { put("id", push.id); put("status", push.status) })
        }
    }

    // Helpers

    private fun checkCredentials(username: String?, password: String?, onSuccess: (BackendState.Account) -> Reply): Reply {
        if (username.isNullOrBlank() || password.isNullOrBlank()) throw BadRequest("username and password are required")
        val key = username.lowercase()
        if ((auth.failedLogins[key] ?: 0) >= MAX_FAILED_LOGINS) return error(423, "Account locked")
        val account = state.accountForUsername(username)
        if (account == null || account.password != password) {
            if (account != null) auth.failedLogins[key] = (auth.failedLogins[key] ?: 0) + 1
            return if ((auth.failedLogins[key] ?: 0) >= MAX_FAILED_LOGINS) error(423, "Account locked")
            else error(401, "Incorrect username or password")
        }
        auth.failedLogins.remove(key)
        return onSuccess(account)
    }

    private fun flowOf(request: BackendServer.Request): Flow? {
        val flow = request.query["flowId"]?.let { auth.flows[it] } ?: return null
        // A cookie sent with a later call of the flow must be the one the flow was given.
        return flow.takeIf { request.header("Cookie")?.contains(it.cookie) != false }
    }

    private fun grantTokens(flow: Flow) {
        flow.status = "TOKENS_GRANTED"
        auth.flows.remove(flow.flowId)
        // A verified PIN signs in once.
        auth.otpSessions.values.removeAll { it.digitalId == flow.account.digitalId }
        flow.tokens = state.issueTokens(flow.account)
    }

    private fun flowResponse(flow: Flow): JsonObject = buildJsonObject {
        put("flowId", flow.flowId)
        put("status", flow.status)
        put("digitalId", flow.account.digitalId)
        put("pingOneUserId", flow.account.pingOneUserId)
        put("pairingKey", flow.pairingKey)
        val tokens = flow.tokens
        if (tokens != null) {
            putJsonObject("tokens") {
                put("tokenType", tokens.string("token_type"))
                put("accessToken", tokens.string("access_token"))
                put("refreshToken", tokens.string("refresh_token"))
                put("expiryTime", tokens["expiry_time"]!!)
            }
        } else {
            put("tokens", JsonNull)
        }
    }

    private fun newPairingKey(userId: String): String {
        // A key's first two digits name the data centre; "01" is the default one.
        val key = "01" + (1..10).joinToString("") { Random.nextInt(10).toString() }
        auth.pairingKeys[key] = userId
        return key
    }

    // Four digits: the app's PinInputView has four fields (its pinCount default; no layout sets another).
    private fun newPin() = Random.nextInt(0, 10_000).toString().padStart(4, '0')

    private fun newOtpSession(digitalId: String?, contactNumber: String): OtpSession {
        val session = OtpSession(UUID.randomUUID().toString(), digitalId, contactNumber, newPin(),
            System.currentTimeMillis() + otpLifetimeMillis, OTP_MAX_RESENDS, OTP_MAX_FAILURES)
        auth.otpSessions[session.sessionId] = session
        return session
    }

    /** VALID, INVALID (one failure fewer) or EXPIRED (too late, or too many failures). */
    private fun verifyPin(session: OtpSession, pin: String?): String = when {
        session.failuresRemaining <= 0 || System.currentTimeMillis() > session.expiresAt -> "EXPIRED"
        pin == session.pin -> { session.verified = true; "VALID" }
        else -> { session.failuresRemaining--; "INVALID" }
    }

    private fun otpResponse(session: OtpSession): JsonObject = buildJsonObject {
        put("sessionID", session.sessionId)
        put("maxResendLimit", OTP_MAX_RESENDS)
        put("maxOneTimePinFailureLimit", OTP_MAX_FAILURES)
        put("oneTimePinExpirationTime", OffsetDateTime.now().plusNanos((session.expiresAt - System.currentTimeMillis()) * 1_000_000).toString())
        put("resendsRemaining", session.resendsRemaining)
        put("failuresRemaining", session.failuresRemaining)
        // The stand-in hands the PIN back (the field the app already reads) instead of an SMS.
        put("debugOneTimePin", session.pin)
        put("maskedNumber", "*".repeat(maxOf(0, session.contactNumber.length - 3)) + session.contactNumber.takeLast(3))
    }

    private fun personalDetailsState(body: JsonObject): String {
        val idType = body.string("identityType")
        val idNumber = body.string("identityNumber").orEmpty()
        val contact = body.string("contactNumber").orEmpty()
        return when {
            body.string("firstName").isNullOrBlank() -> "INVALID_FIRST_NAME"
            body.string("lastName").isNullOrBlank() -> "INVALID_SURNAME"
            idType != null && idType !in setOf("RSA_ID", "NON_RSA_ID", "PASSPORT") -> "INVALID_ID_TYPE"
            (idType == null || idType == "RSA_ID") && !rsaIdValid(idNumber) -> "INVALID_ID_NUMBER"
            idType != null && idType != "RSA_ID" && idNumber.length < 5 -> "INVALID_ID_NUMBER"
            idType != null && idType != "RSA_ID" && countries.none { it.first == body.string("countryOfIssue") } -> "INVALID_ISSUER"
            idType != null && idType != "RSA_ID" && body.string("gender") !in setOf("MALE", "FEMALE") -> "INVALID_GENDER"
            idType != null && idType != "RSA_ID" && !dateValid(body.string("dateOfBirth")) -> "INVALID_DATE_OF_BIRTH"
            !contact.matches(Regex("\\+?[0-9]{9,12}")) -> "INVALID_CELLPHONE"
            state.accounts.any { a -> a.customer.identityNumbers().contains(idNumber) } -> "ID_REGISTERED"
            state.accounts.any { sameNumber(it, contact) } -> "CELLPHONE_REGISTERED"
            else -> "NOT_REGISTERED"
        }
    }

    /** A South African ID number: 13 digits, a real date of birth and a valid Luhn check digit. */
    private fun rsaIdValid(id: String): Boolean {
        if (!id.matches(Regex("[0-9]{13}"))) return false
        try {
            LocalDate.of(2000 + id.substring(0, 2).toInt(), id.substring(2, 4).toInt(), id.substring(4, 6).toInt())
        } catch (e: Exception) {
            return false
        }
        val sum = id.reversed().mapIndexed { i, c -> val d = c - '0'; if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d }.sum()
        return sum % 10 == 0
    }

    private fun dateValid(text: String?) = try { LocalDate.parse(text).isBefore(LocalDate.now()) } catch (e: Exception) { false }

    private fun usernameValid(username: String) = username.length >= 4 && username.matches(Regex("[A-Za-z0-9._@-]+"))

    /** The app's password rules: 8+ characters, a capital, a digit, a symbol, no name or username in it. */
    private fun passwordValid(password: String, username: String?, firstName: String?, lastName: String?): Boolean {
        val names = listOfNotNull(username, firstName, lastName).map { it.replace(Regex("\\s+"), "") }.filter { it.isNotEmpty() }
        return password.length >= 8 && password.any { it.isUpperCase() } && password.any { it.isDigit() } &&
            password.any { !it.isLetterOrDigit() && !it.isWhitespace() } && names.none { password.contains(it, ignoreCase = true) }
    }

    private fun sameNumber(account: BackendState.Account, number: String?): Boolean {
        val own = account.customer.string("contactNumber")?.filter { it.isDigit() }?.trimStart('0') ?: return false
        val given = number?.filter { it.isDigit() }?.trimStart('0') ?: return false
        return given.isNotEmpty() && (given == own || given.endsWith(own) || own.endsWith(given))
    }

    private fun newAccount(body: JsonObject, username: String, password: String): BackendState.Account {
        val n = state.accounts.size + 100001
        val customer = buildJsonObject {
            // Registration asks for no title.
            put("title", "")
            put("firstName", body.string("firstName"))
            put("lastName", body.string("lastName"))
            put("displayName", body.string("firstName"))
            put("contactNumber", body.string("contactNumber"))
            put("countryPhoneCode", "+27")
            putJsonArray("identityDocuments") {
                addJsonObject {
                    put("identifier", body.string("identityNumber"))
                    put("nationality", body.string("countryOfIssue") ?: "ZA")
                    put("type", if ((body.string("identityType") ?: "RSA_ID") == "PASSPORT") "PASSPORT" else "ID")
                }
            }
            // A passport holder gives the gender and birth date an RSA ID number carries.
            body.string("gender")?.let { put("gender", it) }
            body.string("dateOfBirth")?.let { put("dateOfBirth", it) }
            put("gcsId", "GCS-$n")
            putJsonArray("offeredSolutions") { }
            put("isValidatedForRewards", false)
        }
        return BackendState.Account(username, password, "DID-$n", "GCS-$n", "P1-$n", customer,
            mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf(),
            buildJsonObject { put("isRegistered", false); put("isValidatedForRewards", false) },
            mutableListOf(), mutableListOf())
    }

    private fun terms(version: Int, heading: String) = buildJsonObject {
        put("version", version)
        putJsonArray("parts") {
            addJsonObject {
                put("heading", heading)
                put("sections", buildJsonArray {
                    add(section("Using the app", "You may use the app to view and manage your products."))
                    add(section("Your information", "Keep your username, password and device safe."))
                })
            }
        }
    }

    private fun section(heading: String, text: String) = buildJsonObject {
        put("heading", heading)
        putJsonArray("content") { add(JsonPrimitive(text)) }
    }

    private fun reason(status: Int, reason: String) = reply(status, "reason", reason)

    private fun reply(status: Int, key: String, value: String) = Reply(status, buildJsonObject { put(key, value) })

    private fun Reply.withReason(reason: String) = Reply(status, buildJsonObject { put("reason", reason) })

    private fun JsonObject.identityNumbers(): List<String> =
        (this["identityDocuments"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonObject)?.string("identifier") }

    private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
}
