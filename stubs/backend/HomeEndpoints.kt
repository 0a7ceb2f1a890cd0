// Stand-in for the app's own backend (see BackendServer): the home part's endpoints — the home view
// per product category and a contract's details (HomeViewApi), insurance policy documents
// (PolicyDocumentApi), solutions for you (AlbeRaApi), unpaid premiums (PremiumApi), insurance claim
// notifications (ClaimNotificationApi) and the insurance chatbot onboarding slides (OnboardingApi).
// Everything is computed from the seeded customer (products, contracts, values); the short-term
// insurance policy, its unpaid premiums, sent documents and submitted claims live in the account's
// part store, so a POST changes what a later GET returns.
package backend

import backend.BackendServer.BadRequest
import backend.BackendServer.Reply
import backend.BackendServer.authenticated
import backend.BackendServer.error
import backend.BackendServer.ok
import backend.BackendServer.route
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

object HomeEndpoints : BackendServer.Part {

    private const val INSURE_POLICIES = "home.insurePolicies"
    private const val UNPAID_PREMIUMS = "home.unpaidPremiums"
    private const val PREMIUM_PAYMENTS = "home.premiumPayments"
    private const val SENT_DOCUMENTS = "home.sentDocuments"
    private const val CLAIMS = "home.claimNotifications"

    /** How far back a loss may lie for a claim notification. */
    private const val CLAIM_WINDOW_DAYS = 30L
    private const val MAX_DAMAGE_IMAGES = 8

    override fun register() {
        // HomeViewApi.fetchHomeView: the customer's solutions of one category
        route("GET", "api/v2/homeview", authenticated { request, account ->
            val category = request.category()
            if (category == "REWARDS") {
                if (account.rewards.bool("isRegistered")) ok(buildJsonArray { add(rewardsSolution(account)) })
                else Reply(204)
            } else {
                val cards = contractCards(account, category) + linkedAccountCards(account, request, category)
                ok(buildJsonArray { if (cards.isNotEmpty()) add(homeViewSolution(category, cards)) })
            }
        })

        // HomeViewApi.fetchPersonalisedHomeView: rewards cards for the customer's tier and points
        route("GET", "api/v2/homeview/personalised", authenticated { request, account ->
            if (request.category() != "REWARDS") return@authenticated error(404, "No personalisation for ${request.category()}")
            val points = account.rewards.int("pointsBalance")
            ok(buildJsonObject {
                putJsonArray("personalisedSolutionCards") {
                    addJsonObject {
                        put("backgroundImageUrl", "https://media-gateway.example/rewards/tier${account.rewards.int("tier")}.png")
                        put("cardTitle", "Tier ${account.rewards.int("tier")} member")
                        put("description", "You have $points points, worth ${rand(BigDecimal(points).divide(BigDecimal(10)))}.")
                    }
                }
            })
        })

        // HomeViewApi.fetchContract: one contract's details
        route("GET", "api/v2/homeview/contract", authenticated { request, account ->
            val contractId = request.query["contractId"] ?: throw BadRequest("contractId is required")
            if (request.query["dataSource"] == TWENTY_TWO_SEVEN) {
                val (login, linked) = linkedAccounts(account, request).firstOrNull { it.second.str("accountId") == contractId }
                    ?: return@authenticated error(404, "Unknown linked account $contractId")
                return@authenticated ok(linkedAccountView(login, linked))
            }
            val contract = allContracts(account).firstOrNull { it.str("contractId") == contractId }
                ?: return@authenticated error(404, "Unknown contract $contractId")
            ok(contractView(account, contract))
        })

        // PolicyDocumentApi.fetchPolicyDocuments: the documents of a short-term insurance policy
        route("GET", "api/v2/insure/policy/{policyNumber}/documents", authenticated { request, account ->
            val policy = insurePolicy(account, request.path("policyNumber"))
                ?: return@authenticated error(404, "Unknown policy ${request.path("policyNumber")}")
            ok(documents(policy))
        })

        // PolicyDocumentApi.sendDocumentEmail: emails documents of a policy; the request is stored
        route("POST", "api/v2/insure/document", authenticated { request, account ->
            val body = request.bodyObject
            val email = body.str("emailAddress")
            if (email == null || !EMAIL.matches(email)) throw BadRequest("A valid emailAddress is required")
            val policyNumber = body["policyNumber"]?.jsonPrimitive?.contentOrNull
            val policy = policyNumber?.let { insurePolicy(account, it) }
                ?: return@authenticated error(404, "Unknown policy $policyNumber")
            val requested = body["documents"] as? JsonArray
            if (requested.isNullOrEmpty()) throw BadRequest("At least one document is required")
            val known = documents(policy).flatMap { doc -> doc.jsonObject.getValue("extras").jsonArray.map { it.jsonObject.str("documentType") } }
            requested.forEach { doc ->
                val name = doc.jsonObject.str("documentName")
                if (name !in known) throw BadRequest("Policy $policyNumber has no document $name")
                if (doc.jsonObject["parameters"]?.jsonObject?.str("attention").isNullOrBlank()) throw BadRequest("parameters.attention is required")
            }
            account.append(SENT_DOCUMENTS, buildJsonObject {
                put("policyNumber", policyNumber)
                put("emailAddress", email)
                put("documents", requested)
                put("sentAt", OffsetDateTime.now(ZoneOffset.UTC).toString())
            })
            if (body["emailChange"]?.jsonPrimitive?.contentOrNull == "true") {
                account.customer = JsonObject(account.customer + ("emailAddress" to JsonPrimitive(email)))
            }
            Reply(200)
        })

        // AlbeRaApi.fetchPersonalizedSolutions: solutions for the offers the customer was made
        route("GET", "api/v2/solutions-for-you", authenticated { request, account ->
            val requested = request.query["offers"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
            val offered = account.offers.mapNotNull { it.str("solutionsJustForYouOfferKey") }
            val held = account.products.mapNotNull { it.str("productId") }.toSet()
            val matching = CATALOG.filter { it.offerKey in offered && (requested.isEmpty() || it.offerKey in requested) && it.id !in held }
            if (matching.isEmpty()) return@authenticated error(404, "No solutions for the offers made")
            val firstName = account.customer.str("firstName").orEmpty()
            val solutions = matching.groupBy { it.category }.map { (category, products) -> personalizedSolution(category, products, firstName) }
            ok(buildJsonObject {
                put("greeting", "Hi $firstName")
                put("greetingMessage", "We picked ${matching.size} solution${if (matching.size == 1) "" else "s"} for you.")
                putJsonObject("solutions") {
                    put("primarySolution", solutions.first())
                    put("otherSolutions", JsonArray(solutions.drop(1)))
                }
            })
        })

        // AlbeRaApi.fetchUnpersonalizedSolutions: every solution, one tab per category
        route("GET", "api/v2/solutions-for-you/unpersonalized", authenticated { _, _ ->
            ok(buildJsonArray {
                // in catalog order; "order" is the category's display rank
                CATALOG.groupBy { it.category }.forEach { (category, products) ->
                    addJsonObject {
                        put("type", category)
                        put("name", CATEGORY_NAMES.getValue(category))
                        put("greeting", CATEGORY_NAMES.getValue(category))
                        put("greetingMessage", "Solutions to ${CATEGORY_NAMES.getValue(category).lowercase()}.")
                        put("order", CATEGORY_NAMES.keys.indexOf(category) + 1)
                        putJsonArray("categories") { products.flatMap { it.tags }.distinct().forEach { add(it) } }
                        putJsonArray("products") {
                            products.forEach { p ->
                                addJsonObject {
                                    put("name", p.name); put("description", p.description)
                                    putJsonArray("categories") { p.tags.forEach { add(it) } }
                                    put("imageUrl", p.imageUrl); put("detailsEntryId", p.id)
                                }
                            }
                        }
                    }
                }
            })
        })

        // AlbeRaApi.fetchProductInfo: one product's information page
        route("GET", "api/v2/solutions-for-you/products/{productId}", authenticated { request, _ ->
            val product = CATALOG.firstOrNull { it.id == request.path("productId") }
                ?: return@authenticated error(404, "Unknown product ${request.path("productId")}")
            ok(productInfo(product))
        })

        // PremiumApi.fetchUnpaidPolicy: the premiums still unpaid
        route("GET", "api/v2/premiums/unpaid", authenticated { _, account ->
            ok(buildJsonObject {
                put("unpaidPolicies", JsonArray(unpaidPremiums(account)))
                putJsonObject("content") {
                    putJsonObject("noUnpaidPremiumsContent") {
                        put("heading", "You're up to date")
                        put("primaryContent", "None of your premiums are unpaid.")
                        put("secondaryContent", "Premiums paid: ${(account.store[PREMIUM_PAYMENTS] as? JsonArray)?.size ?: 0}")
                    }
                    putJsonObject("noticeContent") {
                        val unpaid = unpaidPremiums(account)
                        put("heading", "${unpaid.size} unpaid premium${if (unpaid.size == 1) "" else "s"}")
                        put("content", "Pay ${rand(unpaid.sumOf { it.getValue("unpaidAmount").jsonObject.decimal("value") })} to keep your cover active.")
                    }
                    putJsonObject("successPageContent") {
                        put("heading", "Payment instruction received")
                        put("primaryContent", "We'll collect your premiums on the date you chose.")
                    }
                    put("paymentDateOptions", PAYMENT_OPTIONS)
                }
            })
        })

        // PremiumApi.payUnpaidPolicy: instructs payment of unpaid premiums; paid ones are no longer unpaid
        route("POST", "api/v2/premiums/unpaid/payment", authenticated { request, account ->
            val instructions = request.bodyObject["paymentInstructions"] as? JsonArray
            if (instructions.isNullOrEmpty()) throw BadRequest("paymentInstructions must not be empty")
            val unpaid = unpaidPremiums(account)
            val paid = instructions.map { element ->
                val instruction = element.jsonObject
                val policyNumber = instruction.str("policyNumber")
                val policy = unpaid.firstOrNull { it.str("policyNumber") == policyNumber && it.str("policyInstance") == instruction.str("policyInstance") }
                    ?: throw BadRequest("Policy $policyNumber has no unpaid premium")
                val option = instruction.str("paymentDateOption")
                if (policy.getValue("availablePaymentDateOptions").jsonArray.none { it.jsonPrimitive.content == option }) {
                    throw BadRequest("Payment date option $option is not available for $policyNumber")
                }
                policy to option
            }
            account.store[UNPAID_PREMIUMS] = JsonArray(unpaid.filter { p -> paid.none { it.first === p } })
            paid.forEach { (policy, option) ->
                account.append(PREMIUM_PAYMENTS, buildJsonObject {
                    put("policyNumber", policy.getValue("policyNumber")); put("amount", policy.getValue("unpaidAmount"))
                    put("paymentDateOption", option); put("instructedAt", OffsetDateTime.now(ZoneOffset.UTC).toString())
                })
            }
            Reply(200)
        })

        // ClaimNotificationApi.getClaimNotificationReferenceData: what can be claimed on a policy
        route("GET", "api/v2/claim-notification/reference-data", authenticated { request, account ->
            val policyNumber = request.query["policyNumber"] ?: throw BadRequest("policyNumber is required")
            val policy = insurePolicy(account, policyNumber) ?: return@authenticated error(404, "Unknown policy $policyNumber")
            ok(referenceData(account, policy))
        })

        // ClaimNotificationApi.submitClaimNotification: validated and stored with a new reference
        route("POST", "api/v2/claim-notification", authenticated { request, account ->
            val body = request.bodyObject
            val policyNumber = body.str("policyNumber") ?: throw BadRequest("policyNumber is required")
            val policy = insurePolicy(account, policyNumber) ?: return@authenticated error(404, "Unknown policy $policyNumber")
            val claimType = body.str("claimType")
            if (policy.getValue("claimTypes").jsonArray.none { it.jsonPrimitive.content == claimType }) {
                throw BadRequest("Claim type $claimType is not covered by $policyNumber")
            }
            val cellphone = body.str("cellphoneNumber")?.filter { it.isDigit() }
            if (cellphone == null || cellphone.length !in 9..12) throw BadRequest("A valid cellphoneNumber is required")
            val lossDate = body.str("dateOfLoss")?.let(::parseDate) ?: throw BadRequest("dateOfLoss is not a date")
            val today = LocalDate.now()
            if (lossDate.isAfter(today) || lossDate.isBefore(today.minusDays(CLAIM_WINDOW_DAYS))) {
                throw BadRequest("dateOfLoss must lie within the last $CLAIM_WINDOW_DAYS days")
            }
            val images = (body["damagesImagesBase64"] as? JsonArray).orEmpty()
            if (images.size > MAX_DAMAGE_IMAGES) throw BadRequest("At most $MAX_DAMAGE_IMAGES damage images may be sent")
            val claims = (account.store[CLAIMS] as? JsonArray).orEmpty()
            val reference = "CLM-%06d".format(claims.size + 1)
            account.append(CLAIMS, JsonObject(body + mapOf(
                "referenceNumber" to JsonPrimitive(reference),
                "damageImageCount" to JsonPrimitive(images.size),
                "submittedAt" to JsonPrimitive(OffsetDateTime.now(ZoneOffset.UTC).toString()),
            )))
            ok(buildJsonObject { put("submissionType", "SALESFORCE"); put("referenceNumber", reference) })
        })

        // OnboardingApi.getOnboardingSlides: the insurance chatbot introduction
        route("GET", "api/v2/ubi/onboarding", authenticated { _, account ->
            val firstName = account.customer.str("firstName").orEmpty()
            val policies = insurePolicies(account)
            ok(buildJsonArray {
                addJsonObject {
                    put("backgroundImageUrl", "https://media-gateway.example/chatbot/slide1.png")
                    put("heading", "Hi $firstName, meet our insurance assistant")
                    put("content", "Ask about your ${policies.size} insurance polic${if (policies.size == 1) "y" else "ies"} on WhatsApp.")
                    putJsonArray("icons") { addJsonObject { put("label", "Chat"); put("imageUrl", "https://media-gateway.example/chatbot/chat.png") } }
                }
                addJsonObject {
                    put("backgroundImageUrl", "https://media-gateway.example/chatbot/slide2.png")
                    put("heading", "Claims, documents and cover")
                    put("content", null as String?)
                    putJsonArray("icons") {
                        policies.forEach { p -> addJsonObject { put("label", p.str("name")); put("imageUrl", "https://media-gateway.example/chatbot/policy.png") } }
                    }
                }
            })
        })
    }

    // Seeded part data

    /**
     * The customer's short-term insurance policies, seeded on first use. Their policy numbers are
     * numeric because the document request carries the policy number as a number.
     */
    private fun insurePolicies(account: BackendState.Account): List<JsonObject> {
        val stored = account.store[INSURE_POLICIES] as? JsonArray
        if (stored != null) return stored.map { it.jsonObject }
        val seeded = listOf(buildJsonObject {
            put("contractId", "CTR-2001"); put("policyNumber", "40012345"); put("name", "Home and Car Insurance")
            put("productType", "ALLSURE"); put("status", "ACTIVE"); put("monthlyPremium", "845.20"); put("value", "350000.00")
            putJsonArray("claimTypes") { listOf("MOTOR", "HOMECONTENT", "BUILDINGS", "PERSONAL", "LIABILITY").forEach { add(it) } }
            putJsonArray("items") {
                addJsonObject { put("claimType", "MOTOR"); put("description", "2019 Demo Hatchback CA123456"); put("objectNumber", "OBJ-1"); put("group", "Vehicle cover"); put("letter", "CoverMotorLetter") }
                addJsonObject { put("claimType", "HOMECONTENT"); put("description", "12 Demo Street contents"); put("objectNumber", "OBJ-2"); put("group", "Home content"); put("letter", "CoverBuildingLetter") }
            }
        })
        account.store[INSURE_POLICIES] = JsonArray(seeded)
        return seeded
    }

    /**
     * CustomerService.getLoginData's solutionForYou: the first solution picked for the customer's offers,
     * nudging a holder of a short-term insurance policy towards the insurance assistant (OMI).
     */
    fun solutionForYou(account: BackendState.Account): JsonObject? {
        val offered = account.offers.mapNotNull { it.str("solutionsJustForYouOfferKey") }
        val held = account.products.mapNotNull { it.str("productId") }.toSet()
        val (category, products) = CATALOG.filter { it.offerKey in offered && it.id !in held }.groupBy { it.category }.entries.firstOrNull() ?: return null
        val solution = personalizedSolution(category, products, account.customer.str("firstName").orEmpty())
        if (insurePolicies(account).isEmpty()) return solution
        return JsonObject(solution + ("nudge" to buildJsonObject {
            put("type", "OMI"); put("heading", "Meet your insurance assistant")
            put("content", "Claims, documents and cover on WhatsApp, any time.")
        }))
    }

    private fun insurePolicy(account: BackendState.Account, policyNumber: String) =
        insurePolicies(account).firstOrNull { it.str("policyNumber") == policyNumber }

    /** Every contract the home view shows: the seeded contracts and the short-term policies. */
    private fun allContracts(account: BackendState.Account): List<JsonObject> =
        account.contracts + insurePolicies(account).map { policy ->
            JsonObject(policy + mapOf("productId" to JsonPrimitive("PRD-OMI"), "currency" to JsonPrimitive("ZAR")))
        }

    private fun categoryOf(account: BackendState.Account, contract: JsonObject): String {
        if (contract.str("productId") == "PRD-OMI") return "INSURE"
        val product = account.products.firstOrNull { it.str("productId") == contract.str("productId") }
        return when (product?.str("category")) {
            "INSURANCE" -> "INSURE"
            "SAVINGS", "RETIREMENT" -> "SAVE_AND_INVEST"
            "BANKING" -> "BANK"
            "LOAN" -> "BORROW"
            else -> "UNSUPPORTED"
        }
    }

    private fun productName(account: BackendState.Account, contract: JsonObject): String =
        contract.str("name") ?: account.products.firstOrNull { it.str("productId") == contract.str("productId") }?.str("name").orEmpty()

    /**
     * Unpaid premiums, seeded on first use with this month's premium of every insurance contract
     * whose debit order was returned (the funeral cover and the short-term policy).
     */
    private fun unpaidPremiums(account: BackendState.Account): List<JsonObject> {
        (account.store[UNPAID_PREMIUMS] as? JsonArray)?.let { stored -> return stored.map { it.jsonObject } }
        val nextDebit = LocalDate.now().withDayOfMonth(1).plusMonths(1).plusDays(24)
        val seeded = allContracts(account).filter { categoryOf(account, it) == "INSURE" }.mapIndexed { index, contract ->
            buildJsonObject {
                put("policyNumber", contract.str("policyNumber")); put("policyInstance", "1")
                put("productCode", contract.str("productId")); put("businessSegment", "RETAIL")
                put("nextPaymentDate", nextDebit.atStartOfDay().atOffset(ZoneOffset.ofHours(2)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
                put("productName", productName(account, contract)); put("benefitName", "Monthly premium")
                put("unpaidAmount", money(BigDecimal(contract.str("monthlyPremium") ?: "0")))
                putJsonArray("availablePaymentDateOptions") {
                    add("NEXT_DEBIT"); if (index == 0) add("DOUBLE_NEXT_MONTH")
                }
            }
        }
        account.store[UNPAID_PREMIUMS] = JsonArray(seeded)
        return seeded
    }

    // Home view

    private fun contractCards(account: BackendState.Account, category: String): List<JsonObject> =
        allContracts(account).filter { categoryOf(account, it) == category }.map { contract ->
            val value = BigDecimal(contract.str("value") ?: "0")
            buildJsonObject {
                put("name", productName(account, contract))
                put("identifier", contract.str("contractId"))
                put("displayIdentifier", contract.str("policyNumber"))
                put("totalValue", money(value))
                put("description", if (category == "INSURE") "Cover amount" else "Current value")
                put("dataSource", if (contract.str("productId") == "PRD-OMI") "OMI" else "MOM")
                put("secondaryIdentifier", contract.str("policyNumber"))
            }
        }

    // Budgeting: accounts linked through the budgeting stand-in show as TWENTY_TWO_SEVEN cards of their need

    private const val TWENTY_TWO_SEVEN = "TWENTY_TWO_SEVEN"

    /** The linked accounts of the budgeting profile the request names (none without it). */
    private fun linkedAccounts(account: BackendState.Account, request: BackendServer.Request): List<Pair<MoneyBudgetingEndpoints.AccountLogin, JsonObject>> {
        val budgeting = MoneyBudgetingEndpoints.budgeting(account)
        if (budgeting.profileId == null || request.header(MoneyBudgetingEndpoints.PROFILE_HEADER) != budgeting.profileId) return emptyList()
        return budgeting.logins.values.flatMap { login -> login.accounts.map { login to it } }
    }

    /** A linked account's transactions (description, amount, days ago): one pending, two dated. */
    private val TRANSACTIONS = listOf(Triple("Card purchase: Grocer", "-350.20", 0L), Triple("Salary", "18500.00", 3L), Triple("Electricity", "-820.00", 5L))

    /** A linked account's balance: the sum of its transactions. */
    private fun balance() = TRANSACTIONS.sumOf { BigDecimal(it.second) }

    private fun linkedAccountCards(account: BackendState.Account, request: BackendServer.Request, category: String): List<JsonObject> =
        linkedAccounts(account, request).filter { it.second.str("need") == category }.map { (login, linked) ->
            buildJsonObject {
                put("name", linked.str("name")); put("identifier", linked.str("accountId")); put("displayIdentifier", linked.str("accountId"))
                put("totalValue", money(balance())); put("description", "Available balance"); put("dataSource", TWENTY_TWO_SEVEN)
                put("accountLoginId", login.id); put("serviceProviderId", login.providerId)
            }
        }

    /** A linked account as a contract: its balance, provider and transactions. */
    private fun linkedAccountView(login: MoneyBudgetingEndpoints.AccountLogin, linked: JsonObject): JsonObject = buildJsonObject {
        put("name", linked.str("name")); put("contractId", linked.str("accountId")); put("productName", login.providerName)
        put("solutionType", linked.str("need"))
        putJsonObject("snapshot") {
            putJsonObject("primary") { put("totalValue", money(balance())); put("description", "Available balance") }
            putJsonObject("status") { put("description", "Linked"); put("value", "ACTIVE") }
        }
        putJsonArray("summary") { addJsonObject { put("description", "Provider"); put("value", login.providerName) } }
        putJsonArray("tables") {}; putJsonArray("lists") {}; putJsonArray("funds") {}; putJsonArray("offerCards") {}; putJsonArray("productGroups") {}
        putJsonArray("transactions") {
            TRANSACTIONS.forEach { (text, amount, daysAgo) ->
                addJsonObject {
                    put("description", text); put("category", if (amount.startsWith("-")) "Spending" else "Income")
                    put("amount", money(BigDecimal(amount))); put("date", LocalDate.now().minusDays(daysAgo).toString())
                    put("isPending", daysAgo == 0L); put("isMoneyIn", !amount.startsWith("-"))
                }
            }
        }
    }

    private fun homeViewSolution(category: String, cards: List<JsonObject>): JsonObject {
        val total = cards.sumOf { it.getValue("totalValue").jsonObject.decimal("value") }
        val name = CATEGORY_NAMES.getValue(category)
        return buildJsonObject {
            putJsonObject("solution") {
                put("priority", CATEGORY_NAMES.keys.indexOf(category) + 1)
                put("type", category)
                putJsonObject("card") {
                    put("name", name)
                    put("descriptionLineOne", "${cards.size} product${if (cards.size == 1) "" else "s"}")
                    put("totalValue", money(total))
                }
                putJsonObject("detailSection") {
                    putJsonArray("contractSections") { addJsonObject { put("heading", name); put("cards", JsonArray(cards)) } }
                    putJsonObject("snapshot") {
                        putJsonObject("primary") { put("totalValue", money(total)); put("description", "Total") }
                        put("tertiary", null as String?)
                    }
                }
            }
            put("currencyCode", "ZAR")
            putJsonArray("snapshotGroups") {
                addJsonObject { put("totalValue", money(total)); put("description", name); put("priority", 1) }
            }
            put("isSolutionPartial", false)
        }
    }

    private fun rewardsSolution(account: BackendState.Account): JsonObject {
        val points = account.rewards.int("pointsBalance")
        return buildJsonObject {
            putJsonObject("solution") {
                put("priority", 5); put("type", "REWARDS")
                putJsonObject("card") {
                    put("name", "Rewards"); put("descriptionLineOne", "$points points")
                    put("descriptionLineTwo", "Tier ${account.rewards.int("tier")}")
                    put("totalValue", money(BigDecimal(points).divide(BigDecimal(10))))
                }
                // The member's rewards contract: home opens the dashboard (not onboarding) for it.
                val value = money(BigDecimal(points).divide(BigDecimal(10)))
                putJsonObject("detailSection") {
                    putJsonArray("contractSections") {
                        addJsonObject {
                            put("heading", "Rewards")
                            putJsonArray("cards") {
                                addJsonObject {
                                    put("name", "Rewards"); put("identifier", account.rewards.str("loyaltyNumber"))
                                    put("displayIdentifier", account.rewards.str("loyaltyNumber")); put("totalValue", value)
                                    put("description", "$points points"); put("dataSource", "MOM")
                                }
                            }
                        }
                    }
                    putJsonObject("snapshot") {
                        putJsonObject("primary") { put("totalValue", value); put("description", "Points value") }
                        put("tertiary", null as String?)
                    }
                }
            }
            put("currencyCode", "ZAR")
            put("isSolutionPartial", false)
        }
    }

    private fun contractView(account: BackendState.Account, contract: JsonObject): JsonObject {
        val category = categoryOf(account, contract)
        val value = BigDecimal(contract.str("value") ?: "0")
        val premium = BigDecimal(contract.str("monthlyPremium") ?: "0")
        val isShortTerm = contract.str("productId") == "PRD-OMI"
        val bank = account.bankAccounts.firstOrNull { it.str("accountId") == contract.str("bankAccountId") }
        val unpaid = unpaidPremiums(account).filter { it.str("policyNumber") == contract.str("policyNumber") }
        return buildJsonObject {
            put("name", productName(account, contract))
            put("contractId", contract.str("contractId"))
            put("productId", contract.str("productId"))
            put("productName", productName(account, contract))
            put("policyNumber", contract.str("policyNumber"))
            put("solutionType", category)
            putJsonObject("snapshot") {
                putJsonObject("primary") { put("totalValue", money(value)); put("description", if (category == "INSURE") "Cover amount" else "Current value") }
                putJsonObject("secondary") { put("totalValue", money(premium)); put("description", "Monthly premium") }
                putJsonObject("status") {
                    put("description", if (unpaid.isEmpty()) "Active" else "Premium unpaid")
                    put("value", contract.str("status") ?: "UNKNOWN")
                }
                if (unpaid.isNotEmpty()) put("note", "${rand(unpaid.sumOf { it.getValue("unpaidAmount").jsonObject.decimal("value") })} is unpaid")
            }
            putJsonArray("summary") {
                addJsonObject { put("description", "Policy number"); put("value", contract.str("policyNumber")) }
                addJsonObject { put("description", "Monthly premium"); put("value", rand(premium)) }
                contract["debitDay"]?.let { day -> addJsonObject { put("description", "Debit order day"); put("value", day.jsonPrimitive.content) } }
            }
            putJsonArray("tables") {
                if (isShortTerm) addJsonObject {
                    put("heading", "Insured items")
                    putJsonArray("cards") {
                        addJsonObject {
                            put("type", "UNKNOWN"); put("heading", "Items")
                            putJsonArray("details") {
                                contract.getValue("items").jsonArray.forEach { item ->
                                    addJsonObject {
                                        putJsonObject("columnOne") { put("description", "Item"); put("value", item.jsonObject.str("description")) }
                                        putJsonObject("columnTwo") { put("description", "Claim type"); put("value", item.jsonObject.str("claimType")) }
                                    }
                                }
                            }
                        }
                    }
                }
                // The policy's beneficiaries and their shares; the card opens the beneficiaries screens.
                if (!isShortTerm) addJsonObject {
                    put("heading", "Beneficiaries")
                    putJsonArray("cards") {
                        addJsonObject {
                            put("type", "BENEFICIARY"); put("heading", "Beneficiaries")
                            putJsonArray("details") {
                                account.beneficiaries.filter { it.str("contractId") == contract.str("contractId") }.forEach { b ->
                                    addJsonObject {
                                        putJsonObject("columnOne") { put("description", "Name"); put("value", listOfNotNull(b.str("firstName") ?: b.str("name"), b.str("lastName")).joinToString(" ")) }
                                        putJsonObject("columnTwo") { put("description", "Share"); put("value", "${b.str("percentage")}%") }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            putJsonArray("lists") {}
            putJsonArray("funds") {
                if (category == "SAVE_AND_INVEST") {
                    // One balanced fund holds the whole value at a unit price of R12.50.
                    val price = BigDecimal("12.50")
                    addJsonObject {
                        put("name", "Balanced Fund"); put("fundValue", money(value)); put("date", LocalDate.now().toString())
                        put("contractPercent", 100); put("units", value.divide(price, 4, RoundingMode.HALF_UP)); put("sellingPrice", money(price))
                    }
                }
            }
            putJsonArray("offerCards") {}
            putJsonArray("productGroups") {
                // Investment plans show their benefit; its drilldown opens the product details screen.
                if (category == "SAVE_AND_INVEST") addJsonObject {
                    put("heading", "Your benefits")
                    putJsonArray("productSections") {
                        addJsonObject {
                            putJsonObject("productDetail") {
                                put("heading", "Your benefits")
                                putJsonArray("details") { addJsonObject { put("description", "Benefit value"); put("value", rand(value)) } }
                            }
                            putJsonObject("drillDown") {
                                put("name", productName(account, contract)); put("policyNumber", contract.str("policyNumber")); put("productId", 1)
                                putJsonObject("snapshot") {
                                    putJsonObject("primary") { put("totalValue", money(value)); put("description", "Benefit value") }
                                    putJsonObject("status") { put("description", "Active"); put("value", contract.str("status") ?: "UNKNOWN") }
                                }
                                putJsonArray("details") { addJsonObject { put("description", "Monthly contribution"); put("value", rand(premium)) } }
                                putJsonArray("funds") {}; putJsonArray("tables") {}; putJsonArray("lists") {}
                            }
                        }
                    }
                }
            }
            if (bank != null) putJsonObject("bankDetails") {
                put("type", "BANK_DETAILS"); put("heading", "Debit order account"); put("canEdit", contract["debitDay"] != null)
                putJsonArray("details") {
                    addJsonObject {
                        putJsonObject("columnOne") { put("description", "Bank"); put("value", bank.str("bankName")) }
                        putJsonObject("columnTwo") { put("description", "Account number"); put("value", "****" + bank.str("accountNumber").orEmpty().takeLast(4)) }
                    }
                }
                putJsonObject("drilldown") {
                    put("productId", contract.str("productId")); put("contractId", contract.str("contractId"))
                    put("debitOrderDay", contract["debitDay"]?.jsonPrimitive?.content ?: "")
                    put("currentBankAccount", bankAccount(bank))
                    put("otherBankAccounts", JsonArray(account.bankAccounts.filter { it !== bank }.map(::bankAccount)))
                    put("policyNumber", contract.str("policyNumber"))
                    putJsonArray("associatedBenefits") { add(productName(account, contract)) }
                }
            }
            putJsonObject("extras") {
                put("hasDocuments", isShortTerm)
                putJsonArray("buttons") {
                    // Insurance (short-term and funeral) is claimed on; an active investment plan is withdrawn from, and cancelled where its group allows.
                    val plan = MoneyEndpoints.money(account).plans.firstOrNull { it.contractId == contract.str("contractId") }?.takeIf { it.policyStatus == "ACTIVE" }
                    val types = when {
                        category == "INSURE" -> listOf("CLAIM" to "Claim")
                        plan != null -> listOfNotNull(
                            ("WITHDRAW" to "Withdraw").takeIf { plan.allowable.any { it != MoneyEndpoints.PLAN_CANCELLATION } },
                            ("PLAN_CANCELLATION" to "Cancel plan").takeIf { MoneyEndpoints.PLAN_CANCELLATION in plan.allowable },
                        )
                        else -> emptyList()
                    }
                    types.forEachIndexed { index, (type, title) ->
                        addJsonObject {
                            put("priority", index + 1); put("imageUrl", "https://media-gateway.example/buttons/${type.lowercase()}.png"); put("title", title)
                            put("type", type); put("visibility", "PRIMARY"); put("enabled", true)
                        }
                    }
                }
                putJsonArray("banners") {
                    if (unpaid.isNotEmpty()) addJsonObject { put("severity", "WARNING"); put("text", "Your last premium is unpaid.") }
                }
            }
            putJsonArray("transactions") {}
        }
    }

    /** A bank account in the app's BankAccount shape, number masked. */
    private fun bankAccount(bank: JsonObject) = buildJsonObject {
        put("bankName", bank.str("bankName")); put("accountType", bank.str("accountType"))
        put("accountNumber", "****" + bank.str("accountNumber").orEmpty().takeLast(4))
    }

    // Documents and claims

    private fun documents(policy: JsonObject): JsonArray = buildJsonArray {
        val items = policy.getValue("items").jsonArray.map { it.jsonObject }
        addJsonObject {
            put("name", "Policy schedule"); put("contentType", "PDF"); put("formType", "POLICY_SCHEDULE")
            putJsonArray("extras") { addJsonObject { put("contentType", "PDF"); put("documentType", "copySchedule") } }
        }
        addJsonObject {
            put("name", "Confirmation of cover"); put("contentType", "FORM"); put("formType", "COVER_LETTER")
            putJsonArray("extras") {
                items.forEach { item ->
                    addJsonObject {
                        put("contentType", "FORM"); put("documentType", item.str("letter"))
                        put("id", item.str("objectNumber")); put("name", item.str("description")); put("group", item.str("group"))
                    }
                }
            }
        }
        val vehicles = items.filter { it.str("claimType") == "MOTOR" }
        if (vehicles.isNotEmpty()) addJsonObject {
            put("name", "Cross-border letter"); put("contentType", "FORM"); put("formType", "CROSS_BORDER_LETTER")
            putJsonArray("extras") {
                vehicles.forEach { item ->
                    addJsonObject {
                        put("contentType", "FORM"); put("documentType", "borderLetter")
                        put("id", item.str("objectNumber")); put("name", item.str("description")); put("group", item.str("group"))
                    }
                }
            }
        }
    }

    private fun referenceData(account: BackendState.Account, policy: JsonObject): JsonObject {
        return buildJsonObject {
            put("infoText", "Tell us what happened to claim on ${policy.str("name")} (${policy.str("policyNumber")}).")
            put("imageScreenText", "Add photos of the damage (up to $MAX_DAMAGE_IMAGES).")
            put("damageTextMotor", "Photos of the vehicle damage")
            put("damageTextNonMotor", "Photos of the damaged items")
            put("damageTextWindscreen", "A photo of the windscreen")
            put("successScreenHeaderText", "Thanks \${USERNAME}, we have your claim")
            put("successScreenContentText", "We'll call you on \${CELLPHONE_NUMBER} within two working days.")
            put("successScreenFooterText", "Claims on this policy so far: ${claimsFor(account, policy).size}")
            put("claimTypes", policy.getValue("claimTypes"))
            put("productType", policy.str("productType"))
            put("policyNumber", policy.str("policyNumber"))
            putJsonArray("policyItems") {
                policy.getValue("items").jsonArray.forEach { item ->
                    addJsonObject {
                        put("claimType", item.jsonObject.str("claimType")); put("description", item.jsonObject.str("description"))
                        put("objectNumber", item.jsonObject.str("objectNumber"))
                    }
                }
            }
        }
    }

    private fun claimsFor(account: BackendState.Account, policy: JsonObject) =
        (account.store[CLAIMS] as? JsonArray).orEmpty().filter { it.jsonObject.str("policyNumber") == policy.str("policyNumber") }

    private val DATE_FORMATS = listOf("yyyy-MM-dd", "dd/MM/yyyy", "d MMM yyyy", "dd MMM yyyy", "yyyy/MM/dd")
        .map { DateTimeFormatter.ofPattern(it, Locale.ENGLISH) }

    private fun parseDate(text: String): LocalDate? = DATE_FORMATS.firstNotNullOfOrNull {
        try { LocalDate.parse(text.trim(), it) } catch (e: Exception) { null }
    }

    // Solutions for you

    private class CatalogProduct(
        val id: String, val offerKey: String, val category: String, val name: String,
        val description: String, val tags: List<String>, val source: String, val premiumFrom: BigDecimal,
    ) {
        val imageUrl get() = "https://media-gateway.example/products/$id.png"
    }

    private val CATALOG = listOf(
        CatalogProduct("PRD-FUNERAL-PLUS", "funeral_cover", "INSURE", "Funeral Plus", "Cover for your whole family's funeral costs.", listOf("Family", "Funeral"), "FENVIRIO", BigDecimal("99.00")),
        CatalogProduct("PRD-OMI-CAR", "car_insurance", "INSURE", "Car Insurance", "Comprehensive cover for your car.", listOf("Car", "Short-term"), "OMI", BigDecimal("520.00")),
        CatalogProduct("PRD-LOAN", "personal_loan", "BORROW", "Personal Loan", "Borrow up to R250 000 at a fixed rate.", listOf("Loans"), "OMF", BigDecimal("0.00")),
        CatalogProduct("PRD-TFSA", "tax_free_savings", "SAVE_AND_INVEST", "Tax-Free Savings", "Save up to R36 000 a year tax-free.", listOf("Savings", "Tax-free"), "LEADTRACKER", BigDecimal("250.00")),
        CatalogProduct("PRD-UNIT-TRUST", "unit_trusts", "SAVE_AND_INVEST", "Unit Trusts", "Invest in a spread of funds.", listOf("Investing"), "LEADTRACKER", BigDecimal("500.00")),
    )

    private val CATEGORY_NAMES = linkedMapOf(
        "BANK" to "Bank", "INSURE" to "Insure", "SAVE_AND_INVEST" to "Save and invest",
        "BORROW" to "Borrow", "REWARDS" to "Rewards", "FINANCIAL_ADVICE" to "Financial advice",
    )

    private fun personalizedSolution(category: String, products: List<CatalogProduct>, firstName: String) = buildJsonObject {
        // the app shows "type" as the solution's heading and title
        put("type", CATEGORY_NAMES.getValue(category))
        put("description", "${CATEGORY_NAMES.getValue(category)} solutions picked for you")
        put("imageUrl", "https://media-gateway.example/solutions/$category.png")
        put("squareImageUrl", "https://media-gateway.example/solutions/${category}_square.png")
        put("greeting", "$firstName, here's what we found")
        put("greetingMessage", "${products.size} ${CATEGORY_NAMES.getValue(category).lowercase()} solution${if (products.size == 1) "" else "s"}")
        putJsonArray("products") {
            products.forEach { p -> addJsonObject { put("name", p.name); put("imageUrl", p.imageUrl); put("detailsEntryId", p.id) } }
        }
    }

    private fun productInfo(product: CatalogProduct) = buildJsonObject {
        put("flow", product.source)
        putJsonObject("sectionOne") { put("title", product.name); put("description", product.description); put("imageUrl", product.imageUrl) }
        putJsonArray("bulletedSections") {
            product.tags.forEach { tag -> addJsonObject { put("title", tag); put("description", "${product.name} suits ${tag.lowercase()} needs.") } }
        }
        putJsonObject("sectionTwo") {
            put("title", "What it costs")
            put("description", if (product.premiumFrom.signum() == 0) "No monthly fee." else "From ${rand(product.premiumFrom)} a month.")
            put("hint", null as String?)
        }
        putJsonObject("sectionThree") { put("title", "How to get it"); put("description", "Ask us to call you back and we'll help you apply.") }
        putJsonObject("tableCarousel") {
            put("title", "Compare options"); put("subtitle", product.name)
            putJsonArray("carouselItems") {
                listOf("Essential" to BigDecimal.ONE, "Comprehensive" to BigDecimal("1.6")).forEach { (option, factor) ->
                    addJsonObject {
                        put("title", option)
                        putJsonArray("details") {
                            addJsonObject {
                                putJsonObject("columnOne") { put("description", "Monthly"); put("value", "Monthly from") }
                                putJsonObject("columnTwo") { put("description", "Amount"); put("value", rand(product.premiumFrom.multiply(factor))) }
                            }
                        }
                    }
                }
            }
        }
    }

    // Helpers

    private val PAYMENT_OPTIONS = buildJsonArray {
        addJsonObject { put("code", "NEXT_DEBIT"); put("description", "With my next debit order") }
        addJsonObject { put("code", "DOUBLE_NEXT_MONTH"); put("description", "Double debit next month") }
    }

    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    private val AMOUNT = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.ENGLISH).apply { groupingSeparator = ' ' })

    private fun rand(value: BigDecimal) = "R" + AMOUNT.format(value)

    /** An amount in the app's OMCurrency shape. */
    private fun money(value: BigDecimal) = buildJsonObject {
        put("value", value.setScale(2, RoundingMode.HALF_UP))
        put("currencyCode", "ZAR")
        put("formattedValue", AMOUNT.format(value.abs()))
        put("decoratedValue", rand(value.abs()))
        put("sign", if (value.signum() < 0) "-" else "")
        put("symbol", "R")
    }

    private fun BackendServer.Request.category(): String =
        query["solution"]?.uppercase() ?: throw BadRequest("solution is required")

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.int(key: String): Int = (this[key] as? JsonPrimitive)?.intOrNull ?: 0
    private fun JsonObject.bool(key: String): Boolean = (this[key] as? JsonPrimitive)?.contentOrNull == "true"
    private fun JsonObject.decimal(key: String): BigDecimal = (this[key] as? JsonPrimitive)?.contentOrNull?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    private fun BackendState.Account.append(key: String, element: JsonElement) {
        store[key] = JsonArray((store[key] as? JsonArray).orEmpty() + element)
    }
}
