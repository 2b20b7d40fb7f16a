package com.galrotra.core.storage.db

import androidx.room.TypeConverter
import com.galrotra.core.measurement.bytes.Bytes
import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char

val ISO_8601_MILLISECOND_FORMAT: DateTimeFormat<DateTimeComponents> = DateTimeComponents.Format {
    year(); char('-'); monthNumber(); char('-'); dayOfMonth()
    // Parsing also accepts a lowercase 't'; formatting always writes 'T'.
    alternativeParsing({ char('t') }) { char('T') }
    hour(); char(':'); minute(); char(':'); second(); char('.'); secondFraction(9)
    // Parsing also accepts hours-only offsets.
    alternativeParsing({ offsetHours() }) { offset(UtcOffset.Formats.ISO) }
}

/**
 * Room column conversions shared by the app's databases: ids as text, sizes as a byte count, and
 * times as ISO 8601 text with milliseconds in UTC (so text order is time order).
 */
class RoomTypeConverters {
    @TypeConverter
    fun fromUuid(uuid: UUID): String = uuid.toString()

    @TypeConverter
    fun toUuid(value: String): UUID = UUID.fromString(value)

    @TypeConverter
    fun fromBytes(bytes: Bytes): Long = bytes.b

    @TypeConverter
    fun toBytes(value: Long): Bytes = Bytes(value)

    /** Written as the databases' own SQL writes times: three fraction digits and a `Z`. */
    @TypeConverter
    fun fromInstantToIso8601(instant: Instant): String =
        instant.format(MILLISECOND_UTC_FORMAT, UtcOffset.ZERO)

    @TypeConverter
    fun toInstantFromIso8601(value: String): Instant = Instant.parse(value)

    private companion object {
        val MILLISECOND_UTC_FORMAT: DateTimeFormat<DateTimeComponents> = DateTimeComponents.Format {
            year(); char('-'); monthNumber(); char('-'); dayOfMonth(); char('T')
            hour(); char(':'); minute(); char(':'); second(); char('.'); secondFraction(3)
            char('Z')
        }
    }
}
