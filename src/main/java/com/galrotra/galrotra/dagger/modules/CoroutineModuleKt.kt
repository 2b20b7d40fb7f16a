@file:JvmName("CoroutineModuleKt")

package com.galrotra.galrotra.dagger.modules

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * SupervisorJob keeps one failed child from cancelling its siblings, and the handler prints
 * uncaught failures instead of letting them reach the thread.
 */
val appCoroutineScope = CoroutineScope(
    SupervisorJob() +
        CoroutineExceptionHandler { _, throwable ->
            RuntimeException("App coroutine handler threw: $throwable").printStackTrace()
        },
)
