/*
 * Tells Hilt's singleton component how to build the client for the user-action ingestion API and
 * the repository that wraps it. The first provider fills in the base URL from a string resource
 * using the configured environment, then builds Retrofit on the shared OkHttpClient with a kotlinx
 * JSON converter. The second provider takes that API binding and a connectivity helper, so the
 * repository always talks to this one client instance.
 */
package com.galrotra.useractions.di

import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.useractions.UserActionRepository
import com.galrotra.useractions.UserActionRepositoryImpl
import android.content.Context
import com.galrotra.identity.domain.IdentityClientConfig
import com.galrotra.useractions.R
import com.galrotra.useractions.network.UserActionIngestionApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
@InstallIn(SingletonComponent::class)
abstract class UserActionModule {

    companion object {

        @Singleton
        @Provides
        fun provideUserActionRetrofit(
            okHttpClient: OkHttpClient,
            @ApplicationContext
            context: Context,
            clientConfig: IdentityClientConfig
        ): UserActionIngestionApi {
            // The environment is the format argument of the resource string, so each environment
            // resolves to its own base URL. Retrofit's baseUrl throws when the graph builds this
            // binding if the result is not a valid HTTP URL.
            val url = context.getString(R.string.user_action_ingestion_url, clientConfig.environment)
            // With unknown keys ignored, response bodies can carry fields the API models do not
            // declare without decoding failing.
            val json = Json {
                ignoreUnknownKeys = true
            }
            return Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(
                    json.asConverterFactory(
                        "application/json".toMediaType()
                    )
                )
                .build()
                .create(UserActionIngestionApi::class.java)
        }

        @Singleton
        @Provides
        fun provideUserActionRepository(
            userActionIngestionApi: UserActionIngestionApi,
            connectivityUtils: ConnectivityUtils,
        ): UserActionRepository = UserActionRepositoryImpl(userActionIngestionApi, connectivityUtils)
    }
}
