/*
 * Builds the interceptors for the singleton graph: one that sets app identity headers, one that
 * attaches the current access token, an environment interceptor backed by the API datasource, and
 * a mock-response interceptor. None of these providers is scoped, so each injection gets a new
 * instance.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context
import com.galrotra.core.network.http.MockResponseInterceptor
import com.galrotra.core.network.http.OnxHeadersInterceptor
import com.galrotra.identity.domain.IdentityTokenProvider
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.interceptors.AuthorizationInterceptor
import com.galrotra.galrotra.map.interceptors.ONXEnvironmentInterceptor
import com.galrotra.galrotra.utils.versionCode
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.Locale
import kotlinx.coroutines.runBlocking

@Module
@InstallIn(SingletonComponent::class)
internal object InterceptorsModule {

    @Provides
    fun provideAppHeadersInterceptor(
        @ApplicationContext context: Context
    ): OnxHeadersInterceptor {
        // The identifier is lowercased with the default locale. OkHttpModule derives its named
        // identifier the same way, so the two values match.
        return OnxHeadersInterceptor(
            apiAppIdentifier = context.getString(R.string.api_app_identifier).lowercase(Locale.getDefault()),
            appVersion = context.versionCode().toString(),
        )
    }

    @Provides
    fun provideAuthorizationInterceptor(
        identityTokenProvider: IdentityTokenProvider
    ): AuthorizationInterceptor {
        return AuthorizationInterceptor {
            // The token getter suspends, so runBlocking blocks whichever thread invokes the lambda
            // until the getter returns. A null token becomes an empty string rather than null.
            runBlocking {
                identityTokenProvider.getValidAccessToken() ?: ""
            }
        }
    }

    @Provides
    fun provideOnxEnvironmentInterceptor(apiDatasource: APIDatasource): ONXEnvironmentInterceptor = ONXEnvironmentInterceptor(apiDatasource)

    @Provides
    fun provideMockResponseInterceptor(): MockResponseInterceptor = MockResponseInterceptor()
}
