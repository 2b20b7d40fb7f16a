/*
 * Lets kotlinx.serialization store java.time.LocalDateTime as a single string primitive. serialize
 * writes the value's ISO-8601 toString form, and deserialize reads it back with
 * LocalDateTime.parse, so both directions share one text format.
 */
package com.galrotra.markups.serlialization

import java.time.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): LocalDateTime {
        // Throws a parse exception when the string is not an ISO local date-time.
        return LocalDateTime.parse(decoder.decodeString())
    }
}
