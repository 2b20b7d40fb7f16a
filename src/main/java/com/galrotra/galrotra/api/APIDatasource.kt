package com.galrotra.galrotra.api

import android.content.Context
import com.galrotra.galrotra.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The server environment ("prod", "staging", "daily") the app talks to. Employees pick it on the
 * API settings screen, which writes the employee preferences file; the value is cached until
 * [clearAndPrimeSettingsCache].
 */
@Singleton
class APIDatasource @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    @Volatile
    private var cachedEnvironment: String? = null

    val apiEnvironment: String
        get() = cachedEnvironment ?: readEnvironment().also { cachedEnvironment = it }

    /**
     * An API server on this machine that the employee preferences name: it takes the place of the
     * environment's REST servers (see ONXEnvironmentInterceptor); null when none is set.
     */
    val localServer: HttpUrl?
        get() = context.getSharedPreferences(
            context.getString(R.string.pref_employee_shared_preferences_name),
            Context.MODE_PRIVATE,
        ).getString(context.getString(R.string.pref_employee_local_api_server), null)?.toHttpUrlOrNull()

    /** The host of the environment's REST API (server_url). */
    val apiHost: String
        get() = context.getString(R.string.server_url, apiEnvironment, "v1").toHttpUrl().host

    /** Drops the cached settings and reads them again from the preferences. */
    fun clearAndPrimeSettingsCache() {
        cachedEnvironment = readEnvironment()
    }

    private fun readEnvironment(): String {
        val default = context.getString(R.string.api_environment_default)
        return context.getSharedPreferences(
            context.getString(R.string.pref_employee_shared_preferences_name),
            Context.MODE_PRIVATE,
        ).getString(context.getString(R.string.pref_employee_api_server), default)
            ?.ifBlank { default } ?: default
    }
}
