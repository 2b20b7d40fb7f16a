package com.galrotra.galrotra.dagger.modules

import com.galrotra.galrotra.dagger.modules.interceptors.AuthorizationInterceptor
import com.galrotra.galrotra.map.interceptors.ONXEnvironmentInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * The [Authenticated] client while ClientModule is out of the build (its cache, identity, sharing,
 * LMS and routing pieces are not all bound yet): the base client with the user's token and the
 * environment's server, in ClientModule's order (authorization first, environment last). Remove it
 * when ClientModule is in.
 */
@Module
@InstallIn(SingletonComponent::class)
object AuthenticatedClientModule {
    @Authenticated
    @Singleton
    @Provides
    fun provideAuthenticatedOkHttpClient(
        unauthenticatedOkHttpClient: OkHttpClient,
        authorizationInterceptor: AuthorizationInterceptor,
        environmentInterceptor: ONXEnvironmentInterceptor,
    ): OkHttpClient = unauthenticatedOkHttpClient.newBuilder()
        .addInterceptor(authorizationInterceptor)
        .addInterceptor(environmentInterceptor)
        .build()
}
