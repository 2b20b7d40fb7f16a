package com.galrotra.routing.util

/** A value as the legacy route store hands it out: [data] once it has one (null while loading or after a failure). */
data class Resource<out T>(
    val data: T?,
)
