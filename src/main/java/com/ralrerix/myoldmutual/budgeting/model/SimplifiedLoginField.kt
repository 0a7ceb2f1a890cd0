/*
 * One login field reduced to a label and its value, serializable with kotlinx.serialization.
 */
package com.ralrerix.myoldmutual.budgeting.model

import kotlinx.serialization.Serializable

@Serializable
data class SimplifiedLoginField(val label: String, val value: String)
