package com.galrotra.data.offline.impl.api

import com.galrotra.data.offline.OfflineMap
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object OfflineMapDetailLevelSerializer : KSerializer<OfflineMap.DetailLevel> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galrotra.data.offline.OfflineMap.DetailLevel", null, 0)

    /**
     * The constant name is lowercased with Kotlin's locale-invariant mapping, e.g. a constant NAME
     * is sent as "name".
     */
    override fun serialize(encoder: Encoder, value: OfflineMap.DetailLevel) =
        encoder.encodeString(value.name.lowercase())

    /**
     * valueOf throws IllegalArgumentException for a string that matches no constant, which fails
     * decoding of the whole enclosing model.
     */
    override fun deserialize(decoder: Decoder): OfflineMap.DetailLevel =
        OfflineMap.DetailLevel.valueOf(
            decoder.decodeString().uppercase()
        )
}
