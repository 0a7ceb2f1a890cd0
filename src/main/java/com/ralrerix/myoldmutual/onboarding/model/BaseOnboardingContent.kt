/*
 * Models the onboarding payload, which is a list of carousel slides plus terms and conditions,
 * decoded from JSON. A content-based serializer checks the top-level object's keys to choose
 * between OnboardingContent and PolicySupportedOnboardingContent. Each slide in the list is then
 * decoded through BaseCarouselSlide's own key-based serializer.
 */
package com.ralrerix.myoldmutual.onboarding.model

import androidx.annotation.Keep
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

@Keep
@Serializable(with = BaseOnboardingContent.Serializer::class)
sealed class BaseOnboardingContent {

    abstract val slides: List<BaseCarouselSlide>
    abstract val termsAndConditions: TermsAndConditions

    @Keep
    object Serializer :
        JsonContentPolymorphicSerializer<BaseOnboardingContent>(BaseOnboardingContent::class) {

        // Content that carries a "privacyPolicy" key is decoded as policy-supported content
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out BaseOnboardingContent> =
            element.jsonObject.let {
                // Only the presence of the key is checked, not its value, so "privacyPolicy": null
                // still selects the policy-supported serializer. Any other object falls through to
                // OnboardingContent.
                when (true) {
                    it.containsKey("privacyPolicy") -> PolicySupportedOnboardingContent.serializer()
                    else -> OnboardingContent.serializer()
                }
            }
    }

    @Serializable
    data class OnboardingContent(
        override val slides: List<BaseCarouselSlide>,
        override val termsAndConditions: TermsAndConditions
    ) : BaseOnboardingContent()
}
