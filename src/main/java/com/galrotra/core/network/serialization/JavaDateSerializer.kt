/*
 * Converts java.util.Date to and from an ISO-8601 date-time string that carries an offset.
 */
package com.galrotra.core.network.serialization

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JavaDateSerializer : KSerializer<Date> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(JavaDateSerializer::class.java.name, PrimitiveKind.STRING)

    /**
     * ZonedDateTime.parse needs an offset or zone in the text and throws DateTimeParseException
     * otherwise. Any offset is accepted, since only the resulting instant is kept.
     */
    override fun deserialize(decoder: Decoder): Date =
        Date.from(ZonedDateTime.parse(decoder.decodeString()).toInstant())

    /**
     * With ZoneOffset.UTC the offset is printed as Z. The output text can therefore differ from
     * the text that was parsed while naming the same instant.
     */
    override fun serialize(encoder: Encoder, value: Date) {
        // Writes the instant as UTC, with the offset included in the string.
        val utcFormatted =
            DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value.toInstant().atZone(ZoneOffset.UTC))
        encoder.encodeString(utcFormatted)
    }
}
