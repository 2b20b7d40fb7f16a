/*
 * Binds app-wide dependencies in the singleton component: the clock, markup use cases and DAO,
 * network helpers, JSON serializers, preferences, the backend environment name and the identity
 * client setup. Most bindings are @Singleton, so each is built on first injection and then reused.
 * The environment flows in one chain: provideIsReleaseBuild feeds provideEnvironment, whose named
 * String feeds provideIdentityClientConfig, while the injected IdentityClient backs the
 * UserIdProvider.
 */
package com.galrotra.galrotra.dagger.modules

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager

import androidx.work.WorkManager

import com.google.gson.Gson
import com.galrotra.common.migration.MarkupDao
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.IdentityClientConfig
import com.galrotra.map.onyx.UserIdProvider
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.identity.DefaultIdentityClientConfig
import com.galrotra.galrotra.content.domain.useCase.markups.FetchMarkupAuthorsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchWaypointColorsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchWaypointIconsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.MarkupUseCases
import com.galrotra.galrotra.data.dao.dbflow.MarkupModelDao
import com.galrotra.galrotra.identity.IdentityClientIds
import com.galrotra.galrotra.map.interceptors.InterceptorUtils
import com.galrotra.galrotra.map.interceptors.InterceptorUtilsImpl
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.galrotra.galrotra.moshi.adapters.DateAdapter
import com.galrotra.galrotra.moshi.adapters.InstantAdapter
import com.galrotra.galrotra.moshi.adapters.UUIDAdapter
import com.galrotra.galrotra.moshi.adapters.UriAdapter
import com.galrotra.galrotra.utils.defaultPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.datetime.Clock

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Clock.System reads the real system time on each call.
     */
    @Provides
    @Singleton
    fun provideClock(): Clock = Clock.System

    /**
     * Groups the four markup use cases into one holder; the return type is inferred, so the
     * binding key is MarkupUseCases itself.
     */
    @Singleton
    @Provides
    fun provideMarkupUseCases(
        fetchMarkupAuthorsUseCase: FetchMarkupAuthorsUseCase,
        fetchWaypointColorsUseCase: FetchWaypointColorsUseCase,
        fetchWaypointIconsUseCase: FetchWaypointIconsUseCase,
        fetchMarkupsUseCase: FetchMarkupsUseCase,
    ) = MarkupUseCases(
        fetchMarkups = fetchMarkupsUseCase,
        fetchMarkupAuthors = fetchMarkupAuthorsUseCase,
        fetchWaypointIcons = fetchWaypointIconsUseCase,
        fetchWaypointColors = fetchWaypointColorsUseCase,
    )

    /**
     * Callers depend on the MarkupDao interface with the MarkupDatabaseModel type argument, and
     * MarkupModelDao receives the IO dispatcher.
     */
    @Provides
    @Singleton
    fun provideMarkupDao(
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): MarkupDao<MarkupDatabaseModel> = MarkupModelDao(
        ioDispatcher = ioDispatcher,
    )

    @Singleton
    @Provides
    fun provideInterceptorUtil(@ApplicationContext context: Context): InterceptorUtils {
        return InterceptorUtilsImpl(context)
    }

    @Singleton
    @Provides
    fun provideConnectivityManager(application: Application): ConnectivityManager {
        // getSystemService returns Object, so the result is cast; the Application context ties
        // this singleton to no Activity.
        return application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Unscoped; WorkManager.getInstance returns the same process-wide instance on each call, so
     * every injection still shares one WorkManager.
     */
    @Provides
    fun provideWorkManager(@ApplicationContext appContext: Context): WorkManager {
        return WorkManager.getInstance(appContext)
    }

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // Adapters added with add() are tried before addLast(), so the Date, Instant, UUID and Uri
        // adapters win over the reflective Kotlin factory, which only serves types they do not
        // handle.
        return Moshi.Builder()
            .add(DateAdapter())
            .add(InstantAdapter)
            .add(UUIDAdapter)
            .add(UriAdapter)
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * A default Gson with no custom adapters, so the Date, Instant, UUID and Uri adapters
     * registered on Moshi do not apply to it.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson {
        return Gson()
    }

    /**
     * Unscoped, so the context is asked for the preferences on each injection.
     */
    @Provides
    fun provideSharedPreferences(
        @ApplicationContext context: Context,
    ): SharedPreferences = context.defaultPreferences

    /**
     * Bound as the String named "environment".
     */
    @Provides
    @Singleton
    @Named("environment")
    fun provideEnvironment(
        @ApplicationContext appContext: Context,
        isReleaseBuild: Boolean,
    ): String {
        // Release builds ignore the employee preferences and use the release_environment string
        // resource.
        if (isReleaseBuild) return appContext.getString(R.string.release_environment)

        // Being @Singleton, the result is computed once per application component, so a later
        // change to the preference takes effect only when the component is rebuilt.
        val prefApiServerEnvKey = appContext.getString(R.string.pref_employee_api_server)
        val defaultEnvName = appContext.getString(R.string.default_environment)

        // Only a missing value falls back to default_environment; a stored empty string is
        // returned as is. For example, a stored value of staging yields staging.
        return appContext
            .getSharedPreferences(appContext.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE)
            .getString(prefApiServerEnvKey, null) ?: defaultEnvName
    }

    /**
     * The client id and the environment come from the same string, so the two cannot disagree. A
     * local identity server set in the employee preferences stands in for the environment's own:
     * the "local" environment, whose endpoints (auth_config_local.json) are relative to its URL.
     */
    @Provides
    @Singleton
    fun provideIdentityClientConfig(
        @ApplicationContext appContext: Context,
        @Named("environment") environment: String,
    ): IdentityClientConfig {
        // The identity server override is read whether or not the build is a release one; takeIf
        // turns an empty or whitespace-only value into null, so it counts as unset.
        val localServer = appContext
            .getSharedPreferences(appContext.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE)
            .getString(appContext.getString(R.string.pref_employee_identity_server), null)?.takeIf { it.isNotBlank() }
        // With a stored server URL, environment becomes local and identityUrl carries that URL;
        // with none, environment and client id follow the injected environment and identityUrl is
        // null.
        val identityEnvironment = if (localServer != null) "local" else environment
        return DefaultIdentityClientConfig(
            clientId = IdentityClientIds.getClientId(identityEnvironment),
            environment = identityEnvironment,
            redirectUriHost = "identity.backcountry.example",
            identityUrl = localServer,
        )
    }

    @Provides
    @Singleton
    fun provideUserIdProvider(
        identityClient: IdentityClient,
    ): UserIdProvider = object : UserIdProvider {
        override suspend fun get(): String? {
            // Suspends until userFlow emits, then returns that first emission's userId; null comes
            // back if the emission is null or the flow completes without emitting.
            return identityClient.userFlow.firstOrNull()?.userId
        }
    }

    /**
     * The unqualified Boolean binding always returns true, so provideEnvironment always takes its
     * release branch and any other unqualified Boolean injection also receives true.
     */
    @Provides
    @Singleton
    fun provideIsReleaseBuild(): Boolean = true
}
