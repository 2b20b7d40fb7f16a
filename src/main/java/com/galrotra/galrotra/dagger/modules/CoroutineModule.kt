/*
 * Exposes one process-wide coroutine scope through Hilt.
 */
package com.galrotra.galrotra.dagger.modules

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutineModule {
    @Provides
    fun provideApplicationCoroutineScope(): CoroutineScope {
        // Unscoped, yet every injection gets the same top-level appCoroutineScope.
        return appCoroutineScope
    }
}

/**
 * SupervisorJob stops one failing child from cancelling the scope or its siblings. The handler
 * prints uncaught launch failures instead of crashing, but only the wrapper's stack trace is
 * printed, not the original's.
 */
val appCoroutineScope = CoroutineScope(
    SupervisorJob() +
        CoroutineExceptionHandler { _, throwable ->
            RuntimeException("App coroutine handler threw: $throwable").printStackTrace()
        },
)
