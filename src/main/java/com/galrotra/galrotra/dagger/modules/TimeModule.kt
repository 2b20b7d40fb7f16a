/*
 * Supplies a monotonic time source for measuring elapsed time in the singleton component.
 */
package com.galrotra.galrotra.dagger.modules

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.time.TimeSource

@Module
@InstallIn(SingletonComponent::class)
object TimeModule {

    /**
     * Monotonic marks are unaffected by wall-clock changes and can be compared with each other.
     */
    @Provides
    fun provideTimeSourceWithComparableMarks(): TimeSource.WithComparableMarks = TimeSource.Monotonic
}
