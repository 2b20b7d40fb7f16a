package com.galrotra.galrotra.featurequery.di

import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The feature query state shared by the main screen and the query card's screens: one for the app. */
@Module
@InstallIn(SingletonComponent::class)
object FeatureQueryModule {
    @Provides
    @Singleton
    fun provideFeatureQueryRepository(): FeatureQueryRepository = FeatureQueryRepository()
}
