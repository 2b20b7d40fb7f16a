/*
 * Encodes a ClosedRange<Float> as a two-field structure, with start at index 0 and the end at
 * index 1, and rebuilds the range on decode.
 */
package com.galrotra.core.network.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlin.ranges.ClosedRange

internal object ClosedFloatingPointRangeSerializer : KSerializer<ClosedRange<Float>> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("kotlin.ranges.ClosedFloatingPointRange") {
            element("start", Float.serializer().descriptor)
            element("endEnclusive", Float.serializer().descriptor)
        }

    override fun serialize(encoder: Encoder, value: ClosedRange<Float>) {
        encoder.encodeStructure(descriptor) {
            encodeFloatElement(descriptor, 0, value.start)
            encodeFloatElement(descriptor, 1, value.endInclusive)
        }
    }

    /**
     * Elements are read by index in whatever order the input gives them. Index 0 fills start and
     * any other index fills end. If an index repeats, the last value wins.
     */
    override fun deserialize(decoder: Decoder): ClosedRange<Float> {
        var start: Float? = null
        var end: Float? = null
        return decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> start = decodeFloatElement(descriptor, index)
                    else -> end = decodeFloatElement(descriptor, index)
                }
            }
            // Both fields are required: if start or end never arrived, a SerializationException is
            // thrown. For example, start 1.5 and end 3.0 yield 1.5f..3.0f, while input holding
            // only start fails.
            start?.rangeTo(end ?: throw SerializationException())
                ?: throw SerializationException()
        }
    }
}
