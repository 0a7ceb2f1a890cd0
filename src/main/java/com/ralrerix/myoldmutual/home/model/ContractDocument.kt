/*
 * Models a contract document with its content type, form type and a list of extras, and makes it
 * both JSON-serializable and Parcelable so it can be decoded from a response and passed between
 * Android components. The extras form a sealed hierarchy. Their JSON is routed through a
 * serializer that reads the object's contentType field before choosing which subclass to decode.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.ralrerix.myoldmutual.R
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Parcelize
@Serializable
data class ContractDocument(
    val name: String,
    val contentType: ContentType,
    val formType: FormType,
    val extras: List<Extra>
) : Parcelable {

    @Parcelize
    @Serializable(with = ContractDocument.Extra.ExtraSerializer::class)
    sealed class Extra : Parcelable {
        /**
         * Both subclasses declare this, so callers can read it without checking the subtype.
         */
        abstract val documentType: String

        object ExtraSerializer :
            JsonContentPolymorphicSerializer<Extra>(Extra::class) {
            // Picks the concrete extra type from the "contentType" field of the JSON object.
            override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Extra> {
                // Only an exact "FORM" selects FormExtra. A missing field or any other value, such
                // as "PDF", falls back to PdfExtra.
                val isFormExtra =
                    element.jsonObject["contentType"]?.jsonPrimitive?.content == ContentType.FORM.name
                return if (isFormExtra) FormExtra.serializer() else PdfExtra.serializer()
            }
        }

        @Parcelize
        @Serializable
        class PdfExtra(
            val contentType: ContentType,
            override val documentType: String
        ) : Extra()

        @Parcelize
        @Serializable
        class FormExtra(
            val contentType: ContentType,
            override val documentType: String,
            val id: String?,
            val name: String?,
            val group: String?
        ) : Extra()
    }

    /**
     * Both constants share the "pdf" mime type and differ only in their icon.
     */
    enum class ContentType(val mimeType: String, @DrawableRes val iconResId: Int) {
        PDF("pdf", R.drawable.ic_pdf),
        FORM("pdf", R.drawable.ic_form)
    }

    enum class FormType { COVER_LETTER, CROSS_BORDER_LETTER, POLICY_SCHEDULE }
}
