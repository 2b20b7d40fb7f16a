/*
 * Serializes an IntRange as one string holding its first and last values joined by two dots, and
 * parses that string back into a range.
 */
package com.galrotra.fish.filters

import androidx.datastore.core.CorruptionException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IntRangeSerializer: KSerializer<IntRange> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "IntRange",
        kind = PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: IntRange) {
        try {
            // An empty range such as 5..4 is written as "5..4" and reads back as the same empty
            // range.
            encoder.encodeString("${value.first}..${value.last}")
        } catch (e: SerializationException) {
            throw CorruptionException("Unable to serialize IntRange", e)
        }
    }

    override fun deserialize(decoder: Decoder): IntRange {
        try {
            // Splitting on the two-dot token keeps a leading minus sign intact, so "-3..5" yields
            // "-3" and "5"; any parts after the second are ignored.
            val values = decoder.decodeString().split("..")
            return values[0].toInt()..values[1].toInt()
        } catch (e: NumberFormatException) {
            // Malformed text, such as a non-number or a missing separator, is reported as a
            // SerializationException instead of the raw parsing error.
            throw SerializationException("Unable to deserialize IntRange", e)
        } catch (e: IndexOutOfBoundsException) {
            throw SerializationException("Unable to deserialize IntRange", e)
        }
    }
}
