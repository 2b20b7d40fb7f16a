package com.galrotra.galrotra.utils

import com.galrotra.markups.data.entity.Markup
import com.usercreatedcontent.domain.data.route.Route
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The time of day, e.g. "3:07 PM", in the device's time zone. */
val Date.formatted_hour: String
    get() = SimpleDateFormat("h:mm a", Locale.getDefault()).format(this)

/** The date and time a list shows for content made at this time, e.g. "Mar 4, 2024 3:07 PM". */
fun Date.getCreateDateTime_Option1(): String =
    SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault()).format(this)

/** When the markup was made, as content lists show it. */
fun Markup.getCreatedDateTime_Option1(): String = created.getCreateDateTime_Option1()

/** When the route was made, as content lists show it. */
fun Route.getCreatedDateTime_Option1(): String = Date(createdAt.toEpochMilliseconds()).getCreateDateTime_Option1()

/** As [getCreateDateTime_Option1]. */
val Date.createDateTime_Option1: String
    @JvmName("createDateTimeOption1") get() = getCreateDateTime_Option1()

fun Date.toCalendar(): java.util.Calendar = java.util.Calendar.getInstance().also { it.time = this }
