package com.galrotra.galrotra.dagger.modules

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object CoroutineModule {
    @Provides
    fun provideApplicationCoroutineScope(): CoroutineScope {
        return appCoroutineScope
    }
}
