package com.galrotra.galrotra.dagger.modules

import dagger.Module
import dagger.Provides
import kotlin.time.TimeSource

@Module
object TimeModule {

    /**
     * Monotonic marks ignore wall-clock changes, so elapsed-time comparisons stay consistent.
     */
    @Provides
    fun provideTimeSourceWithComparableMarks(): TimeSource.WithComparableMarks = TimeSource.Monotonic
}
