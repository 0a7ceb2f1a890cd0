/*
 * Groups the login id, refresh request id, request type and nullable input fields into one value
 * with data-class equality.
 */
package app.util3

import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import com.ralrerix.myoldmutual.budgeting.model.InputField

data class MfaSubmission(
    val accountLoginId: String,
    val refreshRequestId: String,
    val inputFields: List<InputField>?,
    val requestType: AccountStatus.RequestType
)
