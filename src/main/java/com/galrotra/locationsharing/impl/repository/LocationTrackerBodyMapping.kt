/*
 * Converts the supergraph fragments of a location-tracker response into this module's DTOs, going
 * from body to session to member to location. Each level unwraps nested fragment wrappers with
 * safe calls, so a missing piece becomes null rather than throwing. Null entries in the member and
 * location lists are dropped instead of being mapped.
 */
package com.galrotra.locationsharing.impl.repository

import com.galrotra.locationsharing.impl.model.response.MemberDto
import com.galrotra.locationsharing.impl.model.response.location.LocationDto
import com.galrotra.locationsharing.impl.model.response.location.LocationSharingSessionDto
import com.galrotra.locationsharing.impl.model.response.location.LocationTrackerBodyDto
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import com.galrotra.supergraph.fragment.LocationTrackerSessionFragment
import com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment

/**
 * A null context gives a null Context, but a present context with no token gives Context(null).
 */
internal fun LocationTrackerBodyFragment.toDataDto(): LocationTrackerBodyDto = LocationTrackerBodyDto(
    success = success,
    session = session?.locationTrackerSessionFragment?.toDataDto(),
    context = context?.let { LocationTrackerBodyDto.Context(it.locationTrackerResponseContextFragment.consistencyToken) },
)

/**
 * A null member list stays null, while null elements are removed, so [m1, null] yields a single
 * MemberDto.
 */
internal fun LocationTrackerSessionFragment.toDataDto(): LocationSharingSessionDto = LocationSharingSessionDto(
    id = id,
    startDate = startDate,
    endDate = endDate,
    pollingFrequency = pollingFrequency,
    uploadFrequency = uploadFrequency,
    maxActiveUsers = maxActiveUsers,
    members = members?.mapNotNull { it?.locationTrackerSessionMemberFragment?.toDataDto() },
)

/**
 * A null location list stays null, and name and avatar are null when the member has no profile.
 */
private fun LocationTrackerSessionMemberFragment.toDataDto(): MemberDto = MemberDto(
    accountId = accountId,
    deviceId = deviceId,
    joinDate = joinDate,
    exitDate = exitDate,
    mostRecentUpdate = mostRecentUpdate,
    pollingFrequency = pollingFrequency,
    uploadFrequency = uploadFrequency,
    isActive = isActive,
    locations = location?.mapNotNull { it?.locationTrackerLocationFragment }?.map { location ->
        val coordinate = location.coordinates?.locationTrackerCoordinateFragment
        // A location without coordinates still yields a LocationDto, with null latitude,
        // longitude, elevation and accuracy.
        LocationDto(
            entityType = location.entity?.locationTrackerEntityFragment?.type,
            latitude = coordinate?.lat,
            longitude = coordinate?.long,
            elevation = coordinate?.elevation,
            accuracy = coordinate?.accuracy,
            observedAt = location.observedAt,
        )
    },
    name = profile?.name,
    avatar = profile?.avatar,
)
