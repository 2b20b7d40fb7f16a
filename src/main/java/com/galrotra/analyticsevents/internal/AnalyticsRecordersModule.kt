package com.galrotra.analyticsevents.internal

import com.galrotra.analyticsevents.external.AnalyticsEventRepository
import com.galrotra.analyticsevents.external.AnalyticsRecorder
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

/** The debug overlay's event stream among the recorders SendAnalyticsEventUseCase fans each event out to (the app's AnalyticsModule adds mParticle's). */
@Module
@InstallIn(SingletonComponent::class)
interface AnalyticsRecordersModule {

    @Binds
    @IntoSet
    fun eventRepositoryRecorder(repository: DefaultAnalyticsEventRepository): AnalyticsRecorder

    @Binds
    fun analyticsEventRepository(repository: DefaultAnalyticsEventRepository): AnalyticsEventRepository
}
