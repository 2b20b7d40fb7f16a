package galrotra.layermanagementservice.api.network

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Talks to the layer management service under [baseUrl]: the user's layers and tags
 * (`user-layers`), the stylesheet (`stylesheet`) and the user's layer choices (`user-layers/state`).
 */
class LmsRemoteDataSource(
    private val client: OkHttpClient,
    private val baseUrl: HttpUrl,
) {
    suspend fun fetchUserLayers(): String = get(USER_LAYERS)

    suspend fun fetchStylesheet(): String = get(STYLESHEET)

    /** Sends the user's layer and tag choices; [body] is the JSON written by the repository. */
    suspend fun putLayerState(body: String) {
        val request = Request.Builder()
            .url(baseUrl.newBuilder().addPathSegments("$USER_LAYERS/state").build())
            .put(body.toRequestBody(JSON))
            .build()
        execute(request)
    }

    private suspend fun get(path: String): String =
        execute(Request.Builder().url(baseUrl.newBuilder().addPathSegments(path).build()).get().build())

    private suspend fun execute(request: Request): String = withContext(Dispatchers.IO) {
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("LMS ${request.url.encodedPath} failed: HTTP ${response.code}")
            response.body?.string().orEmpty()
        }
    }

    companion object {
        private const val USER_LAYERS = "user-layers"
        private const val STYLESHEET = "stylesheet"
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
