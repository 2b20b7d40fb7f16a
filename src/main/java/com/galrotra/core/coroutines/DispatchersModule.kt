package com.galrotra.core.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatchersModule {
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun provideIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Using Main fails unless a main-dispatcher implementation, such as Android's, is on the
     * classpath.
     */
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
