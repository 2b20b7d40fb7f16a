/*
 * Adds fixed client headers (platform, app identifier, version) and two Firebase values, a device
 * ID and a push token, to every outgoing OkHttp request. The Firebase values come from injectable
 * providers that default to the blocking top-level functions below. They are resolved lazily on
 * the first intercepted request and reused for every later one.
 */
package com.galrotra.core.network.http

import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.galrotra.core.log.Log
import java.util.concurrent.ExecutionException
import okhttp3.Interceptor
import okhttp3.Response

class OnxHeadersInterceptor(
    private val apiAppIdentifier: String,
    private val appVersion: String,
    private val firebaseInstanceIdProvider: () -> String = ::getFirebaseInstanceId,
    private val firebaseMessagingTokenProvider: () -> String = ::getFirebaseMessagingToken,
) : Interceptor {

    /**
     * Firebase instance ID will be called only when needed / Http call is triggered
     */
    private val firebaseInstanceId: String by lazy { firebaseInstanceIdProvider() }

    /**
     * Like the device ID, the first value resolved here is kept for the whole lifetime of this
     * interceptor, including the empty fallback returned on failure.
     */
    private val firebaseMessagingToken: String by lazy { firebaseMessagingTokenProvider() }

    /**
     * header() replaces any existing header of the same name, so these values override whatever
     * the caller set.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
            .header("ONX-Application-Platform", "Android")
            .header("ONX-Application-ID", apiAppIdentifier)
            .header("ONX-Application-Version", appVersion)
            .header("ONX-Device-ID", firebaseInstanceId)
            .header("ONX-Push-Token", firebaseMessagingToken)
            .build()
        return chain.proceed(newRequest)
    }
}

/**
 * Blocks the calling thread until Firebase returns the installation ID. Only ExecutionException is
 * caught and turned into an empty string; other exceptions from Tasks.await propagate into the
 * interceptor chain.
 */
fun getFirebaseInstanceId(): String =
    try {
        Tasks.await(FirebaseInstallations.getInstance().id)
    } catch (e: ExecutionException) {
        Log.e(throwable = e, message = "Failed to get Firebase instance ID")
        ""
    }

fun getFirebaseMessagingToken(): String =
    try {
        Tasks.await(FirebaseMessaging.getInstance().token)
    } catch (e: ExecutionException) {
        Log.e(throwable = e, message = "Failed to get Firebase instance ID")
        ""
    }
