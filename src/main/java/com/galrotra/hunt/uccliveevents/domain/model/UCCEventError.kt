package com.galrotra.hunt.uccliveevents.domain.model

/**
 * Error wrapper for any [UCCEvent] processing failures.
 *
 * @param message Error message.
 * @param cause Optional cause of the error.
 * @param errorCode Optional error code.
 */
public sealed class UCCEventError(
    message: String?,
    cause: Throwable?,
    errorCode: String?,
) {
    /**
     * Each subclass must override this. Only subclasses such as Unknown expose cause and
     * errorCode; this base type does not.
     */
    public abstract val message: String?

    /**
     * Unknown error (fallback for unexpected exceptions).
     *
     * @param message Error message.
     * @param cause Optional cause of the error.
     * @param errorCode Optional error code.
     */
    public data class Unknown(
        override val message: String?,
        val cause: Throwable?,
        val errorCode: String?,
    ) : UCCEventError(message, cause, errorCode)
}
