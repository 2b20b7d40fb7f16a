/*
 * Hilt module that wires up the weather feature: it builds the weather repository through its
 * factory with game forecasts switched on, exposes the IO dispatcher under the name io, and
 * supplies the milestone-one feature access.
 */
package com.galrotra.di

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.FeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.galrotra.weather.WeatherMilestone1
import com.galrotra.galrotra.weather.WeatherRepository
import com.galrotra.galrotra.weather.WeatherRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
class WeatherModule {
    @Provides
    fun provideWeatherRepository(factory: WeatherRepositoryImpl.Factory): WeatherRepository = factory.create(includeGameForecasts = true)

    /**
     * Only injection points that ask for the io name receive this dispatcher; the feature access
     * below gets its dispatcher through the separate IODispatcher qualifier instead.
     */
    @Provides
    @Named("io")
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @WeatherMilestone1
    fun provideWeatherMilestone1FeatureAccess(
        featureTreatmentRepository: FeatureTreatmentRepository,
        localOverridesRepository: LocalFeatureOverridesRepository,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): FeatureAccess = DefaultBooleanFeatureAccess(
        featureTreatmentRepository,
        localOverridesRepository,
        ioDispatcher,
        "hunt_weather_milestone_1",
        "local_hunt_weather_milestone_1",
    )
}
