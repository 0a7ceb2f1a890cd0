/*
 * Three-way answer where the third choice is labelled as not knowing.
 */
package com.ralrerix.myoldmutual.insure.model

enum class YesNoOther(val description: String) {
    YES("Yes"),
    NO("No"),
    OTHER("I don't know");
}
