/*
 * Wraps the caller's options in a serializable object, encodes it to JSON and posts it through the
 * remote photo data source, returning the signature as a Result. API, connection and unauthorized
 * exceptions are each logged and returned as a failure holding the same exception. Any other
 * exception propagates.
 */
package com.galrotra.sync.photo

import com.galrotra.core.error.UnauthorizedException
import com.galrotra.core.log.Log
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.network.photos.models.APICloudinarySignature
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedPhotosRemoteDataSource
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FetchCloudinarySignatureUseCase(
  private val remoteDataSource: UserCreatedPhotosRemoteDataSource
) {
  /**
   * Encoded as an object with one params key, so mapOf("timestamp" to "123") becomes
   * {"params":{"timestamp":"123"}}.
   */
  @Serializable
  private data class CloudinarySignatureRequestParams(val params: Map<String, String>)

  suspend operator fun invoke(options: Map<String, String>): Result<APICloudinarySignature> {
    val requestParams = CloudinarySignatureRequestParams(options)
    /**
     * Encoding happens outside the try, so a serialization error is not turned into a failure
     * Result.
     */
    val jsonRequestParams = Json.encodeToString(requestParams)
    return try {
      val signature = remoteDataSource.postCloudinarySignature(jsonRequestParams)
      Result.success(signature)
    } catch (ae: ApiException) {
      Log.e(message = "API exception fetching Cloudinary signature", throwable = ae, tag = "FetchCloudinarySignatureUseCase")
      Result.failure(ae)
    } catch (cx: ConnectionException) {
      Log.e(message = "Connection exception fetching Cloudinary signature", throwable = cx, tag = "FetchCloudinarySignatureUseCase")
      Result.failure(cx)
    } catch (ue: UnauthorizedException) {
      Log.e(message = "Unauthorized exception fetching Cloudinary signature", throwable = ue, tag = "FetchCloudinarySignatureUseCase")
      Result.failure(ue)
    }
  }
}
