/*
 * Serializable session snapshot holding its id, upload frequency, member limit and member list.
 */
package com.galrotra.locationsharing.api

import kotlinx.serialization.Serializable

@Serializable
data class SessionMetadata(
    val id: String,
    val uploadFrequency: Int,
    val maxMembers: Int,
    val members: List<LocationSharingMember>
)
