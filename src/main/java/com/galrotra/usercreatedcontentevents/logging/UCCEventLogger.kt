package com.galrotra.usercreatedcontentevents.logging

/** Receives the diagnostic messages of the user-created-content event subscription. */
interface UCCEventLogger {
    fun log(
        function: UCCEventLogFunction,
        message: String?,
        error: Throwable?,
    )

    /** The step of the subscription a message comes from. */
    enum class UCCEventLogFunction(val functionName: String) {
        START_SUBSCRIPTION("startSubscription"),
        STOP_SUBSCRIPTION("stopSubscription"),
        PROCESS_ON_COMPLETION("processOnCompletion"),
        PROCESS_RESPONSE("processSubscriptionResponse"),
        UPDATE_CONNECTION_STATE("updateSubscriptionConnectionState"),
    }
}
