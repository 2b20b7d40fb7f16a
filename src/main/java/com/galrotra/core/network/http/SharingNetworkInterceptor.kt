/*
 * Round-trips a consistency token. Each request carries the token last stored in
 * SharedPreferences. Each response that returns a non-blank token overwrites the stored one, so
 * the next request sends it back.
 */
package com.galrotra.core.network.http

import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.Lazy
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

internal class SharingNetworkInterceptor @Inject constructor(
    private val sharedPreferences: Lazy<SharedPreferences>,
) : Interceptor {
    /**
     * A response without the header, or with only blank values, leaves the stored token unchanged.
     * Preferences are reached through dagger Lazy, so they are first obtained on the first
     * request.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain
        .request()
        .newBuilder().apply {
            sharedPreferences.get().getConsistencyToken()?.let { token ->
                header("onx-consistency-token", token)
            }
        }
        .build()
        .let(chain::proceed)
        .also { response ->
            response.headers.values("onx-consistency-token")
                .firstOrNull { !it.isNullOrBlank() }
                ?.let(sharedPreferences.get()::setConsistencyToken)
        }
}

private const val SHARING_CONSISTENCY_TOKEN_KEY = "onx-consistency-token"

private fun SharedPreferences.getConsistencyToken() = getString(SHARING_CONSISTENCY_TOKEN_KEY, null)
    ?.takeUnless(String::isBlank)

private fun SharedPreferences.setConsistencyToken(token: String?) =
    if (token.isNullOrBlank()) {
        edit { remove(SHARING_CONSISTENCY_TOKEN_KEY) }
    } else {
        edit { putString(SHARING_CONSISTENCY_TOKEN_KEY, token) }
    }
