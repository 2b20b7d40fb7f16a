package com.galrotra.galrotra.searchthisarea

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

/** One search-this-area service for the app: the button and the screens that search share it. */
@Module
@InstallIn(SingletonComponent::class)
object SearchThisAreaModule {
    @Provides
    @Singleton
    fun provideSearchThisAreaButtonService(applicationScope: CoroutineScope): SearchThisAreaButtonService =
        SearchThisAreaButtonService(applicationScope)
}
