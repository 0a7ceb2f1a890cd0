/*
 * The two gender values a registration request may carry, or leave null.
 */
package com.ralrerix.myoldmutual.registration.model

enum class Gender {
    MALE,
    FEMALE
}
