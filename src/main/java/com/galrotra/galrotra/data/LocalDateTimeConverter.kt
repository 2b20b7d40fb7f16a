package com.galrotra.galrotra.data

import com.galrotra.core.measurement.time.getLocalDateTimeFromEpochMilli
import com.galrotra.core.measurement.time.toEpochMilli
import com.raizlabs.android.dbflow.converter.TypeConverter
import java.time.LocalDateTime

/** Stores a LocalDateTime (the device's zone) as epoch milliseconds, e.g. a live track point's time. */
class LocalDateTimeConverter : TypeConverter<Long, LocalDateTime>() {
    override fun getDBValue(model: LocalDateTime?): Long? = model?.toEpochMilli()

    override fun getModelValue(data: Long?): LocalDateTime? = data?.let(::getLocalDateTimeFromEpochMilli)
}
