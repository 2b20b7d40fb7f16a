/*
 * Routes event-manager log calls to the core Log, at error level when a throwable is passed and
 * info level otherwise, only while the config's debug flag is on.
 */
package com.galrotra.usercreatedcontentevents.logging

import com.galrotra.core.log.Log
import com.galrotra.usercreatedcontentevents.UserCreatedContentEventManagerConfig

class UCCEventDebugLogger(
    private val config: UserCreatedContentEventManagerConfig,
): UCCEventLogger {
    override fun log(
        function: UCCEventLogger.UCCEventLogFunction,
        message: String?,
        error: Throwable?,
    ) {
        if (!config.enableDebugLogger) return

        val tag = "UCCEventDebugLogger - ${function.functionName}"
        // A null message is still logged, using a fixed placeholder text.
        val finalMessage = message ?: "No message provided"

        if (error != null) {
            Log.e(tag = tag, throwable = error, message = finalMessage)
        } else {
            Log.i(tag = tag, message = finalMessage)
        }
    }

    companion object
}
