package com.galrotra.backcountry.guidebook

/** A guidebook snow region's id. */
@JvmInline
value class RegionId(val value: String)
