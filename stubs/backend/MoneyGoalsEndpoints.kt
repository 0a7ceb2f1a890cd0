// Stand-in for the app's own backend (see BackendServer): the goals view (GET api/v2/goalsview) and the
// adviser-contact rewards bounty (GET api/v2/rewards/bounty) of the money part, registered by
// MoneyEndpoints. Goals are computed from the account's contracts: each contract's current value
// against a target gives the goal's status, so a withdrawal that lowers a plan's value shows here.
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.math.BigDecimal
import java.math.RoundingMode

object MoneyGoalsEndpoints {

    /** Points the bounty for contacting an adviser earns. */
    const val BOUNTY_POINTS = 500

    /** The goal bucket and target of each product category. */
    private val BUCKETS = mapOf(
        "INSURANCE" to ("PROTECTION" to BigDecimal("50000.00")),
        "RETIREMENT" to ("FUTURE" to BigDecimal("200000.00")),
        "SAVINGS" to ("MONEY" to BigDecimal("25000.00")),
    )

    /** Each tracking status's name, as a person reads it. */
    private val STATUS_NAMES = linkedMapOf("ON_TRACK" to "On track", "SLIGHTLY_BEHIND" to "Slightly behind", "NOT_ON_TRACK" to "Not on track")

    private val BUCKET_TITLES = mapOf("PROTECTION" to "Protect what matters", "FUTURE" to "Plan for your future", "MONEY" to "Grow your money")

    fun register() {
        BackendServer.route("GET", "api/v2/goalsview", BackendServer.authenticated { _, account ->
            if (!account.approvedForGoals) BackendServer.error(403, "Goals are not available for this customer")
            else BackendServer.ok(goalsView(account))
        })
        BackendServer.route("GET", "api/v2/rewards/bounty", BackendServer.authenticated { _, account ->
            if (account.store["goals.bountyClaimed"] != null) {
                BackendServer.error(412, "The bounty has already been claimed")
            } else {
                RewardsEndpoints.addTransaction(account, BOUNTY_POINTS.toLong(), "Contacted your adviser")
                account.store["goals.bountyClaimed"] = JsonPrimitive(true)
                BackendServer.noContent()
            }
        })
    }

    /** ON_TRACK from 100% of the target, SLIGHTLY_BEHIND from 80%, NOT_ON_TRACK below. */
    fun status(value: BigDecimal, target: BigDecimal): String {
        val ratio = value.divide(target, 4, RoundingMode.HALF_UP)
        return when {
            ratio >= BigDecimal.ONE -> "ON_TRACK"
            ratio >= BigDecimal("0.8") -> "SLIGHTLY_BEHIND"
            else -> "NOT_ON_TRACK"
        }
    }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun infoTip(title: String, type: String, page: JsonObject? = null) = buildJsonObject {
        put("title", title); put("description", "How this amount is worked out."); put("type", type)
        page?.let { put("additionalInfo", it) }
    }

    private fun graphItem(label: String, amount: BigDecimal, tipType: String, page: JsonObject? = null) = buildJsonObject {
        put("label", label); put("amount", MoneyEndpoints.currency(amount)); put("infoTip", infoTip(label, tipType, page))
    }

    /** The goal's assumptions page, which the details' "Have a question?" prompt opens. */
    private fun assumptionsPage(goal: Goal) = buildJsonObject {
        put("heading", "How we work out your goal"); put("toolbarTitle", goal.name)
        putJsonArray("sections") {
            addJsonObject { put("sectionHeading", "Your goal"); put("content", "${goal.name} is compared with a goal of ${MoneyEndpoints.currency(goal.target).str("decoratedValue")}.") }
            addJsonObject { put("sectionHeading", "Growth"); put("content", "Growth of 6% a year, before inflation.") }
        }
    }

    private class Goal(val bucket: String, val name: String, val policyNumber: String, val value: BigDecimal, val target: BigDecimal) {
        val status get() = status(value, target)
    }

    private fun goals(account: BackendState.Account): List<Goal> = account.contracts.mapNotNull { c ->
        val category = account.products.firstOrNull { it.str("productId") == c.str("productId") }?.str("category")
        val (bucket, target) = BUCKETS[category] ?: return@mapNotNull null
        val product = account.products.first { it.str("productId") == c.str("productId") }
        Goal(bucket, product.str("name").orEmpty(), c.str("policyNumber").orEmpty(), c.str("value")?.toBigDecimalOrNull() ?: BigDecimal.ZERO, target)
    }

    private fun drilldown(goal: Goal): JsonObject = buildJsonObject {
        put("goalName", goal.name)
        putJsonObject("snapshot") {
            putJsonObject("graph") {
                val gap = goal.target - goal.value
                if (gap.signum() > 0) put("shortfall", graphItem("Shortfall", gap, "SHORTFALL"))
                else put("excess", graphItem("Excess", gap.negate(), "EXCESS"))
                put("goal", graphItem("Goal", goal.target, "GOAL_AMOUNT", assumptionsPage(goal)))
                put("cover", graphItem("What you have", goal.value, "GOAL_DETAILS_AMOUNT_YOU_HAVE"))
            }
            put("status", goal.status)
            put("leftFooterTitle", "Policy")
            put("leftFooterDescription", goal.policyNumber)
            put("faqText", "")
        }
        putJsonObject("productsSection") {
            put("title", "What you have"); put("description", "The plan counted towards this goal.")
            put("totalCover", MoneyEndpoints.currency(goal.value))
            putJsonArray("products") {
                addJsonObject { put("name", goal.name); put("value", MoneyEndpoints.currency(goal.value)); put("policyNumber", goal.policyNumber) }
            }
            putJsonObject("rewardsNudge") { put("title", "Earn points"); put("description", "Contact your adviser to earn $BOUNTY_POINTS points.") }
            put("infoTip", infoTip("What you have", "PRODUCT_SECTION_AMOUNT_YOU_HAVE"))
        }
        if (goal.bucket == "PROTECTION") putJsonObject("livesCoveredSection") {
            put("title", "Additional lives covered"); put("description", "Others this plan covers.")
            putJsonArray("livesCovered") {
                addJsonObject { put("name", "Spouse"); put("value", MoneyEndpoints.currency(goal.value)); put("valueDescription", "Cover amount") }
            }
            put("disclaimer", "Cover amounts are before any claims."); putJsonArray("details") {}
        }
        putJsonObject("assumptionsSection") {
            put("title", "Our assumptions")
            putJsonArray("assumptions") { addJsonObject { put("value", "Growth of 6% a year"); put("description", "Before inflation") } }
        }
        putJsonObject("didYouKnowCard") {
            put("title", "Did you know?"); put("description", "Costs rise every year."); put("buttonTitle", "Read more")
            putJsonObject("details") { put("heading", "Costs rise every year"); put("subHeading", "Plan for inflation"); put("content", "Review your cover each year.") }
        }
        putJsonObject("detailsNotRightCard") {
            put("title", "Details not right?"); put("description", "Your adviser can update them."); put("buttonTitle", "Contact us")
        }
        putJsonObject("detailsSection") {
            put("title", "Goal details")
            putJsonArray("content") {
                addJsonObject { put("value", MoneyEndpoints.currency(goal.target).str("decoratedValue")); put("description", "Goal amount") }
            }
        }
        put("goalType", goal.bucket)
        putJsonObject("goalTrackingStatusSection") {
            put("name", STATUS_NAMES.getValue(goal.status)); put("description", "Compared with your goal amount"); put("priority", 1); put("type", goal.status)
        }
        putJsonObject("rewardsNudge") { put("title", "Earn points"); put("description", "Contact your adviser to earn $BOUNTY_POINTS points.") }
        put("isBenchmarked", false)
    }

    private val ADVISER = buildJsonObject { put("firstName", "Ayanda"); put("lastName", "Adviser"); put("initials", "AA"); put("email", "ayanda.adviser@example.com"); put("mobile", "0215550100") }

    private fun adviserCard() = buildJsonObject {
        put("heading", "Talk to your adviser"); put("content", "Your adviser can help you plan."); put("actionLabel", "Contact adviser")
        put("isAdvised", true); put("adviser", ADVISER)
    }

    fun goalsView(account: BackendState.Account): JsonObject {
        val goals = goals(account)
        return buildJsonObject {
            putJsonObject("overviewSection") {
                putJsonArray("activeGoals") {
                    goals.groupBy { it.status }.forEach { (status, list) -> addJsonObject { put("status", status); put("goalCount", list.size) } }
                }
                putJsonArray("cards") {
                    for (bucket in listOf("PROTECTION", "FUTURE", "MONEY")) {
                        val inBucket = goals.filter { it.bucket == bucket }
                        addJsonObject {
                            put("title", BUCKET_TITLES.getValue(bucket))
                            put("lineOne", if (inBucket.isEmpty()) "No goals yet" else "${inBucket.size} goal(s)")
                            inBucket.minByOrNull { listOf("NOT_ON_TRACK", "SLIGHTLY_BEHIND", "ON_TRACK").indexOf(it.status) }?.let { put("status", it.status) }
                            put("bucket", bucket)
                            putJsonArray("activeGoals") {
                                inBucket.groupBy { it.status }.forEach { (status, list) ->
                                    addJsonObject {
                                        put("status", status)
                                        putJsonArray("goals") {
                                            list.forEachIndexed { i, g ->
                                                addJsonObject {
                                                    put("name", g.name); put("priority", i + 1)
                                                    put("goalAmount", MoneyEndpoints.currency(g.target))
                                                    put("amountDescription", "Goal amount")
                                                    put("drilldown", drilldown(g))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (inBucket.isEmpty()) putJsonObject("noActiveGoalsSummary") {
                                put("description", "You have no ${bucket.lowercase()} goals yet.")
                                put("contactPrompt", "Talk to an adviser to set one up.")
                                put("bucket", bucket)
                            }
                        }
                    }
                }
            }
            putJsonArray("tipsAndInsightsCards") {
                addJsonObject {
                    put("heading", "Save for a rainy day"); put("content", "Keep three months of expenses aside.")
                    put("actionLabel", "See how"); put("iconUrl", null as String?); put("tipsAndInsightsCardType", "RAINY_DAY_SAVINGS"); put("order", 1)
                    put("generalSavingsDrillDown", null as String?)
                    putJsonObject("rainyDaySavingsDrillDown") {
                        put("toolbarTitle", "Rainy-day savings")
                        putJsonArray("rainyDaySavingsCarouselItems") {
                            listOf("Start small" to "Put a little away each month.", "Keep it apart" to "Use a separate savings plan.").forEachIndexed { i, (h, c) ->
                                addJsonObject { put("heading", h); put("content", c); put("iconUrl", ""); put("priority", i + 1) }
                            }
                        }
                        put("tipsAndInsightsAdviserCard", adviserCard())
                    }
                }
                addJsonObject {
                    put("heading", "Your savings"); put("content", "How your savings are spread.")
                    put("actionLabel", "View insights"); put("iconUrl", null as String?); put("tipsAndInsightsCardType", "GENERAL_SAVINGS"); put("order", 2)
                    put("rainyDaySavingsDrillDown", null as String?)
                    putJsonObject("generalSavingsDrillDown") {
                        put("toolbarTitle", "Savings insights")
                        putJsonArray("tabSections") {
                            addJsonObject {
                                put("tabTitle", "Overview"); put("tabPriority", 1)
                                putJsonObject("topContentSection") { put("sectionHeading", "Why save"); put("content", "Savings carry you through surprises.") }
                                putJsonObject("detailCard") {
                                    put("heading", "Your savings plans"); put("description", "What you have saved so far.")
                                    putJsonArray("barItems") {}
                                    put("disclaimer", null as String?)
                                    put("productsHeading", "Included plans")
                                    putJsonArray("products") {}
                                }
                                put("adviserCard", adviserCard())
                                putJsonObject("bottomContentSection") { put("sectionHeading", null as String?); put("content", "Talk to your adviser about saving more.") }
                            }
                        }
                    }
                }
            }
            putJsonObject("adviserSection") {
                putJsonArray("advisers") {
                    add(ADVISER)
                }
            }
            put("isCachedCopy", false)
            putJsonObject("landingModal") {
                put("title", "How we track your goals")
                putJsonArray("goalTrackingStatuses") {
                    STATUS_NAMES.entries.forEachIndexed { i, (type, name) ->
                        addJsonObject { put("name", name); put("description", name); put("priority", i + 1); put("type", type) }
                    }
                }
            }
            putJsonObject("welcomeModal") {
                put("title", "Welcome to your goals"); put("content", "See how your plans track against your goals."); put("buttonTitle", "Continue")
            }
        }
    }
}
