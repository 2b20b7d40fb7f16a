package com.galrotra.di

import com.galrotra.galrotra.weather.WeatherRepository
import com.galrotra.galrotra.weather.WeatherRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class WeatherModule {
    /**
     * The non-Canadian repository variant is fixed here; callers cannot choose it.
     */
    @Provides
    fun provideWeatherRepository(factory: WeatherRepositoryImpl.Factory): WeatherRepository = factory.create(isCanadianVersion = false)
}
