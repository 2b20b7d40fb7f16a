/*
 * Describes one member of a location-sharing session as a serializable value.
 */
package com.galrotra.locationsharing.api

import com.galrotra.geometry.ONXPoint
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent when decoding; id, url and timestamp have no default, so each
 * must be present, though it may be null.
 */
@Serializable
data class LocationSharingMember(
    val id: String?,
    val isOnline: Boolean = false,
    val url: String?,
    val points: List<ONXPoint>? = null,
    val nameInitials: String = "--",
    val timestamp: Long?,
    val lastSeen: String? = null,
    val isOwner: Boolean = false,
    val joinDate: Instant? = null,
    val name: String? = null,
    val deviceId: String? = null,
)
