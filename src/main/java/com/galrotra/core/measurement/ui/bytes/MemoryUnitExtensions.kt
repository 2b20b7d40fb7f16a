package com.galrotra.core.measurement.ui.bytes

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.bytes.GibiBytes
import com.galrotra.core.measurement.bytes.GigaBytes
import com.galrotra.core.measurement.bytes.MebiBytes
import com.galrotra.core.measurement.bytes.MegaBytes

import kotlin.math.roundToInt

/**
 * Generate a short string representing the bytes sizing measurement.
 *
 * * If a size is over 1GiB, the size is shown in gigabytes, with 2 decimal places.
 *
 * * If a size smaller than 1 GiB, but over 1 MiB, the size is shown in megabytes,
 * with 2 decimal places.
 *
 * * Otherwise this function converts the size to kilobytes and
 * displays the size, rounded to the nearest integer.
 */
fun Bytes.toDownloadingFileSizeString(): String =
    when {
        // the amount size exceeds 1 GiB, convert to GB
        this > GibiBytes(1.0) -> "${toGigaBytes().toString(decimalPlaces = 2)}"
        // the amount size exceeds 1 MiB, convert to MB
        this > MebiBytes(1.0) -> "${toMegaBytes().toString(decimalPlaces = 2)}"
        // the amount size is not over 1 MiB, convert to KB
        else -> "${toKiloBytes().kb.roundToInt()} KB"
    }
