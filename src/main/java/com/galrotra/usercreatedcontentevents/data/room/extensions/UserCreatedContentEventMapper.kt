/*
 * Converts stored event rows to domain event details and back. Epoch-millisecond columns become
 * Instant values, and the action text is parsed with the action type's command-string parser.
 */
package com.galrotra.usercreatedcontentevents.data.room.extensions

import com.galrotra.usercreatedcontentevents.data.room.entities.UserCreatedContentEventEntity
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventAction
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventDetails
import kotlin.time.Instant

/**
 * A null stored payload becomes an empty string, so saving the result back writes "" rather than
 * null.
 */
internal fun UserCreatedContentEventEntity.toDomain() =
    UserCreatedContentEventDetails(
        eventId = eventId,
        userId = userId,
        entityType = entityType,
        entityId = entityId,
        action = UserCreatedContentEventAction.fromCommandString(action),
        actionTimestamp = Instant.fromEpochMilliseconds(actionTimestamp),
        eventTimestamp = Instant.fromEpochMilliseconds(eventTimestamp),
        payload = payload ?: ""
    )

/**
 * The new row always has a null processedAtTimestamp and the default null cursor, so it carries no
 * processing mark. Converting the timestamps to epoch milliseconds drops any sub-millisecond
 * precision.
 */
internal fun UserCreatedContentEventDetails.toEntity() =
    UserCreatedContentEventEntity(
        eventId = eventId,
        userId = userId,
        entityType = entityType,
        entityId = entityId,
        action = action.normalizedAction,
        actionTimestamp = actionTimestamp.toEpochMilliseconds(),
        eventTimestamp = eventTimestamp.toEpochMilliseconds(),
        processedAtTimestamp = null,
        payload = payload
    )
