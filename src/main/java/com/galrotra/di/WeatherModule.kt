package com.galrotra.di

import com.galrotra.galrotra.weather.WeatherRepository
import com.galrotra.galrotra.weather.WeatherRepositoryImpl

class WeatherModule {
    /**
     * The non-Canadian repository variant is fixed here; callers cannot choose it.
     */
    fun provideWeatherRepository(factory: WeatherRepositoryImpl.Factory): WeatherRepository = factory.create(isCanadianVersion = false)
}
