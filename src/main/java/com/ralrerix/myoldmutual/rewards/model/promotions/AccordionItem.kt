/*
 * One serializable heading-and-content entry in an Accordion's item list.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class AccordionItem(val heading: String, val content: String)
