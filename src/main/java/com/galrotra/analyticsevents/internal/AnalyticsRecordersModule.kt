package com.galrotra.analyticsevents.internal

import com.galrotra.analyticsevents.external.AnalyticsEventRepository
import com.galrotra.analyticsevents.external.AnalyticsRecorder
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

/** The recorders SendAnalyticsEventUseCase fans each event out to: mParticle and the debug overlay's event stream. */
@Module
@InstallIn(SingletonComponent::class)
interface AnalyticsRecordersModule {

    @Binds
    @IntoSet
    fun mParticleRecorder(recorder: DefaultAnalyticsRecorder): AnalyticsRecorder

    @Binds
    @IntoSet
    fun eventRepositoryRecorder(repository: DefaultAnalyticsEventRepository): AnalyticsRecorder

    @Binds
    fun analyticsEventRepository(repository: DefaultAnalyticsEventRepository): AnalyticsEventRepository
}
