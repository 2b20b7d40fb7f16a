package com.galrotra.galrotra.featurequery.di

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.featurequery.marketingevents.queriedmap.QueriedMapEventManager
import com.galrotra.galrotra.featurequery.marketingevents.queriedmap.QueriedMapEventManagerImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The feature query state (and the query card's analytics event) shared by the main screen and the query card's screens: one for the app. */
@Module
@InstallIn(SingletonComponent::class)
object FeatureQueryModule {
    @Provides
    @Singleton
    fun provideFeatureQueryRepository(): FeatureQueryRepository = FeatureQueryRepository()

    /** One open query card's analytics event at a time, for the app. */
    @Provides
    @Singleton
    fun provideQueriedMapEventManager(send: SendAnalyticsEventUseCase): QueriedMapEventManager = QueriedMapEventManagerImpl(send)
}
