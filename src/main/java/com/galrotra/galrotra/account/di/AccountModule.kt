package com.galrotra.galrotra.account.di

import android.content.Context
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.settings.PreferencesRepository
import com.galrotra.galrotra.settings.PreferencesRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

/** What signing out needs: the stored preferences it clears. */
@Module
@InstallIn(SingletonComponent::class)
object AccountModule {
    @Provides
    fun providePreferencesRepository(
        @ApplicationContext context: Context,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): PreferencesRepository = PreferencesRepositoryImpl(context, ioDispatcher)
}
