/*
 * A base decoder for the local CompositeDecoder interface. Each element-level decode ignores the
 * descriptor and index and forwards to the matching primitive decode that subclasses supply. Long
 * elements are the exception: they read through a cast to JsonTreeDecoder's reader, so concrete
 * subclasses must be JsonTreeDecoder instances. By default sequential decoding is off and
 * decodeElementIndex returns -1.
 */
package serialization.internal

import json.JsonTreeDecoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

abstract class AbstractDecoder : Decoder, CompositeDecoder {
	override fun decodeSequentially(): Boolean = false

	abstract override fun decodeChar(): Char

	abstract override fun decodeInt(): Int
	abstract override fun decodeByte(): Byte
	abstract override fun decodeBoolean(): Boolean
	abstract override fun decodeString(): String
	abstract override fun decodeNotNullMark(): Boolean
	abstract override fun decodeShort(): Short
	abstract override fun decodeDouble(): Double
	abstract override fun decodeFloat(): Float

	abstract override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

	final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int) = decodeDouble()

	final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int) = decodeBoolean()

	final override fun decodeShortElement(descriptor: SerialDescriptor, index: Int) = decodeShort()

	@Suppress("UNCHECKED_CAST")
	final override fun <T> decodeNullableSerializableElement(
		descriptor: SerialDescriptor,
		index: Int,
		deserializer: DeserializationStrategy<T?>,
		previousValue: T?
	): T? {
		// A deserializer whose descriptor is nullable handles null itself, so it is called
		// directly. Otherwise decodeNotNullMark decides, and false returns null without calling
		// the deserializer.
		return if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
			decodeSerializableValue(deserializer)
		} else null
	}

	final override fun decodeCharElement(descriptor: SerialDescriptor, index: Int) = decodeChar()

	/**
	 * previousValue is ignored, so each element is decoded fresh rather than merged into an
	 * existing value.
	 */
	@Suppress("UNCHECKED_CAST")
	final override fun <T> decodeSerializableElement(
		descriptor: SerialDescriptor,
		index: Int,
		deserializer: DeserializationStrategy<T>,
		previousValue: T?
	) = decodeSerializableValue(deserializer)

	final override fun decodeByteElement(descriptor: SerialDescriptor, index: Int) = decodeByte()

	// -1: no more elements to decode
	override fun decodeElementIndex(descriptor: SerialDescriptor) = -1

	final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int) = decodeInt()

	final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int) = decodeString()

	/**
	 * The cast throws ClassCastException unless this is a JsonTreeDecoder; the value comes
	 * straight from its reader, not from a decodeLong call.
	 */
	final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int) =
		(this as JsonTreeDecoder).reader.readLong()

	final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int) = decodeFloat()
}
