/*
 * Serializable slide text made of a heading and its message.
 */
package com.ralrerix.myoldmutual.splash.models

import kotlinx.serialization.Serializable

@Serializable data class SplashSlide(val heading: String, val message: String)
