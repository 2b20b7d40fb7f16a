/*
 * Adds a bearer Authorization header to OkHttp calls whose host is a vendor api, search or
 * tile-server subdomain, and passes every other call through unchanged. The token comes from
 * IdentityTokenProvider inside runBlocking, so the calling thread blocks until it arrives. A
 * provider failure is logged and then handled as a missing token. With no token, a local 499
 * response is returned and the server is never contacted.
 */
package com.galrotra.identity.data.network.okhttp

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.identity.domain.IdentityTokenProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

internal class IdentityInterceptor(
    private val identityTokenProvider: IdentityTokenProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Uses the host checks from RequestExt; a host that matches none of them proceeds
        // untouched.
        if (!request.isTileServerRequest() && !request.isApiRequest() && !request.isSearchRequest()) {
            return chain.proceed(request)
        }

        val apiToken = runBlocking {
            runCatching { identityTokenProvider.getValidAccessToken() }
                .onFailure { e ->
                    with(CoroutineUtils) { e.rethrowIfCancelled() }
                    Timber.e(e)
                }
                .getOrNull()
        }
        if (apiToken == null) {
            // No token available: log explicitly and abort the call.
            Log.e("[IdentityInterceptor] Access token missing – request aborted", tag = TAG)
            return buildClientAbortedResponse(chain)
        }


        when {
            // Tile-server requests drop any token query parameter, so the token travels in the
            // header instead of the URL.
            request.isTileServerRequest() -> {
                request = request.removeTokenQueryParam().withAuthorization(apiToken)
            }

            request.isApiRequest() || request.isSearchRequest() -> {
                request = request.withAuthorization(apiToken)
            }
        }

        return chain.proceed(request)
    }

    /**
     * Used when the token is missing → abort early with a local response instead of calling the server.
     * */
    fun buildClientAbortedResponse(chain: Interceptor.Chain): Response {
        return Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(499) // 499 is nginx’s "client closed request" status.
            .message("Aborted: access token unavailable")
            .body("".toResponseBody())
            .build()
    }

    companion object {
        private const val TAG = "Identity"
    }
}
