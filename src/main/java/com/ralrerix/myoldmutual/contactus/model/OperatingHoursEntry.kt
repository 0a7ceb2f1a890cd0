/*
 * One serializable operating-hours row, pairing a days label with its times.
 */
package com.ralrerix.myoldmutual.contactus.model

import kotlinx.serialization.Serializable

@Serializable
data class OperatingHoursEntry(val days: String, val times: String)
