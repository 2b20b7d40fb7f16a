package com.galrotra.galrotra.dagger.modules

import android.content.Context
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.identity.DefaultIdentityClientConfig
import com.galrotra.galrotra.identity.IdentityClientIds
import com.galrotra.identity.domain.IdentityClientConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The identity client's configuration for the release environment, as AppModule's
 * provideIdentityClientConfig makes it for a release build. Stands in while AppModule is out of
 * the build (its markup, map and DBFlow dependencies are missing); remove it when AppModule is in.
 */
@Module
@InstallIn(SingletonComponent::class)
object IdentityConfigModule {
    @Provides
    @Singleton
    fun provideIdentityClientConfig(@ApplicationContext context: Context): IdentityClientConfig {
        val environment = context.getString(R.string.release_environment)
        return DefaultIdentityClientConfig(
            clientId = IdentityClientIds.getClientId(environment),
            environment = environment,
            redirectUriHost = "identity.backcountry.example",
        )
    }
}
