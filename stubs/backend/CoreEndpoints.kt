// Stand-in for the app's own backend (see BackendServer): the core endpoints — the signed-in customer,
// the data the app loads right after sign-in, and the access-token refresh.
package backend

import backend.BackendServer.authenticated
import backend.BackendServer.error
import backend.BackendServer.ok
import backend.BackendServer.route
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object CoreEndpoints : BackendServer.Part {
    override fun register() {
        // CustomerService.getCustomer
        route("GET", "api/v2/customer", authenticated { _, account -> ok(account.customer) })

        // CustomerService.getLoginData → PostAuthInfoResponse
        route("GET", "api/v2/customer/login/data", authenticated { _, account ->
            ok(buildJsonObject {
                put("customer", account.customer)
                put("rewards", buildJsonObject {
                    put("success", true)
                    put("loyaltyNumber", account.rewards["loyaltyNumber"] ?: JsonPrimitive(null as String?))
                    put("isValidatedForRewards", account.rewards["isValidatedForRewards"] ?: JsonPrimitive(false))
                    put("isRegistered", account.rewards["isRegistered"] ?: JsonPrimitive(false))
                })
                put("offers", account.offers.toJsonArray())
                put("hasAcceptedTermsAndConditions", account.acceptedTermsVersion != null)
                // The goals part keeps the customer's goals under "goals".
                put("hasGoals", (account.store["goals"] as? JsonArray)?.isNotEmpty() == true)
            })
        })

        // AuthenticationApi.refreshToken / AuthService.refreshToken (auth base …/api/v2/authentication/)
        route("POST", "api/v2/authentication/token/refresh") { request ->
            val refreshToken = request.requireString("refreshToken")
            BackendServer.state.refresh(refreshToken)?.let { ok(it) } ?: error(401, "Unknown or already used refresh token")
        }
    }
}
