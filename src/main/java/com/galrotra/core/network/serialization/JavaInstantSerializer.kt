/*
 * Serializes Instant as its ISO-8601 text and parses it back.
 */
package com.galrotra.core.network.serialization

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JavaInstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(JavaInstantSerializer::class.java.name, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) {
        // Instant.toString writes UTC with a trailing Z, and Instant.parse reads that form back,
        // so a value survives a round trip unchanged. Malformed text throws
        // DateTimeParseException.
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Instant = Instant.parse(
        decoder.decodeString(),
    )
}
