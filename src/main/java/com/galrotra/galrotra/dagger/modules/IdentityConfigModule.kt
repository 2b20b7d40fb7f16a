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
        // A local identity server set in the employee preferences stands in for the environment's
        // own: its endpoints are those of auth_config_local.json, relative to its URL.
        val localServer = context
            .getSharedPreferences(context.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE)
            .getString(context.getString(R.string.pref_employee_identity_server), null)?.takeIf { it.isNotBlank() }
        val environment = if (localServer != null) LOCAL_ENVIRONMENT else context.getString(R.string.release_environment)
        return DefaultIdentityClientConfig(
            clientId = IdentityClientIds.getClientId(environment),
            environment = environment,
            redirectUriHost = "identity.backcountry.example",
            identityUrl = localServer,
        )
    }

    private const val LOCAL_ENVIRONMENT = "local"
}
