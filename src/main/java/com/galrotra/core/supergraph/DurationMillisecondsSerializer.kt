/*
 * Writes a Duration as a single count of milliseconds and reads it back, so Duration fields appear
 * as plain numbers in serialized data.
 */
package com.galrotra.core.supergraph

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object DurationMillisecondsSerializer : KSerializer<Duration> {
	/**
	 * The LONG kind makes formats emit a bare number rather than a nested structure.
	 */
	override val descriptor: SerialDescriptor =
		PrimitiveSerialDescriptor("Duration", PrimitiveKind.LONG)

	override fun serialize(
		encoder: Encoder,
		value: Duration,
	) {
		// This truncates toward zero, so 1.7 ms is written as 1 and read back as exactly 1 ms.
		encoder.encodeLong(value.inWholeMilliseconds)
	}

	override fun deserialize(decoder: Decoder): Duration = decoder.decodeLong().toDuration(DurationUnit.MILLISECONDS)
}
