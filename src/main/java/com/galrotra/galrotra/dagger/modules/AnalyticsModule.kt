/*
 * Contributes the default analytics recorder to the app-wide multibound Set of AnalyticsRecorder.
 */
package com.galrotra.galrotra.dagger.modules

import com.galrotra.analyticsevents.external.AnalyticsRecorder
import com.galrotra.analyticsevents.internal.DefaultAnalyticsRecorder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ElementsIntoSet

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    /**
     * ElementsIntoSet merges each element of the returned set into the multibinding; another
     * recorder is added by listing it in setOf.
     */
    @Provides
    @ElementsIntoSet
    fun provideAnalyticsRecorders(
        defaultAnalyticsRecorder: DefaultAnalyticsRecorder,
    ): Set<AnalyticsRecorder> = setOf(
        defaultAnalyticsRecorder,
    )
}
