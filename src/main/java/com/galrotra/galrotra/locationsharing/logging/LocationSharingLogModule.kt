/*
 * Hilt module that binds one app-wide InMemoryLogRecorder, tagged OnXLocationSharing with maxLines
 * 500, so every injection point, including the debug log dialog, shares the same recorder.
 */
package com.galrotra.galrotra.locationsharing.logging

import com.galrotra.galrotra.logging.file.InMemoryLogRecorder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the [InMemoryLogRecorder] that backs the debug log overlay.
 */
@Module
@InstallIn(SingletonComponent::class)
object LocationSharingLogModule {

    @Provides
    @Singleton
    fun provideDebugLogRecorder(): InMemoryLogRecorder =
        InMemoryLogRecorder(
            tag = "OnXLocationSharing",
            maxLines = 500,
        )
}
