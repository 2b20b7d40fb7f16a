// Stands in for the Cloudinary Android SDK's MediaManager (com.cloudinary:cloudinary-android), not served here: the entry
// to uploads. init takes the account's config ("cloud_name", "upload_prefix": the upload API's root, as in the SDK's
// config); an upload posts the file to {upload_prefix}/v1_1/{cloud_name}/image/upload with its options as form fields
// (the SDK signs nothing itself: timestamp, signature and api_key come with the options) and reports to its callback.
package com.cloudinary.android

import android.content.Context
import android.net.Uri
import com.cloudinary.android.payload.LocalUriPayload
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future

class MediaManager private constructor(internal val context: Context, internal val config: Map<String, Any?>) {
    internal val executor = Executors.newCachedThreadPool()
    internal val requests = ConcurrentHashMap<String, Future<*>>()

    fun upload(payload: LocalUriPayload): UploadRequest = UploadRequest(this, payload.uri)

    fun upload(uri: Uri?): UploadRequest = UploadRequest(this, uri)

    /** Stops a pending or running upload; false when there is none with that id. */
    fun cancelRequest(requestId: String): Boolean = requests.remove(requestId)?.cancel(true) ?: false

    internal fun newRequestId() = UUID.randomUUID().toString()

    companion object {
        @Volatile private var instance: MediaManager? = null

        @JvmStatic fun init(context: Context, config: Map<String, Any?>) {
            instance = MediaManager(context.applicationContext, config)
        }

        @JvmStatic fun get(): MediaManager = instance ?: throw IllegalStateException("Must call init() before accessing Cloudinary.")
    }
}
