/*
 * Binds DevicePerformance to a single DefaultDevicePerformance from androidx.core.performance,
 * built once and reused by every injection.
 */
package com.galrotra.galrotra.dagger.modules

import androidx.core.performance.DefaultDevicePerformance
import androidx.core.performance.DevicePerformance

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DevicePerformanceModule {

    @Singleton
    @Provides
    fun provideDevicePerformance(): DevicePerformance = DefaultDevicePerformance()
}
