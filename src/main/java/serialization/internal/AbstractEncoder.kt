/*
 * A base encoder for the local CompositeEncoder interface. Every element-level encode first calls
 * shouldEncodeElementDefault, then writes the value with the matching primitive encode. Long and
 * char elements go through a cast to JsonEncoder instead, so concrete subclasses must be
 * JsonEncoder instances. beginCollection ignores the size and opens an ordinary structure, and
 * encodeNotNullMark writes nothing.
 */
package serialization.internal

import json.JsonEncoder
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

abstract class AbstractEncoder : Encoder, CompositeEncoder {
	abstract override fun encodeInt(value: Int)
	abstract override fun encodeByte(value: Byte)
	abstract override fun encodeString(value: String)
	abstract override fun encodeBoolean(value: Boolean)
	abstract override fun encodeShort(value: Short)
	abstract override fun encodeFloat(value: Float)
	abstract override fun encodeDouble(value: Double)

	override fun encodeNotNullMark() {}

	/**
	 * collectionSize is dropped; collections open exactly like structures.
	 */
	override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): kotlinx.serialization.encoding.CompositeEncoder =
		beginStructure(descriptor)

	final override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
		// The Boolean result is discarded, so the value is written whatever
		// shouldEncodeElementDefault returns; the same holds for every element method here.
		shouldEncodeElementDefault(descriptor, index)
		encodeBoolean(value)
	}

	final override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
		shouldEncodeElementDefault(descriptor, index)
		encodeShort(value)
	}

	final override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
		shouldEncodeElementDefault(descriptor, index)
		encodeString(value)
	}

	final override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
		shouldEncodeElementDefault(descriptor, index)
		encodeDouble(value)
	}

	final override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
		shouldEncodeElementDefault(descriptor, index)
		encodeInt(value)
	}

	/**
	 * Unlike the other element methods this one is open, so subclasses may change how nested
	 * values are written.
	 */
	override fun <T> encodeSerializableElement(
		descriptor: SerialDescriptor,
		index: Int,
		serializer: SerializationStrategy<T>,
		value: T
	) {
		shouldEncodeElementDefault(descriptor, index)
		encodeSerializableValue(serializer, value)
	}

	final override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
		shouldEncodeElementDefault(descriptor, index)
		encodeFloat(value)
	}

	final override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
		shouldEncodeElementDefault(descriptor, index)
		(this as JsonEncoder).apply {
			// With writeAsString the number goes through encodeString; otherwise its digits are
			// printed directly to writer.output. For example, 42 becomes the string form of 42 in
			// the first case and the bare digits 42 in the second.
			if (writeAsString) encodeString(value.toString())
			else writer.output.print(value)
		}
	}

	final override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
		// A char is written as a one-character string through JsonEncoder's encodeString.
		shouldEncodeElementDefault(descriptor, index)
		(this as JsonEncoder).encodeString(value.toString())
	}

	final override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
		shouldEncodeElementDefault(descriptor, index)
		encodeByte(value)
	}

	abstract override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

	/**
	 * Subclasses decide per element; the element methods above call it but do not consult its
	 * result.
	 */
	abstract fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean
}
