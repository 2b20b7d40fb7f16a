package com.galrotra.usercreatedcontentevents.domain.model

/**
 * A high-level representation of a User Created Content Event.
 *
 * @property Message is the actual event, with its details
 * @property Error is when an error occurred
 */
sealed class UserCreatedContentEvent {
    /**
     * details may be null, so consumers must handle a message without details.
     */
    data class Message(val details: UserCreatedContentEventDetails?) : UserCreatedContentEvent()
    data class Error(val throwable: Throwable) : UserCreatedContentEvent()
}
