/*
 * Performs one blocking HTTP POST on the IO dispatcher with the authenticated OkHttp client. The
 * JSON body is parsed with Gson into APIElevationResponse. A non-success status becomes an
 * ApiException instead of a parsed result.
 */
package com.galrotra.galrotra.markups.elevation.usecase

import android.content.Context
import com.google.gson.Gson
import com.galrotra.core.network.ApiException
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.Authenticated
import com.galrotra.galrotra.markups.elevation.APIElevationResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * The elevations along a path from the API's elevation service (POST v1/elevation/path, the endpoint
 * RoutesAPI names) of the app's environment, sent [requestBody] as
 * APIElevationResponse.createElevationProfileRequestBody builds it.
 */
class FetchElevationProfileUseCase @Inject constructor(
    @Authenticated private val okHttpClient: OkHttpClient,
    private val apiDatasource: APIDatasource,
    @ApplicationContext private val context: Context,
) {
    suspend operator fun invoke(requestBody: RequestBody): APIElevationResponse = withContext(Dispatchers.IO) {
        // The server_url resource takes the environment and API version as format arguments.
        // "elevation/path" is appended with no separator, so the formatted string must end in a
        // slash for the URL to be well formed.
        val url = context.getString(R.string.server_url, apiDatasource.apiEnvironment, "v1") + "elevation/path"
        // use closes the response, and with it its body, whether parsing returns or throws.
        okHttpClient.newCall(Request.Builder().url(url).post(requestBody).build()).execute().use { response ->
            if (!response.isSuccessful) throw ApiException("elevation/path answered ${response.code}")
            gson.fromJson(response.body!!.string(), APIElevationResponse::class.java)
        }
    }

    private companion object {
        /**
         * A single Gson instance is shared by every call of this class.
         */
        val gson = Gson()
    }
}
