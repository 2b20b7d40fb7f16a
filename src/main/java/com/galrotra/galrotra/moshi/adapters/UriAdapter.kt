package com.galrotra.galrotra.moshi.adapters

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** Reads and writes a [Uri] as its string (a nearby device's profile picture, OfflineSharingDevice). */
object UriAdapter {
    @ToJson
    fun toJson(uri: Uri): String = uri.toString()

    @FromJson
    fun fromJson(value: String): Uri = Uri.parse(value)
}
