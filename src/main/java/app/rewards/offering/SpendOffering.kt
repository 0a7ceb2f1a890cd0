/*
 * Base type for spend offerings read from JSON, with an id and name that each subtype supplies.
 * The nested serializer picks the concrete subtype by looking at the keys of the raw JSON object.
 */
package app.rewards.offering

import android.os.Parcelable
import com.ralrerix.myoldmutual.rewards.model.spend.common.NetworkProvider
import com.ralrerix.myoldmutual.rewards.model.spend.common.Partner
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Deserialized as a [NetworkProvider] when the JSON object has "offerings", otherwise as a [Partner].
 */
@Serializable(with = SpendOffering.SpendOfferingSerializer::class)
abstract class SpendOffering : Parcelable {

    abstract val id: String

    abstract val name: String

    object SpendOfferingSerializer : JsonContentPolymorphicSerializer<SpendOffering>(SpendOffering::class) {

        /**
         * Only the presence of the key is checked, so {"offerings": null} still decodes as a
         * NetworkProvider and any other object as a Partner. An element that is not an object
         * makes jsonObject throw.
         */
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SpendOffering> = when {
            "offerings" in element.jsonObject -> NetworkProvider.serializer()
            else -> Partner.serializer()
        }
    }
}
