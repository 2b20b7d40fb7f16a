package com.galrotra.galrotra.map.interceptors

import android.content.Context
import com.galrotra.map.NetworkStatusProvider
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection

/**
 * Intercepts requests for
 * .../styles/v1/<env>/onxspritesheet/<tags>
 * .../styles/v1/<env>/onxglyphset/<fontstack>/<range>.pbf
 *
 * Loads the content from the local assets folder when one of the following conditions is true:
 * 1. the url request fails (any reason)
 * 2. there's no internet connectivity
 *
 * Otherwise forwards the request as-is
 */
class AssetServerInterceptor(private val context: Context, private val networkStatus: NetworkStatusProvider) : Interceptor {
    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val pathSegments: List<String> = request.url.pathSegments

        // The marker may appear in any path segment, not only at a fixed position.
        val isOnxSpritesheetRequest = pathSegments.contains("onxspritesheet")
        val isOnxGlyphsetRequest = pathSegments.contains("onxglyphset")
        // A null path means this is not an asset request, and the request is forwarded unchanged.
        val localAssetFile: String? = when {
            isOnxSpritesheetRequest -> getSpriteSheetPath(pathSegments)
            isOnxGlyphsetRequest -> getGlyphSetPath(pathSegments)
            else -> null
        }
        val isOffline = networkStatus.isOffline()

        return when {
            // When offline, the network is skipped and the local asset is served directly.
            isOffline && localAssetFile != null -> getOfflineResponse(
                request = request,
                localAssetFile = localAssetFile
            )

            localAssetFile != null -> getOnlineResponse(
                chain = chain,
                request = request,
                localAssetFile = localAssetFile
            )

            else -> chain.proceed(request)
        }
    }

    /** For onxspritesheet requests
     *  take only the last path segment
     *  and append it, with the vertical's folder, to the local asset files path for onxspritesheet = style/onxspritesheet/
     * */
    private fun getSpriteSheetPath(pathSegments: List<String>): String? {
        // Uses the last segment only. For example, ".../onxspritesheet/x" in the second branch
        // becomes "style/onxspritesheet/offroad/x". The contains check guarantees the path has a
        // segment.
        return pathSegments.lastOrNull()?.run {
            "style/onxspritesheet/".plus(handleVerticalSpecificBehavior(
                { this },
                { "offroad/$this" },
                { "backcountry/$this" },
                { "fish/$this" }
            ))
        }
    }

    /** For onxglyphset requests
     *  take only the last 2 segments = fontstack/range.pbf
     *  and append them, with the vertical's folder, to the local asset files path for onxglyphset = style/onxglyphset/
     * */
    private fun getGlyphSetPath(pathSegments: List<String>): String {
        // For example, ".../onxglyphset/Font/0-255.pbf" in the first branch becomes
        // "style/onxglyphset/Font/0-255.pbf".
        return pathSegments.takeLast(2).joinToString(separator = "/").run {
            "style/onxglyphset/".plus(handleVerticalSpecificBehavior(
                { this },
                { "offroad/$this" },
                { "backcountry/$this" },
                { "fish/$this" }
            ))
        }
    }

    @Throws(IOException::class)
    private fun getOnlineResponse(
        chain: Interceptor.Chain,
        request: Request,
        localAssetFile: String
    ): Response {
        // Only an IOException from the network falls back to the local asset. Other exceptions
        // propagate.
        val response: Response? = try {
            chain.proceed(request)
        } catch (e: IOException) {
            Timber.w(e, "Failed to download map asset : fallback to local : $localAssetFile")
            null
        }
        // A response that reaches the server but is not 2xx also falls back to the local asset.
        return if (response?.isSuccessful == true) {
            response
        } else {
            response?.close()
            getOfflineResponse(
                request = request,
                localAssetFile = localAssetFile
            )
        }
    }

    /**
     * assets.open throws an IOException if the asset does not exist, and that exception reaches
     * the caller of intercept.
     */
    @Throws(IOException::class)
    private fun getOfflineResponse(
        request: Request,
        localAssetFile: String
    ): Response {
        // The whole asset is read into memory, with a generic media type.
        val body =
            context.assets.open(localAssetFile).use(InputStream::readBytes)
                .toResponseBody(
                    "*/*".toMediaTypeOrNull()
                )

        // A synthetic 200 response marked no-store, so HTTP caches do not keep the local copy in
        // place of the server's content.
        return Response.Builder()
            .body(body)
            .code(HttpURLConnection.HTTP_OK)
            .header("cache-control", "no-cache, no-store")
            .message("")
            .protocol(Protocol.HTTP_1_1)
            .request(request)
            .build()
    }
}
