package com.galrotra.common.data.dtos

/** A kind of basemap (the car map's default is [SATELLITE]). */
enum class BasemapType {
    SATELLITE,
}
