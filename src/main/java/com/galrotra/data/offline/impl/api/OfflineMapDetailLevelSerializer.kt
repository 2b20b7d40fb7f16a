/*
 * Converts OfflineMap.DetailLevel to and from a JSON string, lowercase on the wire and matching
 * the uppercase constant names in Kotlin.
 */
package com.galrotra.data.offline.impl.api

import com.galrotra.data.offline.OfflineMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OfflineMapDetailLevelSerializer : KSerializer<OfflineMap.DetailLevel> {
    /**
     * A primitive STRING descriptor makes formats treat the level as a plain string value.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.galrotra.data.offline.OfflineMap.DetailLevel", PrimitiveKind.STRING)

    /**
     * Kotlin's lowercase() uses the invariant locale, so output does not vary with device
     * language.
     */
    override fun serialize(encoder: Encoder, value: OfflineMap.DetailLevel) =
        encoder.encodeString(value.name.lowercase())

    /**
     * Any casing of a known name decodes; an unknown string makes valueOf throw
     * IllegalArgumentException, failing the whole decode.
     */
    override fun deserialize(decoder: Decoder): OfflineMap.DetailLevel =
        OfflineMap.DetailLevel.valueOf(
            decoder.decodeString().uppercase()
        )
}
