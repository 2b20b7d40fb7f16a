/*
 * Names an offline map by formatting its creation instant as a local date-time and inserting that
 * text into a localized template.
 */
package com.galrotra.feature.offline

import android.content.Context
import com.galrotra.common.utils.localDateTimeFormat4
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime

fun Context.defaultOfflineMapName(
    createdAt: Instant,
    timeZone: TimeZone = TimeZone.currentSystemDefault()
): String {
    // The zone defaults to the device's current zone, so the same instant can produce a different
    // name in another zone.
    val name = createdAt.toLocalDateTime(timeZone).format(
        localDateTimeFormat4
    )
    return getString(R.string.offline_map_default_name, name)
}
