package com.galrotra.location.di

import android.content.Context
import com.galrotra.location.AreLocationPermissionsGrantedUseCase
import com.galrotra.location.map.FusedLocationDataSource
import com.galrotra.location.map.LocationDataSource
import com.galrotra.location.map.LocationRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Location module providing location-related dependencies.
 */
@Module
@InstallIn(SingletonComponent::class)
object LocationModule {
    // Location data sources
    @Provides
    fun provideLocationDataSource(@ApplicationContext context: Context): LocationDataSource =
        FusedLocationDataSource(context)

    // Location repository
    @Provides
    @Singleton
    fun provideLocationRepository(
        locationDataSource: LocationDataSource,
        areLocationPermissionsGrantedUseCase: AreLocationPermissionsGrantedUseCase
    ): LocationRepository =
        LocationRepository(
            locationDataSource,
            areLocationPermissionsGrantedUseCase
        )
}
