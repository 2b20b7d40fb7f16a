/*
 * Creates the DataStore that persists the authenticated user as a protobuf file in app storage,
 * using AuthenticatedUserSerializer for reads and writes.
 */
package com.galrotra.identity.data.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.galrotra.identity.data.serializers.AuthenticatedUserSerializer
import com.galrotra.identity.user.AuthenticatedUserOuterClass.AuthenticatedUser

object DataStoreModule {

    fun provideAuthenticatedUserStore(appContext: Context): DataStore<AuthenticatedUser> {

        // Each call creates a new DataStore over the same file. DataStore allows only one active
        // instance per file, so callers should create it once.
        return DataStoreFactory.create(
            serializer = AuthenticatedUserSerializer,
            produceFile = {
                appContext.dataStoreFile("proto_authenticated_user.pb")
            },
        )
    }
}
