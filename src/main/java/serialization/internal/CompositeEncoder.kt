/*
 * Per-element encoding operations for a structure, as a local counterpart to the kotlinx composite
 * encoder. Each typed method writes one value identified by its descriptor and element index, and
 * endStructure closes the structure.
 */
package serialization.internal

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface CompositeEncoder {
	/**
	 * The value may be null, and the serializer accepts nullable input.
	 */
	fun <T> encodeNullableSerializableElement(
		descriptor: SerialDescriptor,
		index: Int,
		serializer: SerializationStrategy<T?>,
		value: T?
	)

	fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)
	fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
	fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
	fun <T> encodeSerializableElement(
		descriptor: SerialDescriptor,
		index: Int,
		serializer: SerializationStrategy<T>,
		value: T
	)

	fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)
	fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
	fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)
	fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)
	fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int)
	fun endStructure(descriptor: SerialDescriptor)
	fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)
	/**
	 * Tells the caller whether the element at this index should be written at all.
	 */
	fun shouldEncodeElement(descriptor: SerialDescriptor, index: Int): Boolean
}
