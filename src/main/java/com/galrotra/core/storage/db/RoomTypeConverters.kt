package com.galrotra.core.storage.db

import kotlinx.datetime.UtcOffset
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
