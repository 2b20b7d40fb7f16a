package com.galrotra.location.di

import android.content.Context
import com.galrotra.location.AreLocationPermissionsGrantedUseCase
import com.galrotra.location.map.FusedLocationDataSource
import com.galrotra.location.map.LocationDataSource
import com.galrotra.location.map.LocationRepository

/**
 * Location module providing location-related dependencies.
 */
object LocationModule {
    // Location data sources
    fun provideLocationDataSource(context: Context): LocationDataSource =
        FusedLocationDataSource(context)

    // Location repository
    fun provideLocationRepository(
        locationDataSource: LocationDataSource,
        areLocationPermissionsGrantedUseCase: AreLocationPermissionsGrantedUseCase
    ): LocationRepository =
        LocationRepository(
            locationDataSource,
            areLocationPermissionsGrantedUseCase
        )
}
