// Stand-in for the app's own backend (see BackendServer): the money part's endpoints. Withdrawals and
// plan cancellations (ContractManagementApi, api/v2/contract-management/...), bank accounts and bank
// metadata (BankingApi), funeral claims (ClaimsApi: claims data, deceased status, claim documents,
// submit) and the documents list (DocumentsApi). State is kept per account: a plan's funds, a
// submitted withdrawal lowers them (and the contract's value), uploaded documents and claims are
// stored and counted, a changed bank account shows on the contract.
package backend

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
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.util.Base64
import java.util.WeakHashMap

object MoneyEndpoints : BackendServer.Part {

    /** Largest document accepted, as the app's pickers say (10 MB). */
    const val MAX_DOCUMENT_BYTES = 10 * 1024 * 1024

    /** File extensions of the mime types the app lets a customer pick. */
    val DOCUMENT_EXTENSIONS = setOf("jpg", "jpeg", "doc", "docx", "pdf", "png", "txt", "rtf", "tif", "tiff")

    private val ACCOUNT_NUMBER = Regex("^\\d{7,34}$")

    const val DISINVESTMENT = "DISINVESTMENT"
    const val ZERO_INTEREST_LOAN = "ZERO_INTEREST_LOAN"
    const val PLAN_CANCELLATION = "PLAN_CANCELLATION"

    class Branch(val code: String, val name: String)
    class Bank(val code: String, val name: String, val supportsAvs: Boolean, val branches: List<Branch>)
    class AccountType(val code: String, val name: String, val transactionCode: String)

    class Fund(val id: Int, val name: String, var balance: BigDecimal)

    class PlanProduct(
        val productId: String,
        val instance: Int,
        val productCode: String,
        val name: String,
        val isCeded: Boolean,
        val funds: List<Fund>,
        val allowableTransactions: List<String>,
        val isEligibleToStopPremiums: Boolean,
        val maturityDate: LocalDate?,
    ) {
        /** What is still owed on zero-interest loans taken against the product. */
        var loanOutstanding: BigDecimal = BigDecimal.ZERO
        val balance: BigDecimal get() = funds.fold(BigDecimal.ZERO) { acc, f -> acc + f.balance }
        val maximumWithdrawalAmount: BigDecimal get() = balance
        val minimumWithdrawalAmount: BigDecimal get() = BigDecimal("500.00").min(balance)
        /** Half of the value may be lent, less what is already lent. */
        val maximumLoanAmount: BigDecimal
            get() = (balance.divide(BigDecimal(2)) - loanOutstanding).max(BigDecimal.ZERO).setScale(2, RoundingMode.DOWN)
        val minimumLoanAmount: BigDecimal get() = BigDecimal("1000.00").min(maximumLoanAmount)
        /** The value less a 5% early-termination charge and what is owed on loans. */
        val cancellationAmount: BigDecimal
            get() = (balance.multiply(BigDecimal("0.95")) - loanOutstanding).max(BigDecimal.ZERO).setScale(2, RoundingMode.DOWN)
    }

    class Plan(
        val contractId: String,
        val systemId: String,
        val policyName: String,
        val policyNumber: String,
        val policyGroup: String,
        val requiresLetterOfGuardianship: Boolean,
        val products: List<PlanProduct>,
    ) {
        var policyStatus = "ACTIVE"
        val balance: BigDecimal get() = products.fold(BigDecimal.ZERO) { acc, p -> acc + p.balance }
        /** Cancellation is offered only for the plan groups the app cancels (PolicyData.isTfsaOrTwoInOne). */
        val allowable: List<String>
            get() = (products.flatMap { it.allowableTransactions } + listOfNotNull(PLAN_CANCELLATION.takeIf { policyGroup in listOf("TFSA", "TWO_IN_ONE") })).distinct()
    }

    class LifeCovered(val externalId: String, val firstName: String, val lastName: String, val idNumber: String,
                      val dateOfBirth: String, val relationship: String, val gender: String, val cover: BigDecimal)

    /** Everything of the money part one account owns. */
    class MoneyState(val account: BackendState.Account) {
        val banks = listOf(
            Bank("DEMO", "Demo Bank", true, listOf(Branch("250655", "Demo Bank Universal"))),
            Bank("SSB", "Sample Savings Bank", true, listOf(Branch("470010", "Sample Savings Main"), Branch("470020", "Sample Savings North"))),
            Bank("COOP", "Village Co-op Bank", false, listOf(Branch("680000", "Village Co-op Central"))),
        )
        val accountTypes = listOf(
            AccountType("1", "Cheque", "CHEQUE"),
            AccountType("2", "Savings", "SAVINGS"),
            AccountType("3", "Transmission", "TRANSMISSION"),
        )
        val plans = listOf(
            Plan(
                "CTR-1001", "SYS-SV", "Flexible Savings Plan", "SV100100100", "TWO_IN_ONE", false,
                listOf(
                    PlanProduct("PRD-SAVE-1", 1, "FSP-S", "Savings portion", false,
                        listOf(Fund(11, "Balanced Fund", BigDecimal("14350.75")), Fund(12, "Money Market Fund", BigDecimal("5000.00"))),
                        listOf(DISINVESTMENT, ZERO_INTEREST_LOAN), true, LocalDate.now().plusYears(8)),
                    PlanProduct("PRD-SAVE-2", 2, "FSP-T", "Tax-free portion", false,
                        listOf(Fund(21, "Equity Fund", BigDecimal("5000.00"))),
                        listOf(DISINVESTMENT), false, LocalDate.now().plusMonths(2)),
                )
            ),
            Plan(
                "CTR-1003", "SYS-RA", "Retirement Annuity", "RA300300300", "NGP", false,
                listOf(
                    PlanProduct("PRD-RETIRE-1", 1, "RA-1", "Retirement Annuity", true,
                        listOf(Fund(31, "Growth Fund", BigDecimal("186420.10"))),
                        listOf(DISINVESTMENT), false, null),
                )
            ),
        )
        /** Stored withdrawal and cancellation submissions, as sent, with their id and outcome. */
        val transactions = mutableListOf<JsonObject>()
        /** Uploaded withdrawal documents by service request id, then product id. */
        val withdrawalDocuments = LinkedHashMap<String, MutableMap<String, JsonObject>>()
        /** Funeral claim documents by service request id, then type. */
        val claimDocuments = LinkedHashMap<String, MutableMap<String, JsonObject>>()
        /** Submitted claims, as sent, with their id. */
        val claims = mutableListOf<JsonObject>()
        /** ID numbers recorded as deceased (the population register the check consults). */
        val deceasedRegister = mutableSetOf("5203150800089")
        val livesCovered = listOf(
            LifeCovered("LC-1", "Thandi", "Demo", "8001015009087", "1980-01-01", "Main member", "F", BigDecimal("30000.00")),
            LifeCovered("LC-2", "Sipho", "Demo", "7905055009081", "1979-05-05", "Spouse", "M", BigDecimal("30000.00")),
            LifeCovered("LC-3", "Grace", "Demo", "5203150800089", "1952-03-15", "Parent", "F", BigDecimal("15000.00")),
        )
        private var nextId = 1
        fun newId(prefix: String) = "$prefix-${nextId++}"

        fun plan(contractId: String): Plan =
            plans.firstOrNull { it.contractId == contractId } ?: throw NotFound("No withdrawable plan for contract $contractId")

        fun bank(code: String?): Bank? = banks.firstOrNull { it.code == code }

        fun bankByName(name: String?): Bank? = banks.firstOrNull { it.name.equals(name, ignoreCase = true) }

        fun accountType(codeOrTransactionCode: String?): AccountType? =
            accountTypes.firstOrNull { it.code == codeOrTransactionCode || it.transactionCode.equals(codeOrTransactionCode, ignoreCase = true) }
    }

    class NotFound(message: String) : RuntimeException(message)

    private val states = WeakHashMap<BackendState.Account, MoneyState>()

    /** The money state of [account], seeded on first use. */
    @JvmStatic
    fun money(account: BackendState.Account): MoneyState = synchronized(states) { states.getOrPut(account) { MoneyState(account) } }

    private fun handler(block: (BackendServer.Request, MoneyState) -> BackendServer.Reply) =
        BackendServer.authenticated { request, account ->
            try {
                block(request, money(account))
            } catch (e: NotFound) {
                BackendServer.error(404, e.message ?: "Not found")
            }
        }

    override fun register() {
        val r = BackendServer::route
        // Withdrawals and plan cancellation (ContractManagementApi)
        r("GET", "api/v2/contract-management/{contractId}/withdrawals", handler { req, m ->
            val plan = m.plan(req.path("contractId"))
            BackendServer.ok(buildJsonObject { put("policyData", policyData(plan)); put("content", withdrawalsContent(plan)) })
        })
        r("GET", "api/v2/contract-management/{contractId}/plan-cancellation", handler { req, m ->
            val plan = m.plan(req.path("contractId"))
            BackendServer.ok(buildJsonObject { put("policyData", policyData(plan, cancellation = true)); put("content", cancellationContent(plan)) })
        })
        r("GET", "api/v2/contract-management/bank-accounts", handler { _, m -> BackendServer.ok(portfolioBanks(m)) })
        r("POST", "api/v2/contract-management/bank-accounts/validate", handler { req, m ->
            BackendServer.ok(validateBank(m, req.bodyObject, idNumber = null))
        })
        r("POST", "api/v2/contract-management/documents", handler { req, m -> uploadWithdrawalDocuments(req, m) })
        r("POST", "api/v2/contract-management/withdrawals", handler { req, m -> submitWithdrawal(req, m) })
        r("GET", "api/v2/contract-management/{contractId}/transactions", handler { req, m ->
            val plan = m.plan(req.path("contractId"))
            BackendServer.ok(JsonArray(m.transactions.filter { it.str("contractId") == plan.contractId }))
        })

        // Bank accounts (BankingApi)
        r("GET", "api/v2/bank-accounts/claims", handler { _, m -> BackendServer.ok(portfolioBanks(m)) })
        r("GET", "api/v2/banking/metadata", handler { _, m -> BackendServer.ok(bankMetadata(m)) })
        r("POST", "api/v2/contract/validate-bank-details", handler { req, m ->
            val idNumber = req.bodyObject.str("idNumber")
            if (idNumber != null && !isSaIdNumber(idNumber)) throw BackendServer.BadRequest("idNumber is not a valid South African ID number")
            BackendServer.ok(validateBank(m, req.bodyObject, idNumber))
        })
        r("POST", "api/v2/banking/account/validate", handler { req, m ->
            val body = req.bodyObject
            val messages = accountProblems(m, body.str("bankCode"), body.str("branchCode"), body.str("accountNumber"), body.str("accountTypeCode"))
            BackendServer.ok(buildJsonObject {
                put("isValid", messages.isEmpty())
                putJsonArray("validationMessages") { messages.forEach { add(it) } }
            })
        })
        r("POST", "api/v2/contract/{contractId}/product/{productId}/bankAccount", handler { req, m -> addBankAccount(req, m) })
        r("PUT", "api/v2/contract/{contractId}/product/{productId}/bankAccount", handler { req, m -> updateBankAccount(req, m) })

        // Funeral claims (ClaimsApi)
        r("GET", "api/v2/contract/{contractId}/claimsData", handler { req, m -> BackendServer.ok(claimsData(m, req.path("contractId"))) })
        r("POST", "api/v2/contract/deceased-status", handler { req, m ->
            val idNumber = req.bodyObject.str("deceasedIdNumber") ?: throw BackendServer.BadRequest("deceasedIdNumber is required")
            if (!isSaIdNumber(idNumber)) throw BackendServer.BadRequest("deceasedIdNumber is not a valid South African ID number")
            BackendServer.ok(buildJsonObject { put("isDeceased", idNumber in m.deceasedRegister) })
        })
        r("POST", "api/v2/contract/claim/documents", handler { req, m -> uploadClaimDocuments(req, m) })
        r("POST", "api/v2/contract/{contractId}/claim", handler { req, m -> submitClaim(req, m) })
        r("GET", "api/v2/contract/{contractId}/claims", handler { req, m ->
            BackendServer.ok(JsonArray(m.claims.filter { it.str("contractId") == req.path("contractId") }))
        })

        // Documents (DocumentsApi): one section a year, the account's stored statements, claims and
        // withdrawals as documents.
        r("GET", "api/v2/documents", handler { _, m -> BackendServer.ok(documents(m)) })
        r("GET", "api/v2/documents/{documentId}/download", handler { req, m ->
            val document = documents(m).flatMap { (it.jsonObject["documents"] as JsonArray).map { d -> d.jsonObject } }
                .firstOrNull { it.str("id") == req.path("documentId") } ?: throw NotFound("No document ${req.path("documentId")}")
            BackendServer.ok(JsonObject(document + buildJsonObject { put("content", "${document.str("name")}: ${document.str("description")}") }))
        })

        // Goals view and the adviser-contact bounty
        MoneyGoalsEndpoints.register()

        // Budgeting (account aggregation)
        MoneyBudgetingEndpoints.register()
    }

    // Withdrawals -------------------------------------------------------------------------------

    /** A plan's PolicyData; for a [cancellation] every product allows PLAN_CANCELLATION, for a withdrawal none does. */
    fun policyData(plan: Plan, cancellation: Boolean = false): JsonObject = buildJsonObject {
        fun allowed(types: List<String>) = if (cancellation) (types + PLAN_CANCELLATION).distinct() else types - PLAN_CANCELLATION
        put("systemId", plan.systemId)
        put("policyGroup", plan.policyGroup)
        put("policyName", plan.policyName)
        put("contractId", plan.contractId)
        put("policyNumber", plan.policyNumber)
        put("policyStatus", plan.policyStatus)
        put("requiresLetterOfGuardianship", plan.requiresLetterOfGuardianship)
        putJsonArray("availableAllowableTransactions") { allowed(plan.allowable).forEach { add(it) } }
        put("maximumWithdrawalAmount", currency(plan.products.sumOf { it.maximumWithdrawalAmount }))
        put("maximumLoanAmount", currency(plan.products.sumOf { it.maximumLoanAmount }))
        put("cancellationAmount", currency(plan.products.sumOf { it.cancellationAmount }))
        putJsonArray("products") {
            plan.products.forEach { p ->
                addJsonObject {
                    put("productId", p.productId)
                    put("instance", p.instance)
                    put("productCode", p.productCode)
                    put("name", p.name)
                    put("isCeded", p.isCeded)
                    put("minimumWithdrawalAmount", currency(p.minimumWithdrawalAmount))
                    put("minimumLoanAmount", currency(p.minimumLoanAmount))
                    put("maximumWithdrawalAmount", currency(p.maximumWithdrawalAmount))
                    put("maximumLoanAmount", currency(p.maximumLoanAmount))
                    put("cancellationAmount", currency(p.cancellationAmount))
                    put("transactionInProgress", false)
                    putJsonArray("funds") {
                        p.funds.forEach { f ->
                            addJsonObject {
                                put("id", f.id)
                                put("name", f.name)
                                put("balance", currency(f.balance))
                                put("maximumWithdrawalAmount", currency(f.balance))
                                put("maximumLoanAmount", currency(f.balance.divide(BigDecimal(2)).setScale(2, RoundingMode.DOWN)))
                                put("cancellationAmount", currency(f.balance.multiply(BigDecimal("0.95")).setScale(2, RoundingMode.DOWN)))
                            }
                        }
                    }
                    putJsonArray("allowableTransactions") { allowed(p.allowableTransactions).forEach { add(it) } }
                    put("restricted", false)
                    put("inRestrictedPeriod", false)
                    put("isEligibleToStopPremiums", p.isEligibleToStopPremiums)
                    p.maturityDate?.let { put("maturityDate", it.toString()) }
                }
            }
        }
    }

    private fun commonContent(plan: Plan, what: String): JsonObject = buildJsonObject {
        putJsonObject("implicationsPageData") {
            put("heading", "Before you $what")
            put("body", "Taking money out of your ${plan.policyName} lowers what it can grow to. Money withdrawn can't be put back.")
        }
        putJsonObject("reasonsPageData") {
            put("heading", "Tell us why")
            putJsonArray("reasonsForTakingPolicy") { listOf("Saving for retirement", "Saving for education", "Saving for an emergency", "Other").forEach { add(it) } }
            putJsonArray("reasonsForPerformingTransaction") { listOf("Debt repayment", "Medical expenses", "Home improvements", "Other").forEach { add(it) } }
        }
        if (plan.products.size > 1) putJsonObject("planSelectionPageData") {
            put("heading", "Choose your plans")
            put("body", "Select the plans in your ${plan.policyName} to $what.")
        }
        putJsonObject("documentsPageData") {
            put("heading", "Upload documents")
            put("body", "Each document may be at most 10 MB.")
        }
        putJsonObject("successScreenData") {
            putJsonArray("header") { add("Request received") }
            putJsonArray("content") { add("We'll let you know once your request for ${plan.policyNumber} has been processed.") }
        }
    }

    fun withdrawalsContent(plan: Plan): JsonObject = JsonObject(commonContent(plan, "withdraw") + buildJsonObject {
        putJsonObject("closePlanAlertData") {
            put("heading", "Your plan will be closed")
            put("body", "Withdrawing all of a tax-free plan's value closes the plan.")
            put("amount", JsonPrimitive(plan.balance))
        }
        putJsonObject("withdrawalTypePageData") {
            put("heading", "How would you like to access your money?")
            put("bannerContent", "A zero-interest loan is paid back from your premiums.")
        }
    })

    fun cancellationContent(plan: Plan): JsonObject = commonContent(plan, "cancel")

    /** The account's bank accounts as PortfolioBanksDetails. */
    fun portfolioBanks(m: MoneyState): JsonObject = buildJsonObject {
        putJsonArray("banks") {
            m.account.bankAccounts.forEach { a ->
                val bank = m.bankByName(a.str("bankName"))
                val type = m.accountType(a.str("accountType")) ?: m.accountTypes.first()
                addJsonObject {
                    put("iconUrl", JsonNull)
                    put("supportsAvs", bank?.supportsAvs ?: false)
                    put("accountNumber", a.str("accountNumber"))
                    put("accountType", accountTypeJson(type))
                    put("branchCode", a.str("branchCode"))
                    put("bankCode", bank?.code ?: "")
                    put("bankName", a.str("bankName"))
                    put("nextDueDate", nextDebitDate(m, a.str("accountId")))
                }
            }
        }
    }

    private fun nextDebitDate(m: MoneyState, accountId: String?): JsonElement {
        val day = m.account.contracts.firstOrNull { it.str("bankAccountId") == accountId }?.get("debitDay")?.jsonPrimitive?.intOrNull
            ?: return JsonNull
        val today = LocalDate.now()
        var date = today.withDayOfMonth(minOf(day, today.lengthOfMonth()))
        if (!date.isAfter(today)) date = today.plusMonths(1).let { it.withDayOfMonth(minOf(day, it.lengthOfMonth())) }
        return JsonPrimitive(date.toString())
    }

    fun bankMetadata(m: MoneyState): JsonObject = buildJsonObject {
        putJsonArray("banks") {
            m.banks.forEach { b ->
                addJsonObject {
                    put("code", b.code)
                    put("name", b.name)
                    putJsonArray("branches") { b.branches.forEach { br -> addJsonObject { put("code", br.code); put("name", br.name) } } }
                    put("iconUrl", JsonNull)
                    put("supportsAvs", b.supportsAvs)
                }
            }
        }
        putJsonArray("accountTypes") { m.accountTypes.forEach { add(accountTypeJson(it)) } }
    }

    private fun accountTypeJson(t: AccountType) = buildJsonObject {
        put("code", t.code); put("name", t.name); put("transactionCode", t.transactionCode)
    }

    /** What is wrong with an account's details; empty when they are fine. */
    fun accountProblems(m: MoneyState, bankCode: String?, branchCode: String?, accountNumber: String?, accountTypeCode: String?): List<String> {
        val problems = mutableListOf<String>()
        val bank = m.bank(bankCode)
        if (bank == null) problems += "Unknown bank"
        else if (bank.branches.none { it.code == branchCode }) problems += "The branch code does not belong to ${bank.name}"
        if (accountNumber == null || !ACCOUNT_NUMBER.matches(accountNumber)) problems += "The account number must be 7 to 34 digits"
        if (m.accountType(accountTypeCode) == null) problems += "Unknown account type"
        return problems
    }

    /**
     * Validates a BankDetailsValidationRequest (withdrawals) or ClaimsBankDetailsValidationRequest:
     * invalid details give INVALID_ACCOUNT; a bank without account verification (AVS) gives
     * AUTOMATION_DISALLOWED and asks for a bank statement; an account not already on record asks for one too.
     */
    fun validateBank(m: MoneyState, body: JsonObject, idNumber: String?): JsonObject {
        val accountType = body["accountType"] as? JsonObject
        val problems = accountProblems(m, body.str("bankCode"), body.str("branchCode"), body.str("accountNumber"),
            accountType?.str("code") ?: accountType?.str("transactionCode"))
        val bank = m.bank(body.str("bankCode"))
        val known = m.account.bankAccounts.any { it.str("accountNumber") == body.str("accountNumber") && it.str("bankName") == bank?.name }
        val holderIsCustomer = idNumber == null || customerIdNumber(m.account) == idNumber
        return buildJsonObject {
            when {
                problems.isNotEmpty() -> {
                    put("result", "INVALID_ACCOUNT"); put("avsResponse", JsonNull)
                    put("requiresProofOfBankAccountDocument", false)
                    put("automationDisallowedReason", problems.joinToString("; "))
                }
                bank?.supportsAvs != true -> {
                    put("result", "AUTOMATION_DISALLOWED"); put("avsResponse", JsonNull)
                    put("requiresProofOfBankAccountDocument", true)
                    put("automationDisallowedReason", "${bank?.name} accounts can't be verified automatically")
                }
                else -> {
                    put("result", "SUCCESS"); put("avsResponse", JsonNull)
                    put("requiresProofOfBankAccountDocument", !(known && holderIsCustomer))
                    put("automationDisallowedReason", JsonNull)
                }
            }
        }
    }

    private fun customerIdNumber(account: BackendState.Account): String? =
        (account.customer["identityDocuments"] as? JsonArray)?.firstOrNull()?.jsonObject?.str("identifier")

    /** Checks one uploaded document ({name, data}): its type and its size. Null when it is fine. */
    fun documentProblem(name: String?, base64: String?): String? {
        if (name.isNullOrBlank()) return "A document needs a name"
        val extension = name.substringAfterLast('.', "").lowercase()
        if (extension.isNotEmpty() && extension !in DOCUMENT_EXTENSIONS) return "Documents of type .$extension are not accepted"
        val bytes = try { Base64.getDecoder().decode(base64.orEmpty()) } catch (e: IllegalArgumentException) { return "The document is not Base64" }
        if (bytes.isEmpty()) return "The document is empty"
        if (bytes.size > MAX_DOCUMENT_BYTES) return "The document is larger than 10 MB"
        return null
    }

    private val WITHDRAWAL_DOCUMENTS = listOf("proofOfGuardianship", "bankStatement", "cessionLetter")

    /** POST a list of DocumentUploadRequest: one DocumentProduct back for each, under one service request. */
    fun uploadWithdrawalDocuments(req: BackendServer.Request, m: MoneyState): BackendServer.Reply {
        val requests = (req.body as? JsonArray)?.map { it.jsonObject } ?: throw BackendServer.BadRequest("A JSON array of document uploads is required")
        if (requests.isEmpty()) throw BackendServer.BadRequest("No documents were sent")
        val productIds = m.plans.flatMap { p -> p.products.map { it.productId } }.toSet()
        val serviceRequestId = requests.firstNotNullOfOrNull { it.str("serviceRequestId") }?.takeIf { it in m.withdrawalDocuments }
            ?: m.newId("SR")
        val stored = m.withdrawalDocuments.getOrPut(serviceRequestId) { LinkedHashMap() }
        val products = buildJsonArray {
            for (upload in requests) {
                val productId = upload.str("productId") ?: throw BackendServer.BadRequest("productId is required")
                if (productId !in productIds) throw BackendServer.BadRequest("Unknown product $productId")
                val previous = stored[productId]
                val product = buildJsonObject {
                    put("productId", productId)
                    for (kind in WITHDRAWAL_DOCUMENTS) {
                        val doc = upload[kind] as? JsonObject
                        if (doc == null) {
                            previous?.get(kind)?.let { put(kind, it) }
                        } else {
                            put(kind, buildJsonObject {
                                put("name", doc.str("name").orEmpty())
                                put("hasError", documentProblem(doc.str("name"), doc.str("data")) != null)
                            })
                        }
                    }
                    put("serviceRequestId", serviceRequestId)
                }
                stored[productId] = product
                add(product)
            }
        }
        return BackendServer.ok(buildJsonObject { put("documentProducts", products) })
    }

    /**
     * POST a WithdrawalsSubmitRequest. Each product's amount is checked against what the product allows
     * for the chosen type, the fund split must add up to it, the bank account must be valid and the
     * terms accepted; then the funds are lowered (a loan is recorded, a cancellation empties the plan)
     * and the request is stored.
     */
    fun submitWithdrawal(req: BackendServer.Request, m: MoneyState): BackendServer.Reply {
        val body = req.bodyObject
        val plan = m.plan(body.str("contractId") ?: throw BackendServer.BadRequest("contractId is required"))
        if (plan.policyStatus != "ACTIVE") return BackendServer.error(409, "The plan is ${plan.policyStatus.lowercase()}")
        if ((body["acceptedTermsAndConditionsVersion"]?.jsonPrimitive?.intOrNull ?: 0) <= 0)
            throw BackendServer.BadRequest("The terms and conditions must be accepted")
        if (body.str("reasonForTransaction").isNullOrBlank()) throw BackendServer.BadRequest("A reason is required")
        val bank = body["bankAccount"] as? JsonObject ?: throw BackendServer.BadRequest("bankAccount is required")
        val bankType = bank["accountType"] as? JsonObject
        val problems = accountProblems(m, bank.str("bankCode"), bank.str("branchCode"), bank.str("accountNumber"),
            bankType?.str("code") ?: bankType?.str("transactionCode"))
        if (problems.isNotEmpty()) throw BackendServer.BadRequest(problems.joinToString("; "))
        val items = (body["products"] as? JsonArray)?.map { it.jsonObject }
        if (items.isNullOrEmpty()) throw BackendServer.BadRequest("At least one product is required")

        // Validate every product before changing anything.
        class Change(val product: PlanProduct, val type: String, val amount: BigDecimal, val fundAmounts: Map<Int, BigDecimal>)
        val changes = items.map { item ->
            val product = plan.products.firstOrNull { it.productId == item.str("productId") }
                ?: throw BackendServer.BadRequest("Unknown product ${item.str("productId")}")
            val type = item.str("withdrawalType") ?: throw BackendServer.BadRequest("withdrawalType is required")
            if (if (type == PLAN_CANCELLATION) type !in plan.allowable else type !in product.allowableTransactions)
                throw BackendServer.BadRequest("${product.name} does not allow $type")
            val amount = item.decimal("withdrawalAmount")
            val (min, max) = when (type) {
                ZERO_INTEREST_LOAN -> product.minimumLoanAmount to product.maximumLoanAmount
                PLAN_CANCELLATION -> product.cancellationAmount to product.cancellationAmount
                else -> product.minimumWithdrawalAmount to product.maximumWithdrawalAmount
            }
            if (type != PLAN_CANCELLATION) {
                if (amount.signum() <= 0) throw BackendServer.BadRequest("The amount for ${product.name} must be more than zero")
                if (amount < min) throw BackendServer.BadRequest("The amount for ${product.name} is below the minimum of ${min.toPlainString()}")
                if (amount > max) throw BackendServer.BadRequest("The amount for ${product.name} is more than the available ${max.toPlainString()}")
            }
            val fundAmounts = (item["funds"] as? JsonArray).orEmpty().map { it.jsonObject }
                .associate { (it["id"]?.jsonPrimitive?.intOrNull ?: -1) to it.decimal("withdrawalAmount") }
                .filterValues { it.signum() != 0 }
            if (type == DISINVESTMENT && fundAmounts.isNotEmpty()) {
                for ((id, fundAmount) in fundAmounts) {
                    val fund = product.funds.firstOrNull { it.id == id } ?: throw BackendServer.BadRequest("Unknown fund $id")
                    if (fundAmount.signum() < 0 || fundAmount > fund.balance)
                        throw BackendServer.BadRequest("The amount for ${fund.name} is more than its balance")
                }
                if (fundAmounts.values.fold(BigDecimal.ZERO, BigDecimal::add).compareTo(amount) != 0)
                    throw BackendServer.BadRequest("The fund amounts of ${product.name} don't add up to ${amount.toPlainString()}")
            }
            Change(product, type, amount, fundAmounts)
        }

        for (change in changes) {
            val product = change.product
            when (change.type) {
                ZERO_INTEREST_LOAN -> product.loanOutstanding += change.amount
                PLAN_CANCELLATION -> { product.funds.forEach { it.balance = BigDecimal.ZERO }; product.loanOutstanding = BigDecimal.ZERO }
                else -> if (change.fundAmounts.isNotEmpty()) {
                    change.fundAmounts.forEach { (id, a) -> product.funds.first { it.id == id }.balance -= a }
                } else {
                    // No split given: taken from the funds in proportion to their balances.
                    val total = product.balance
                    var left = change.amount
                    product.funds.forEachIndexed { i, f ->
                        val share = if (i == product.funds.lastIndex) left
                        else change.amount.multiply(f.balance).divide(total, 2, RoundingMode.HALF_UP)
                        f.balance -= share
                        left -= share
                    }
                }
            }
        }
        if (changes.all { it.type == PLAN_CANCELLATION }) plan.policyStatus = "INACTIVE"
        updateContractValue(m, plan)

        val id = m.newId("WD")
        m.transactions += JsonObject(body + buildJsonObject {
            put("transactionId", id)
            put("status", "RECEIVED")
            put("planValueAfter", JsonPrimitive(plan.balance))
        })
        return BackendServer.noContent()
    }

    private fun updateContractValue(m: MoneyState, plan: Plan) {
        val contracts = m.account.contracts
        val i = contracts.indexOfFirst { it.str("contractId") == plan.contractId }
        if (i >= 0) contracts[i] = JsonObject(contracts[i] + buildJsonObject {
            put("value", plan.balance.setScale(2, RoundingMode.HALF_UP).toPlainString())
            if (plan.policyStatus != "ACTIVE") put("status", plan.policyStatus)
        })
    }

    // Bank account of a contract (profile's update-bank-details screens) ---------------------------

    private fun contractIndex(m: MoneyState, contractId: String): Int =
        m.account.contracts.indexOfFirst { it.str("contractId") == contractId }.takeIf { it >= 0 }
            ?: throw NotFound("No contract $contractId")

    private fun debitDay(text: String?): Int =
        text?.toIntOrNull()?.takeIf { it in 1..31 } ?: throw BackendServer.BadRequest("The debit order day must be 1 to 31")

    /** POST AddBankDetailsRequest: a new account, validated, stored and set on the contract. */
    fun addBankAccount(req: BackendServer.Request, m: MoneyState): BackendServer.Reply {
        val i = contractIndex(m, req.path("contractId"))
        val body = req.bodyObject
        if ((body["acceptedTermsAndConditionsVersion"]?.jsonPrimitive?.intOrNull ?: 0) <= 0)
            throw BackendServer.BadRequest("The banking terms and conditions must be accepted")
        val problems = accountProblems(m, body.str("bankCode"), body.str("branchCode"), body.str("accountNumber"), body.str("accountTypeCode"))
        if (problems.isNotEmpty()) throw BackendServer.BadRequest(problems.joinToString("; "))
        val day = debitDay(body.str("debitOrderDay"))
        val bank = m.bank(body.str("bankCode"))!!
        val existing = m.account.bankAccounts.firstOrNull { it.str("accountNumber") == body.str("accountNumber") }
        val accountId = existing?.str("accountId") ?: "BA-${m.account.bankAccounts.size + 1}".also { id ->
            m.account.bankAccounts += buildJsonObject {
                put("accountId", id); put("bankName", bank.name)
                put("accountType", m.accountType(body.str("accountTypeCode"))!!.transactionCode)
                put("accountNumber", body.str("accountNumber")); put("branchCode", body.str("branchCode"))
                put("accountHolder", m.account.customer.str("displayName"))
            }
        }
        setContractAccount(m, i, accountId, day)
        return BackendServer.noContent()
    }

    /** PUT UpdateBankDetailsRequest: another of the customer's accounts and/or another debit day. */
    fun updateBankAccount(req: BackendServer.Request, m: MoneyState): BackendServer.Reply {
        val i = contractIndex(m, req.path("contractId"))
        val body = req.bodyObject
        // The contract's drilldown shows account numbers masked ("****3210"), and the app sends back what it shows.
        val selected = body.str("selectedBankAccountNumber").orEmpty()
        val account = m.account.bankAccounts.firstOrNull {
            val number = it.str("accountNumber").orEmpty()
            number == selected || (selected.startsWith("****") && number.endsWith(selected.removePrefix("****")))
        }
            ?: throw BackendServer.BadRequest("selectedBankAccountNumber is not one of the customer's accounts")
        val changesAccount = account.str("accountId") != m.account.contracts[i].str("bankAccountId")
        if (changesAccount && (body["acceptedTermsAndConditionsVersion"]?.jsonPrimitive?.intOrNull ?: 0) <= 0)
            throw BackendServer.BadRequest("The banking terms and conditions must be accepted")
        setContractAccount(m, i, account.str("accountId")!!, debitDay(body.str("debitOrderDay")))
        return BackendServer.noContent()
    }

    private fun setContractAccount(m: MoneyState, i: Int, accountId: String, day: Int) {
        val contracts = m.account.contracts
        contracts[i] = JsonObject(contracts[i] + buildJsonObject { put("bankAccountId", accountId); put("debitDay", day) })
    }

    // Funeral claims -------------------------------------------------------------------------------

    private fun funeralContract(m: MoneyState, contractId: String): JsonObject {
        val contract = m.account.contracts.firstOrNull { it.str("contractId") == contractId } ?: throw NotFound("No contract $contractId")
        val category = m.account.products.firstOrNull { it.str("productId") == contract.str("productId") }?.str("category")
        if (category != "INSURANCE") throw NotFound("Contract $contractId has no funeral cover to claim on")
        return contract
    }

    fun claimsData(m: MoneyState, contractId: String): JsonObject {
        val contract = funeralContract(m, contractId)
        return buildJsonObject {
            putJsonObject("policyData") {
                put("policyNumber", contract.str("policyNumber"))
                put("policyOwner", listOfNotNull(m.account.customer.str("firstName"), m.account.customer.str("lastName")).joinToString(" "))
            }
            putJsonArray("coveredLives") {
                m.livesCovered.forEach { l ->
                    addJsonObject {
                        putJsonObject("externalId") { put("externalId", l.externalId); put("externalSystem", "FUNERAL") }
                        put("title", if (l.gender == "F") "Ms" else "Mr")
                        put("firstName", l.firstName); put("lastName", l.lastName)
                        put("displayName", "${l.firstName} ${l.lastName}")
                        put("initials", l.firstName.take(1))
                        putJsonObject("governmentId") { put("type", "ID"); put("number", l.idNumber); put("country", "ZA") }
                        put("dateOfBirth", l.dateOfBirth)
                        put("relationship", l.relationship)
                        put("coverAmount", currency(l.cover))
                        put("gender", l.gender)
                    }
                }
            }
            putJsonObject("referenceData") {
                val meta = bankMetadata(m)
                put("banks", meta.getValue("banks"))
                put("accountTypes", meta.getValue("accountTypes"))
                putJsonArray("reasonForDeath") {
                    listOf("ACC" to "Accident", "VIO" to "Violence", "SUI" to "Suicide", "OTH" to "Other").forEachIndexed { i, (code, text) ->
                        addJsonObject { put("code", code); put("description", text); put("displayOrder", i + 1) }
                    }
                }
            }
            putJsonObject("screenContent") {
                putJsonObject("claimsDeathStatusData") {
                    put("title", "We couldn't confirm the death")
                    put("body", "Home Affairs has no record of this death yet. Please try again once the death has been registered.")
                }
                putJsonObject("successScreenData") {
                    putJsonArray("header") { add("Claim submitted") }
                    putJsonArray("content") { add("We'll contact you about your claim on ${contract.str("policyNumber")}.") }
                }
            }
        }
    }

    /** POST ClaimsDocumentUploadRequest: stores the fine documents; the rest are listed as failed. */
    fun uploadClaimDocuments(req: BackendServer.Request, m: MoneyState): BackendServer.Reply {
        val body = req.bodyObject
        val documents = (body["documents"] as? JsonArray)?.map { it.jsonObject }
        if (documents.isNullOrEmpty()) throw BackendServer.BadRequest("No documents were sent")
        val serviceRequestId = body.str("serviceRequestId")?.takeIf { it in m.claimDocuments } ?: m.newId("SR")
        val stored = m.claimDocuments.getOrPut(serviceRequestId) { LinkedHashMap() }
        val failed = buildJsonArray {
            for (doc in documents) {
                val type = doc.str("documentClassification") ?: "UNKNOWN"
                if (type == "UNKNOWN" || documentProblem(doc.str("documentName"), doc.str("file")) != null) add(type)
                else stored[type] = buildJsonObject { put("documentName", doc.str("documentName")); put("documentClassification", type) }
            }
        }
        return BackendServer.ok(buildJsonObject { put("failedUploads", failed); put("serviceRequestId", serviceRequestId) })
    }

    /**
     * POST ClaimsSubmitRequest: the documents' service request must hold a death notice, the terms be
     * accepted, the dates make sense and the bank account be valid. The claim is stored and the contract
     * shows a pending claim.
     */
    fun submitClaim(req: BackendServer.Request, m: MoneyState): BackendServer.Reply {
        val contractId = req.path("contractId")
        val contract = funeralContract(m, contractId)
        val body = req.bodyObject
        val claim = body["claimsRequest"] as? JsonObject ?: throw BackendServer.BadRequest("claimsRequest is required")
        val serviceRequestId = body.str("serviceRequestId")
        val documents = m.claimDocuments[serviceRequestId]
            ?: throw BackendServer.BadRequest("Upload the claim's documents first")
        if ("DEATH_NOTICE" !in documents) throw BackendServer.BadRequest("A death notice is required")
        if (claim["termsConditionsAccepted"]?.jsonPrimitive?.booleanOrNull != true) throw BackendServer.BadRequest("The terms and conditions must be accepted")
        if (claim.str("policyNumber") != contract.str("policyNumber")) throw BackendServer.BadRequest("The policy number does not match the contract")
        val deceased = claim["deceasedDetails"] as? JsonObject ?: throw BackendServer.BadRequest("deceasedDetails is required")
        val deathDate = deceased.str("deceasedDateOfDeath")?.let(LocalDate::parse) ?: throw BackendServer.BadRequest("The date of death is required")
        if (deathDate.isAfter(LocalDate.now())) throw BackendServer.BadRequest("The date of death can't be in the future")
        deceased.str("deceasedFuneralDate")?.let(LocalDate::parse)?.let {
            if (it.isBefore(deathDate)) throw BackendServer.BadRequest("The funeral can't be before the death")
        }
        val stillborn = deceased["deceasedStillbornChild"]?.jsonPrimitive?.booleanOrNull == true
        if (!stillborn) {
            val id = deceased.str("deceasedId").orEmpty()
            if (!isSaIdNumber(id)) throw BackendServer.BadRequest("The deceased's ID number is not valid")
            if (id !in m.deceasedRegister) throw BackendServer.BadRequest("The death of $id is not registered")
        }
        val bank = claim["bankAccount"] as? JsonObject ?: throw BackendServer.BadRequest("bankAccount is required")
        if (!ACCOUNT_NUMBER.matches(bank.str("accountNumber").orEmpty())) throw BackendServer.BadRequest("The account number must be 7 to 34 digits")

        m.claims += JsonObject(body + buildJsonObject {
            put("claimId", m.newId("CLM")); put("contractId", contractId); put("status", "RECEIVED")
            put("documentCount", documents.size)
        })
        val contracts = m.account.contracts
        val i = contracts.indexOf(contract)
        contracts[i] = JsonObject(contract + buildJsonObject { put("status", "CLAIM_PENDING") })
        return BackendServer.noContent()
    }

    // Documents ------------------------------------------------------------------------------------

    fun documents(m: MoneyState): JsonArray {
        val docs = mutableListOf<Triple<String, String, String>>() // date-time, name, description
        val today = LocalDate.now()
        m.account.contracts.forEach { c ->
            for (monthsAgo in listOf(1L, 13L)) {
                val date = today.minusMonths(monthsAgo).withDayOfMonth(1)
                docs += Triple("${date}T08:00:00", "Statement ${c.str("policyNumber")}", "Statement for ${date.month.name.lowercase()} ${date.year}")
            }
        }
        m.transactions.forEach { t ->
            docs += Triple("${today}T12:00:00", "Withdrawal ${t.str("transactionId")}", "Confirmation of your request on ${t.str("policyNumber")}")
        }
        m.claims.forEach { c ->
            docs += Triple("${today}T12:00:00", "Claim ${c.str("claimId")}", "Confirmation of your funeral claim")
        }
        return buildJsonArray {
            docs.groupBy { it.first.take(4) }.toSortedMap(compareByDescending { it }).forEach { (year, list) ->
                addJsonObject {
                    put("year", year)
                    putJsonArray("documents") {
                        list.forEachIndexed { i, (dateTime, name, description) ->
                            addJsonObject { put("id", "DOC-$year-${i + 1}"); put("name", name); put("description", description); put("createDate", dateTime) }
                        }
                    }
                }
            }
        }
    }

    // Helpers --------------------------------------------------------------------------------------

    /** An OMCurrency in rand: value, code, "24 350.75", "R24 350.75", sign, symbol. */
    @JvmStatic
    fun currency(value: BigDecimal): JsonObject {
        val rounded = value.setScale(2, RoundingMode.HALF_UP)
        val sign = if (rounded.signum() < 0) "-" else ""
        val whole = rounded.abs().toBigInteger().toString().reversed().chunked(3).joinToString(" ").reversed()
        val cents = rounded.abs().toPlainString().substringAfter('.')
        val formatted = "$sign$whole.$cents"
        return buildJsonObject {
            put("value", JsonPrimitive(rounded))
            put("currencyCode", "ZAR")
            put("formattedValue", formatted)
            put("decoratedValue", "${sign}R$whole.$cents")
            put("sign", sign)
            put("symbol", "R")
            put("postfix", "")
        }
    }

    /** A South African ID number: 13 digits, a real date of birth and a valid Luhn check digit. */
    @JvmStatic
    fun isSaIdNumber(id: String): Boolean {
        if (!Regex("^\\d{13}$").matches(id)) return false
        val month = id.substring(2, 4).toInt()
        val day = id.substring(4, 6).toInt()
        if (month !in 1..12 || day < 1 || day > java.time.Month.of(month).maxLength()) return false
        val sum = id.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun JsonObject.decimal(key: String): BigDecimal =
        (this[key] as? JsonPrimitive)?.contentOrNull?.toBigDecimalOrNull() ?: BigDecimal.ZERO

}
