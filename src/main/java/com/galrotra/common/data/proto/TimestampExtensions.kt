package com.galrotra.common.data.proto

import com.google.protobuf.Timestamp
import kotlinx.datetime.Instant

/** This instant as a protobuf timestamp (seconds and nanoseconds since the epoch). */
fun Instant.toTimestamp(): Timestamp =
    Timestamp.newBuilder().setSeconds(epochSeconds).setNanos(nanosecondsOfSecond).build()
