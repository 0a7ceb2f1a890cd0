/*
 * Serializable pair of a background image URL and a list of slides.
 */
package com.ralrerix.myoldmutual.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class SplashContent(
        val backgroundImageUrl: String,
        val slides: List<SplashSlide>,
)
