/*
 * Wires preferences storage into the Hilt singleton graph. Requests for PreferencesDataSource
 * receive PreferencesDataSourceImpl. Two application-wide DataStore instances are built on
 * separate files: one for the protobuf user preferences through UserPreferencesSerializer, and one
 * for key-value Preferences, whose unreadable file is replaced with empty preferences so every key
 * reads as unset. Each store is created once per component, which DataStore needs because only one
 * active instance may own a given file in a process.
 */
package com.galrotra.common.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.common.data.local.PreferencesDataSourceImpl
import com.galrotra.common.data.serializers.UserPreferencesSerializer
import com.galrotra.common.preferences.UserPreferencesOuterClass.UserPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class PreferencesModule {
    @Binds
    abstract fun bindPreferencesDataSource(impl: PreferencesDataSourceImpl): PreferencesDataSource

    companion object {
        /**
         * Provides a typed [DataStore] for user-specific proto preferences.
         */
        @Provides
        @Singleton
        fun provideUserPreferencesStore(@ApplicationContext appContext: Context): DataStore<UserPreferences> {
            // No corruption handler is passed here, so a CorruptionException from the serializer
            // reaches whoever reads or updates this store instead of resetting the file.
            return DataStoreFactory.create(
                serializer = UserPreferencesSerializer,
                produceFile = {
                    appContext.dataStoreFile(PROTO_PREFERENCES_FILENAME)
                }
            )
        }

        /**
         * Provides a typed [DataStore] for user-specific typed preferences.
         */
        @Provides
        @Singleton
        internal fun providePreferencesDataStore(@ApplicationContext appContext: Context): DataStore<Preferences> =
            PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler(
                    produceNewData = { emptyPreferences() }
                ),
                produceFile = { appContext.preferencesDataStoreFile(USER_PREFERENCES_FILENAME) }
            )

        /**
         * The two names keep the stores in distinct files; preferencesDataStoreFile appends a
         * .preferences_pb suffix, and both helpers place the file under the app's datastore
         * directory.
         */
        private const val PROTO_PREFERENCES_FILENAME = "proto_user_preferences.pb"
        private const val USER_PREFERENCES_FILENAME = "user_preferences"
    }
}
