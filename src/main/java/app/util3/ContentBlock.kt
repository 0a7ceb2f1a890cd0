/*
 * A sealed set of content entries, text or a transaction, each carrying a priority.
 */
package app.util3

import com.ralrerix.myoldmutual.home.model.Transaction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ralrerix.myoldmutual.budgeting.model.TransactionBlock")
sealed class ContentBlock {
    /**
     * Text entries default to priority 0 and transaction entries to 1, unless a caller passes
     * another value.
     */
    class TextContentBlock(val text: String, override val priority: Int = 0) : ContentBlock()

    class TransactionContentBlock(val transaction: Transaction, override val priority: Int = 1) : ContentBlock()

    abstract val priority: Int
}
