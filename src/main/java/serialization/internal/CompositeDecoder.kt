/*
 * Per-element decoding operations for a structure, as a local counterpart to the kotlinx composite
 * decoder. A caller asks decodeElementIndex for the next element, reads it with the typed method
 * taking the descriptor and that index, and finishes with endStructure.
 */
package serialization.internal

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

interface CompositeDecoder {
	fun decodeSequentially(): Boolean
	fun <T> decodeNullableSerializableElement(
		descriptor: SerialDescriptor,
		index: Int,
		deserializer: DeserializationStrategy<T?>,
		previousValue: T?
	): T?

	fun endStructure(descriptor: SerialDescriptor)
	/**
	 * Returns the index of the next element to read; AbstractDecoder's default returns -1 for
	 * none.
	 */
	fun decodeElementIndex(descriptor: SerialDescriptor): Int
	fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short
	fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double
	/**
	 * Size of the collection being decoded, for callers that read elements by count.
	 */
	fun decodeCollectionSize(descriptor: SerialDescriptor): Int
	/**
	 * previousValue defaults to null for callers with no existing value to pass.
	 */
	fun <T> decodeSerializableElement(
		descriptor: SerialDescriptor,
		index: Int,
		deserializer: DeserializationStrategy<T>,
		previousValue: T? = null
	): T

	fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte
	fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long
	fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int
	fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float
	val serializersModule: SerializersModule
	fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char
	fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String
	fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean
}
