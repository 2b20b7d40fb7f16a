/*
 * Serializes UUID as its standard string form and parses it back.
 */
package com.galrotra.core.network.serialization

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UUIDSerializer : KSerializer<UUID> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        UUIDSerializer::class.java.name,
        PrimitiveKind.STRING,
    )

    /**
     * UUID.fromString throws IllegalArgumentException for text that is not a hyphenated UUID.
     * serialize writes the lowercase 36-character form with hyphens.
     */
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: UUID): Unit = encoder.encodeString(value.toString())
}
