/*
 * A provider reduced to its id and name, serializable with kotlinx.serialization.
 */
package com.ralrerix.myoldmutual.budgeting.model

import kotlinx.serialization.Serializable

@Serializable
data class SimplifiedServiceProvider(
        val id: String,
        val name: String
)
