/*
 * Debug-only OkHttp interceptor that answers requests from a table of canned response builders
 * keyed by URL substrings. For each request it counts how many keys occur in the URL: none lets
 * the request continue, exactly one returns a response built from the stored builder, and more
 * than one throws. Callers fill mockResponseDataMap, and optionally bodyContentMap with the same
 * keys, while the two synchronized sets record which API paths were and weren't mocked.
 */
package com.galrotra.core.network.http

import com.galrotra.core.log.Log
import com.galrotra.core.network.BuildConfig
import java.io.IOException
import java.util.Collections
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Allows for the responses to be mocked up. Only meant to be used in the DEBUG builds.
 */
open class MockResponseInterceptor : Interceptor {

    companion object {
        private val BLANK_RESPONSE_BUILDER: Response.Builder =
            Response.Builder()
                .message("")
                .code(0)
                .protocol(Protocol.HTTP_1_1)
                .body("".toResponseBody("application/json".toMediaType()))
    }

    var mockResponseDataMap: MutableMap<String, Response.Builder> = mutableMapOf()
    /**
     * Read only to log a body preview for a matched key; a missing entry just logs a fallback
     * text.
     */
    val bodyContentMap: MutableMap<String, String> = mutableMapOf()

    // Track which API requests were NOT mocked
    val unmockedRequests: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    // Track which API requests WERE mocked (for reference)
    val mockedRequests: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Fails hard outside DEBUG builds even if the interceptor was added to a client.
        if (!BuildConfig.DEBUG) throw IllegalAccessError(
            "MockResponseInterceptor is only meant for testing via DEBUG builds",
        )

        val requestUrl = chain.request().url.toString()
        Log.v("Intercepting request: $requestUrl", tag = "MockResponseInterceptor")

        var mockMatchCount = 0
        var mockResponseBuilder: Response.Builder = BLANK_RESPONSE_BUILDER
        var matchedMockMatcher: String? = null

        // runBlocking waits for every launched child, and the children run one at a time on this
        // thread, so the three locals are final once it returns.
        runBlocking {
            mockResponseDataMap.forEach { (mockMatcher, matchedResponse) ->
                launch {
                    if (requestUrl.contains(mockMatcher)) {
                        mockMatchCount += 1
                        mockResponseBuilder = matchedResponse
                        matchedMockMatcher = mockMatcher

                        // Log response information when a match is found
                        val bodyContent = bodyContentMap[mockMatcher]
                        // Newlines are dropped, each pair of spaces becomes one in a single pass,
                        // and the result is cut to 100 characters.
                        val bodyPreview = bodyContent?.let {
                            // Remove newlines/extra spaces and take first 100 chars for preview
                            it.replace("\n", "")
                                .replace("\r", "")
                                .replace("  ", " ")
                                .take(100)
                        } ?: "No body content available"

                        Log.v(
                            "✓ MockResponse match found for `$mockMatcher`",
                            tag = "MockResponseInterceptor",
                        )
                        Log.v("  Request URL: $requestUrl", tag = "MockResponseInterceptor")
                        Log.v(
                            "  Response body preview: $bodyPreview",
                            tag = "MockResponseInterceptor",
                        )
                    }
                }
            }
        }

        return when (mockMatchCount) {
            0 -> {
                // Track unmocked requests to API endpoints
                if (requestUrl.contains("api.") && requestUrl.contains(".appvendor.example")) {
                    // Records everything after the host suffix, i.e. the path and query.
                    val endpoint = requestUrl.substringAfter(".appvendor.example")
                    unmockedRequests.add(endpoint)
                    Log.w(
                        "⚠️  Unmocked API request: $endpoint",
                        tag = "MockResponseInterceptor",
                    )
                }
                Log.v(
                    "No mock match found, proceeding with real request",
                    tag = "MockResponseInterceptor",
                )
                // Without a match the request passes unchanged to the rest of the chain.
                chain.proceed(chain.request())
            }
            1 -> {
                // Track mocked API requests
                if (requestUrl.contains("api.") && requestUrl.contains(".appvendor.example")) {
                    val endpoint = requestUrl.substringAfter(".appvendor.example")
                    mockedRequests.add(endpoint)
                }
                Log.d(
                    "Returning mock response for: $matchedMockMatcher",
                    tag = "MockResponseInterceptor",
                )
                val sharedBuilder = mockResponseBuilder
                // Stored builders are shared across calls and threads, so setting the request and
                // building happen under the builder's lock, keeping another call from swapping in
                // its request in between.
                synchronized(sharedBuilder) {
                    sharedBuilder
                        .request(chain.request())
                        .build()
                }
            }
            else -> {
                Log.e(
                    "Multiple mock matchers found for: $requestUrl",
                    tag = "MockResponseInterceptor",
                )
                // Overlapping keys are rejected rather than resolved, so no two keys may both
                // occur in any URL in use.
                throw IllegalArgumentException(
                    "multiple mock matchers found for ${chain.request().url}",
                )
            }
        }
    }
}
