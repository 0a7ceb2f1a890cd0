// Stand-in for the app's own backend (see BackendServer): the rewards part's endpoints — the rewards
// landing with its points snapshot, enrolment, onboarding / splash content, instant rewards and the
// wallet (api.RewardsApi), spending points on vouchers, airtime, data, donations, investments and the
// in-store code (app.api.RedemptionRepository), promotions and the loyalty number
// (rewards.PromotionRepository) and the transaction history.
// The points balance is the sum of the account's rewards transactions (BackendState.Account.rewards);
// a redemption is checked against that balance, stored as a spend transaction, and a partner's (WiGroup)
// voucher lands in the wallet (airtime and data go to the number), so a later GET shows the lower
// balance, the voucher and the history entry.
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
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate

object RewardsEndpoints : BackendServer.Part {

    private const val WALLET = "rewards.wallet"
    private const val CLAIMED = "rewards.claimedInstantRewards"
    private const val ACCEPTED = "rewards.acceptedPromotions"
    private const val IN_STORE = "rewards.inStoreVoucher"

    /** Points per rand. */
    private val POINTS_PER_RAND = BigDecimal(10)
    private const val MAX_TIER = 5
    private val ALPHANUMERIC = Regex("^[a-zA-Z0-9]+$")
    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    private class Product(val code: String, val title: String, val category: String, val partner: String, val points: Int?)

    private val PARTNERS = listOf(
        listOf("PN-BOOKS", "Paper Lane Books", "BOOKS", "Books"),
        listOf("PN-COFFEE", "Bean There Coffee", "FOOD", "Food and drink"),
    )

    private val PRODUCTS = listOf(
        Product("V-BOOKS-100", "R100 book voucher", "VOUCHER", "PN-BOOKS", 1000),
        Product("V-BOOKS-ANY", "Book gift card", "GIFT_CARD", "PN-BOOKS", null),
        Product("V-COFFEE-50", "R50 coffee voucher", "VOUCHER", "PN-COFFEE", 500),
        Product("AIR-NET1", "Airtime", "AIRTIME", "NET1", null),
        Product("DATA-NET1-1GB", "1GB data", "DATA_BUNDLE", "NET1", 800),
    )

    private val INSTANT = listOf(
        listOf("IR-COFFEE", "Free coffee", "Bean There Coffee", "false"),
        listOf("IR-DATA", "100MB data", "Net One", "true"),
    )

    private val PROVIDER = listOf("NET1", "Net One")

    private val CHARITIES = listOf("CH-SCHOOLS" to "Reading for schools", "CH-ANIMALS" to "Animal shelter fund")

    private val PROMOTIONS = listOf(
        listOf("PROMO-EARN-1", "Double points on premiums", "EARN", "true"),
        listOf("PROMO-SPEND-1", "10% off book vouchers", "SPEND", "false"),
    )

    override fun register() {
        // api.RewardsApi
        route("GET", "api/v2/rewards/landing", authenticated { _, account -> ok(landing(account)) })
        route("POST", "api/v2/rewards/customer", authenticated { request, account -> enrol(request, account) })
        route("GET", "api/v2/rewards/onboarding", authenticated { _, _ -> ok(onboarding()) })
        route("GET", "api/v2/rewards/splash", authenticated { _, _ -> ok(splash()) })
        route("GET", "api/v2/rewards/wallet", authenticated { _, account -> registered(account) { ok(wallet(account)) } })
        route("GET", "api/v2/rewards/instant-rewards", authenticated { _, account -> registered(account) { ok(instantRewards(account)) } })
        route("POST", "api/v2/rewards/instant-rewards/redeem", authenticated { request, account ->
            registered(account) { claimInstantReward(request, account) }
        })
        route("GET", "api/v2/rewards/transactions", authenticated { _, account -> registered(account) { ok(history(account)) } })
        route("GET", "api/v2/rewards/tiers", authenticated { _, account ->
            registered(account) { ok(JsonArray((1..MAX_TIER).map { tierInfo(account, it) })) }
        })
        route("GET", "api/v2/rewards/tiers/{tier}", authenticated { request, account ->
            registered(account) {
                val tier = request.path("tier").toIntOrNull()?.takeIf { it in 1..MAX_TIER } ?: return@registered error(404, "Unknown tier")
                ok(tierInfo(account, tier))
            }
        })

        // app.api.RedemptionRepository
        route("GET", "api/v2/rewards/spend", authenticated { _, account -> registered(account) { ok(spendLanding()) } })
        route("GET", "api/v2/rewards/spend/vouchers/partners", authenticated { _, account ->
            registered(account) { ok(JsonArray(PARTNERS.mapIndexed { i, p -> partner(p, i) })) }
        })
        route("GET", "api/v2/rewards/spend/vouchers", authenticated { request, account ->
            registered(account) {
                // The vouchers screen asks for its partner's vouchers by the partner's code.
                val category = request.query["category"] ?: throw BadRequest("category is required")
                val partner = PARTNERS.firstOrNull { it[0] == category } ?: return@registered error(404, "Unknown partner $category")
                ok(JsonArray(PRODUCTS.filter { it.partner == partner[0] }.mapIndexed { i, p -> voucher(p, i) }))
            }
        })
        route("GET", "api/v2/rewards/spend/airtime-data", authenticated { request, account ->
            registered(account) { ok(networkLanding(account, request.query["previousPurchases"]?.toIntOrNull() ?: 3)) }
        })
        route("GET", "api/v2/rewards/spend/airtime-data/{providerCode}/bundles", authenticated { request, account ->
            registered(account) {
                val code = request.path("providerCode")
                ok(JsonArray(PRODUCTS.filter { it.partner == code && it.category == "DATA_BUNDLE" }.mapIndexed { i, p -> voucher(p, i) }))
            }
        })
        route("POST", "api/v2/rewards/spend/redeem", authenticated { request, account -> registered(account) { redeemVoucher(request, account) } })
        route("GET", "api/v2/rewards/spend/donate", authenticated { _, account ->
            registered(account) {
                ok(buildJsonObject {
                    put("message", "Choose a charity")
                    putJsonArray("charities") {
                        CHARITIES.forEach { (code, name) ->
                            addJsonObject {
                                put("code", code); put("name", name); put("imageUrl", ""); put("pointsMultiplier", POINTS_PER_RAND.toInt())
                                put("minRedemptionValue", BigDecimal(10)); put("maxRedemptionValue", BigDecimal(1000))
                            }
                        }
                    }
                })
            }
        })
        route("POST", "api/v2/rewards/spend/donate/redeem", authenticated { request, account ->
            registered(account) {
                val body = request.bodyObject
                val code = body.str("charityCode") ?: throw BadRequest("charityCode is required")
                val charity = CHARITIES.firstOrNull { it.first == code } ?: return@registered error(404, "Unknown charity $code")
                // "points" is the donation's whole cost; "quantity" is its rand amount.
                spend(account, body.long("points"), "Donation: ${charity.second}", voucher = null)
            }
        })
        route("GET", "api/v2/rewards/spend/invest", authenticated { _, account ->
            registered(account) {
                ok(buildJsonObject {
                    put("heading", "Invest your points"); put("description", "Add the value of your points to an investment.")
                    putJsonArray("accounts") {
                        account.contracts.forEach { contract ->
                            val id = contract.str("contractId") ?: ""
                            addJsonObject {
                                put("name", productName(account, contract.str("productId")))
                                put("maskedNumber", "****" + id.takeLast(4)); put("encryptedNumber", id)
                                put("productCode", contract.str("productId") ?: "")
                                put("randToPointsConversion", POINTS_PER_RAND); put("minRedemptionValue", BigDecimal(50)); put("maxRedemptionValue", BigDecimal(10000))
                            }
                        }
                    }
                    putJsonArray("upsellCards") {}
                })
            }
        })
        route("POST", "api/v2/rewards/spend/invest/redeem", authenticated { request, account ->
            registered(account) {
                val body = request.bodyObject
                val product = body.str("productCode") ?: throw BadRequest("productCode is required")
                val target = body.str("encryptedAccountNumber") ?: throw BadRequest("encryptedAccountNumber is required")
                if (account.contracts.none { it.str("contractId") == target }) return@registered error(404, "Unknown account")
                spend(account, body.long("points"), "Invested in ${productName(account, product)}", voucher = null)
            }
        })
        route("GET", "api/v2/rewards/spend/in-store", authenticated { _, account ->
            registered(account) {
                ok(buildJsonObject {
                    putJsonObject("instructionsSection") {
                        put("heading", "How it works"); put("subtitle", "Pay with your points at the till")
                        putJsonArray("steps") {
                            listOf("Generate your code", "Show the code at the till", "The value is taken off your points").forEachIndexed { i, text ->
                                addJsonObject { put("imageUrl", ""); put("stepNumber", i + 1); put("description", text) }
                            }
                        }
                        putJsonArray("textBlocks") { add("Your balance is ${balance(account)} points.") }
                    }
                    putJsonObject("partnersSection") {
                        put("heading", "Where to spend"); put("subtitle", "Partners that take your code")
                        putJsonArray("partners") { PARTNERS.forEach { p -> addJsonObject { put("name", p[1]); put("imageUrl", partnerLogo(p)) } } }
                    }
                })
            }
        })
        route("GET", "api/v2/rewards/spend/in-store/voucher", authenticated { _, account ->
            registered(account) {
                // One code a customer at a time: the stored one until it is used, worth the whole balance.
                val stored = account.store[IN_STORE] as? JsonObject
                val code = stored?.str("number") ?: "WI" + (100000000 + (account.gcsId.hashCode() and 0x3fffffff) % 900000000)
                account.store[IN_STORE] = buildJsonObject { put("number", code) }
                ok(buildJsonObject { put("amount", money(rands(balance(account)))); put("number", code) })
            }
        })

        // rewards.PromotionRepository
        route("GET", "api/v2/rewards/promotions", authenticated { _, account ->
            registered(account) {
                val accepted = acceptedPromotions(account)
                ok(buildJsonObject {
                    put("message", "Promotions for you")
                    putJsonArray("promotions") {
                        PROMOTIONS.forEach { p ->
                            addJsonObject {
                                put("title", p[1]); put("offerCode", p[0]); put("imageUrl", "${BackendServer.baseUrl}media/rewards/promotions/${p[0]}.png")
                                put("hasOptIn", p[3] == "true" && p[0] !in accepted); put("promotionType", p[2])
                            }
                        }
                    }
                })
            }
        })
        // Each promotion's card image: a plain placeholder, one colour a promotion, with a white disc.
        route("GET", "media/rewards/promotions/{image}") { request ->
            val index = PROMOTIONS.indexOfFirst { "${it[0]}.png" == request.path("image") }
            if (index < 0) return@route error(404, "Unknown image")
            val image = java.awt.image.BufferedImage(400, 200, java.awt.image.BufferedImage.TYPE_INT_RGB)
            with(image.createGraphics()) {
                color = java.awt.Color(listOf(0x00875A, 0xC0235F, 0x1E5AA8)[index % 3]); fillRect(0, 0, 400, 200)
                color = java.awt.Color.WHITE; fillOval(150, 50, 100, 100); dispose()
            }
            val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
            Reply(200, headers = mapOf("Content-Type" to "image/png"), bytes = png)
        }
        // Each partner's logo: its name in white on a colour of its own, as a partner's logo shows its name.
        route("GET", "media/rewards/partners/{image}") { request ->
            // The instant rewards' partners and the airtime provider have logos too, each under its reward's or its own code.
            val logos = PARTNERS + INSTANT.map { listOf(it[0], it[2]) } + listOf(PROVIDER)
            val index = logos.indexOfFirst { "${it[0]}.png" == request.path("image") }
            if (index < 0) return@route error(404, "Unknown image")
            val image = java.awt.image.BufferedImage(240, 150, java.awt.image.BufferedImage.TYPE_INT_RGB)
            with(image.createGraphics()) {
                color = java.awt.Color(listOf(0x5B2C83, 0x7A4A1E)[index % 2]); fillRect(0, 0, 240, 150)
                setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
                color = java.awt.Color.WHITE; font = java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 30)
                val words = logos[index][1].split(" ")
                words.forEachIndexed { i, word -> drawString(word, (240 - fontMetrics.stringWidth(word)) / 2, 75 + (i * 2 - words.size + 1) * 18 + 10) }
                dispose()
            }
            val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
            Reply(200, headers = mapOf("Content-Type" to "image/png"), bytes = png)
        }
        route("GET", "api/v2/rewards/promotions/{offerCode}", authenticated { request, account ->
            registered(account) {
                val promotion = PROMOTIONS.firstOrNull { it[0] == request.path("offerCode") }
                    ?: return@registered error(404, "Unknown promotion")
                val accepted = promotion[0] in acceptedPromotions(account)
                ok(buildJsonObject {
                    put("offerCode", promotion[0])
                    putJsonArray("content") {
                        addJsonObject { put("componentType", "TEXT"); put("heading", promotion[1]) ; put("content",
                            if (accepted) "You have opted in to this promotion." else if (promotion[3] == "true") "Opt in to take part in this promotion." else "No opt-in needed: it applies to every member.") }
                        // A spend promotion leads on to its spend flow.
                        if (promotion[2] == "SPEND") addJsonObject {
                            put("componentType", "CALL_TO_ACTION"); put("isPrimary", true); put("text", "Buy vouchers"); put("flow", "BUY_VOUCHERS")
                            put("url", null as String?); put("solutionForYouInfo", null as String?)
                        }
                    }
                })
            }
        })
        route("POST", "api/v2/rewards/promotions/{offerCode}/accept", authenticated { request, account ->
            registered(account) {
                val promotion = PROMOTIONS.firstOrNull { it[0] == request.path("offerCode") }
                    ?: return@registered error(404, "Unknown promotion")
                if (promotion[3] != "true") return@registered error(400, "This promotion has no opt-in")
                val accepted = acceptedPromotions(account)
                if (promotion[0] in accepted) return@registered error(409, "Already opted in")
                account.store[ACCEPTED] = JsonArray((accepted + promotion[0]).map { JsonPrimitive(it) })
                Reply(204)
            }
        })
        route("PUT", "api/v2/rewards/loyalty-number", authenticated { request, account ->
            registered(account) {
                val body = request.bodyObject
                val number = body.str("loyaltyNumber").orEmpty()
                if (!ALPHANUMERIC.matches(number)) {
                    return@registered Reply(400, customerError("Please enter a valid loyalty number.", listOf("loyaltyNumber")))
                }
                account.store["rewards.loyalty.${body.int("programId")}"] = JsonPrimitive(number)
                ok(buildJsonObject { put("finalMessage", "Your loyalty number has been saved.") })
            }
        })
    }

    // Enrolment

    private fun enrol(request: BackendServer.Request, account: BackendState.Account): Reply {
        val body = request.bodyObject
        if (account.rewards.bool("isRegistered")) return Reply(409, customerError("You are already a rewards member.", emptyList(), false))
        val invalid = buildList {
            val promoter = body.str("promoterCustomerNo").orEmpty()
            val promo = body.str("promotionCode").orEmpty()
            if (promoter.isNotEmpty() && !ALPHANUMERIC.matches(promoter)) add("promoterCustomerNo")
            if (promo.isNotEmpty() && !ALPHANUMERIC.matches(promo)) add("promotionCode")
            // The form asks for an e-mail address only when e-mail is a chosen contact option.
            if (body.bool("allowEmail") && !EMAIL.matches(body.str("emailAddress").orEmpty())) add("emailAddress")
            if (body["termsAndConditions"]?.let { (it as? JsonPrimitive)?.booleanOrNull } != true) add("termsAndConditions")
        }
        if (invalid.isNotEmpty()) return Reply(400, customerError("Please check the highlighted fields.", invalid))
        account.rewards = JsonObject(account.rewards + mapOf(
            "isRegistered" to JsonPrimitive(true),
            "loyaltyNumber" to JsonPrimitive(account.rewards.str("loyaltyNumber") ?: "RW-${account.gcsId.takeLast(6)}"),
            "emailAddress" to JsonPrimitive(body.str("emailAddress")),
        ))
        return ok(buildJsonObject { put("finalMessage", "Welcome to rewards.") })
    }

    private fun customerError(message: String, fields: List<String>, allowRetry: Boolean = true) = buildJsonObject {
        put("retryMessage", if (allowRetry) "Please try again." else null)
        put("finalMessage", message)
        put("allowRetry", allowRetry)
        // Only the fields the app's ValidationError knows are reported per field; the others get the message alone.
        putJsonArray("validationErrors") {
            fields.mapNotNull { mapOf("promoterCustomerNo" to "PROMOTER_CUSTOMER_NO", "promotionCode" to "PROMOTION_CODE")[it] }.forEach { field ->
                addJsonObject { put("affectedField", field); putJsonArray("errorMessages") { add("Only letters and numbers are allowed.") } }
            }
        }
    }

    // Landing, wallet, instant rewards, history

    private fun landing(account: BackendState.Account): JsonObject {
        val registered = account.rewards.bool("isRegistered")
        val balance = balance(account)
        return buildJsonObject {
            put("isRegistered", registered)
            put("loyaltyNumber", if (registered) account.rewards.str("loyaltyNumber") else null)
            if (registered) putJsonObject("snapshot") {
                put("tier", tier(account)); put("maxTier", MAX_TIER)
                put("points", points(balance)); put("monetaryValue", money(rands(balance)))
                putJsonArray("buttons") {
                    addJsonObject { put("priority", 1); put("imageUrl", ""); put("title", "Spend"); put("type", "SPEND") }
                    addJsonObject { put("priority", 2); put("imageUrl", ""); put("title", "Earn"); put("type", "EARN") }
                }
            }
        }
    }

    private fun wallet(account: BackendState.Account) = buildJsonObject {
        val vouchers = walletVouchers(account)
        put("label", "My wallet")
        put("message", if (vouchers.isEmpty()) "You have no vouchers yet." else "Your vouchers")
        put("vouchers", JsonArray(vouchers))
    }

    private fun instantRewards(account: BackendState.Account) = buildJsonObject {
        val claimed = claimed(account)
        putJsonObject("cardData") { put("message", "You have rewards to claim"); put("buttonText", "Claim") }
        putJsonArray("rewards") {
            INSTANT.filter { it[0] !in claimed }.forEach { r ->
                addJsonObject {
                    putJsonObject("partner") { put("name", r[2]); put("imageUrl", partnerLogo(r)) }
                    put("name", r[1]); put("message", "Claim your ${r[1].lowercase()}")
                    put("redemptionInstructions", "Show the code at the till."); put("termsAndConditions", null as String?)
                    put("productCode", r[0]); put("isAirtimeOrData", r[3] == "true")
                }
            }
        }
        put("voucherButtonText", "Claim reward")
        put("cellphoneNumberValidationNote", "Enter a South African cellphone number")
    }

    private fun claimInstantReward(request: BackendServer.Request, account: BackendState.Account): Reply {
        val body = request.bodyObject
        val code = body.str("productCode") ?: throw BadRequest("productCode is required")
        val reward = INSTANT.firstOrNull { it[0] == code } ?: return Reply(404, redemptionError("UNKNOWN", "Unknown reward"))
        if (code in claimed(account)) return Reply(409, redemptionError("TRN_REJECTED", "This reward was already claimed"))
        val cell = body.str("cellphoneNumber")
        if (reward[3] == "true" && !validCell(cell)) return Reply(400, redemptionError("INVALID_PHONE_NUMBER", "Invalid cellphone number"))
        account.store[CLAIMED] = JsonArray((claimed(account) + code).map { JsonPrimitive(it) })
        val group = if (reward[3] == "true") "Data" else "WI_GROUP"
        val voucher = storeVoucher(account, reward[2], reward[1], null, group)
        return ok(redemptionSuccess(account, voucher, group))
    }

    private fun history(account: BackendState.Account) = buildJsonObject {
        val all = transactions(account).sortedByDescending { it.str("date") }
        fun JsonObject.asTransaction() = buildJsonObject {
            val points = int("points")
            put("description", str("description")); put("transactionDate", str("date"))
            put("category", if (points < 0) "SPEND" else "EARN"); put("pointsAmount", kotlin.math.abs(points))
        }
        put("summary", JsonArray(all.take(3).map { it.asTransaction() }))
        putJsonArray("details") {
            all.groupBy { it.str("date").orEmpty().take(7) }.forEach { (month, items) ->
                addJsonObject { put("detailDate", month); put("transactions", JsonArray(items.map { it.asTransaction() })) }
            }
        }
        put("totalPointsSpent", all.filter { it.int("points") < 0 }.sumOf { -it.int("points") })
        put("totalPointsEarned", all.filter { it.int("points") > 0 }.sumOf { it.int("points") })
    }

    /** Each tier needs one more product category held; the needs say which the customer has. */
    private val NEEDS = listOf("SAVINGS" to "A savings plan", "INSURANCE" to "Life or funeral cover", "RETIREMENT" to "A retirement plan",
        "INVESTMENT" to "An investment", "BANKING" to "A linked bank account")

    private fun tierInfo(account: BackendState.Account, tier: Int) = buildJsonObject {
        val held = account.products.mapNotNull { it.str("category") }.toSet()
        put("tierNumber", tier)
        putJsonArray("benefits") {
            // Every tier has the points on payments (BEN-0) and one more benefit for each tier reached.
            (0..tier).forEach { n ->
                addJsonObject {
                    val name = if (n == 0) "Points on payments" else "${n * 5}% more points"
                    put("id", "BEN-$n"); put("type", if (n % 2 == 0) "SPEND" else "EARN"); put("name", name)
                    put("description", if (n == 0) "Earn points on every qualifying payment." else "Earn ${n * 5}% more points on qualifying payments.")
                    put("summary", name); put("imageUrl", "")
                    putJsonArray("information") { addJsonObject { put("heading", null as String?); putJsonArray("content") { add("Applies from tier ${maxOf(n, 1)}.") } } }
                }
            }
        }
        putJsonArray("qualifyingNeeds") {
            NEEDS.take(tier).forEach { (category, name) ->
                addJsonObject { put("productCategory", category); put("name", name); put("userHasNeed", category in held) }
            }
        }
        putJsonObject("financialNeedsCard") { put("heading", "What you need for tier $tier"); put("message", "Hold these products to reach this tier."); put("buttonText", null as String?) }
        if (tier < MAX_TIER) putJsonObject("tierUpCard") { put("heading", "Reach tier ${tier + 1}"); put("message", "Add one more product to move up a tier."); put("buttonText", null as String?) }
        else put("tierUpCard", null as String?)
    }

    // Spending

    private fun spendLanding() = buildJsonObject {
        putJsonArray("cards") {
            listOf("VOUCHERS" to "Vouchers", "AIRTIME_DATA" to "Airtime and data", "DONATE" to "Donate",
                "INVEST_YOUR_POINTS" to "Invest", "SPEND_IN_STORE" to "Spend in store").forEachIndexed { i, (flow, title) ->
                addJsonObject { put("priority", i + 1); put("flow", flow); put("title", title); put("imageUrl", "") }
            }
        }
    }

    private fun networkLanding(account: BackendState.Account, previous: Int) = buildJsonObject {
        putJsonArray("providers") {
            addJsonObject {
                put("code", PROVIDER[0]); put("name", PROVIDER[1]); put("imageUrl", partnerLogo(PROVIDER))
                putJsonArray("offerings") {
                    addJsonObject { put("priority", 1); put("type", "AIRTIME"); put("title", "Airtime"); put("voucher", voucher(PRODUCTS.first { it.code == "AIR-NET1" }, 0)); put("imageUrl", "") }
                    addJsonObject { put("priority", 2); put("type", "DATA_BUNDLE"); put("title", "Data"); put("voucher", null as String?); put("imageUrl", "") }
                }
            }
        }
        putJsonArray("previousPurchases") {}
    }

    private fun redeemVoucher(request: BackendServer.Request, account: BackendState.Account): Reply {
        val body = request.bodyObject
        val code = body.str("productCode") ?: throw BadRequest("productCode is required")
        val product = PRODUCTS.firstOrNull { it.code == code } ?: return Reply(404, redemptionError("UNKNOWN", "Unknown product $code"))
        val quantity = maxOf(1, body.int("amount"))
        val cell = body.str("cellphoneNumber")
        if ((product.category == "AIRTIME" || product.category == "DATA_BUNDLE") && !validCell(cell)) {
            return Reply(400, redemptionError("INVALID_PHONE_NUMBER", "Invalid cellphone number"))
        }
        val rands = body.str("monetaryValue")?.toBigDecimalOrNull()
        val points = product.points?.toLong()?.times(quantity)
            ?: rands?.takeIf { it.signum() > 0 }?.multiply(POINTS_PER_RAND)?.setScale(0, RoundingMode.CEILING)?.toLong()
            ?: throw BadRequest("monetaryValue is required for ${product.code}")
        val partnerName = PARTNERS.firstOrNull { it[0] == product.partner }?.get(1) ?: product.partner
        // A partner's voucher is a WiGroup voucher (kept in the wallet, shown by its QR code); airtime and data are sent to the number.
        val group = when (product.category) { "AIRTIME" -> "Airtime"; "DATA_BUNDLE" -> "Data"; else -> "WI_GROUP" }
        return spend(account, points, "${product.title} ($partnerName)", group) { storeVoucher(account, partnerName, product.title, rands ?: rands(points), group) }
    }

    /** Lowers the balance by [points] when it covers them, records the spend and stores its voucher. */
    private fun spend(account: BackendState.Account, points: Long, description: String, group: String = "OTHER", voucher: (() -> JsonObject)?): Reply {
        if (points <= 0) throw BadRequest("points must be positive")
        if (points > balance(account)) return Reply(400, redemptionError("TRN_NOT_ENOUGH_POINTS", "You don't have enough points"))
        addTransaction(account, -points, description)
        val stored = voucher?.invoke()
        return ok(redemptionSuccess(account, stored, group))
    }

    private fun redemptionSuccess(account: BackendState.Account, voucher: JsonObject?, group: String) = buildJsonObject {
        val balance = balance(account)
        put("newPointsBalance", points(balance)); put("newMonetaryValue", money(rands(balance)))
        // The app shows the message after its own words (and a WiGroup claim shows it alone), so it is a sentence, not the status.
        put("message", when (group) { "WI_GROUP" -> "Your voucher is in your wallet."; "Data", "Airtime" -> "It was sent to your phone."; else -> "Thank you." })
        putJsonArray("voucherNumbers") { voucher?.str("number")?.let { add(it) } }
        put("expiryDate", voucher?.str("expiryDate")?.let { "${it}T23:59:59" })
        put("isWiGroupVoucher", group == "WI_GROUP")
        put("voucherGroup", group)
        put("status", "Success")
    }

    private fun redemptionError(code: String, message: String) = buildJsonObject {
        put("error", code); put("message", message)
        put("status", when (code) {
            "TRN_NOT_ENOUGH_POINTS" -> "InsufficientPoints"
            "TRN_REJECTED" -> "Duplicate"
            "INVALID_PHONE_NUMBER" -> "MsisdnNotSA"
            else -> "Failed"
        })
    }

    // State

    private fun transactions(account: BackendState.Account): List<JsonObject> =
        (account.rewards["transactions"] as? JsonArray)?.map { it.jsonObject }.orEmpty()

    /** The points balance: the sum of every earn and spend transaction. */
    private fun balance(account: BackendState.Account): Long = transactions(account).sumOf { it.long("points") }

    /** Records an earn (or, negative, spend) transaction; the points balance is their sum. */
    fun addTransaction(account: BackendState.Account, points: Long, description: String) {
        val list = transactions(account) + buildJsonObject {
            put("id", "TX-${transactions(account).size + 1}"); put("description", description)
            put("points", points); put("date", LocalDate.now().toString())
        }
        account.rewards = JsonObject(account.rewards + mapOf("transactions" to JsonArray(list), "pointsBalance" to JsonPrimitive(list.sumOf { it.long("points") })))
    }

    /** The customer's tier, as the home view shows it. */
    private fun tier(account: BackendState.Account): Int = account.rewards.int("tier").coerceIn(1, MAX_TIER)

    private fun walletVouchers(account: BackendState.Account): List<JsonObject> = (account.store[WALLET] as? JsonArray)?.map { it.jsonObject }.orEmpty()

    /** Makes the voucher of a redemption; only a WiGroup voucher is kept in the wallet (airtime and data go to the phone, as the app reloads the wallet for WiGroup alone). */
    private fun storeVoucher(account: BackendState.Account, partner: String, name: String, value: BigDecimal?, group: String): JsonObject {
        val voucher = buildJsonObject {
            putJsonObject("partner") { put("name", partner); put("imageUrl", "") }
            put("name", name); put("number", "%016d".format(1_000_000_000_000L + walletVouchers(account).size * 7919L + name.hashCode().toLong().and(0xffff)))
            put("expiryDate", LocalDate.now().plusMonths(3).toString())
            put("originalValue", value?.let { money(it) } ?: JsonNull); put("remainingValue", value?.let { money(it) } ?: JsonNull)
        }
        if (group == "WI_GROUP") account.store[WALLET] = JsonArray(walletVouchers(account) + voucher)
        return voucher
    }

    private fun claimed(account: BackendState.Account): List<String> = (account.store[CLAIMED] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.orEmpty()

    /** The name of the customer's product [productId], as home lists it. */
    private fun productName(account: BackendState.Account, productId: String?): String =
        account.products.firstOrNull { it.str("productId") == productId }?.str("name") ?: productId.orEmpty()

    private fun acceptedPromotions(account: BackendState.Account): List<String> =
        (account.store[ACCEPTED] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.orEmpty()

    private fun registered(account: BackendState.Account, handler: () -> Reply): Reply =
        if (account.rewards.bool("isRegistered")) handler() else error(404, "Not a rewards member")

    // Shapes

    private fun partnerLogo(p: List<String>) = "${BackendServer.baseUrl}media/rewards/partners/${p[0]}.png"

    private fun partner(p: List<String>, index: Int) = buildJsonObject {
        put("code", p[0]); put("name", p[1]); put("imageUrl", partnerLogo(p)); put("priority", index + 1); put("categoryCode", p[2]); put("categoryName", p[3])
    }

    private fun voucher(p: Product, index: Int) = buildJsonObject {
        put("rewardsType", p.category); put("priority", index + 1); put("imageUrl", null as String?); put("productCode", p.code); put("title", p.title)
        if (p.points != null) {
            put("points", points(p.points.toLong())); put("isShoppingVoucher", p.category == "VOUCHER")
            put("minCouponAmount", 1); put("maxCouponAmount", 5)
        } else {
            put("randToPointsConversion", POINTS_PER_RAND); put("minRedemptionValue", money(BigDecimal(50))); put("maxRedemptionValue", money(BigDecimal(1000)))
        }
    }

    private fun onboarding() = buildJsonObject {
        putJsonArray("slides") {
            listOf("Earn points" to "Earn points for looking after your money.", "Spend points" to "Spend them on vouchers, airtime and more.").forEach { (h, c) ->
                addJsonObject { put("backgroundImageUrl", ""); put("heading", h); put("content", c); putJsonArray("icons") {}; put("video", null as String?) }
            }
        }
        putJsonObject("termsAndConditions") {
            put("version", 1)
            putJsonArray("parts") {
                addJsonObject {
                    put("heading", "Rewards terms")
                    putJsonArray("sections") {
                        listOf("Earning points" to "Points are earned on qualifying payments and products.",
                            "Spending points" to "Ten points are worth one rand when you spend them.").forEach { (heading, text) ->
                            addJsonObject { put("heading", heading); putJsonArray("content") { add(text) } }
                        }
                    }
                }
            }
        }
    }

    private fun splash() = buildJsonObject {
        put("backgroundImageUrl", "")
        putJsonArray("slides") { addJsonObject { put("heading", "Rewards"); put("message", "Get rewarded for the good choices you make.") } }
    }

    private fun rands(points: Long): BigDecimal = BigDecimal(points).divide(POINTS_PER_RAND, 2, RoundingMode.DOWN)

    private fun points(value: Long) = buildJsonObject {
        put("value", value); put("formattedValue", "%,d".format(value).replace(',', ' ')); put("decoratedValue", "%,d pts".format(value).replace(',', ' '))
    }

    private fun money(value: BigDecimal) = buildJsonObject {
        val v = value.setScale(2, RoundingMode.HALF_UP)
        put("value", v); put("currencyCode", "ZAR"); put("formattedValue", v.toPlainString()); put("decoratedValue", "R${v.toPlainString()}")
        put("sign", if (v.signum() < 0) "-" else ""); put("symbol", "R")
    }

    /** A number is taken as the app's own field checks it: a valid South African number, with or without its 0 or +27. */
    private fun validCell(cell: String?) = cell != null && with(com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance()) {
        runCatching { isValidNumberForRegion(parse(cell, "ZA"), "ZA") }.getOrDefault(false)
    }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.int(key: String): Int = (this[key] as? JsonPrimitive)?.intOrNull ?: 0
    private fun JsonObject.long(key: String): Long = (this[key] as? JsonPrimitive)?.longOrNull ?: 0L
    private fun JsonObject.bool(key: String): Boolean = (this[key] as? JsonPrimitive)?.contentOrNull == "true"
    @Suppress("unused") private fun JsonElement.obj() = jsonObject
}
