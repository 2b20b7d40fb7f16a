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
import com.galrotra.common.data.serializers.UserPreferencesSerializer
import com.galrotra.common.preferences.UserPreferencesOuterClass.UserPreferences

abstract class PreferencesModule {
    companion object {
        /**
         * Provides a typed [DataStore] for user-specific proto preferences.
         */
        fun provideUserPreferencesStore(appContext: Context): DataStore<UserPreferences> {
            // Each call builds a new instance; DataStore allows only one active instance per file
            // in a process. With no corruption handler here, a CorruptionException from the
            // serializer reaches readers, unlike the preferences store below, which replaces a
            // corrupt file with empty preferences.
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
        internal fun providePreferencesDataStore(appContext: Context): DataStore<Preferences> =
            PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler(
                    produceNewData = { emptyPreferences() }
                ),
                produceFile = { appContext.preferencesDataStoreFile(USER_PREFERENCES_FILENAME) }
            )

        /**
         * Renaming either file leaves existing stored data behind and starts from defaults.
         */
        private const val PROTO_PREFERENCES_FILENAME = "proto_user_preferences.pb"
        private const val USER_PREFERENCES_FILENAME = "user_preferences"
    }
}
