/*
 * Adds identification headers to outgoing OkHttp requests for the configured api and tileserver
 * hosts, and passes every other request through unchanged. The login token is read from default
 * shared preferences at construction, and a preference listener reloads it whenever its key
 * changes. The Firebase installation id and messaging token arrive asynchronously from tasks
 * started in init, and they stay empty strings until those tasks succeed. Each intercepted request
 * reads these cached fields, so requests sent before the Firebase tasks finish carry empty header
 * values.
 */
package com.galrotra.galrotra.map.interceptors

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.versionCode
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/*
 * Interceptor to add authentication header to HTTP request
 */
class AuthenticationInterceptor(
    private val context: Context,
    private val firebaseInstallation: FirebaseInstallations,
    private val firebaseMessaging: FirebaseMessaging,
    private val hostKeys: Map<String, String> = authHostKeys
) : Interceptor {
    /**
     * Each changed preference key is compared with this one, and only a match triggers a token
     * reload.
     */
    private val tokenKey = context.getString(R.string.pref_login_token)
    /**
     * Computed once at construction and reused as the version header on every matching request.
     */
    private val versionCode = context.versionCode().toString()

    private var firebaseId: String = ""
    private var firebaseMessagingToken: String = ""

    /**
     * Runs on every default-preference change, but ignores all keys other than the login token
     * key.
     */
    private val preferencesChangedListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (tokenKey == key) {
                Timber.d("Token updated!")
                token = getToken()
            }
        }

    init {
        // On failure the id stays an empty string, and the header is still sent with that value.
        firebaseInstallation.id.addOnCompleteListener {
            when {
                it.isSuccessful -> firebaseId = it.result
                else -> Timber.e(it.exception, "Firebase failed to get firebaseId: ${it.exception?.message}")
            }
        }
        firebaseMessaging.token.addOnCompleteListener {
            when {
                it.isSuccessful -> firebaseMessagingToken = it.result
                else -> Timber.e(it.exception, "Firebase failed to get token: ${it.exception?.message}")
            }
        }
        // Registered before the token property below is initialized, because Kotlin runs property
        // initializers and init blocks in declaration order.
        context.getDefaultPreferences().registerOnSharedPreferenceChangeListener(preferencesChangedListener)
    }

    /**
     * The initial read; after this, only the preference listener updates it.
     */
    private var token = getToken()

    private fun getToken(): String {
        // A missing key and a null stored value both become an empty string, which produces
        // "Bearer " with no token.
        return context.getDefaultPreferences().getString(context.getString(R.string.pref_login_token), "").orEmpty()
    }

    private fun isOnxDomain(url: HttpUrl): Boolean {
        // topPrivateDomain returns null for IP addresses and for hosts without a known public
        // suffix, so such hosts never match.
        val domain = url.topPrivateDomain() ?: return false
        // For example, "tileserver.galrotra.com" has the top private domain "galrotra.com", and the
        // part before the first dot, "galrotra", must equal the configured key.
        return domain.substringBefore('.') == hostKeys.getValue("galrotra")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val hostName = request.url.host

        // A substring match, so any onX host containing the key qualifies. getValue throws if a
        // custom hostKeys map lacks "api", "tileserver" or "galrotra".
        if (hostName.contains(hostKeys.getValue("api")) && isOnxDomain(request.url)) {
            // header() replaces any existing value with the same name, so an authorization header
            // set by the caller is overwritten with the cached token.
            return chain.proceed(
                request.newBuilder()
                    .header("authorization", "Bearer $token")
                    .header("ONX-Application-Platform", "Android")
                    .header("ONX-Application-ID", context.getString(R.string.api_app_identifier).lowercase(Locale.getDefault()))
                    .header("ONX-Application-Version", versionCode)
                    .header("ONX-Device-ID", firebaseId)
                    .header("ONX-Push-Token", firebaseMessagingToken)
                    .build()
            )
        } else if (hostName.contains(hostKeys.getValue("tileserver")) && isOnxDomain(request.url)) {
            // Tile requests carry the token as a "token" query parameter instead of a header.
            // setQueryParameter replaces an existing token parameter rather than appending, so
            // "?token=old" becomes "?token=<current>".
            return chain.proceed(
                request.newBuilder()
                    .removeHeader("authorization")
                    .header("ONX-Application-Platform", "Android")
                    .header("ONX-Application-ID", context.getString(R.string.api_app_identifier).lowercase(Locale.getDefault()))
                    .header("ONX-Application-Version", versionCode)
                    .header("ONX-Device-ID", firebaseId)
                    .header("ONX-Push-Token", firebaseMessagingToken)
                    .url(
                        request.url.newBuilder()
                            .setQueryParameter("token", token)
                            .build()
                    )
                    .build()
            )
        } else {
            // A host that fails both checks passes through unchanged.
            return chain.proceed(request)
        }
    }

    companion object {
        /**
         * Keys and values are identical, so by default the host must contain "api" or
         * "tileserver", and its private domain must begin with "galrotra".
         */
        val authHostKeys = hashMapOf("tileserver" to "tileserver", "api" to "api", "galrotra" to "galrotra")
    }
}
