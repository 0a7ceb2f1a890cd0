/*
 * Two-way answer whose description gives the label shown for each choice.
 */
package com.ralrerix.myoldmutual.insure.model

enum class YesNo(val description: String) {
    YES("Yes"),
    NO("No")
}
