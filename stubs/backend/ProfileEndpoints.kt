// Stand-in for the app's own backend (see BackendServer): the profile and apply part's endpoints —
// changing the customer's cellphone number (CustomerService), a product's beneficiaries with their
// reference data and change transactions (ClaimsApi, ServicingApi), contact us and rewards feedback
// (ContactUsApi), the customer survey (GarlaToApi), the funeral plan quote and application
// (FenviRioService), call-me-back requests (RenmeLixApi) and the privacy policy (PrivacyPolicyApi).
// A POST is validated and stored in the account's part store; a later GET returns what was stored;
// the funeral premium is computed from the members, their ages and the cover chosen.
package backend

import backend.BackendServer.BadRequest
import backend.BackendServer.Reply
import backend.BackendServer.authenticated
import backend.BackendServer.error
import backend.BackendServer.ok
import backend.BackendServer.route
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.math.BigDecimal
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.Period
import java.time.ZoneOffset
import java.util.UUID
import kotlin.random.Random

object ProfileEndpoints : BackendServer.Part {

    private const val FEEDBACK = "profile.rewardsFeedback"
    private const val SURVEY_ANSWERS = "profile.surveyAnswers"
    private const val QUOTES = "profile.funeralQuotes"
    private const val APPLICATIONS = "profile.funeralApplications"
    private const val CALL_BACKS = "profile.callBacks"
    private const val BENEFICIARY_TRANSACTIONS = "profile.beneficiaryTransactions"

    /** How long a submitted beneficiary change stays pending before it is applied. */
    @JvmStatic var beneficiaryProcessingMillis = 5_000L

    const val FEEDBACK_DESCRIPTION_MAX = 500
    const val LOYALTY_NUMBER_MIN = 10
    const val MAX_QUOTE_MEMBERS = 15
    const val MAX_FUNERAL_BENEFICIARIES = 10
    private val RELATIONSHIPS = listOf("SPOUSE" to "Spouse", "CHILD" to "Child", "PARENT" to "Parent", "SIBLING" to "Sibling", "OTHER" to "Other")
    private val ID_TYPES = setOf("Identity card", "Passport")
    const val LOAN_MIN_AGE = 18
    const val LOAN_MAX_AGE = 60

    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    private val REWARDS_REASONS = listOf("Points not allocated", "Voucher not received", "Partner query", "Other")

    /** Survey questions of the channel MOM_ANDROID: id → (type, version, text). */
    private val SURVEY = listOf(
        Triple("VI_EXPERIENCE", "VISITOR_INTENT", "What did you come to the app to do today?"),
        Triple("TC_SENTIMENT", "TASK_COMPLETION", "Were you able to do what you came to do?"),
        Triple("TE_CONTACT_US", "TASK_EFFORT", "How easy was it to find the contact details you needed?"),
    )

    override fun register() {
        registerCellphone()
        registerBeneficiaries()
        registerContactUs()
        registerSurvey()
        registerFuneral()
        registerCallBacks()
    }

    // Cellphone number (CustomerService.validateCellphoneNumber / updateCellphoneNumber)

    private fun registerCellphone() {
        route("POST", "api/v2/customer/cellphone/validate", authenticated { request, account ->
            val number = request.bodyObject.str("cellphoneNumber")?.filter { !it.isWhitespace() }
            val digits = number?.removePrefix("+")
            when {
                digits == null || !digits.all { it.isDigit() } || digits.length !in 9..15 ->
                    Reply(400, buildJsonObject { put("state", "INVALID") })
                BackendServer.state.accounts.any { fullNumber(it) == digits || it.customer.str("contactNumber") == digits } ->
                    Reply(409, buildJsonObject { put("state", "ALREADY_EXISTS") })
                else -> {
                    val session = AuthEndpoints.OtpSession(UUID.randomUUID().toString(), account.digitalId, digits,
                        newPin(), System.currentTimeMillis() + AuthEndpoints.otpLifetimeMillis,
                        AuthEndpoints.OTP_MAX_RESENDS, AuthEndpoints.OTP_MAX_FAILURES)
                    AuthEndpoints.auth.otpSessions[session.sessionId] = session
                    ok(buildJsonObject { put("state", "VALID"); put("otpResponse", otpResponse(session)) })
                }
            }
        })

        route("PUT", "api/v2/customer/cellphone", authenticated { request, account ->
            val body = request.bodyObject
            val number = body.str("cellphoneNumber")?.filter { !it.isWhitespace() }?.removePrefix("+")
            val session = (body["otpResponse"] as? JsonObject)?.str("sessionID")?.let { AuthEndpoints.auth.otpSessions[it] }
            when {
                session == null || session.digitalId != account.digitalId || session.contactNumber != number ->
                    Reply(400, buildJsonObject { put("reason", "VALIDATION_ERROR") })
                session.failuresRemaining <= 0 -> locked(account)
                System.currentTimeMillis() > session.expiresAt ->
                    Reply(400, buildJsonObject { put("reason", "EXPIRED_OTP"); put("otpResponse", otpResponse(session)) })
                body.str("oneTimePin") != session.pin -> {
                    session.failuresRemaining--
                    if (session.failuresRemaining <= 0) locked(account)
                    else Reply(400, buildJsonObject { put("reason", "INVALID_OTP"); put("otpResponse", otpResponse(session)) })
                }
                else -> {
                    session.verified = true
                    AuthEndpoints.auth.otpSessions.remove(session.sessionId)
                    // The customer's number is kept without its country code, which stays separate.
                    val code = account.customer.str("countryPhoneCode").orEmpty().removePrefix("+")
                    val local = if (code.isNotEmpty() && number!!.startsWith(code) && number.length > 10) number.removePrefix(code) else number!!.removePrefix("0")
                    account.customer = JsonObject(account.customer + ("contactNumber" to JsonPrimitive(local)))
                    Reply(204)
                }
            }
        })
    }

    private fun fullNumber(account: BackendState.Account): String =
        account.customer.str("countryPhoneCode").orEmpty().removePrefix("+") + account.customer.str("contactNumber").orEmpty()

    private fun locked(account: BackendState.Account): Reply {
        AuthEndpoints.auth.otpSessions.values.removeAll { it.digitalId == account.digitalId }
        return Reply(423, buildJsonObject { put("reason", "LOCKED_ACCOUNT") })
    }

    // Four digits, as the PIN view (its default field count) takes them.
    private fun newPin() = Random.nextInt(0, 10_000).toString().padStart(4, '0')

    private fun otpResponse(session: AuthEndpoints.OtpSession): JsonObject = buildJsonObject {
        put("sessionID", session.sessionId)
        put("maxResendLimit", AuthEndpoints.OTP_MAX_RESENDS)
        put("maxOneTimePinFailureLimit", AuthEndpoints.OTP_MAX_FAILURES)
        put("oneTimePinExpirationTime", OffsetDateTime.now().plusNanos((session.expiresAt - System.currentTimeMillis()) * 1_000_000).toString())
        put("resendsRemaining", session.resendsRemaining)
        put("failuresRemaining", session.failuresRemaining)
        put("debugOneTimePin", session.pin)
        put("maskedNumber", "*".repeat(maxOf(0, session.contactNumber.length - 3)) + session.contactNumber.takeLast(3))
    }

    // Beneficiaries (ClaimsApi, ServicingApi)

    private fun registerBeneficiaries() {
        route("GET", "api/v2/servicing/reference-data", authenticated { _, _ -> ok(servicingReferenceData()) })

        route("GET", "api/v2/contract/{contractId}/product/{productId}/beneficiary", authenticated { request, account ->
            applyDueTransactions(account)
            val contract = account.contracts.firstOrNull { it.str("contractId") == request.path("contractId") && it.str("productId") == request.path("productId") }
                ?: return@authenticated error(404, "Unknown contract ${request.path("contractId")} / product ${request.path("productId")}")
            val own = account.beneficiaries.filter { it.str("contractId") == contract.str("contractId") }
            val ownIds = own.mapNotNull { it.str("idNumber") ?: it.str("registrationNumber") }.toSet()
            val portfolio = account.beneficiaries.filter { it.str("contractId") != contract.str("contractId") }
                .distinctBy { it.str("idNumber") ?: it.str("registrationNumber") }
                .filter { (it.str("idNumber") ?: it.str("registrationNumber")) !in ownIds }
            ok(buildJsonObject {
                put("productBeneficiaries", JsonArray(own.sortedByDescending { it.decimal("percentage") }.map { partial(it, it.decimal("percentage")) }))
                put("portfolioBeneficiaries", JsonArray(portfolio.map { partial(it, BigDecimal.ZERO) }))
                put("hasActiveTransactions", pendingTransactions(account).any { it.str("policyNumber") == contract.str("policyNumber") })
            })
        })

        route("GET", "api/v2/contract/beneficiary/details", authenticated { request, account ->
            applyDueTransactions(account)
            val id = request.query["externalId"] ?: throw BadRequest("externalId is required")
            val type = request.query["type"] ?: throw BadRequest("type is required")
            val beneficiary = account.beneficiaries.firstOrNull { it.str("beneficiaryId") == id && beneficiaryType(it) == type }
                ?: return@authenticated error(404, "No $type beneficiary $id")
            ok(full(beneficiary))
        })

        route("POST", "api/v2/contract/beneficiary", authenticated { request, account ->
            applyDueTransactions(account)
            val body = request.bodyObject
            if (body.str("termsAcceptedVersion").isNullOrBlank()) throw BadRequest("termsAcceptedVersion is required")
            val contract = account.contracts.firstOrNull { it.str("policyNumber") == body.str("policyNumber") }
                ?: return@authenticated error(404, "Unknown policy ${body.str("policyNumber")}")
            if (contract.str("productId") != body.str("productId")) throw BadRequest("Policy ${body.str("policyNumber")} is not for product ${body.str("productId")}")
            if (pendingTransactions(account).any { it.str("policyNumber") == contract.str("policyNumber") }) {
                return@authenticated error(409, "A beneficiary change for this policy is still being processed")
            }
            val updates = body.array("updates"); val additions = body.array("additions"); val deletions = body.array("deletions")
            if (updates.isEmpty() && additions.isEmpty() && deletions.isEmpty()) throw BadRequest("No changes submitted")
            // The beneficiaries the policy would have afterwards: shares must come to exactly 100.
            val current = account.beneficiaries.filter { it.str("contractId") == contract.str("contractId") }
            val deleted = deletions.map { externalIdOf(it) }.toSet()
            deleted.forEach { id -> if (current.none { it.str("beneficiaryId") == id }) throw BadRequest("Beneficiary $id is not on this policy") }
            val updated = updates.associateBy { externalIdOf(it) }
            val resulting = current.filter { it.str("beneficiaryId") !in deleted }.map { b ->
                updated[b.str("beneficiaryId")]?.let { share(it) } ?: b.decimal("percentage")
            } + additions.map { share(it) }
            // A portfolio beneficiary (already on another policy, added by its id) keeps the details on record.
            additions.filter { a -> account.beneficiaries.none { it.str("beneficiaryId") == externalIdOf(a) } }.forEach { validateNew(it) }
            if (resulting.isNotEmpty() && resulting.fold(BigDecimal.ZERO, BigDecimal::add).compareTo(BigDecimal(100)) != 0) {
                throw BadRequest("Beneficiary shares must total 100%")
            }
            account.append(BENEFICIARY_TRANSACTIONS, buildJsonObject {
                put("transactionId", "BTX-" + UUID.randomUUID().toString().take(8).uppercase())
                put("policyNumber", contract.str("policyNumber"))
                put("contractId", contract.str("contractId"))
                put("productId", contract.str("productId"))
                put("submittedAt", System.currentTimeMillis())
                put("applied", false)
                put("updates", JsonArray(updates)); put("additions", JsonArray(additions)); put("deletions", JsonArray(deletions))
            })
            Reply(200)
        })
    }

    private fun pendingTransactions(account: BackendState.Account): List<JsonObject> =
        account.list(BENEFICIARY_TRANSACTIONS).filter { it.str("applied") != "true" }

    /** Applies every submitted change that has been pending for [beneficiaryProcessingMillis]. */
    private fun applyDueTransactions(account: BackendState.Account) {
        val all = account.list(BENEFICIARY_TRANSACTIONS)
        if (all.isEmpty()) return
        val now = System.currentTimeMillis()
        account.store[BENEFICIARY_TRANSACTIONS] = JsonArray(all.map { tx ->
            if (tx.str("applied") == "true" || now - (tx.str("submittedAt")?.toLong() ?: now) < beneficiaryProcessingMillis) return@map tx
            val contractId = tx.str("contractId")!!
            val deleted = tx.array("deletions").map { externalIdOf(it) }.toSet()
            account.beneficiaries.removeAll { it.str("contractId") == contractId && it.str("beneficiaryId") in deleted }
            tx.array("updates").forEach { u ->
                val index = account.beneficiaries.indexOfFirst { it.str("contractId") == contractId && it.str("beneficiaryId") == externalIdOf(u) }
                if (index >= 0) account.beneficiaries[index] = merge(account.beneficiaries[index], u, contractId, tx.str("productId")!!)
            }
            tx.array("additions").forEach { a ->
                val existing = externalIdOf(a)?.let { id -> account.beneficiaries.firstOrNull { it.str("beneficiaryId") == id } }
                val base = existing ?: buildJsonObject { put("beneficiaryId", "BEN-" + UUID.randomUUID().toString().take(6).uppercase()) }
                // A portfolio beneficiary keeps its id (and details) on this policy too.
                account.beneficiaries.add(merge(JsonObject(base.filterKeys { it != "percentage" }), a, contractId, tx.str("productId")!!))
            }
            JsonObject(tx + ("applied" to JsonPrimitive(true)))
        })
    }

    /** A stored beneficiary with the details and share of a submitted (full or partial) beneficiary. */
    private fun merge(stored: JsonObject, submitted: JsonObject, contractId: String, productId: String): JsonObject {
        val fields = stored.toMutableMap()
        fields["contractId"] = JsonPrimitive(contractId); fields["productId"] = JsonPrimitive(productId)
        fields["percentage"] = JsonPrimitive(share(submitted))
        submitted.str("relationship")?.let { fields["relationship"] = JsonPrimitive(it) }
        (submitted["personalDetails"] as? JsonObject)?.let { p ->
            fields["type"] = JsonPrimitive("PERSON")
            p.str("firstName")?.let { fields["firstName"] = JsonPrimitive(it) }
            p.str("lastName")?.let { fields["lastName"] = JsonPrimitive(it) }
            p.str("title")?.let { fields["title"] = JsonPrimitive(it) }
            p.str("dateOfBirth")?.let { fields["dateOfBirth"] = JsonPrimitive(it) }
            (p["governmentIds"] as? JsonArray)?.firstOrNull()?.jsonObject?.str("number")?.let { fields["idNumber"] = JsonPrimitive(it) }
        }
        (submitted["organisationDetails"] as? JsonObject)?.let { o ->
            fields["type"] = JsonPrimitive("ORGANISATION")
            o.str("name")?.let { fields["name"] = JsonPrimitive(it) }
            o.str("registrationNumber")?.let { fields["registrationNumber"] = JsonPrimitive(it) }
            o.str("type")?.let { fields["organisationType"] = JsonPrimitive(it) }
        }
        submitted.str("displayName")?.let { if (fields["firstName"] == null && fields["name"] == null) fields["name"] = JsonPrimitive(it) }
        for (key in listOf("phoneNumber", "emailAddress", "residentialAddress", "postalAddress")) {
            submitted[key]?.takeIf { it !is JsonNull }?.let { fields[key] = it }
        }
        return JsonObject(fields)
    }

    private fun validateNew(beneficiary: JsonObject) {
        if (beneficiary.str("displayName") != null) return // an existing portfolio beneficiary
        val person = beneficiary["personalDetails"] as? JsonObject
        val company = beneficiary["organisationDetails"] as? JsonObject
        when {
            person != null -> {
                if (person.str("firstName").isNullOrBlank() || person.str("lastName").isNullOrBlank()) throw BadRequest("A person needs a first name and surname")
                if (person.str("dateOfBirth").isNullOrBlank()) throw BadRequest("A person needs a date of birth")
            }
            company != null -> if (company.str("name").isNullOrBlank() || company.str("registrationNumber").isNullOrBlank()) {
                throw BadRequest("A company needs a name and registration number")
            }
            else -> throw BadRequest("A new beneficiary needs personal or organisation details")
        }
        if (beneficiary.str("relationship").isNullOrBlank()) throw BadRequest("A relationship is required")
        // The servicing API takes the relationship and identity document type by their descriptions, as the app shows them.
        if (RELATIONSHIPS.none { it.second == beneficiary.str("relationship") }) throw BadRequest("Unknown relationship ${beneficiary.str("relationship")}")
        ((person?.get("governmentIds") as? JsonArray)?.firstOrNull() as? JsonObject)?.str("type")?.let { type ->
            if (type !in ID_TYPES) throw BadRequest("Unknown identity document type $type")
        }
        if (beneficiary["phoneNumber"].let { it == null || it is JsonNull } && beneficiary.str("emailAddress").isNullOrBlank()) {
            throw BadRequest("A phone number or email address is required")
        }
        beneficiary.str("emailAddress")?.let { if (!EMAIL.matches(it)) throw BadRequest("Invalid email address") }
    }

    private fun externalIdOf(beneficiary: JsonElement): String? =
        ((beneficiary as? JsonObject)?.get("externalId") as? JsonObject)?.str("externalId")

    private fun share(beneficiary: JsonObject): BigDecimal = beneficiary.decimal("sharePercentage")

    private fun beneficiaryType(b: JsonObject) = b.str("type") ?: if (b.str("registrationNumber") != null) "ORGANISATION" else "PERSON"

    private fun displayName(b: JsonObject) =
        if (beneficiaryType(b) == "ORGANISATION") b.str("name").orEmpty() else "${b.str("firstName").orEmpty()} ${b.str("lastName").orEmpty()}".trim()

    private fun dateOfBirth(b: JsonObject): String? = b.str("dateOfBirth") ?: b.str("idNumber")?.let { idBirthDate(it) }?.atStartOfDay()?.toString()

    private fun partial(b: JsonObject, share: BigDecimal) = buildJsonObject {
        put("type", beneficiaryType(b))
        putJsonObject("externalId") { put("externalId", b.str("beneficiaryId")); put("externalSystem", "MOM") }
        val name = displayName(b)
        put("displayName", name)
        put("initials", name.split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() })
        put("relationship", b.str("relationship"))
        put("dateOfBirth", dateOfBirth(b))
        put("sharePercentage", share)
    }

    private fun full(b: JsonObject) = buildJsonObject {
        put("type", beneficiaryType(b))
        putJsonObject("externalId") { put("externalId", b.str("beneficiaryId")); put("externalSystem", "MOM") }
        if (beneficiaryType(b) == "ORGANISATION") {
            putJsonObject("organisationDetails") {
                put("type", b.str("organisationType") ?: "TRUST"); put("registrationNumber", b.str("registrationNumber"))
                put("name", b.str("name")); put("countryOfIncorporation", "ZA")
            }
        } else {
            putJsonObject("personalDetails") {
                put("title", b.str("title") ?: ""); put("initials", b.str("firstName").orEmpty().take(1))
                put("firstName", b.str("firstName")); put("additionalName", ""); put("lastName", b.str("lastName"))
                putJsonArray("governmentIds") { b.str("idNumber")?.let { id -> addJsonObject { put("type", "Identity card"); put("number", id); put("country", "ZA") } } }
                put("gender", b.str("idNumber")?.let { if ((it.getOrNull(6)?.digitToIntOrNull() ?: 0) >= 5) "M" else "F" } ?: "")
                put("maritalStatus", ""); put("dateOfBirth", dateOfBirth(b) ?: "1970-01-01T00:00")
                put("countryOfBirth", "ZA"); putJsonArray("nationalities") { add("ZA") }
            }
        }
        for (key in listOf("postalAddress", "residentialAddress", "phoneNumber")) put(key, b[key] ?: JsonNull)
        put("emailAddress", b.str("emailAddress"))
        put("relationship", b.str("relationship"))
        put("sharePercentage", b.decimal("percentage"))
    }

    private fun servicingReferenceData() = buildJsonObject {
        fun options(vararg pairs: Pair<String, String>) = buildJsonArray {
            pairs.forEachIndexed { i, (code, description) -> addJsonObject { put("code", code); put("description", description); put("displayOrder", i + 1) } }
        }
        put("titles", options("MR" to "Mr", "MRS" to "Mrs", "MS" to "Ms", "MISS" to "Miss", "DR" to "Dr", "PROF" to "Prof"))
        put("relationshipTypes", options(*RELATIONSHIPS.toTypedArray()))
        put("addressTypes", options("RESIDENTIAL" to "Residential", "POSTAL" to "Postal"))
        put("countries", buildJsonArray {
            listOf(Triple("ZA", "South Africa", "27"), Triple("NA", "Namibia", "264"), Triple("BW", "Botswana", "267"), Triple("GB", "United Kingdom", "44"))
                .forEachIndexed { i, (code, name, dial) ->
                    addJsonObject { put("code", code); put("description", name); put("displayOrder", i + 1); put("countryCode", code); put("diallingCode", "+$dial") }
                }
        })
        put("genders", options("F" to "Female", "M" to "Male"))
        put("organisationTypes", options("TRUST" to "Trust", "COMPANY" to "Company", "CHARITY" to "Charity"))
    }

    // Contact us and rewards feedback (ContactUsApi), privacy policy (PrivacyPolicyApi)

    private fun registerContactUs() {
        route("GET", "api/v2/contact-us", authenticated { _, account ->
            val categories = account.products.mapNotNull { it.str("category") }.toSet()
            ok(buildJsonArray {
                add(contactGroup("GENERAL", "General enquiries", "0860 000 001", "help@insurer.example", null))
                if ("INSURANCE" in categories) add(contactGroup("OMINSURE", "Insurance", "0860 000 002", "insure@insurer.example", null))
                if ("SAVINGS" in categories || "RETIREMENT" in categories) add(contactGroup("BANK", "Savings and investments", "0860 000 003", "invest@insurer.example", null))
                if (account.rewards.str("isRegistered") == "true") {
                    add(contactGroup("REWARDS", "Rewards", "0860 000 004", "rewards@insurer.example", "Send us your rewards feedback"))
                }
            })
        })

        route("GET", "api/v2/contact-us/mfa") {
            ok(buildJsonObject {
                putJsonArray("operatingHours") { hours().forEach { add(it) } }
                putJsonArray("contactDetails") {
                    addJsonObject {
                        put("title", "Sign-in and device help")
                        putJsonArray("contactNumbers") { addJsonObject { put("name", "Digital support"); putJsonArray("numbers") { add("0860 000 005") } } }
                        putJsonArray("emailAddresses") { addJsonObject { put("name", "Digital support"); putJsonArray("addresses") { add("digital@insurer.example") } } }
                    }
                }
                put("description", "Can't get a one-time PIN or approve a sign-in? We can help.")
            })
        }

        route("POST", "api/v2/contact-us/feedback/rewards") { request ->
            val body = request.bodyObject
            // Signed in, the loyalty number is the customer's own; otherwise it must be given.
            val account = request.bearerToken?.let { BackendServer.state.accountForAccessToken(it) }
            val problems = mutableListOf<String>()
            if (body.str("solutionType") != "REWARDS") problems += "solutionType must be REWARDS"
            if (body.str("firstName").isNullOrBlank()) problems += "firstName is required"
            if (body.str("lastName").isNullOrBlank()) problems += "lastName is required"
            val cell = body.str("cellphoneNumber").orEmpty().filter { it.isDigit() }
            if (cell.length !in 9..15) problems += "cellphoneNumber is invalid"
            body.str("emailAddress")?.takeIf { it.isNotBlank() }?.let { if (!EMAIL.matches(it)) problems += "emailAddress is invalid" }
            if (body.str("reason") !in REWARDS_REASONS) problems += "reason must be one of $REWARDS_REASONS"
            if ((body.str("description")?.length ?: 0) > FEEDBACK_DESCRIPTION_MAX) problems += "description is longer than $FEEDBACK_DESCRIPTION_MAX characters"
            val loyalty = body.str("loyaltyNumber")?.takeIf { it.isNotBlank() } ?: account?.rewards?.str("loyaltyNumber")
            // The signed-in customer's own number is known; any other must be a full loyalty number.
            if (loyalty == null || (loyalty != account?.rewards?.str("loyaltyNumber") && loyalty.length < LOYALTY_NUMBER_MIN)) {
                problems += "loyaltyNumber must have at least $LOYALTY_NUMBER_MIN characters"
            }
            if (problems.isNotEmpty()) return@route Reply(400, buildJsonObject { put("message", problems.joinToString("; ")) })
            val target = account ?: BackendServer.state.demo
            val reference = "RF-" + (target.list(FEEDBACK).size + 1001)
            target.append(FEEDBACK, JsonObject(body + mapOf("reference" to JsonPrimitive(reference), "loyaltyNumber" to JsonPrimitive(loyalty),
                "receivedAt" to JsonPrimitive(OffsetDateTime.now(ZoneOffset.UTC).toString()))))
            ok(buildJsonObject { put("message", "Thank you, ${body.str("firstName")}. Your feedback ($reference) about \"${body.str("reason")}\" was received; we'll respond within 3 working days.") })
        }

        route("GET", "api/v2/legal/privacy-policy") {
            ok(buildJsonObject {
                putJsonArray("sections") {
                    addJsonObject { put("heading", "What we collect"); putJsonArray("content") { add("Your contact details and the details you enter in an application.") } }
                    addJsonObject { put("heading", "How we use it"); putJsonArray("content") { add("To contact you about the product you asked about, and for credit checks you consent to.") } }
                }
            })
        }
    }

    private fun hours() = listOf(
        buildJsonObject { put("days", "Monday to Friday"); put("times", "08:00 - 18:00") },
        buildJsonObject { put("days", "Saturday"); put("times", "08:00 - 13:00") },
    )

    private fun contactGroup(type: String, name: String, phone: String, email: String, feedbackTitle: String?) = buildJsonObject {
        put("solutionType", type)
        if (feedbackTitle != null) putJsonObject("sendFeedbackSection") {
            put("title", feedbackTitle); putJsonArray("reasons") { REWARDS_REASONS.forEach { add(it) } }
        }
        put("solution", name)
        putJsonArray("operatingHours") { hours().forEach { add(it) } }
        put("description", "Contact us about $name.")
        putJsonArray("contactDetails") {
            addJsonObject {
                put("title", name)
                putJsonArray("contactNumbers") { addJsonObject { put("name", "Call centre"); putJsonArray("numbers") { add(phone) } } }
                putJsonArray("emailAddresses") { addJsonObject { put("name", "Email"); putJsonArray("addresses") { add(email) } } }
            }
        }
    }

    // Customer survey (GarlaToApi)

    private fun registerSurvey() {
        route("GET", "api/v2/customer-survey", authenticated { request, account ->
            if (request.query["channel"] != "MOM_ANDROID") throw BadRequest("Unknown channel ${request.query["channel"]}")
            val answered = account.list(SURVEY_ANSWERS).mapNotNull { it.str("questionId") }.toSet()
            ok(buildJsonArray {
                SURVEY.forEach { (id, type, text) ->
                    addJsonObject { put("type", type); put("version", 1); put("questionId", id); put("question", text); put("requiresAnswer", id !in answered) }
                }
            })
        })

        route("POST", "api/v2/customer-survey", authenticated { request, account ->
            val body = request.bodyObject
            val question = SURVEY.firstOrNull { it.first == body.str("questionId") } ?: throw BadRequest("Unknown questionId ${body.str("questionId")}")
            if (body.str("type") != question.second) throw BadRequest("Question ${question.first} is of type ${question.second}")
            if (body.str("version") != "1") throw BadRequest("Question ${question.first} is at version 1")
            if (body.str("channel") != "MOM_ANDROID") throw BadRequest("Unknown channel")
            val answer = body.str("answer").orEmpty()
            when (question.second) {
                "VISITOR_INTENT" -> if (answer.isBlank() || answer.length > FEEDBACK_DESCRIPTION_MAX) throw BadRequest("An answer of 1 to $FEEDBACK_DESCRIPTION_MAX characters is required")
                "TASK_COMPLETION" -> if (answer != "Yes" && answer != "No") throw BadRequest("The answer must be Yes or No")
                "TASK_EFFORT" -> {
                    val rating = answer.toDoubleOrNull() ?: throw BadRequest("The answer must be a rating")
                    if (rating < 1 || rating > 5) throw BadRequest("The rating must be from 1 to 5")
                    if (rating <= 3 && body.str("comment").isNullOrBlank()) throw BadRequest("A comment is required for a rating of 3 or less")
                }
            }
            if (account.list(SURVEY_ANSWERS).any { it.str("questionId") == question.first }) return@authenticated error(409, "Already answered")
            account.append(SURVEY_ANSWERS, JsonObject(body + ("answeredAt" to JsonPrimitive(OffsetDateTime.now(ZoneOffset.UTC).toString()))))
            Reply(200)
        })
    }

    // Funeral plan quote and application (FenviRioService)

    private class PlanSpec(val type: String, val name: String, val priority: Int, val minAge: Int, val maxAge: Int, val maxCover: Int, val ratePer1000: Double)

    private val PLANS = listOf(
        PlanSpec("DIRECT_FAMILY", "Family funeral plan", 1, 18, 64, 30000, 3.2),
        PlanSpec("PARENTS", "Parents funeral plan", 2, 18, 84, 20000, 9.5),
        PlanSpec("EXTENDED_FAMILY", "Extended family funeral plan", 3, 0, 84, 15000, 11.0),
    )
    private val COVER_OPTIONS = listOf(Triple("Individual", "MEMBER", 1.0), Triple("SingleFamily", "MEMBER_CHILDREN", 1.35), Triple("Family", "MEMBER_SPOUSE_CHILDREN", 1.6))
    // A parent's or relative's cover option is the relationship to the main member (one life each, no loading);
    // its name is a relationship code of the application's reference data.
    private val RELATIONS = mapOf("PARENTS" to listOf("Mother", "Father", "Mother-in-law", "Father-in-law"),
        "EXTENDED_FAMILY" to listOf("Sibling", "Grandparent", "Aunt", "Uncle", "Other"))
    private fun optionsOf(plan: PlanSpec): List<Pair<String, Double>> = RELATIONS[plan.type]?.map { it to 1.0 } ?: COVER_OPTIONS.map { it.first to it.third }
    private val AGE_BANDS = listOf(0 to 17, 18 to 29, 30 to 39, 40 to 49, 50 to 59, 60 to 64, 65 to 74, 75 to 84)
    private const val MIN_COVER = 5000
    private const val COVER_STEP = 1000

    private fun productCode(plan: PlanSpec, option: String) = "${plan.type.take(2)}_${option.uppercase()}"

    /** The monthly premium in rand for [plan] at [age], [cover] and [option]: rate per R1,000 loaded by age band and option. */
    private fun premium(plan: PlanSpec, option: String, age: Int, cover: Int): Int {
        val bandIndex = AGE_BANDS.indexOfFirst { age in it.first..it.second }.coerceAtLeast(0)
        val ageLoad = 1.0 + 0.18 * bandIndex
        val optionLoad = optionsOf(plan).first { it.first == option }.second
        return Math.ceil(cover / 1000.0 * plan.ratePer1000 * ageLoad * optionLoad).toInt()
    }

    private fun quoteReferenceData() = buildJsonObject {
        putJsonArray("plans") {
            PLANS.forEach { plan ->
                addJsonObject {
                    putJsonObject("details") {
                        put("priority", plan.priority)
                        putJsonObject("ageRange") { put("min", plan.minAge); put("max", plan.maxAge) }
                        put("planType", plan.type); put("planName", plan.name)
                        putJsonArray("coverOptions") {
                            optionsOf(plan).forEach { (id, _) ->
                                addJsonObject { put("id", id); put("relationshipTypeCode", id); put("relationshipTypeName", id); put("productCode", productCode(plan, id)) }
                            }
                        }
                    }
                    putJsonArray("rates") {
                        optionsOf(plan).forEach { (option, _) ->
                            AGE_BANDS.filter { it.second >= plan.minAge && it.first <= plan.maxAge }.forEach { band ->
                                for (cover in MIN_COVER..plan.maxCover step COVER_STEP) addJsonObject {
                                    putJsonObject("ageRange") { put("min", maxOf(band.first, plan.minAge)); put("max", minOf(band.second, plan.maxAge)) }
                                    put("coverAmount", cover); put("premium", premium(plan, option, maxOf(band.first, plan.minAge), cover)); put("productCode", productCode(plan, option))
                                }
                            }
                        }
                    }
                    putJsonObject("coverAmountOptions") {
                        put("min", MIN_COVER); put("max", plan.maxCover)
                        putJsonObject("sliderStepConfiguration") {
                            putJsonArray("stepRanges") { addJsonObject { putJsonObject("range") { put("min", MIN_COVER); put("max", plan.maxCover) }; put("stepSize", COVER_STEP.toFloat()) } }
                        }
                    }
                }
            }
        }
        putJsonObject("replacementPolicyContent") {
            putJsonObject("onboardingHeader") { put("heading", "Are you replacing a policy?"); put("content", "Tell us if this plan replaces funeral cover you already have.") }
            putJsonObject("onboardingAdviser") { put("heading", "Talk to an adviser"); put("content", "Replacing a policy needs advice; an adviser will call you back.") }
        }
    }

    /** Checks one covered member (and its related members) and returns its computed premium. */
    private fun memberPremium(member: JsonObject): BigDecimal {
        val plan = PLANS.firstOrNull { it.type == member.str("planType") } ?: throw BadRequest("Unknown planType ${member.str("planType")}")
        val age = member.str("age")?.toIntOrNull() ?: throw BadRequest("age is required")
        if (age !in plan.minAge..plan.maxAge) throw BadRequest("Age $age is outside ${plan.name} (${plan.minAge}-${plan.maxAge})")
        val option = (member["coverOption"] as? JsonObject)?.str("id") ?: throw BadRequest("coverOption is required")
        if (optionsOf(plan).none { it.first == option }) throw BadRequest("Unknown cover option $option")
        val cover = member.str("coverAmount")?.toIntOrNull() ?: throw BadRequest("coverAmount is required")
        if (cover < MIN_COVER || cover > plan.maxCover || (cover - MIN_COVER) % COVER_STEP != 0) throw BadRequest("Cover R$cover is not offered on ${plan.name}")
        val own = BigDecimal(premium(plan, option, age, cover))
        if (member.decimal("totalPremium").compareTo(own) != 0) throw BadRequest("Premium for a member aged $age is R$own, not R${member.decimal("totalPremium")}")
        // A spouse or child is covered by the main member's option, so only their ages are checked.
        member.array("relatedCoveredMembers").forEach { if (it.str("age")?.toIntOrNull() == null) throw BadRequest("Every related member needs an age") }
        return own
    }

    private fun countMembers(members: List<JsonObject>): Int = members.sumOf { 1 + countMembers(it.array("relatedCoveredMembers")) }

    private fun registerFuneral() {
        route("GET", "api/v2/fenvirio/quote/reference-data", authenticated { _, _ -> ok(quoteReferenceData()) })

        route("GET", "api/v2/fenvirio/application/reference-data", authenticated { _, _ ->
            fun options(vararg pairs: Pair<String, String>) = buildJsonArray {
                pairs.forEachIndexed { i, (code, description) -> addJsonObject { put("code", code); put("description", description); put("displayOrder", i + 1) } }
            }
            ok(buildJsonObject {
                put("titleOptions", options("MR" to "Mr", "MRS" to "Mrs", "MS" to "Ms", "MISS" to "Miss", "DR" to "Dr"))
                put("bankOptions", buildJsonArray {
                    BANKS.entries.forEachIndexed { i, (code, bank) ->
                        addJsonObject { put("universalBranchCode", bank.second); put("code", code); put("description", bank.first); put("displayOrder", i + 1) }
                    }
                })
                put("debitOrderDateOptions", options(*DEBIT_DAYS.map { it to "The ${ordinal(it.toInt())} of the month" }.toTypedArray()))
                put("relationshipOptions", options("SPOUSE" to "Spouse", "CHILD" to "Child", *RELATIONS.values.flatten().map { it.uppercase() to it }.toTypedArray()))
                put("bankAccountTypes", options("CHEQUE" to "Cheque / current", "SAVINGS" to "Savings", "TRANSMISSION" to "Transmission"))
            })
        })

        route("POST", "api/v2/fenvirio/quote", authenticated { request, account ->
            val body = request.bodyObject
            val members = body.array("coveredMembers")
            if (members.isEmpty()) throw BadRequest("At least one covered member is required")
            if (countMembers(members) > MAX_QUOTE_MEMBERS) throw BadRequest("At most $MAX_QUOTE_MEMBERS members can be covered")
            val total = members.fold(BigDecimal.ZERO) { sum, m -> sum + memberPremium(m) }
            if (body.decimal("totalPremium").compareTo(total) != 0) throw BadRequest("Total premium is R$total, not R${body.decimal("totalPremium")}")
            val quoteNumber = "FQ" + (100000 + account.list(QUOTES).size + 1)
            account.append(QUOTES, buildJsonObject {
                put("quoteNumber", quoteNumber); put("totalPremium", total); put("memberCount", countMembers(members))
                put("coveredMembers", JsonArray(members)); put("used", false)
            })
            ok(buildJsonObject { put("quoteNumber", quoteNumber) })
        })

        route("POST", "api/v2/fenvirio/application", authenticated { request, account ->
            val body = request.bodyObject
            val quote = account.list(QUOTES).firstOrNull { it.str("quoteNumber") == body.str("quoteNumber") }
                ?: return@authenticated error(404, "Unknown quote ${body.str("quoteNumber")}")
            if (quote.str("used") == "true") return@authenticated error(409, "Quote ${quote.str("quoteNumber")} was already applied for")
            val members = body.array("coveredMembers")
            val total = members.fold(BigDecimal.ZERO) { sum, m -> sum + memberPremium(m) }
            // The cover may be repriced after the quote (dependants added, options changed), so the
            // application's total is checked against its own members, not the quoted total.
            if (body.decimal("totalPremium").compareTo(total) != 0) {
                throw BadRequest("The application's premium is R$total, not R${body.decimal("totalPremium")}")
            }
            members.forEach { m -> if (m["personalInformation"].let { it == null || it is JsonNull }) throw BadRequest("Every covered member needs personal information") }
            val beneficiaries = body.array("beneficiaries")
            if (beneficiaries.size > MAX_FUNERAL_BENEFICIARIES) throw BadRequest("At most $MAX_FUNERAL_BENEFICIARIES beneficiaries")
            if (beneficiaries.isNotEmpty() && beneficiaries.sumOf { it.str("percentage")?.toIntOrNull() ?: 0 } != 100) throw BadRequest("Beneficiary shares must total 100%")
            val payment = body["paymentInformation"] as? JsonObject ?: throw BadRequest("paymentInformation is required")
            if (payment.str("debitOrderDateCode") !in DEBIT_DAYS) throw BadRequest("Unknown debit order date")
            val bank = payment["bankDetails"] as? JsonObject ?: throw BadRequest("bankDetails is required")
            val debitNumber = bank.values.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.firstOrNull { v -> v.length in 6..16 && v.all { it.isDigit() } }
                ?: throw BadRequest("A bank account number of 6 to 16 digits is required")
            val policyNumber = "FP" + (200000 + account.list(APPLICATIONS).size + 1)
            account.store[QUOTES] = JsonArray(account.list(QUOTES).map { if (it === quote) JsonObject(it + ("used" to JsonPrimitive(true))) else it })
            account.append(APPLICATIONS, JsonObject(body + mapOf("policyNumber" to JsonPrimitive(policyNumber), "debitAccount" to JsonPrimitive(debitNumber.takeLast(4)))))
            ok(buildJsonObject { put("policyNumber", policyNumber) })
        })
    }

    private val BANKS = linkedMapOf("DEMO" to ("Demo Bank" to "250655"), "SAMPLE" to ("Sample Savings Bank" to "470010"), "TEST" to ("Test Mutual Bank" to "632005"))
    private val DEBIT_DAYS = listOf("1", "15", "20", "25", "31")
    private fun ordinal(n: Int) = "$n" + when { n % 100 in 11..13 -> "th"; n % 10 == 1 -> "st"; n % 10 == 2 -> "nd"; n % 10 == 3 -> "rd"; else -> "th" }

    // Call me back (RenmeLixApi)

    private fun registerCallBacks() {
        route("POST", "api/v2/call-me-back", authenticated { request, account ->
            val body = request.bodyObject
            requireContact(body.str("firstName"), body.str("lastName"), body.str("phoneNumber"))
            if (body.str("detailsEntryId").isNullOrBlank()) throw BadRequest("detailsEntryId is required")
            callBack(account, "GENERAL", body)
        })
        route("POST", "api/v2/call-me-back/incomplete-application", authenticated { request, account ->
            val body = request.bodyObject
            requireContact(body.str("firstName"), body.str("lastName"), body.str("phoneNumber"))
            if (body.str("projectCode").isNullOrBlank()) throw BadRequest("projectCode is required")
            callBack(account, "INCOMPLETE_APPLICATION", body)
        })
        route("POST", "api/v2/call-me-back/insure", authenticated { request, account ->
            val body = request.bodyObject
            requireContact(body.str("name"), body.str("surname"), body.str("telephoneNumber"))
            requireSaId(body.str("idNumber"))
            body.str("emailAddress")?.takeIf { it.isNotBlank() }?.let { if (!EMAIL.matches(it)) throw BadRequest("emailAddress is invalid") }
            body.array("attachments").forEach { if (it.str("name").isNullOrBlank() || it.str("data").isNullOrBlank()) throw BadRequest("An attachment needs a name and data") }
            callBack(account, "INSURE", body)
        })
        route("POST", "api/v2/call-me-back/fenvirio", authenticated { request, account ->
            val body = request.bodyObject
            requireContact(body.str("firstName"), body.str("lastName") ?: "-", body.str("phoneNumber"))
            if (body["isForReplacementPolicy"]?.let { (it as? JsonPrimitive)?.booleanOrNull } == null) throw BadRequest("isForReplacementPolicy is required")
            if (countMembers(body.array("coveredMembers")) > MAX_QUOTE_MEMBERS) throw BadRequest("At most $MAX_QUOTE_MEMBERS members can be covered")
            callBack(account, "FENVIRIO", body)
        })
        route("POST", "api/v2/call-me-back/omf", authenticated { request, account ->
            val body = request.bodyObject
            requireContact(body.str("firstName"), body.str("lastName"), body.str("phoneNumber"))
            val birth = requireSaId(body.str("idNumber"))
            val age = Period.between(birth, LocalDate.now()).years
            if (age < LOAN_MIN_AGE || age > LOAN_MAX_AGE) throw BadRequest("Loan applicants must be $LOAN_MIN_AGE to $LOAN_MAX_AGE years old")
            if (body.str("employmentType") !in listOf("PERMANENT", "CONTRACT", "OTHER")) throw BadRequest("Unknown employmentType")
            if (body.str("wageFrequency") !in listOf("MONTHLY", "OTHER")) throw BadRequest("Unknown wageFrequency")
            if (body.str("receivePaySlip") == null) throw BadRequest("receivePaySlip is required")
            if (body.str("creditCheckConsentProvided") != "true" || body.str("personalInformationConsentProvided") != "true") {
                throw BadRequest("Both consents are required")
            }
            callBack(account, "OMF", body)
        })
    }

    private fun requireContact(first: String?, last: String?, phone: String?) {
        if (first.isNullOrBlank() || last.isNullOrBlank()) throw BadRequest("A first name and surname are required")
        if (phone.orEmpty().filter { it.isDigit() }.length !in 9..15) throw BadRequest("A valid phone number is required")
    }

    /** Validates a South African ID number (date and Luhn check digit) and returns the birth date. */
    private fun requireSaId(id: String?): LocalDate {
        if (id == null || id.length != 13 || !id.all { it.isDigit() }) throw BadRequest("A 13-digit ID number is required")
        val sum = id.reversed().mapIndexed { i, c -> val d = c.digitToInt(); if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d }.sum()
        if (sum % 10 != 0) throw BadRequest("The ID number is not valid")
        return idBirthDate(id) ?: throw BadRequest("The ID number has no valid birth date")
    }

    private fun idBirthDate(id: String): LocalDate? = try {
        val yy = id.substring(0, 2).toInt()
        val century = if (yy <= LocalDate.now().year % 100) 2000 else 1900
        LocalDate.of(century + yy, id.substring(2, 4).toInt(), id.substring(4, 6).toInt())
    } catch (e: Exception) { null }

    private fun callBack(account: BackendState.Account, kind: String, body: JsonObject): Reply {
        val reference = "CB-" + (account.list(CALL_BACKS).size + 5001)
        account.append(CALL_BACKS, JsonObject(body + mapOf("kind" to JsonPrimitive(kind), "reference" to JsonPrimitive(reference),
            "requestedAt" to JsonPrimitive(OffsetDateTime.now(ZoneOffset.UTC).toString()))))
        return Reply(200)
    }

    // Helpers

    private fun BackendState.Account.list(key: String): List<JsonObject> = (store[key] as? JsonArray).orEmpty().map { it.jsonObject }

    private fun BackendState.Account.append(key: String, element: JsonObject) {
        store[key] = JsonArray(list(key) + element)
    }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
    private fun JsonElement.str(key: String): String? = (this as? JsonObject)?.str(key)
    private fun JsonObject.array(key: String): List<JsonObject> = (this[key] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
    private fun JsonObject.decimal(key: String): BigDecimal = str(key)?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
