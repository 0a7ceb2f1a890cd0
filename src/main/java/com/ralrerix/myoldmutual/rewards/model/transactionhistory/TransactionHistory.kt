/*
 * Models a rewards points history decoded with kotlinx.serialization: a summary list, optional
 * date-grouped details, and spent and earned totals, with categorised transactions.
 */
package com.ralrerix.myoldmutual.rewards.model.transactionhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable
data class TransactionHistory(
    val summary:List<Transaction>,
    val details:List<TransactionDetail>?,
    @JvmField val totalPointsSpent:Int,
    @JvmField val totalPointsEarned:Int
){
    @Serializable
    data class TransactionDetail(
        @SerialName("detailDate")
        val groupedDate:String,
        val transactions:List<Transaction>
    )
    @Serializable
    data class Transaction(
        val description:String,
        @SerialName("transactionDate")
        val date:String,
        val category: TransactionCategory,
        val pointsAmount:Int
    )

    /**
     * Categories are encoded through TransactionCategorySerializer instead of the default enum
     * serializer.
     */
    @Serializable(TransactionCategory.TransactionCategorySerializer::class)
    enum class TransactionCategory(@JvmField val label: String) {
        UNKNOWN(""),
        ALL("All activity"),
        EARN("Points earned"),
        SPEND("Points spent");

        /**
         * UNKNOWN is passed to EnumSerializer together with the enum class.
         */
        object TransactionCategorySerializer : EnumSerializer<TransactionCategory>(TransactionCategory::class, UNKNOWN)
    }
}
