/*
 * Reports whether a content item has an event newer than its own updatedAt time.
 */
package com.galrotra.sync

import com.galrotra.usercreatedcontentevents.UserCreatedContentEventManager
import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent
import kotlinx.coroutines.flow.firstOrNull

class UccEventCheckerUtility internal constructor(private val uccEventManager: UserCreatedContentEventManager) {
    suspend operator fun invoke(userCreatedContentItem: UserCreatedContent): Boolean {
        // Only the flow's first emission is read, and no emission counts as no events.
        val events =
            uccEventManager.getEventsByEntityId(userCreatedContentItem.contentItemId)
                .firstOrNull() ?: listOf()
        if (events.isEmpty()) {
            return false
        }

        val lastEventAt = events.maxOf { it.actionTimestamp }
        // The times are compared in milliseconds, so an event in the same millisecond as the
        // update returns false.
        return lastEventAt.toEpochMilliseconds() > userCreatedContentItem.updatedAt.toEpochMilliseconds()
    }
}
