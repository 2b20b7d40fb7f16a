/*
 * Serves the in-dash map stylesheet with an offline fallback for requests whose URL contains the
 * configured stylesheet URL. Such a request may first be narrowed by a states query parameter,
 * then fetched from the network when the device is online. A successful, non-empty JSON reply is
 * written to a cache file and returned unchanged. When the device is offline, the fetch throws an
 * IOException, or the reply is unacceptable, a synthetic 200 JSON response is built from the
 * cached file, or from a bundled asset if no cache file exists yet.
 */
package com.galrotra.galrotra.map.interceptors

import android.content.Context
import com.galrotra.map.NetworkStatusProvider
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.map.IndashStylesheetUrl
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

class IndashStylesheetCacheInterceptor(
    private val context: Context,
    private val networkStatusProvider: NetworkStatusProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val interceptorUtils: InterceptorUtils,
    private val indashStylesheetUrl: IndashStylesheetUrl,
    private val stateRepository: StateRepository,
    private val viewerRepository: ViewerRepository
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // A var because the vertical-specific step may replace it, and both the network call and
        // the synthetic response then use the replaced request.
        var request = chain.request()
        if (!shouldHandle(request.url)) {
            return chain.proceed(request)
        }

        // Only the hunt vertical (the first branch) narrows the stylesheet, and only when there is no subscription or
        // access is restricted.
        handleVerticalSpecificBehavior(
            {
                val subscription = viewerRepository.subscription
                if (subscription == null || !subscription.isUserAccessUnrestricted()) {
                    request = request.newBuilder()
                        .url(
                            request.url.newBuilder()
                                .addQueryParameter(STATES_QUERY_PARAM, stateRepository.getStatesString())
                                .build()
                        ).build()
                }
            },
            {},
            {},
            {}
        )

        // The cache file lookup runs on the IO dispatcher and blocks this interceptor thread until
        // it returns.
        val stylesheetFile = runBlocking(ioDispatcher) { getCacheFile() }
        var networkResponse: Response? = null
        try {
            if (!networkStatusProvider.isOffline()) {
                // Left null when offline, which sends control straight to the fallback.
                networkResponse = chain.proceed(request)
            }
        } catch (e: IOException) {
            Timber.d("Failed to download $INDASH_URL")
        }

        val networkResponseBody = getBodyIfAcceptable(networkResponse)
        return if (networkResponse == null || networkResponseBody == null) {
            // Releases the connection of an unacceptable response before it is replaced by the
            // synthetic one.
            networkResponse?.close()
            val body = getFallbackStylesheet(stylesheetFile)
            Response.Builder()
                .body(body.toResponseBody(mimeTypeJson))
                .code(200)
                .message("")
                .protocol(Protocol.HTTP_1_1)
                .request(request)
                .build()
        } else {
            // Saves the peeked copy, so the returned response's own body is still unread for the
            // caller.
            saveStylesheet(networkResponseBody, stylesheetFile)
            Timber.i("$INDASH_URL downloaded")
            networkResponse
        }
    }

    private fun shouldHandle(url: HttpUrl) =
        url.toString().contains(indashStylesheetUrl.stylesheetUrl)

    private suspend fun getCacheFile(): File = interceptorUtils.getIndashStyleCacheFile()

    private fun getBodyIfAcceptable(networkResponse: Response?): ResponseBody? {
        return if (networkResponse?.isSuccessful == true) {
            // peekBody copies up to 4,194,304 bytes (4 MiB) without consuming the original body.
            val body = networkResponse.peekBody(4_194_304L)
            // Type and subtype are compared separately, so "application/json; charset=utf-8" is
            // accepted, while an empty body or "text/plain" yields null.
            if (body.contentLength() > 0 && body.contentType()?.type == mimeTypeJson.type &&
                body.contentType()?.subtype == mimeTypeJson.subtype
            ) {
                body
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun saveStylesheet(networkResponse: ResponseBody, stylesheetFile: File) {
        val bytes = networkResponse.bytes()
        // Overwrites any previous cache file entirely.
        FileOutputStream(stylesheetFile).use { it.write(bytes) }
    }

    private fun getFallbackStylesheet(stylesheetFile: File): ByteArray {
        return if (stylesheetFile.exists()) {
            Timber.i("$INDASH_URL loaded from cache")
            ByteArrayOutputStream().also { os ->
                FileInputStream(stylesheetFile).use { os.write(it.readBytes()) }
            }.toByteArray()
        } else {
            Timber.i("$INDASH_URL loaded from resources")
            ByteArrayOutputStream().also { os ->
                context.assets.open(INDASH_URL.removePrefix("asset://")).use { os.write(it.readBytes()) }
            }.toByteArray()
        }
    }

    companion object {
        private const val STATES_QUERY_PARAM = "states"
        private const val INDASH_URL = "asset://android_auto_style.json"
        private val mimeTypeJson = "application/json".toMediaType()
    }
}
