/*
 * Declares an item that supplies a SupportCategory model and is serialized through a
 * ContentSerializer subclass constructed with null.
 */
package contactus.serializers

import com.ralrerix.myoldmutual.contactus.model.SupportCategory
import kotlinx.serialization.Serializable
import serializers.ContentSerializer

@Serializable(with = ContactUsItem.Serializer::class)
interface ContactUsItem {

    fun getModel(): SupportCategory

    class Serializer protected constructor() : ContentSerializer<ContactUsItem>(null)
}
