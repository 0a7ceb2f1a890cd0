/*
 * Enumerates two landing card kinds, PRODUCT and MEMBER, as a closed set.
 */
package com.ralrerix.myoldmutual.rewards.model.landing

enum class LandingCardKind {
    PRODUCT,
    MEMBER
}
