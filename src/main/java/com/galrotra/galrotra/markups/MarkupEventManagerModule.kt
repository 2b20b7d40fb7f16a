package com.galrotra.galrotra.markups

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.domain.markups.MarkupEventManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** One markup analytics manager for the app, so the origin it remembers is shared by every screen. */
@Module
@InstallIn(SingletonComponent::class)
object MarkupEventManagerModule {
    @Provides
    @Singleton
    fun provideMarkupEventManager(send: SendAnalyticsEventUseCase): MarkupEventManager = MarkupEventManagerImpl(send)
}
