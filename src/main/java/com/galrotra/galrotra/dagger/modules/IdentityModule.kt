package com.galrotra.galrotra.dagger.modules

import android.content.Context
import com.galrotra.identity.data.DataStoreTokenRepository
import com.galrotra.identity.data.DefaultIdentityClient
import com.galrotra.identity.data.DefaultSessionConfig
import com.galrotra.identity.data.di.DataStoreModule
import com.galrotra.identity.data.di.IdentityProvidersModule
import com.galrotra.identity.data.network.okhttp.IdentityInterceptor
import com.galrotra.identity.domain.IdentityAuthenticationHandler
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.IdentityClientConfig
import com.galrotra.identity.domain.IdentityTokenProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

/**
 * One [DefaultIdentityClient] per process, serving as [IdentityClient], [IdentityTokenProvider] and
 * [IdentityAuthenticationHandler]. The app provides the [IdentityClientConfig].
 */
@Module
@InstallIn(SingletonComponent::class)
internal object IdentityModule {

    @Provides
    @Singleton
    fun provideDefaultIdentityClient(
        @ApplicationContext context: Context,
        clientConfig: IdentityClientConfig,
    ): DefaultIdentityClient = DefaultIdentityClient(
        context = context,
        sessionConfig = DefaultSessionConfig(
            IdentityProvidersModule.provideAuthorizationServiceConfiguration(context, clientConfig),
            clientConfig,
        ),
        // DataStore allows one instance per file, and this is the only place that makes it.
        tokenDataSource = DataStoreTokenRepository(DataStoreModule.provideAuthenticatedUserStore(context), Dispatchers.IO),
        identityApi = IdentityProvidersModule.provideIdentityApi(clientConfig),
        // A new service per request: the client closes each one after use.
        authorizationServiceProvider = Provider {
            IdentityProvidersModule.provideAuthorizationService(
                context,
                IdentityProvidersModule.provideAppAuthConfiguration(context),
            )
        },
    )

    @Provides
    fun provideIdentityClient(client: DefaultIdentityClient): IdentityClient = client

    @Provides
    fun provideIdentityTokenProvider(client: DefaultIdentityClient): IdentityTokenProvider = client

    @Provides
    fun provideIdentityAuthenticationHandler(client: DefaultIdentityClient): IdentityAuthenticationHandler = client

    /** Puts the identity access token on the app's API, search and tile requests. */
    @Provides
    fun provideIdentityInterceptor(tokenProvider: IdentityTokenProvider): IdentityInterceptor = IdentityInterceptor(tokenProvider)
}
