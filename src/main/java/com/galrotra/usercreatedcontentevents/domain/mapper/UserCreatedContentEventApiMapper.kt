/*
 * Turns a GraphQL subscription update into domain event details. The entity-type string is mapped
 * to a fixed set of types, and the command is parsed into an action.
 */
package com.galrotra.usercreatedcontentevents.domain.mapper

import com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription.EventSyncSubscribeToUpdates
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventAction
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventDetails
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventEntity
import kotlin.time.Clock
import kotlin.time.Instant

internal object UserCreatedContentEventApiMapper {

    /**
     * A missing account id becomes an empty user id, and a missing payload becomes an empty
     * string. The action time comes from the update's createdAt, while the event time is the
     * device clock at the moment of mapping.
     */
    fun EventSyncSubscribeToUpdates.mapToUserCreatedContentEvent() =
        UserCreatedContentEventDetails(
            eventId = id,
            userId = accountId ?: "",
            entityType = entityType.mapToUserCreatedContentEventEntity(),
            entityId = entityId,
            action = UserCreatedContentEventAction.fromCommandString(command),
            actionTimestamp = Instant.fromEpochMilliseconds(createdAt.toInstant().toEpochMilli()),
            eventTimestamp = Clock.System.now(),
            payload = payload ?: ""
        )

    /**
     * Matching is exact and case-sensitive, so "Route" or any unlisted value maps to UNKNOWN.
     */
    fun String.mapToUserCreatedContentEventEntity() =
        when (this) {
            "markup" -> UserCreatedContentEventEntity.MARKUP
            "area" -> UserCreatedContentEventEntity.AREA
            "line" -> UserCreatedContentEventEntity.LINE
            "route" -> UserCreatedContentEventEntity.ROUTE
            "track" -> UserCreatedContentEventEntity.TRACK
            "waypoint" -> UserCreatedContentEventEntity.WAYPOINT
            else -> UserCreatedContentEventEntity.UNKNOWN
        }
}
