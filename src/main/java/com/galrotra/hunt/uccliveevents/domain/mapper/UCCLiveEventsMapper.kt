/*
 * Translates the events library's models into this feature's domain models: messages into
 * UCCEvent, actions into UCCEventAction, connection states into UCCEventServiceConnection and
 * throwables into UCCEventError. The object holds no state, so its functions can be called in any
 * order. Only mapEvent depends on another function here, passing its action through mapAction.
 */
package com.galrotra.hunt.uccliveevents.domain.mapper

import com.galrotra.hunt.uccliveevents.domain.model.UCCEvent
import com.galrotra.hunt.uccliveevents.domain.model.UCCEventAction
import com.galrotra.hunt.uccliveevents.domain.model.UCCEventEntityType
import com.galrotra.hunt.uccliveevents.domain.model.UCCEventError
import com.galrotra.hunt.uccliveevents.domain.model.UCCEventServiceConnection
import com.galrotra.usercreatedcontentevents.data.repository.SubscriptionConnectionState
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEvent
import com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventAction

/**
 * The action mapping loses detail: folder, icon, photo and visibility updates all become UPDATED,
 * while name, notes, color, line style and line weight updates keep their own values. Every
 * throwable is wrapped as Unknown with a null errorCode, with the throwable kept as the cause and
 * its message copied.
 */
object UCCLiveEventsMapper {
    /**
     * @param event The [UserCreatedContentEvent.Message] to map
     * @return The [UCCEvent]
     * @throws IllegalArgumentException if [UserCreatedContentEvent.Message.details] is null
     * */
    fun mapEvent(event: UserCreatedContentEvent.Message): UCCEvent {
        // A message without details cannot be mapped, so this throws instead of returning a
        // partial event. Callers must catch IllegalArgumentException if they want to skip such
        // messages rather than fail.
        val details = event.details ?: throw IllegalArgumentException("Event details cannot be null.")

        // Inside run, each named argument reads the matching property of details, for example
        // entityId = details.entityId. The entity type is converted through its string value, and
        // the payload passes through unchanged, including null.
        return details.run {
            UCCEvent(
                eventId = eventId,
                userId = userId,
                entityType = UCCEventEntityType.mapFromString(entityType.value),
                entityId = entityId,
                action = mapAction(action),
                actionTimestamp = actionTimestamp,
                eventTimestamp = eventTimestamp,
                payload = payload,
            )
        }
    }

    /**
     * @param action the [UserCreatedContentEventAction] of the event
     * @return the matching [UCCEventAction]
     * */
    fun mapAction(action: UserCreatedContentEventAction): UCCEventAction =
        when (action) {
            is UserCreatedContentEventAction.Created -> UCCEventAction.CREATED
            is UserCreatedContentEventAction.Deleted -> UCCEventAction.DELETED
            is UserCreatedContentEventAction.UpdateAreaColor -> UCCEventAction.COLOR_UPDATE
            is UserCreatedContentEventAction.UpdateFolders -> UCCEventAction.UPDATED
            is UserCreatedContentEventAction.UpdateIcon -> UCCEventAction.UPDATED
            is UserCreatedContentEventAction.UpdateStyle -> UCCEventAction.LINE_STYLE_UPDATE
            is UserCreatedContentEventAction.UpdateLineWeight -> UCCEventAction.LINE_WEIGHT_UPDATE
            is UserCreatedContentEventAction.UpdateName -> UCCEventAction.NAME_UPDATE
            is UserCreatedContentEventAction.UpdateNotes -> UCCEventAction.NOTES_UPDATE
            is UserCreatedContentEventAction.UpdatePhotos -> UCCEventAction.UPDATED
            is UserCreatedContentEventAction.UpdateVisibility -> UCCEventAction.UPDATED
            is UserCreatedContentEventAction.Unknown -> UCCEventAction.UNKNOWN
        }

    /**
     * @param connection the [SubscriptionConnectionState]
     * @return the matching [UCCEventServiceConnection]
     * */
    fun mapConnectionStatus(connection: SubscriptionConnectionState): UCCEventServiceConnection =
        when (connection) {
            // Each connection state maps one-to-one to a domain state. Closed has no matching
            // source state, so this function never returns it.
            SubscriptionConnectionState.CONNECTING -> UCCEventServiceConnection.Connecting
            SubscriptionConnectionState.CONNECTED -> UCCEventServiceConnection.Connected
            SubscriptionConnectionState.DISCONNECTED -> UCCEventServiceConnection.Disconnected
            SubscriptionConnectionState.RECONNECTING -> UCCEventServiceConnection.Reconnecting
            SubscriptionConnectionState.FAILED -> UCCEventServiceConnection.Failed
            SubscriptionConnectionState.TIMED_OUT -> UCCEventServiceConnection.TimedOut
        }

    /**
     * @param throwable the cause [Throwable]
     * @return the [UCCEventError]
     * */
    fun mapThrowableToError(throwable: Throwable): UCCEventError =
        UCCEventError.Unknown(
            message = throwable.message,
            cause = throwable,
            errorCode = null,
        )
}
